package lanlavia.android.data;

/**
 * 从平台获取到的版本信息数据
 */
public class UpdateInfo {
	
	/** 最新版本号  */
	public int VersionCode ;
	
	/** 版本介绍  */
	public  String Description = "";
	
	/**  版本Url */
	public String Url = "";
}
