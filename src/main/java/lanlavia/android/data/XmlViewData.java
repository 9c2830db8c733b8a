package lanlavia.android.data;

/**
 * 模板基本
 * */
public class XmlViewData {

	/** 模板名称 */
	public String ViewName;

	/** 模板相对横向位置 */
	public int ViewPositionX;

	/** 模板相对纵向位置 */
	public int ViewPositionY;

	/** 模板横向宽度 */
	public int ViewWidth;

	/** 模板纵向高度 */
	public int ViewHeight;

}
