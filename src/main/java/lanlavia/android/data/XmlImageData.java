package lanlavia.android.data;

/** 模板图片基本 */
public class XmlImageData extends XmlViewData {

	/** 图标的地址 */
	public String ViewImageUrl;

	/** 图标链接地址 */
	public String ViewActionUrl;
}
