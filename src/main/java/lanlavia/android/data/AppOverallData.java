/*
 * Keeps app-wide display state in static fields and turns screen width and density into pixel
 * sizes. setContext stores the context, creates the shared image loader and caches the display
 * density in scale, with its truncated int in dpvalue. screenWidth is a public field set from
 * outside. The width-based getters here and the setSize methods of HomePageSize and LifePageSize
 * read it, and they give 0 until it is set. The density methods that take a Context also overwrite
 * scale, so all readers see the last density fetched.
 */
package lanlavia.android.data;

import android.content.Context;
import android.os.Environment;

import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.data.utils.MyImageLoader;

import java.io.File;

/**
 * return 全应用系统，全业务操作
 * 
 */

public class AppOverallData {

	public static AppApplication app;
	public static int BottomHeight;
	public static MyImageLoader MyImageLoader;

	public static Context context;
	public static int dpvalue;
	public static int TopHeight;
	public static int screenHeight;
	public static int screenSpHeight;
	public static int screenSpWidth;
	public static int screenWidth;
	public static float scale;
	public static String ChannelNo;
	public static String ChannelName;
	
	static {
		AppOverallData.dpvalue = 0;
	}

	public AppOverallData() {
		super();
	}

	public static void setContext(final Context _Context) {
		AppOverallData.context = _Context;
		MyImageLoader = new MyImageLoader(AppOverallData.context);
		// With a null context, scale and dpvalue keep their old values.
		if (AppOverallData.context != null) {
			AppOverallData.scale = AppOverallData.context.getResources()
					.getDisplayMetrics().density;
			AppOverallData.dpvalue = (int) AppOverallData.getDpValue();
		}
	}

	/**
	 * 触屏获取SD卡路径
	 * 
	 * @return SD卡路径
	 */
	public static String getSDAppPath() {
		File sdDir = null;
		final boolean sdCardExist = Environment.getExternalStorageState()
				.equals("mounted"); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
		}
		// Null when external storage is not mounted.
		return sdDir != null ? sdDir.toString() : null;
	}

	public static int getUnitSize(){
		return AppOverallData.screenWidth/60;
	}
	public static int getTopHeight() {
		double f = 0.1375;
		return (int) (AppOverallData.screenWidth * f);
	}
	
	public static int getTopHeightt() {
		double f = 0.06875;
		return (int) (AppOverallData.screenWidth * f);
	}

	public static int getTTopHeightt() {
		double f = 0.4875;
		return (int) (AppOverallData.screenWidth * f);
	}
	
	public static int getBottomHeight() {
		double f = 0.153125;
		return (int) (AppOverallData.screenWidth * f);
	}

	public static int setDpValue(Context context,
			int size) {
		AppOverallData.scale = context.getResources().getDisplayMetrics().density;
		return (int) (size * AppOverallData.scale);
	}

	public static float getDpValue() {
		return scale;
	}
	
	public static float getDpHenValue(){
		
		double f=0.625f;
		// Rounds to nearest: width 1081 gives 675.625 + 0.5, which truncates to 676.
		int scale = (int) (AppOverallData.screenWidth * f + 0.5f);
		return scale;
	}

	public static float getDpValue(Context context) {
		AppOverallData.scale = context.getResources().getDisplayMetrics().density;
		return AppOverallData.scale;
	}

	public static int getDpValue(int value) {
		return (int) (value * AppOverallData.scale);
	}
}
