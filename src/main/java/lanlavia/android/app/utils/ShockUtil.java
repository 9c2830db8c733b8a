/*
 * Queries the shop server's lucky-draw API and maps the JSON into ShockInfo objects for the draw
 * screen. A singleton keeps the context, used only to probe the network, and one LanlaviaUtils2
 * that performs the requests. checkDrawStatus reports whether drawing is allowed and describes the
 * current and next events with their prizes; getDrawResult reports one draw's outcome. Both use
 * status 13 for a server or parse failure and 14 when the network is down, and both append
 * AppGlobal.USER_KEY to the request URL.
 */
package lanlavia.android.app.utils;

import android.content.Context;

import lanlavia.android.data.ShockInfo;
import lanlavia.android.data.utils.LanlaviaUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShockUtil {
	
	static ShockUtil instance;
	Context mContext;
	
	static LanlaviaUtils2 lanlaviaService;
	
	public static String URL_IS_ALLOW ="https://api.shop.example/api.php?method=luck_draw_update&func=is_allow_luck_draw&Key=";
	
	public static String URL_DRAW_RESULT ="https://api.shop.example/api.php?method=luck_draw_update&func=luck_draw_prize&Key=";
	
	/**
	 * Evaluates both null checks; if either field is null, both are replaced and the context must
	 * be set again through initContext.
	 */
	public static synchronized ShockUtil getInstance(){
		if (instance==null | lanlaviaService==null) {
			instance = new ShockUtil();
			lanlaviaService = new LanlaviaUtils2();
		}
		return instance;
	}
	
	private ShockUtil() {
		super();
	}
	
	
	
	public static void initContext(Context context) {
		getInstance().mContext = context;
	}

	/**
	* check whether the network is available
	*/
	public boolean checkNetStatus(){
		NetWorkUtils nwu = new NetWorkUtils(mContext);
		return nwu.getNetWorkStatus();
	}
	
	
	/**
	 * check whether drawing is allowed, then read the event status
	 * @return ShockInfo
	 * */
	public ShockInfo checkDrawStatus() {
		ShockInfo info = new ShockInfo();
		// The key is read from AppGlobal, not from the stored preferences that PushUtil uses.
		JSONObject json = lanlaviaService.getData(URL_IS_ALLOW+AppGlobal.USER_KEY);
		// A null response is told apart by probing the network: reachable means 13, unreachable
		// means 14.
		if (json==null) {
			if (checkNetStatus()) {
				info.Status=13;//SERVICE ERROR
			} else {
				info.Status=14;//net ERROR
			}
		} else {
			try {
				int status = json.optInt("Status");
				info.Status = status;
				//next time Event ,isHas
				info.NextEvent = json.optInt("NextEvent")==0?false:true;
				info.CurrentTime_Left = json.optInt("CurrentTime_Left");
				// Event details are parsed only for a nonzero status; with status 0 the
				// current-event fields stay unset.
				if(info.Status!=0){
					JSONArray JAary = null;
					info.CurrentEventName = json.optString("CurrentEventName");
					info.CurrentEventDescription = json.optString("CurrentEventDescription");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					info.CurrentEvent_Image = json.optString("CurrentEvent_Image");
					// The same key is read as a string and as an int; optInt gives 0 when the
					// value is not numeric.
					info.CurrentEvent_Image_ID = json.optInt("CurrentEvent_Image");
					String begin_time = json.optString("CurrentBeginTime");
					String end_time = json.optString("CurrentEndTime");
					// Times must match "yyyy-MM-dd HH:mm:ss"; a parse failure jumps to the catch
					// and turns the result into status 13.
					info.CurrentBeginTime = sdf.parse(begin_time);
					info.CurrentEndTime = sdf.parse(end_time);
					
					JAary = json.optJSONArray("CurrentEvent_Prizes");
					
					info.CurrentEvent_Prizes = new ArrayList<ShockInfo.PrizeInfo>();
					// A missing prize array makes optJSONArray return null, so length() throws and
					// the catch sets status 13.
					for (int i = 0; i < JAary.length(); i++) {
						ShockInfo.PrizeInfo pi = new ShockInfo.PrizeInfo();
						JSONObject jsonItem = JAary.getJSONObject(i);
						pi.Prize_Name = jsonItem.optString("Prize_Name");
						pi.Prize_Total = jsonItem.optInt("Prize_Total");
						pi.Prize_Type = jsonItem.optInt("Prize_Type");
						info.CurrentEvent_Prizes.add(pi);
					}
				}
				
				if (info.NextEvent) {
					info.NextEventName = json.optString("NextEventName");
					info.NextEventDescription = json.optString("NextEventDescription");
					
					info.NextEvent_Image = json.optString("NextEvent_Image");
					info.NextEvent_Image_ID = json.optInt("NextEvent_Image");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String begin_time = json.optString("NextBeginTime");
					String end_time = json.optString("NextEndTime");
					info.NextBeginTime = sdf.parse(begin_time);
					info.NextEndTime = sdf.parse(end_time);
					
					JSONArray aary = json.optJSONArray("NextEvent_Prizes");
					
					info.NextEvent_Prizes = new ArrayList<ShockInfo.PrizeInfo>();
					for (int i = 0; i < aary.length(); i++) {
						ShockInfo.PrizeInfo pi = new ShockInfo.PrizeInfo();
						JSONObject jsonItem = aary.getJSONObject(i);
						pi.Prize_Name = jsonItem.optString("Prize_Name");
						pi.Prize_Total = jsonItem.optInt("Prize_Total");
						pi.Prize_Type = jsonItem.optInt("Prize_Type");
						info.NextEvent_Prizes.add(pi);
					}
				}
			} catch (Exception e) {
				// Overwrites whatever status the server sent, so partial data comes back marked as
				// status 13.
				info.Status=13;//-- exception --
			}
		}
		return info;
	}
	
	/**
	 * get the draw result
	 * @return ShockInfo
	 * */
	public ShockInfo getDrawResult(){
		ShockInfo info = new ShockInfo();
		JSONObject json = lanlaviaService.getData(URL_DRAW_RESULT+AppGlobal.USER_KEY);
		if (json==null) {
			if (checkNetStatus()) {
				// Uses the same 13 and 14 meanings as checkDrawStatus, but in Result.
				info.Result=13;
			} else {
				info.Result=14;
			}
		} else {
			try {
				info.Result = json.optInt("Result");
				// The server's count is reduced by one, so 3 becomes 2 and a missing field becomes
				// -1.
				info.Time_Left = json.optInt("Time_Left")-1;
				// Prize details are read only for result 2; other results leave them unset.
				if(info.Result==2){
					info.Prize_Describe = json.optString("Prize_Describe");
					info.Prize_Type = json.optInt("Prize_Type");
				}
				
				
			} catch (Exception e) {
				info.Result = 13;
				e.printStackTrace();
			}
		}
		return info;
	}
}
