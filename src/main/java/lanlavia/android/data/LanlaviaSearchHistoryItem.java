/*
 * Serializable search history entry: the query text and the date used to order entries.
 */
package lanlavia.android.data;

import java.io.Serializable;
import java.util.Date;

public class LanlaviaSearchHistoryItem implements Serializable {
	/**
	 * 搜索内容
	 */
	public String content;
	/**
	 * 搜索历史对应的时间，先后顺序的判断依据
	 */
	public Date date;
}
