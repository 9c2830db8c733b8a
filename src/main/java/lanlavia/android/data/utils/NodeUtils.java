package lanlavia.android.data.utils;

import android.content.Context;

import lanlavia.android.app.utils.AppGlobal;
import lanlavia.android.data.Node;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

/**
 * 读取缓存在 AppGlobal.LOCAL_NODE_PATH 下的节点（文件名为节点 id）
 */
public class NodeUtils {

	Context context;

	public NodeUtils(Context context) {
		this.context = context;
	}

	/**
	 * @return 节点，没有缓存或读取失败时为 null
	 */
	public Node getNode(String nodeId) {
		File file = new File(AppGlobal.LOCAL_NODE_PATH, nodeId);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			return (Node) in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
}
