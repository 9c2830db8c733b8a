/*
 * Serializable pair of a child category's id and display name.
 */
package lanlavia.android.data;

import java.io.Serializable;

public class ChildSort implements Serializable {

	/**
	 * 子分类id
	 */
	public String childSortId;
	/**
	 * 子分类名称
	 */
	public String childSortName;
}
