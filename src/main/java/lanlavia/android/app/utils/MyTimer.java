/*
 * Posts a message to the given Handler from a daemon Timer thread, first after yanchi ms and then
 * every jiange ms, with what counting up from 0. Pausing skips posts but keeps the schedule
 * running, and stopTimer cancels the timer for good.
 */
package lanlavia.android.app.utils;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class MyTimer {
	private Timer mytimer;
	Handler handler;
	int yanchi,jiange;
	private int timeint = 0;
	boolean isPause = false;
	public MyTimer(int _yanchi,int _jiange,Handler h){
		yanchi = _yanchi;
		jiange = _jiange;
		mytimer = new Timer(true);
		handler = h;
		mytimer.schedule(task, _yanchi, _jiange);
	}
	public void stopTimer(){
		mytimer.cancel();
	}
	public void pauseTimer(boolean _isPause){
		isPause = _isPause ;
	}
	TimerTask task = new TimerTask(){
		   public void run() {
		    if(isPause==false){
		    	Message message = new Message();
		    	// The counter only advances on ticks that are sent, so after a pause the numbers
		    	// pick up where they stopped.
		    	message.what = timeint++;
		    	handler.sendMessage(message);
		    	
		    }
		   }
		  };
}
