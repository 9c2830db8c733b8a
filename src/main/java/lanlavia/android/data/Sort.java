/*
 * Holds a goods category from the server: its id, name and image URL, plus its list of ChildSort
 * second-level categories, and it can be serialized.
 */
package lanlavia.android.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * [一般功能] 商品二级分类内部对象
 */
public class Sort implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/** 分类id */
	public String sortId;
	
	/** 二级分类列表 */
	public ArrayList<ChildSort> children;
	
	/** 分类名称 */
	public String name;
	
	/** 分类的图片Url */
	public String imgUrl;
	
}
