/*
 * Process-wide search history kept in memory and mirrored to the private file searchhistory.txt
 * with Java serialization. The list is read once, when the singleton is created. After that, every
 * add or clear rewrites the whole file from the in-memory list. Entries stay in the order they
 * were added, oldest first.
 */
package lanlavia.android.data.utils;

import android.content.Context;

import lanlavia.android.data.LanlaviaSearchHistoryItem;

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
 * 搜索历史记录，单例模式，只初始化一次（与 LanlaviaHistoryUtils 同样的设计）
 *
 */
public class LanlaviaSearchHistoryUtils {

	private static LanlaviaSearchHistoryUtils instance;

	private Context context;

	ArrayList<LanlaviaSearchHistoryItem> list;

	private LanlaviaSearchHistoryUtils(Context context){
		// The application context is kept so that the singleton does not hold on to the caller's
		// Activity.
		this.context = context.getApplicationContext();
		list = getRecordsFromLocal();
	}

	public static LanlaviaSearchHistoryUtils getInstance(Context context){
		if(instance == null){
			instance = new LanlaviaSearchHistoryUtils(context);
		}
		return instance;
	}

	/**
	 * 添加搜索记录，同样的内容只保留一条（移到最后），最多保留30条
	 */
	public void addHistory(LanlaviaSearchHistoryItem item){
		// Only the first entry with equal non-null content is removed, so adding a repeated search
		// moves it to the end. Entries with null content never match.
		for(int i = 0;i<list.size();i++){
			if(list.get(i) != null && list.get(i).content != null && list.get(i).content.equals(item.content)){
				list.remove(i);
				break;
			}
		}
		// Example: with 30 entries and no duplicate, the oldest entry at index 0 is dropped and
		// the new item brings the count back to 30.
		if(list.size() >= 30){
			list.remove(0);
		}
		list.add(item);
		writeRecordsToLocal();
	}

	/**
	 *  清除搜索记录
	 */
	public void clearHistory(){
		list.clear();
		writeRecordsToLocal();
	}

	private void writeRecordsToLocal(){
		FileOutputStream out;
		ObjectOutputStream os = null;
		try {
			out = context.openFileOutput("searchhistory.txt", Context.MODE_PRIVATE);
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

	@SuppressWarnings("unchecked")
	private ArrayList<LanlaviaSearchHistoryItem> getRecordsFromLocal(){
		FileInputStream in = null;
		ArrayList<LanlaviaSearchHistoryItem> result = new ArrayList<LanlaviaSearchHistoryItem>();
		try {
			in = context.openFileInput("searchhistory.txt");
			ObjectInputStream _in = new ObjectInputStream(in);
			result = (ArrayList<LanlaviaSearchHistoryItem>) _in.readObject();
			_in.close();
		} catch (FileNotFoundException e) {
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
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

	/**
	 * 返回记录列表，按添加的先后顺序
	 */
	public ArrayList<LanlaviaSearchHistoryItem> getHistoryRecords(){
		// The live list is returned. Changes made through it reach the file only at the next add
		// or clear.
		return list;
	}

}
