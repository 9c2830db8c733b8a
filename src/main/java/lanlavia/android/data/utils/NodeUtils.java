/*
 * Reads a serialized Node from a file named by its id under AppGlobal.LOCAL_NODE_PATH.
 */
package lanlavia.android.data.utils;

import android.content.Context;

import lanlavia.android.app.utils.AppGlobal;
import lanlavia.android.data.Node;

import java.io.File;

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
		Object node = SerializableUtils.readObject(file);
		// readObject yields null on any read error, and the instanceof check also turns null or
		// any other type into null.
		return node instanceof Node ? (Node) node : null;
	}
}
