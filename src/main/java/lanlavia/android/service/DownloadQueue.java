/*
 * A service that queues node and image downloads requested by ACTION_ADD_DOWNLOAD broadcasts and
 * drains them on one background thread. Each queue entry is a map with a "type" of "node" or
 * "image" and a "param" holding a node id or a URL. An entry is skipped if its target file already
 * exists: images are saved under the MD5 hex of their URL, nodes under their id. onCreate must run
 * before any add, because it creates the queue and NodeUtils. When the worker takes a node, it
 * queues that node's icon and image URLs afterwards.
 */
package lanlavia.android.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;

import lanlavia.android.app.utils.AppGlobal;
import lanlavia.android.data.Node;
import lanlavia.android.data.utils.NodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 统一管理下载线程。
 * 接收指令，添加下载图片、节目到下载列表，并开始下载。
 */
public class DownloadQueue extends Service{
	/**
	 * The worker takes items from the tail, so an entry added with isAppendToEnd true is processed
	 * before older ones.
	 */
	private List<HashMap<String, Object>> queue;
	private NodeUtils nodeUtils;
	
	private File imageDirectory = new File(AppGlobal.LOCAL_IMAGE_PATH),
				nodeDirectory = new File(AppGlobal.LOCAL_NODE_PATH);
	private mReceiver receiver;
	
	/**
	 * Never started itself; onItemAdded wraps it as the Runnable of a fresh worker Thread each
	 * time.
	 */
	private Thread downloadQueueThread = new Thread() {
		public void run() {
			super.run();
			boolean more;
			do {
				int size = queue.size();
				HashMap<String, Object> map;
				// The size is captured here so that the same index is removed after the work is
				// done.
				map = queue.get(size - 1);
				String type = (String) map.get("type");
				if (type.equals("node")) {
					String nodeId = String.valueOf(map.get("param"));
					downloadNode(nodeId);
					// The icon and image URLs are appended to the tail, so they are fetched right
					// after their node.
					onNoteDownloadEnded(nodeId);
				} else if (type.equals("image")) {
					String url = (String) map.get("param");
					downloadImage(url);
				}
				
				// 与 onItemAdded 同锁：队列空了就在锁里放下 worker，之后加的项由 onItemAdded 开新线程
				synchronized (queue) {
					queue.remove(size - 1);
					more = queue.size() > 0;
					if (!more) worker = new Thread();
				}
				
			} while(more);
		}
		
		private void onNoteDownloadEnded(String nodeId) {
			Node node = nodeUtils.getNode(nodeId);
			if (node != null && node.params != null) {
				String iconUrl = (String) node.params.get("icon");
				String imageUrl = (String) node.params.get("image");
				
				if (iconUrl != null) {
					addImageToList(iconUrl, true);
				}
				
				if (imageUrl != null) {
					addImageToList(imageUrl, true);
				}
			}
		}
	};
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Receivers init
		receiver = new mReceiver();
		registerReceiver(receiver, new IntentFilter(AppGlobal.ACTION_ADD_DOWNLOAD));
		
		if (!imageDirectory.exists()) {
			imageDirectory.mkdirs();
		}
		
		// synchronizedList locks on the list itself, so the synchronized(queue) blocks share one
		// mutex with the list's own methods.
		queue = Collections.synchronizedList(new ArrayList<HashMap<String,Object>>());
		nodeUtils = new NodeUtils(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	/**
	 * Node entries must hold an Integer param, because of the cast below; image files are looked
	 * up by the MD5 hex of the URL, as downloadImage names them.
	 */
	private boolean isExist(HashMap<String, Object> list){
		boolean isExist = false;
		
		String type = (String) list.get("type");
		if (type.equals("node")) {
			File file = new File(nodeDirectory, String.valueOf((Integer) list.get("param")));
			if (file.exists()) isExist = true;
		} else if (type.equals("image")) {
			String imageUrl = (String) list.get("param");
			
			File file = new File(imageDirectory, getMD5(imageUrl));
			if (file.exists()) isExist = true;
		}
		
		return isExist;
	}
	
	/**
	 * add node to download list.
	 * @param nodeId
	 * @param isAppendToEnd	whether append download list to the end, otherwise to the top.
	 */
	public void addNodeToList(int nodeId, boolean isAppendToEnd) {
		HashMap<String, Object> nodeHash = new HashMap<String, Object>();
		
		nodeHash.put("type", "node");
		nodeHash.put("param", nodeId);
		
		if (!isExist(nodeHash)){
			if (isAppendToEnd) {
				queue.add(nodeHash);
			} else {
				queue.add(0, nodeHash);
			}

			onItemAdded();
		}
		
	}
	
	/**
	 * add image to download list.
	 * @param imageUrl 
	 * @param isAppendToEnd	whether append download list to the end, otherwise to the top.
	 */
	public void addImageToList(String imageUrl, boolean isAppendToEnd) {
		HashMap<String, Object> imageHash = new HashMap<String, Object>();
		
		imageHash.put("type", "image");
		imageHash.put("param", imageUrl);
		if (!isExist(imageHash)){
			if (isAppendToEnd) {
				queue.add(imageHash);
			} else {
				queue.add(0, imageHash);
			}
	
			onItemAdded();
		}	
	}
	
	/**
	 * Starts as an unstarted Thread, so the first isAlive() check is false and the first add
	 * starts a real worker.
	 */
	private Thread worker = new Thread();
	private void onItemAdded() {
		// 结束了的线程不能再 start，Thread.stop 也不可用：不在跑时用 downloadQueueThread 的 run 开一个新线程，
		// 在跑时它的循环会取走新加的项（它只在同一把锁里放下 worker 后才结束）
		synchronized (queue) {
			if (!worker.isAlive()) {
				worker = new Thread(downloadQueueThread);
				worker.start();
			}
		}
	}
	
	private void downloadNode(String nodeId) {
		
	}
	
	/**
	 * Copies the response body in 1 KB chunks to a file named by getMD5, with a 5-second connect
	 * timeout.
	 */
	private void downloadImage(String urlPath) {
		try {
			URL url = new URL(urlPath);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			InputStream inStream = conn.getInputStream();
			File file = new File(imageDirectory, getMD5(urlPath));
			FileOutputStream out = new FileOutputStream(file);
			byte[] buff = new byte[1024];
			int len = 0;
			while ((len = inStream.read(buff)) != -1) {
				out.write(buff, 0, len);
			}
			out.close();
			inStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			// 下到一半的文件删掉，否则 isExist 会把它当成已下好的图
			new File(imageDirectory, getMD5(urlPath)).delete();
		}
	}
	
	
	/**
	 * Returns null if hashing throws. Otherwise the 16 digest bytes become 32 hex characters.
	 */
	public static String getMD5(String string) {
		String resultString = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so the hash of a non-ASCII URL depends
			// on it.
			digest.update(string.getBytes());
			resultString = getHashString(digest);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultString;
	}
	
    private static String getHashString(MessageDigest digest) {  
        StringBuilder builder = new StringBuilder();  
        for (byte b : digest.digest()) {  
            // Each byte gives two hex digits, high nibble first; for example, byte 0xA3 (-93)
            // gives "a" and then "3".
            builder.append(Integer.toHexString((b >> 4) & 0xf));  
            builder.append(Integer.toHexString(b & 0xf));  
        } 
        return builder.toString().toLowerCase();  
    }  
	
	/**
	 * Service custom BroadcastReceive
	 * 
	 *
	 */
	private class mReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			Bundle bd = arg1.getExtras();
			// The "action" extra chooses the kind of entry: node ids are read with getInt and
			// image URLs with getString. Unknown or missing actions are ignored.
			String action = bd.getString("action");
			if (action != null) {
				if (action.equals(AppGlobal.ACTION_ADD_NODE_DOWNLOAD)) {
					addNodeToList(bd.getInt("nodeId"), true);
				} else if (action.equals(AppGlobal.ACTION_ADD_IMAGE_DOWNLOAD)) {
					addImageToList(bd.getString("url"), true);
				}
			}
		}
		
	}
}
