/*
 * Keeps a browsing history of goods records in memory and in the app-private file history.txt. The
 * single instance loads the serialized list once, when first created. addHistory and clearHistory
 * change the list and then rewrite the whole file. Records are deduplicated by goods id and capped
 * at 30, with the oldest removed first.
 */
package lanlavia.android.app.utils;

import android.content.Context;

import lanlavia.android.data.HistoryRecord;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

/**
 * 
 * 浏览历史记录，单例模式，只初始化一次
 *
 */
public class LanlaviaHistoryUtils {
	
	private static LanlaviaHistoryUtils instance;
	
	private Context context;
	
	ArrayList<HistoryRecord> list;
	
	private LanlaviaHistoryUtils(Context context){
		this.context = context;
		// A missing or unreadable file yields an empty list, so the first run starts with no
		// history.
		list = getRecordsFromLocal();
	}
	
	public static LanlaviaHistoryUtils getInstance(Context context){
		if(instance == null){
			instance = new LanlaviaHistoryUtils(context);
		}
		return instance;
	}
	
	/**
	 * 添加历史浏览商品记录，按产品角度,不做分类，最多保留30条
	 */
	public void addHistory(HistoryRecord item){
		// A duplicate goods id leaves both the list and the file unchanged.
		if(!isHistoryExist(item)){
			if(list.size() < 30){
				list.add(item);
			}else{
				list.remove(0);
				list.add(item);
			}			
			writeRecordsToLocal();
		}		
	}  
	
	/**
	 *  清除历史浏览商品记录
	 */
	public void clearHistory(){
		list.clear();
		writeRecordsToLocal();
	}
	
	private void writeRecordsToLocal(){
		FileOutputStream out;
		ObjectOutputStream os = null;
		try {
			// MODE_PRIVATE replaces the previous file, so each write stores the full current list.
			out = context.openFileOutput("history.txt", Context.MODE_PRIVATE);
			os = new ObjectOutputStream(out);
			os.writeObject(list);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(os != null){
				try {
					os.flush();
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}		
			}			
		}
	}
	
	private ArrayList<HistoryRecord> getRecordsFromLocal(){
		FileInputStream in = null;
		ArrayList<HistoryRecord> result = new ArrayList<HistoryRecord>();
		try {
			in = context.openFileInput("history.txt");
			ObjectInputStream _in = new ObjectInputStream(in);
			// The file holds the whole list written by writeRecordsToLocal, read back as one
			// object.
			result = (ArrayList<HistoryRecord>) _in.readObject();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}finally{
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	private boolean isHistoryExist(HistoryRecord item){
		boolean result = false;
		if(list == null || list.size() <= 0) return result;
		for(int i = 0;i<list.size();i++){
			if(list.get(i) != null ){
					// Stored goods ids are compared only when non-null, and equals(null) is false,
					// so an item with a null goods id is always treated as new.
					if( list.get(i).goodsId != null && list.get(i).goodsId.equals(item.goodsId)){
					return true;
				}
			}			
		}
		return result;
	}
	
	public ArrayList<HistoryRecord> getHistoryRecords(){
		// Returns the live list; changes a caller makes are not written until the next add or
		// clear.
		return list;
	}
	
}
