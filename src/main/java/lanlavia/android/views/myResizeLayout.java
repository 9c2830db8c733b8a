/*
 * Detects the soft keyboard from height changes. When the layout's height shrinks or grows by more
 * than 150 dp, onSizeChanged posts a message to its Handler. The Handler then calls the registered
 * listener's show or hide callback. AppOverallData's context is set here first if it is still
 * missing.
 */
package lanlavia.android.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import lanlavia.android.data.AppOverallData;

public class myResizeLayout extends RelativeLayout
{

	public myResizeLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context=context;
	}


public myResizeLayout(Context context) {
		super(context);
		this.context=context;
	}


private boolean keyboardisshow = false;
private OnKeyboardChangeListener OnKeyboardChangeListener;
private Context context;


protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	
	super.onSizeChanged(w, h, oldw, oldh);
	if(AppOverallData.context == null){
		AppOverallData.setContext(context);
	}
	if(HandlerKeyboardChanged!=null){
		//当前高度小于原始高度，且超过150dp，判定为软键盘显示
		if (h<oldh&&(oldh-h)>(int)(AppOverallData.getDpValue()*150)) {
				HandlerKeyboardChanged.sendEmptyMessage(1);
		//当前高度 大于原始高度，原始高度小于当前高度的部分大于150dp，判定为软件盘隐藏
		}else if(h>oldh&&(h-oldh)>(int)(AppOverallData.getDpValue()*150)){
				HandlerKeyboardChanged.sendEmptyMessage(-1);
			
		}
	}
}

/**
 * Created with the constructing thread's Looper, so listener callbacks run on that thread after
 * onSizeChanged returns, not inside the layout pass.
 */
private Handler HandlerKeyboardChanged = new Handler(){
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
				if(OnKeyboardChangeListener!=null){
					OnKeyboardChangeListener.OnKeyboardShow();
				}
			break;
			case -1:
					if(OnKeyboardChangeListener!=null){
						OnKeyboardChangeListener.OnKeyboardHide();
					}
				break;

		default:
			break;
		}
	}
};
public void setOnKeyboardChangeListener(OnKeyboardChangeListener _OnKeyboardChangeListener){
	this.OnKeyboardChangeListener = _OnKeyboardChangeListener;
}
/**
 * 软键盘显示或者关闭的监听
 * */
public interface OnKeyboardChangeListener{
	public void OnKeyboardShow();
	public void OnKeyboardHide();
}

}
