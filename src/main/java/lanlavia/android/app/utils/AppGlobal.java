/*
 * Holds app-wide settings as static fields: server endpoints, storage paths under a hidden folder
 * on external storage, broadcast action names, SharedPreferences names and keys, and integer
 * status codes. Most fields are public and not final, so any code can reassign them at runtime.
 * The path fields are computed once, when the class loads, in declaration order.
 */
package lanlavia.android.app.utils;

import android.os.Environment;

import java.io.File;

public class AppGlobal {
	/**
	 * Left empty here, as are several other endpoint and node-type strings below.
	 */
	public static final String CONSUMER_KEY = "";
	public static final String REDIRECT_URL = "";

	public static final String DESCRIPTOR = "weixin";
	/**
	 * Private and read only through getAppId; the class has no setter for it.
	 */
	private static String APPID = "01";
	/**
	 * Written as 10 * 1000, which equals 10000.
	 */
	public static final int PUSH_CHECK_GAP_TIME = 10 * 1000;

	/**
	 * Public and mutable, starting empty, so its value depends on whatever code assigns it.
	 */
	public static String Channel = "";

	public static String getAppId() {
		return APPID;
	}

	// publish version
	public static int versionCode = 28;
	public static int versionLoginCode = 7;

	/*************************************************** 本地路径参数名 ************************************************************************/
	public static String HttpAddRESS = "https://ssl.brandshop.example/api.php?";
	/**
	 * Evaluated once at class load and ends with a separator. Every path below is built from it at
	 * that moment, so reassigning LOCAL_ROOT later does not change them, and it must stay declared
	 * above them or they would read null.
	 */
	public static String LOCAL_ROOT = Environment.getExternalStorageDirectory()
			+ File.separator + ".lanlavia" + File.separator;
	// 缓存第一次打开时的图片
	public static String LOCAL_WELCOME_IMAGE_FN = "WelcomeImage";

	// 缓存图片的存储目录
	public static String LOCAL_IMAGE_PATH = LOCAL_ROOT + File.separator
			+ "images";

	// 缓存页面的xml路径
	public static String LOCAL_NODE_PATH = LOCAL_ROOT + File.separator
			+ "nodes";

	// 缓存页面数据的路径
	public static String LOCAL_DATASOURCE_PATH = LOCAL_ROOT + File.separator
			+ "datasources";

	/****************************************************** 业务广播值 ********************************************************************/
	// 当前状态需下载任务的广播名
	public static String ACTION_ADD_DOWNLOAD = "addDownloadAction";
	// 当前状态需要下载nodes任务广播名
	public static String ACTION_ADD_NODE_DOWNLOAD = "downLoadNode";
	// 当前状态需要下载image任务广播名
	public static String ACTION_ADD_IMAGE_DOWNLOAD = "downloadImage";

	/**
	 * Distinct result codes for a download, 1 for failure and 2 for success.
	 */
	public static final int DOWNLOAD_FAIL = 1;
	public static final int DOWNLOAD_SUCCESS = 2;
	/****************************************************** 业务广播值 ********************************************************************/

	// 存储配置参数用
	public static String SHARED_PREFERENCES_NAME = "moboapp_info";
	// 存储更节点的ID用
	public static String SHARED_PREFERENCES_ROOTID_KEY = "rootnode_id";

	// 第一次进入应用时的欢迎页面
	public static String SHARED_PAGEFRISTSHOW = "page_show";
	/**
	 * The node and interface endpoints below are fixed addresses on a local network.
	 */
	public static String SERVER_GETNODE = "http://192.168.1.12/app/interface/get_node.php";
	// 评论用Server 图片上传地址
	public static String SERVER_UPLOAD_IMAGE = "";
	// 评论用Server 提交评论 获取评论地址
	public static String SERVER_COMMIT_COMMENT = "";
	public static String SERVER_COMMIT_GOODORBAD = "";
	public static String SERVER_GET_COMMENT = "";
	// 获取数据 及上传数据用字段
	public static String SERVER_COMMENT = "http://192.168.1.12/app/interface/interface.php";

	// 图片URL前缀
	public static String SERVER_IMAGE_URL_PREFIX = "";

	// node 轮播图片类型
	public static String NODETYPE_SCROLL_IMAGE = "";
	// node 轮播带图标和标题类型
	public static String NODETYPE_SCROLL_ICON_TITLE = "";
	// node 点状图文宫格类型Title类型
	public static String NODETYPE_SUPERGRIDVIEW_ICON_TITLE_TEXT = "";
	// node 点状图文宫格类型无Title类型
	public static String NODETYPE_SUPERGRIDVIEW_IMAGE = "";
	// node 图文宫格类型带有标题且存在大小图标，及无详细说明
	public static String NODETYPE_SUPERGRIDVIEW_ICON_TITLE = "";
	// node 图文列表类型无Title类型无图标类型
	public static String NODETYPE_SUPERLISTVIEW_IMAGE = "";
	// node 图文列表类型带有Title无图标类型
	public static String NODETYPE_SUPERLISTVIEW_ICON_TITLE_TEXT = "";
	// node 图文列表说明带有图标和title
	public static String NODETYPE_SUPERLISTVIEW_ICON_TITLE = "";
	// node 组节点显示单行图标形式
	public static String NODETYPE_ACTIVITYGROUP_ICON = "";
	// node 组节点显示两行垂直显示图标及文字说明
	public static String NODETYPE_ACTIVITYGROUP_ICON_TITLE = "";
	// node 组节点显示垂直显示文字说明
	public static String NODETYPE_ACTIVITYGROUP_TITLE = "";

	// 用户KEY
	public static String USER_KEY = "";

	// SharedPreferences 中 取到下一次需要显示的图片地址
	public static String SHARED_PREFERENCES_NEXT_IMAGE_ID = "next_image_url";
	/**
	 * Preference key paired with the next-image key above.
	 */
	public static String SHARED_PREFERENCES_CURRENT_IMAGE_ID = "current_image_url";

	// SharedPreferencesnode id 排重用
	public static String SHARED_PREFERENCES_SHOWNID = "max_shown_id";

	// SharedPreferences 存储zip文件
	public static String SHARED_PREFERENCES_ZIPID = "zip_id";
	// SharedPreferences 存储是否解压
	public static String SHARED_PREFERENCES_UNZIPID = "unzip_id";
	// SharedPreferences 存储URL
	public static String SHARED_PREFERENCES_PUSH_URL = "push_url";

	/**
	 * These join directly onto LOCAL_ROOT, e.g. "<storage>/.lanlavia/push_page.zip".
	 */
	public static String WEBPAG_ZIP_PATH = LOCAL_ROOT + "push_page.zip";
	/**
	 * Ends with a separator, so file names can be appended directly. The entry-page path below
	 * repeats this prefix instead of using this field, so changing one does not change the other.
	 */
	public static String WEBPAG_UNZIP_PATH = LOCAL_ROOT + "push_web_page"
			+ File.separator;

	/**
	 * Entry page inside the unzip directory, "<storage>/.lanlavia/push_web_page/index.html".
	 */
	public static String WEBPAG_UNZIP_ENTENCE_PATH = LOCAL_ROOT + "push_web_page"
			+ File.separator + "index.html";
	// 静默图片存储位置
	public static String SHOCK_NEXT_IMAGE_PATH = LOCAL_ROOT
			+ "Next_Image.png";
	// 静默图片存储位置
	public static String SHOCK_CURRENT_IMAGE_PATH = LOCAL_ROOT
			+ "Current_Image.png";
	/**
	 * Two distinct error codes, 13 and 14.
	 */
	public static final int BOOLEAN_SERVER_ERROR = 13;
	public static final int BOOELAN_NET_ERROR = 14;

}
