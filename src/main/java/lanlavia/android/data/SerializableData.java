/*
 * Serializable pair of a URL string and a content string.
 */
package lanlavia.android.data;

import java.io.Serializable;

/**
 * 序列化数据对象
 * 
 * 
 */
public class SerializableData implements Serializable {
	
	public String url;
	
	public String content;
}
