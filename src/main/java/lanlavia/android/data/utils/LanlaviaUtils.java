/*
 * Talks to a shop backend over HTTP GET and turns its JSON replies into the app's data objects for
 * users, receivers, goods, coupons, favourites, orders, freight and the home page. Each public
 * call builds a query string onto HttpAddress, usually carrying the shared session key, and passes
 * it to getData, getData2, getDataWithCache or getHtmlWithCache. All four fetch through
 * getJSONString, then check ResultCode before filling a model. getJSONString sends a stored ETag
 * as If-None-Match only when a cached body exists, and it maps a 304 reply to the literal text
 * "304", which callers treat as no data. The single instance holds the key, the ETag map and the
 * channel id. Apart from checkVersionUpdate and the cache refresh thread, every call blocks its
 * caller on network I/O, and key must be set before the per-user methods are called.
 */
package lanlavia.android.data.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppGlobal;
import lanlavia.android.data.Bonus;
import lanlavia.android.data.ChildSort;
import lanlavia.android.data.Coupon;
import lanlavia.android.data.FavouriteItem;
import lanlavia.android.data.Freight;
import lanlavia.android.data.LanlaviaCartItem;
import lanlavia.android.data.LanlaviaGoods;
import lanlavia.android.data.LanlaviaReceiver;
import lanlavia.android.data.LanlaviaSign;
import lanlavia.android.data.HomePageData;
import lanlavia.android.data.HomePageData_V2;
import lanlavia.android.data.LifeData;
import lanlavia.android.data.MyComment;
import lanlavia.android.data.NumberPerson;
import lanlavia.android.data.Order;
import lanlavia.android.data.OrderDetail;
import lanlavia.android.data.OrderListData;
import lanlavia.android.data.PayInfo;
import lanlavia.android.data.Sort;
import lanlavia.android.data.Spread;
import lanlavia.android.data.UpdateInfo;
import lanlavia.android.data.UserInfo;
import lanlavia.android.data.feedBack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanlaviaUtils {

	/**
	 * Base request address; every URL is this prefix followed directly by a query string such as
	 * method=...&func=..., so the prefix must end where such a string can begin.
	 */
	public static String HttpAddress = AppGlobal.HttpAddRESS;
	/**
	 * Session key sent as the Key parameter on per-user requests; statistics and getMySpread treat
	 * null or empty as a guest and send Is_guest=1. No method in this class assigns it, so callers
	 * set it after login.
	 */
	public String key = "";

	/**
	 * Version-check address; checkVersionUpdate appends platformId to the trailing platformId=
	 * parameter.
	 */
	public static String UPDATE_URL = HttpAddress
			+ "method=app&func=get_version_info&ClientType=0&platformId="; // 版本更新地址

	/**
	 * In-memory map from request URI to the ETag the server last returned for it; it is read and
	 * written only through the synchronized getEtag and saveEtag, and it is lost when the process
	 * ends.
	 */
	private HashMap<URI, String> etagMap = new HashMap<URI, String>();

	/**
	 * Lazily created single instance handed out by getInstance.
	 */
	static LanlaviaUtils instance;

	/**
	 * Hidden app folder on external storage, created by the constructor when storage is mounted;
	 * it stays null otherwise.
	 */
	File lanlaviaDirectory;
	/**
	 * Folder path for stored index pages; the constructor only builds the File object without
	 * creating the folder, and the field stays null when storage is not mounted.
	 */
	File indexHtmlDirectory;
	/**
	 * Channel id sent with statistics and appended to UPDATE_URL; it is public and static, so
	 * changing it affects every later request from any caller.
	 */
	public static String platformId = "wandoujia";

	private LanlaviaUtils() {
		// The mount check must come first because getSDAppPath has no root to return when storage
		// is absent; without mounted storage both directory fields stay null.
		if (isSdCardMount()) {
			String sdcard = getSDAppPath();
			lanlaviaDirectory = new File(sdcard + "/.lanlavia");
			if (!lanlaviaDirectory.exists())
				lanlaviaDirectory.mkdir();
			indexHtmlDirectory = new File(sdcard + "/.lanlavia/indexhtmls");
		}
	}

	// 渠道标识
	public static String getplatformId() {
		return platformId;

	}

	public static LanlaviaUtils getInstance() {
		// Creates the instance on the first call and returns that same object on every later call,
		// so key and the ETag map are shared app-wide.
		if (instance == null)
			instance = new LanlaviaUtils();
		return instance;
	}

	// 数据统计
	public void statistics(String actionStr, String otherId, String info, Context pContext) {
		// Reports a user action and returns nothing, so a failed report is silent; the reply is
		// fetched and its ResultCode read only when a reply arrives.
		String url = null;
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "statistics"));
		values.add(new BasicNameValuePair("func", "add_action"));
		values.add(new BasicNameValuePair("action", actionStr));
		values.add(new BasicNameValuePair("Key", key));
		// Is_guest is "0" only when key is non-null and non-empty; for example, key "" sends Key
		// with an empty value and Is_guest=1.
		if (key != null && !key.equals(""))
			values.add(new BasicNameValuePair("Is_guest", "0"));
		else
			values.add(new BasicNameValuePair("Is_guest", "1"));

		values.add(new BasicNameValuePair("Other_id", otherId));
		values.add(new BasicNameValuePair("info", info));
		values.add(new BasicNameValuePair("platform_id", platformId));
		// format joins the pairs as name=value separated by & and percent-encodes them in UTF-8,
		// so actionStr, otherId and info may hold spaces or non-ASCII text and the result can
		// follow HttpAddress directly.
		url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");
		JSONObject object = getData(url);

		if (object != null) {
			// 服务器加载成功
			object.optInt("ResultCode", 1);
		}
	}

	// 获取用户个人基本信息
	public UserInfo getUserInfo() {
		// Returns null when no reply can be read; when the reply carries a non-zero ResultCode, it
		// returns a UserInfo whose fields keep their defaults, so callers must tell these two
		// cases apart.
		String url = null;
		UserInfo result = null;
		url = HttpAddress + "method=user&func=get_user_info&Key=" + key;

		JSONObject object = getData(url);

		if (object != null) {
			// 服务器加载成功
			result = new UserInfo();
			int resultCode = object.optInt("ResultCode", 1);

			if (resultCode == 0) {
				// 服务器数据加载成功
				result.userName = object.optString("UserName");
				result.vipLevel = object.optInt("VipLevel");
				result.vipName = object.optString("VipName");
				// A blank or missing VipName is replaced by a fixed label so a level text is
				// always present.
				if (result.vipName == null || result.vipName.trim().equals(""))
					result.vipName = "无级别";
				result.accountKind = object.optInt("AccountKind");
				result.previousScore = object.optInt("PreviousScore");
				result.nextScore = object.optInt("NextScore");
				result.currentScore = object.optInt("PayPoints");
				result.Avatar=object.optString("Avatar");
				// 0保密，1男，2女
				switch (object.optInt("Sex")) {
				case 0:
					result.Sex = "保密";
					break;
				case 1:
					result.Sex = "男";
					break;
				case 2:
					result.Sex = "女";
					break;

				default:
					break;
				}
			}
		}
		return result;
	}

	// 百宝箱图片
	public String[] getUserImage() {
		// Reads the reply cached-first, so the images may come from the stored copy while a
		// background thread refreshes it. Returns null when nothing could be fetched or parsed,
		// and an array of two nulls when ResultCode is non-zero or UserPics is empty.
		String[] userimage = null;
		String url = null;
		url = HttpAddress + "method=user&func=get_user_pic2";

		JSONObject object = getDataWithCache(url);
		if (object != null) {
			userimage = new String[2];
			// 服务器加载成功
			int resultCode = object.optInt("ResultCode", 1);

			if (resultCode == 0) {
				// 服务器数据加载成功
				JSONArray IndexAd1 = object.optJSONArray("UserPics");
				if (IndexAd1 != null && IndexAd1.length() > 0) {

					List<HomePageData.ActionImage> list = new ArrayList<HomePageData.ActionImage>();
					try {
						for (int i = 0; i < IndexAd1.length(); i++) {
							// Each entry's AdImg goes into the slot with the same index, so the
							// first entry fills slot 0 and the second fills slot 1.
							userimage[i] = IndexAd1.getJSONObject(i).optString(
									"AdImg");
							
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return userimage;
	}

	// 获取收货人信息列表
	public ArrayList<LanlaviaReceiver> getReceiverList(Context c) {
		// Always returns a list, which is empty when the request fails or ResultCode is non-zero;
		// the per-item catch skips any entry that is not a JSON object, and the rest still load.
		ArrayList<LanlaviaReceiver> result = new ArrayList<LanlaviaReceiver>();
		String url = HttpAddress + "method=consignee&func=get_consignee&Key="
				+ key;
		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				// The receivers are read from the CommentArray key of this reply.
				JSONArray objectArray = object.optJSONArray("CommentArray");
				if (objectArray != null && objectArray.length() > 0) {
					for (int i = 0; i < objectArray.length(); i++) {
						try {
							JSONObject receiverObject = objectArray
									.getJSONObject(i);
							LanlaviaReceiver receiver = new LanlaviaReceiver();
							receiver.receiverId = receiverObject
									.optString("ReceiverInfoId");
							receiver.name = receiverObject.optString("Name");
							receiver.tel = receiverObject.optString("Tel");
							receiver.province = receiverObject
									.optString("Province");
							receiver.city = receiverObject.optString("City");
							receiver.district = receiverObject
									.optString("District");
							receiver.address = receiverObject
									.optString("Address");
							receiver.postNum = receiverObject
									.optString("PostNum");
							// Only Default equal to 1 marks the default receiver; a missing field
							// reads as 0.
							if (receiverObject.optInt("Default") == 1) {
								receiver.isDefault = true;
							} else {
								receiver.isDefault = false;
							}
							result.add(receiver);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		// 默认收货人移到列表最前面
		if (result.size() > 1) {
			// Moves every default receiver to the front. For example, [A, B(default), C] becomes
			// [B, A, C] at i = 1, and C stays put at i = 2. Removing at i and reinserting at 0
			// leaves the indices after i unchanged, so no entry is skipped.
			for (int i = 1; i < result.size(); i++) {
				LanlaviaReceiver thisReceiver = result.get(i);
				if (thisReceiver.isDefault) {
					result.remove(i);
					result.add(0, thisReceiver);
				}
			}
		}
		return result;
	}
	// 微云图片
	public List<HomePageData.ActionImage> getLeftPageData(Context c) throws JSONException {

		// Returns the parsed list only when ResultCode is 0 and LifeList is non-empty. Every other
		// outcome gives null rather than an empty list, including a JSONException on any entry,
		// which the catch turns into the final return null.
		HomePageData result = new HomePageData();
		String url = HttpAddress + "method=index&func=get_micro_life";

		JSONObject object = getData(url);
		if (object != null) {
			// 服务器加载成功
			int resultCode = object.optInt("ResultCode", 1);

			if (resultCode == 0) {
				// 服务器数据加载成功
				JSONArray IndexAd1 = object.optJSONArray("LifeList");
				if (IndexAd1 != null && IndexAd1.length() > 0) {

					List<HomePageData.ActionImage> list = new ArrayList<HomePageData.ActionImage>();
					try {
						for (int i = 0; i < IndexAd1.length(); i++) {
							JSONObject TopicGoodsObject = IndexAd1
									.getJSONObject(i);

							HomePageData.ActionImage ai = new HomePageData.ActionImage();
							ai.AdImg = TopicGoodsObject.optString("AdImg");
							ai.AdLink = TopicGoodsObject.optString("AdLink");
							ai.adTitle = TopicGoodsObject.optString("Title");
							list.add(ai);
						}
						return list;

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return null;
	}
	
	// 微云
		public List<LifeData> getLeftPageData_V2(Context c) throws JSONException {

			// Follows the same flow as getLeftPageData on the life list reply. Each entry fills a
			// LifeData and also an ActionImage built from its img, url and title keys; any failure
			// or an empty list gives null.
			HomePageData result = new HomePageData();
			String url = HttpAddress + "method=life&func=get_life_list";

			JSONObject object = getData(url);
			if (object != null) {
				// 服务器加载成功
				int resultCode = object.optInt("ResultCode", 1);

				if (resultCode == 0) {
					// 服务器数据加载成功
					JSONArray IndexAd1 = object.optJSONArray("life_list");
					if (IndexAd1 != null && IndexAd1.length() > 0) {

						List<LifeData> list = new ArrayList<LifeData>();
						try {
							for (int i = 0; i < IndexAd1.length(); i++) {
								JSONObject TopicGoodsObject = IndexAd1
										.getJSONObject(i);

								LifeData ld = new LifeData();
								ld.life_id = TopicGoodsObject.optString("life_id");
								ld.title = TopicGoodsObject.optString("title");
								ld.desc = TopicGoodsObject.optString("desc");
								ld.like_num = TopicGoodsObject.optInt("like_num");
								ld.share_img = TopicGoodsObject.optString("share_img");
								ld.share_url = TopicGoodsObject.optString("share_url");
								ld.add_time = TopicGoodsObject.optString("add_time");

								HomePageData.ActionImage ai = new HomePageData.ActionImage();
								ai.AdImg = TopicGoodsObject.optString("img");
								ai.AdLink = TopicGoodsObject.optString("url");
								ai.adTitle = TopicGoodsObject.optString("title");
								ld.ActionImage=ai;
								
								list.add(ld);
							}
							return list;

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}

			return null;
		}
		// 微云点赞
		public int addLikeNum(String life_id) {
			
			HomePageData result = new HomePageData();
			// life_id is appended without encoding. On success, the reply's life_num is returned,
			// or 1 when that field is absent; no reply or a non-zero ResultCode returns -1, so a
			// negative value marks failure.
			String url = HttpAddress + "method=life&func=like_life&life_id="+life_id+"&Key="+ key;


			JSONObject object = getData(url);
			if (object != null) {
				// 服务器加载成功
				int resultCode = object.optInt("ResultCode", 1);

				if (resultCode == 0) {
					return object.optInt("life_num", 1);
					

				}
			}

			return -1;
		}

	// 代言人
	public Spread getMySpread() {
		// A Spread is always returned; isSuccess is assigned only when a reply arrives, so without
		// a reply it keeps whatever value Spread gives it on construction.
		Spread spread = new Spread();

		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "user"));
		values.add(new BasicNameValuePair("func", "get_invite_num"));
		values.add(new BasicNameValuePair("Key", key));
		if (key != null && !key.equals(""))
			values.add(new BasicNameValuePair("Is_guest", "0"));
		else
			values.add(new BasicNameValuePair("Is_guest", "1"));
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");
		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);// 加载成功
			if (resultCode == 0) {
				spread.inviteNum = object.optString("inviteNum");
				spread.isSuccess = true;
			} else {
				spread.isSuccess = false;
			}
		}
		return spread;
	}

	// 代言人新增
	public int addMySpread(String inviteNum) {
		// Returns 2 when no reply arrives, otherwise the server's ResultCode, or 1 when that field
		// is missing. Uri.encode keeps spaces or reserved characters in inviteNum from breaking
		// the query.
		int result = 2;
		String url = HttpAddress + "method=user&func=valid_invite_num&Key="
				+ key + "&inviteNum=" + Uri.encode(inviteNum);
		JSONObject object = getData(url);
		if (object != null) {
			result = object.optInt("ResultCode", 1);
		}
		return result;
	}

	// 品牌优惠券
	public ArrayList<Bonus> getCouponListforBrand(String goods_id) {
		// Always returns a list. is_get is read with getInt, so an entry lacking it throws and the
		// per-item catch drops it while the remaining entries still load; start and end times are
		// kept as the server's strings.
		ArrayList<Bonus> result = new ArrayList<Bonus>();
		String url = HttpAddress + "method=bonus&func=bonus_list&Key=" + key
				+ "&goods_id=" + goods_id;
		JSONObject object = getData(url);

		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);

			if (resultCode == 0) {
				JSONArray couponJSONArray = object.optJSONArray("CouponArray");

				if (couponJSONArray != null && couponJSONArray.length() > 0) {
					for (int i = 0; i < couponJSONArray.length(); i++) {
						try {

							JSONObject couponObject = couponJSONArray
									.getJSONObject(i);
							Bonus coupon = new Bonus();
							coupon.bonusid = couponObject.optString("bonus_id");
							coupon.isget = couponObject.getInt("is_get");
							coupon.bonusname = couponObject
									.optString("bonus_name");
							coupon.endtime = couponObject.optString("end_time");
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							coupon.starttime = couponObject.optString("start_time");			
							coupon.bonusmoney = couponObject
									.optString("bonus_money");
							result.add(coupon);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return result;
	}

	// 首页
	public HomePageData getHomePageData(Context c) throws JSONException {

		// Returns null when no reply arrives or ResultCode is non-zero. Otherwise each of IndexAd1
		// to IndexAd3 is filled only when present and non-empty, so absent banner lists keep the
		// HomePageData defaults.
		HomePageData result = null;
		String url = HttpAddress + "method=index&func=get_new_index&Key=" + key;

		JSONObject object = getData(url);
		if (object != null) {
			// 服务器加载成功
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				// 服务器数据加载成功
				result = new HomePageData();
				JSONArray IndexAd1 = object.optJSONArray("IndexAd1");
				if (IndexAd1 != null && IndexAd1.length() > 0) {
					result.IndexAd1 = getActionImage(IndexAd1);
				}
				JSONArray IndexAd2 = object.optJSONArray("IndexAd2");
				if (IndexAd2 != null && IndexAd2.length() > 0) {
					result.IndexAd2 = getActionImage(IndexAd2);
				}
				JSONArray IndexAd3 = object.optJSONArray("IndexAd3");
				if (IndexAd3 != null && IndexAd3.length() > 0) {
					result.IndexAd3 = getActionImage(IndexAd3);
				}

				JSONArray IndexAd4 = object.optJSONArray("IndexAd4");
				if (IndexAd4 != null && IndexAd4.length() > 0) {
					// Only the first IndexAd4 entry is read, and its AdLink is passed to
					// setBackGroundClolr as the page background value.
					result.setBackGroundClolr(IndexAd4.optJSONObject(0)
							.optString("AdLink"));

				}
				
				// Unlike the optional banners, TopicList is read with getJSONArray, so a reply
				// without it throws JSONException out of this method, which declares that
				// exception.
				JSONArray TopicList2 = object.getJSONArray("TopicList");
				if (TopicList2 != null && TopicList2.length() > 0) {
					result.TopicList = new ArrayList<HomePageData.TopicList>();
					try {
						for (int i = 0; i < TopicList2.length(); i++) {
							// A topic without a TopicGoodsList key throws here, and the catch
							// around the whole loop then drops that topic and every topic after
							// it; a topic whose goods array is empty is simply skipped.
							JSONArray TopicGoodsList2 = ((JSONObject) TopicList2
									.get(i)).getJSONArray("TopicGoodsList");

							if (TopicGoodsList2 != null
									&& TopicGoodsList2.length() > 0) {

								HomePageData.TopicList tl = new HomePageData.TopicList();
								tl.TopicGoodsList = new ArrayList<HomePageData.TopicGoodsList>();

								for (int t = 0; t < TopicGoodsList2.length(); t++) {
									JSONObject TopicGoodsObject = TopicGoodsList2
											.getJSONObject(t);
									HomePageData.TopicGoodsList to = new HomePageData.TopicGoodsList();
									to.GoodsId = TopicGoodsObject
											.optString("GoodsId");
									to.GoodsImg = TopicGoodsObject
											.optString("GoodsImg");
									to.GoodsName = TopicGoodsObject
											.optString("GoodsName");
									to.GoodsPrice = TopicGoodsObject
											.optString("GoodsPrice");
									to.OrgGoodsImg = TopicGoodsObject
											.optString("OrgGoodsImg");
									tl.TopicGoodsList.add(to);
								}

								tl.TopicImg = ((JSONObject) TopicList2.get(i))
										.optString("TopicImg");
								tl.TopicLink = ((JSONObject) TopicList2.get(i))
										.optString("TopicLink");
								tl.adTitle = ((JSONObject) TopicList2.get(i))
										.optString("Title");

								result.TopicList.add(tl);
							}
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

			}

		}

		return result;
	}

	// 领取某个品牌优惠券
	public int requestCoupon(String bonus_id) {
		int result = 1;
		String url = HttpAddress + "method=bonus&func=add_bonus&Key=" + key
				+ "&bonus_id=" + bonus_id;
		JSONObject object = getData(url);

		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			result = resultCode;
		}
		return result;
	}

	// 新版首页
	public HomePageData_V2 getHomePageData_V2(Context c) throws JSONException {
		// Parses version 3 of the index reply. IndexAd1 to IndexAd5 are handled like the banners
		// in getHomePageData, IndexAd6 supplies the background, and TopicList is a single object
		// instead of an array.
		HomePageData_V2 result = null;
		String url = HttpAddress + "method=index&func=get_new_index3&Key="
				+ key;
		JSONObject object = getData(url);
		if (object != null) {
			// 服务器加载成功
			int resultCode = object.optInt("ResultCode", 1);

			if (resultCode == 0) {
				// 服务器数据加载成功
				result = new HomePageData_V2();
				JSONArray IndexAd1 = object.optJSONArray("IndexAd1");
				if (IndexAd1 != null && IndexAd1.length() > 0) {
					result.IndexAd1 = getActionImage(IndexAd1);
				}
				JSONArray IndexAd2 = object.optJSONArray("IndexAd2");
				if (IndexAd2 != null && IndexAd2.length() > 0) {
					result.IndexAd2 = getActionImage(IndexAd2);
				}
				JSONArray IndexAd3 = object.optJSONArray("IndexAd3");
				if (IndexAd3 != null && IndexAd3.length() > 0) {
					result.IndexAd3 = getActionImage(IndexAd3);
				}

				JSONArray IndexAd4 = object.optJSONArray("IndexAd4");
				if (IndexAd4 != null && IndexAd4.length() > 0) {
					result.IndexAd4 = getActionImage(IndexAd4);
				}
				JSONArray IndexAd5 = object.optJSONArray("IndexAd5");
				if (IndexAd5 != null && IndexAd5.length() > 0) {
					result.IndexAd5 = getActionImage(IndexAd5);
				}

				JSONArray IndexAdbackground = object.optJSONArray("IndexAd6");
				if (IndexAdbackground != null
						&& IndexAdbackground.length() > 0) {
					// getActionImage converts the whole IndexAd6 array, but only its first element
					// is kept as BackGroundColor.
					result.BackGroundColor = getActionImage(
							IndexAdbackground).get(0);
				}
				// getJSONObject throws when TopicList is missing or is not an object, and that
				// exception leaves the method; the topic's image, link and title are copied before
				// its goods are examined.
				JSONObject TopicList = object.getJSONObject("TopicList");
					HomePageData_V2.TopicList1 tl = new HomePageData_V2.TopicList1();
							
								tl.TopicImg = TopicList.optString("TopicImg");
								tl.TopicLink = TopicList.optString("TopicLink");
								tl.adTitle = TopicList.optString("Title");

							
					// result.TopicList is created whenever the topic object has any keys, but the
					// topic is appended only when TopicGoodsList is non-empty, so callers can
					// receive an empty list.
					if (TopicList != null && TopicList.length() > 0) {
						result.TopicList = new ArrayList<HomePageData_V2.TopicList1>();
							try {
									JSONArray TopicGoodsList = TopicList
											.optJSONArray("TopicGoodsList");
									if (TopicGoodsList != null
											&& TopicGoodsList.length() > 0) {

										tl.TopicGoodsList = new ArrayList<HomePageData_V2.TopicGoodsList1>();

										for (int t = 0; t < TopicGoodsList
												.length(); t++) {
											JSONObject TopicGoodsObject = TopicGoodsList
													.getJSONObject(t);
											HomePageData_V2.TopicGoodsList1 to = new HomePageData_V2.TopicGoodsList1();
											to.GoodsId = TopicGoodsObject
													.optString("GoodsId");
											to.GoodsImg = TopicGoodsObject
													.optString("GoodsImg");
											to.GoodsName = TopicGoodsObject
													.optString("GoodsName");
											to.GoodsPrice = TopicGoodsObject
													.optString("GoodsPrice");
											to.OrgGoodsImg = TopicGoodsObject
													.optString("OrgGoodsImg");
											tl.TopicGoodsList.add(to);
										}
										result.TopicList.add(tl);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
					

				}

			}

		}

		return result;
	}

	// 签到
	public LanlaviaSign LanlaviaSign(Context c) {
		// Always returns a LanlaviaSign. Without a reply its resultCode and msg keep their
		// defaults; otherwise ResultCode (1 when missing) and Msg are copied unchanged.
		String url = HttpAddress + "method=user&func=user_sign&Key=" + key;
		JSONObject object = getData(url);
		LanlaviaSign sign = new LanlaviaSign();
		if (object != null) {
			sign.resultCode = object.optInt("ResultCode", 1);
			sign.msg = object.optString("Msg");
		}
		return sign;
	}

	public List<HomePageData.ActionImage> getActionImage(JSONArray oa) {
		// Converts an array of ad entries into ActionImage objects using AdImg, AdLink and Title.
		// The per-item catch skips any non-object entry, so the result can be shorter than the
		// input; both home page parsers rely on this.
		List<HomePageData.ActionImage> IndexAd = new ArrayList<HomePageData.ActionImage>();

		for (int i = 0; i < oa.length(); i++) {
			try {
				JSONObject receiverObject = oa.getJSONObject(i);
				HomePageData.ActionImage ac1 = new HomePageData.ActionImage();
				ac1.AdImg = receiverObject.optString("AdImg");
				ac1.AdLink = receiverObject.optString("AdLink");
				ac1.adTitle = receiverObject.optString("Title");

				IndexAd.add(ac1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return IndexAd;
	}

	// 删除收货人信息
	public boolean deleteReceiver(String receiverId) {
		// Returns true only when the server answers with ResultCode 0; no reply, an unparsable
		// body or any other code gives false. receiverId is appended without encoding.
		boolean result = false;
		String url = HttpAddress + "method=consignee&func=delete_consignee&Key="
				+ key + "&ReceiverInfoId=" + receiverId;
		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				result = true;

			}

		}
		return result;
	}

	// 设置默认收货人信息
	public boolean setDefaultReceiver(String receiverId) {
		// Uses the same success rule as deleteReceiver: true only for ResultCode 0.
		boolean result = false;
		String url = HttpAddress + "method=consignee&func=set_default_consignee&Key="
				+ key + "&ReceiverInfoId=" + receiverId;

		JSONObject object = getData(url);
		if (object != null) {

			// 服务器加载成功
			int resultCode = object.optInt("ResultCode", 1);

			if (resultCode == 0) {
		
				result = true;

			}
		}
		return result;
	}
	
	// 开启消息推送
		public boolean turnOn(String key,String isPush){
			// The key parameter hides the key field, so the caller's value, not the stored session
			// key, goes into the URL. Returns true only when ResultCode is 1; ResultCode 0, any
			// other code and no reply all give false.
			boolean result= false;
			String url = HttpAddress + "method=user&func=user_config&Key="
					+ key + "&isPush=" + isPush;

			JSONObject object = getData(url);
			if (object != null) {

				// 服务器加载成功
				int resultCode = object.optInt("ResultCode", 1);

				if (resultCode == 0) {
			
					result = false;

				}
				if (1 == resultCode) {
					result = true;
				}
			}
			return result;
			
		}

	// 用户反馈
	public boolean feed_back(feedBack feedback){
		
		// Content, contact and device version come from the feedBack object and are
		// percent-encoded by format, so free text is carried as typed. Returns true only on
		// ResultCode 0.
		boolean result = false;
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "app"));
		values.add(new BasicNameValuePair("func", "feed_back"));
		values.add(new BasicNameValuePair("Key", key));
		values.add(new BasicNameValuePair("Content", feedback.getContent()));
		values.add(new BasicNameValuePair("Contact", feedback.getContact()));
		values.add(new BasicNameValuePair("MobileVersion", feedback.getMobileVersion()));
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");

		JSONObject object = getData(url);
		if (object != null) {
			// 服务器加载成功
			int resultCode = object.optInt("ResultCode", 1);

			if (resultCode == 0) {
				
				result = true;

			}
		}
		return result;
		
	}
	
	// 获取全局配置中的电话号码
	public String PhoneNumber(){
		// Returns an empty string unless the global config reply has ResultCode 0 and a
		// phoneNumber field; getString throws on a missing field, and the catch keeps the empty
		// default.
		String phoneNumer = "";
		String url = HttpAddress + "method=app&func=get_global_config";

		JSONObject object = getData(url);
		if (object != null) {
			// 服务器加载成功
			int resultCode = object.optInt("ResultCode", 1);

			if (resultCode == 0) {
				
				try {
					phoneNumer = object.getString("phoneNumber");
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		return phoneNumer;
		
	}
	// 获取全局配置中的电话号码和赠券金额
	public NumberPerson PhoneNumberr(){
		// Reads the same global config as PhoneNumber and fills both fields in order. If
		// phoneNumber is present but bonusCoupon is missing, the number is kept and bonusCoupon
		// stays at its default; a NumberPerson is returned in every case.
		NumberPerson num= new  NumberPerson();
		String url = HttpAddress + "method=app&func=get_global_config";

		JSONObject object = getData(url);
		if (object != null) {
			// 服务器加载成功
			int resultCode = object.optInt("ResultCode", 1);

			if (resultCode == 0) {
				
				try {
					num.phoneNumer = object.getString("phoneNumber");
					num.bonusCoupon = object.getString("bonusCoupon");
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		return num;
		
	}

	// 新增收货人信息
	public boolean addReceiver(LanlaviaReceiver receiver) {
		// The receiver is serialized into one JSON object and sent as the single encoded
		// ReceiverInfo parameter. put drops a key whose value is null, and if put throws, the
		// fields added before it are still sent.
		boolean result = false;
		JSONObject receiverObject = new JSONObject();
		try {

			receiverObject.put("Name", receiver.name);
			receiverObject.put("Tel", receiver.tel);
			receiverObject.put("PostNum", receiver.postNum);
			receiverObject.put("Province", receiver.province);
			receiverObject.put("City", receiver.city);
			receiverObject.put("District", receiver.district);
			receiverObject.put("Address", receiver.address);
		} catch (Exception e) {
			e.printStackTrace();
		}

		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "consignee"));
		values.add(new BasicNameValuePair("func", "add_consignee"));
		values.add(new BasicNameValuePair("Key", key));
		values.add(new BasicNameValuePair("ReceiverInfo", receiverObject
				.toString()));
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");

		JSONObject object = getData(url);
		if (object != null) {

			// 服务器加载成功
			int resultCode = object.optInt("ResultCode", 1);

			if (resultCode == 0) {
			
				result = true;

			}
		}
		return result;
	}

	// 修改收货人信息
	public boolean editReceiver(LanlaviaReceiver receiver) {
		// Builds the same object as addReceiver plus ReceiverInfoID, which identifies the record
		// to update, and returns true only on ResultCode 0.
		boolean result = false;
		JSONObject receiverObject = new JSONObject();
		try {
			receiverObject.put("ReceiverInfoID", receiver.receiverId);

			receiverObject.put("Name", receiver.name);
			receiverObject.put("Tel", receiver.tel);
			receiverObject.put("PostNum", receiver.postNum);
			receiverObject.put("Province", receiver.province);
			receiverObject.put("City", receiver.city);
			receiverObject.put("District", receiver.district);
			receiverObject.put("Address", receiver.address);
		} catch (Exception e) {
			e.printStackTrace();
		}

		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "consignee"));
		values.add(new BasicNameValuePair("func", "update_consignee"));
		values.add(new BasicNameValuePair("Key", key));
		values.add(new BasicNameValuePair("ReceiverInfo", receiverObject
				.toString()));
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");

		JSONObject object = getData(url);
		if (object != null) {

			// 服务器加载成功
			int resultCode = object.optInt("ResultCode", 1);

			if (resultCode == 0) {

				result = true;

			}
		}
		return result;
	}

	// 优惠券列表
	public ArrayList<Coupon> getCouponList() {
		// Always returns a list. BrandId is read with getJSONArray, so a coupon without it is
		// dropped by the per-item catch; Status, RangeStart, Value and Kind fall back to the opt
		// defaults.
		ArrayList<Coupon> result = new ArrayList<Coupon>();
		String url = HttpAddress + "method=bonus&func=list_user_bonus&Key="
				+ key;
		JSONObject object = getData(url);

		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);

			if (resultCode == 0) {
				JSONArray couponJSONArray = object.optJSONArray("CouponArray");

				if (couponJSONArray != null && couponJSONArray.length() > 0) {
					for (int i = 0; i < couponJSONArray.length(); i++) {
						try {

							JSONObject couponObject = couponJSONArray
									.getJSONObject(i);
							Coupon coupon = new Coupon();
							coupon.status = couponObject.optInt("Status");
							coupon.couponId = couponObject
									.optString("CouponId");
							coupon.name = couponObject.optString("CouponName");
							String dateString = couponObject
									.optString("EndDate");
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							String startDateString=couponObject.optString("StartDate");
							// The end date is parsed first. If it fails, the start date is not
							// attempted and both stay unset, but the coupon is still added; if
							// only the start date fails, the end date is kept.
							try {
								coupon.endDate = sdf.parse(dateString);
								coupon.startDate=sdf.parse(startDateString);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							coupon.startPrice = (float) couponObject
									.optDouble("RangeStart");
							coupon.value = (float) couponObject
									.optDouble("Value");
							coupon.categrid = couponObject
									.getJSONArray("BrandId");
							coupon.kindCode = couponObject.optInt("Kind");
							result.add(coupon);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return result;
	}

	// 添加优惠券
	public int addCoupon(String couponNum) {
		// Returns 2 when no reply arrives, 0 when ResultCode is 0 and 1 for any other code, so a
		// network failure can be told apart from a rejected code.
		int result = 2;
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "bonus"));
		values.add(new BasicNameValuePair("func", "add_user_bonus"));
		values.add(new BasicNameValuePair("Key", key));
		values.add(new BasicNameValuePair("Code", couponNum));
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");
		JSONObject object = getData(url);

		if (object != null) {
			// 服务器加载成功
			int resultCode = object.optInt("ResultCode", 1);

			if (resultCode == 0) {
				result = 0; // 添加成功
			} else {
				result = 1; // 添加失败
			}
		}

		return result;
	}

	// 我的评价
	public ArrayList<MyComment> getMyComment() {
		// Always returns a list. A Date that does not match yyyy-MM-dd HH:mm:ss leaves
		// comment.date unset, but the comment is still added.
		ArrayList<MyComment> result = new ArrayList<MyComment>();
		String url = HttpAddress + "method=comment&func=get_comment&Key=" + key;
		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				JSONArray commentJSONArray = object
						.optJSONArray("CommentArray");

				if (commentJSONArray != null && commentJSONArray.length() > 0) {
					for (int i = 0; i < commentJSONArray.length(); i++) {
						try {
							JSONObject commentObject = commentJSONArray
									.getJSONObject(i);
							MyComment comment = new MyComment();
							comment.commentId = commentObject
									.optString("CommentId");
							comment.goodsId = commentObject.optString("GoodsId");
							comment.content = commentObject.optString("Content");
							String dateString = commentObject.optString("Date");
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							try {
								comment.date = sdf.parse(dateString);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							comment.imgUrl = commentObject
									.optString("ItemImageUrl");
							comment.name = commentObject.optString("ItemName");
							comment.rate = commentObject.optInt("Rate");
							result.add(comment);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}

			}

		}

		return result;
	}

	// 删除评价（支持批量操作）
	public boolean deleteComment(ArrayList<String> commentIdList) {
		boolean result = false;

		// A null or empty list sends nothing and returns false. The ids are joined into bracketed,
		// comma-separated text without quotes; for example, ids "5" and "9" give [5,9], which
		// format then percent-encodes as CommentIdArray.
		if (commentIdList != null && commentIdList.size() != 0) {
			int size = commentIdList.size();
			StringBuilder builder = new StringBuilder();
			builder.append("[");
			for (int i = 0; i < size; i++) {
				builder.append(commentIdList.get(i));
				if (i < (size - 1))
					builder.append(",");
			}
			builder.append("]");

			ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
			values.add(new BasicNameValuePair("method", "comment"));
			values.add(new BasicNameValuePair("func", "delete_comment"));
			values.add(new BasicNameValuePair("Key", key));
			values.add(new BasicNameValuePair("CommentIdArray", builder
					.toString()));
			String url = HttpAddress
					+ URLEncodedUtils.format(values, "UTF-8");
			JSONObject object = getData(url);
			if (object != null) {
				int resultCode = object.optInt("ResultCode", 1);
				if (resultCode == 0) {
		
					result = true;

				}
			}
		}

		return result;
	}

	// 我的收藏
	public ArrayList<FavouriteItem> getFavouriteItems() {
		// Always returns a list; each entry's Date is parsed with the same pattern as the
		// comments, and a bad date leaves item.date unset.
		ArrayList<FavouriteItem> result = new ArrayList<FavouriteItem>();
		String url = HttpAddress
				+ "method=collection&func=list_collections&Key=" + key;
		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);

			if (resultCode == 0) {

				JSONArray objectArray = object.optJSONArray("ItemArray");
				if (objectArray != null && objectArray.length() > 0) {
					for (int i = 0; i < objectArray.length(); i++) {
						try {
							JSONObject itemObject = objectArray.getJSONObject(i);
							FavouriteItem item = new FavouriteItem();
							item.itemId = itemObject.optString("ItemID");
							item.name = itemObject.optString("ItemName");
							item.price = (float) itemObject.optDouble("Price");
							String imageUrl = itemObject
									.optString("imageUrl");
							// Image paths are normalized. A value starting with http: is kept, one
							// starting with images gets the fixed site prefix, and anything else,
							// such as an https address or an empty string, leaves item.img unset;
							// the same rule is used for goods and order images below.
							if (imageUrl.startsWith("http:"))
								item.img = imageUrl;
							else if (imageUrl.startsWith("images"))
								item.img = "http://www.shop.example/"
										+ imageUrl;
							String dateString = itemObject.optString("Date");
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							try {
								item.date = sdf.parse(dateString);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							result.add(item);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return result;
	}

	// 删除收藏（支持多个删除）
	public boolean delFavourites(ArrayList<String> itemIdList) {
		boolean result = false;
		// Builds the same bracketed id list as deleteComment and sends it as GoodsIdArray. A null
		// or empty list sends nothing and returns false.
		if (itemIdList != null && itemIdList.size() != 0) {
			int size = itemIdList.size();
			StringBuilder builder = new StringBuilder();
			builder.append("[");
			for (int i = 0; i < size; i++) {
				builder.append(itemIdList.get(i));
				if (i < (size - 1))
					builder.append(",");
			}
			builder.append("]");
			ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
			values.add(new BasicNameValuePair("method", "collection"));
			values.add(new BasicNameValuePair("func", "del_collection"));
			values.add(new BasicNameValuePair("Key", key));
			values.add(new BasicNameValuePair("GoodsIdArray", builder
					.toString()));
			String url = HttpAddress
					+ URLEncodedUtils.format(values, "UTF-8");
			JSONObject object = getData(url);
			if (object != null) {
				int resultCode = object.optInt("ResultCode", 1);
				if (resultCode == 0) {
			
					result = true;

				}
			}
		}

		return result;
	}

	// 收藏单条商品
	public int addToFavourites(String goodsId) {
		// Returns 0 for ResultCode 0 and 1 for ResultCode 1; it returns 2 both when no reply
		// arrives and for any other code.
		int result = 2;
		String url = HttpAddress
				+ "method=collection&func=add_collection&Key=" + key
				+ "&GoodsId=" + goodsId;
		JSONObject object = getData(url);

		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);

			if (resultCode == 0) {
				result = 0; // 添加收藏成功
			} else if (1 == resultCode) {
				result = 1;
			}

		}

		return result;
	}

	// 获取所有的分类
	public ArrayList<Sort> getSortList(int brandCode) {

		// Served cached-first. Returns null when nothing can be read or ResultCode is non-zero;
		// otherwise it returns a list that may be empty.
		ArrayList<Sort> result = null;
		String url = HttpAddress + "method=goods&func=list_category&Key=" + key;
		JSONObject object = getDataWithCache(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				result = new ArrayList<Sort>();
				JSONArray classArray = object.optJSONArray("ClassArray");
				if (classArray != null && classArray.length() > 0) {
					for (int i = 0; i < classArray.length(); i++) {
						try {
							JSONObject classObject = classArray.getJSONObject(i);
							Sort sort = new Sort();
							sort.imgUrl = classObject.optString("imageUrl");
							sort.sortId = classObject.optString("classId");
							sort.name = classObject.optString("className");
							JSONArray childArray = classObject
									.optJSONArray("SubClassArray");
							ArrayList<ChildSort> children = new ArrayList<ChildSort>();
							// Each category's child list starts with an extra entry that carries
							// the category's own id and a label made of a fixed prefix plus the
							// category name, so the first child always refers to the parent
							// category itself. Real sub-categories follow in server order.
							ChildSort allSort = new ChildSort();
							allSort.childSortId = sort.sortId;
							allSort.childSortName = "全部" + sort.name;
							children.add(allSort);
							if (childArray != null && childArray.length() > 0) {
								for (int j = 0; j < childArray.length(); j++) {
									JSONObject childObject = childArray
											.getJSONObject(j);
									if (childObject != null) {
										ChildSort child = new ChildSort();
										child.childSortId = childObject
												.optString("classId");
										child.childSortName = childObject
												.optString("className");
										children.add(child);
									}
								}
							}

							sort.children = children;
							result.add(sort);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return result;
	}

	// 商品详情
	public LanlaviaGoods getGoods(String goodsId) {
		// Always returns a LanlaviaGoods. When the request fails or ResultCode is non-zero, all
		// its fields keep their defaults, so the return value signals failure only through those
		// unset fields.
		LanlaviaGoods result = new LanlaviaGoods();
		String url = HttpAddress + "method=goods&func=get_goods_detail&Key="
				+ key + "&GoodsId=" + goodsId;
		
		JSONObject object = getData(url);
		
		
		
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
		
			if (resultCode == 0) {

				result.goodsId = object.optString("GoodsId");
				result.goodsName = object.optString("ItemName");
				result.goodsSn = object.optString("GoodsSn");
				result.brand = object.optString("Brand");
				result.brandid = object.optString("BrandId");
				result.isReall = object.optInt("isReal");
				result.CommentCount = object.optString("CommentCount");
				result.goodsNum = object.optString("GoodsNum");
				// optDouble returns NaN for a missing price, and the float casts keep that NaN.
				result.price = (float) object.optDouble("Price");
				result.marketPrice = (float) object.optDouble("MarketPrice");
				result.salePrice = (float) object.optDouble("OnSalePrice");
				result.rankPrice = (float) object.optDouble("RankPrice");
		
				String imageShareUrl = object.optString("GoodsThumb");
				// The share image follows the same http:/images rule as the gallery images below;
				// other values leave shareImgUrl unset.
				if (imageShareUrl.startsWith("http:"))
					result.shareImgUrl = imageShareUrl;
				else if (imageShareUrl.startsWith("images"))
					result.shareImgUrl = "http://www.shop.example/"
							+ imageShareUrl;
				result.sellCount = object.optString("SellCount");
				result.minNum = object.optString("MinNum");
				result.sizeInfoHtml = object.optString("SizeInfo");
				result.webSiteUrl = object.optString("WebSiteURL");
				

				
				// isCollect becomes true when the isCollect text contains a 1 anywhere; otherwise
				// it keeps its default.
				if (object.optString("isCollect").contains("1"))
					result.isCollect = true;
				// A zero OnSalePrice means there is no sale price, so isOnSale is false; any other
				// value sets it to true.
				if (result.salePrice == 0) {
					result.isOnSale = false;
				} else {
					result.isOnSale = true;
				}
			
				// The lists are created before parsing, so they are non-null even when Images is
				// absent.
				result.promotionsList = new ArrayList<String>();
				result.imgUrlList = new ArrayList<String>();
				JSONArray urlArray = object.optJSONArray("Images");
				if (urlArray != null && urlArray.length() > 0) {
					for (int i = 0; i < urlArray.length(); i++) {
						try {
							String imageUrl = urlArray.get(i).toString();
							if (imageUrl.startsWith("http:"))
								result.imgUrlList.add(urlArray.get(i)
										.toString());
							else if (imageUrl.startsWith("images"))
								result.imgUrlList.add("http://www.shop.example/"
										+ imageUrl);
						
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				// Promotion texts are joined with commas and the trailing comma is removed; for
				// example, ["A", "B"] gives "A,B," and then "A,B", and no promotions give "".
				JSONArray promotion = object.optJSONArray("Promotion");
				String promotions = "";
				if (promotion != null && promotion.length() > 0) {
					for (int i = 0; i < promotion.length(); i++) {
						try {
							String promotionj = promotion.get(i).toString();
							promotions += promotionj + ",";
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				if (promotions.length() != 0)
					result.proMotions = promotions.substring(0,
							promotions.length() - 1);
				else
					result.proMotions = "";

				// 大图
				result.imgLargeUrlList = new ArrayList<String>();
				// The large images use the same http:/images rule; entries matching neither prefix
				// are left out, so this list can be shorter than OrgImages.
				JSONArray urlLargeArray = object.optJSONArray("OrgImages");
				if (urlLargeArray != null && urlLargeArray.length() > 0) {
					for (int i = 0; i < urlLargeArray.length(); i++) {
						try {
							String imageUrl = urlLargeArray.get(i).toString();
							if (imageUrl.startsWith("http:"))
								result.imgLargeUrlList.add(urlLargeArray.get(i)
										.toString());
							else if (imageUrl.startsWith("images"))
								result.imgLargeUrlList.add("http://www.shop.example/"
										+ imageUrl);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				result.tagList = new ArrayList<LanlaviaGoods.Tag>();
				result.productList = new ArrayList<LanlaviaGoods.Product>();
				// goodyanse, goodchic and imgs accumulate across all products, so the joined
				// strings written after each product describe every product seen so far.
				String goodyanse = "";
				String goodchic = "";
				ArrayList<String> imgs =	new ArrayList<String>();
				try {
					// getJSONArray throws when TagsArray is missing. The catch around the whole
					// loop then leaves productList as built so far, which is empty in that case; a
					// bad product also stops the loop at that point.
					JSONArray productJSONArray = object
							.getJSONArray("TagsArray");
					if (productJSONArray != null && productJSONArray.length() > 0) {
						for (int i = 0; i < productJSONArray.length(); i++) {
							JSONObject productObject = productJSONArray
									.getJSONObject(i);
							LanlaviaGoods.Product product = result.new Product();
							product.productss=result.new Product();
							product.productId = productObject
									.optString("ProductId");
							product.price = (float) productObject
									.optDouble("price");
							// isInStock is true when the server sends 0 for isInStock and false
							// for any other value; a missing field also reads as 0.
							if(  productObject
									.optInt("isInStock")==0)
							{
								product.isInStock = true;
							}
							else {
								product.isInStock = false;
							}
							if(  productObject
									.optInt("isInStock")==0)
							{
								product.isInStock = true;
							}
							else {
								product.isInStock = false;
							}
							product.productNum = productObject
									.optInt("ProductNum");

							JSONArray attrArray = productObject
									.optJSONArray("AttrArray");
							HashMap<String, String> tagValues = new HashMap<String, String>();
							if (attrArray != null && attrArray.length() > 0) {
								for (int j = 0; j < attrArray.length(); j++) {
									JSONObject attr = attrArray.getJSONObject(j);
									String tagName = attr.optString("name");
									String tagValue = attr.optString("value");
									String img=attr.optString("img");
									// Attributes whose name or value is the text "null" are
									// skipped entirely, both from the product's map and from the
									// goods-wide tag list.
									if (tagName.equalsIgnoreCase("null")
											|| tagValue.equalsIgnoreCase("null"))
										continue;
									// The product's own map keeps one value per tag name, while
									// the goods-wide tagList collects every distinct value per
									// name. For example, products (colour Red, size M) and (colour
									// Red, size L) give tagList colour [Red] and size [M, L], and
									// goodsChic "M,L".
									tagValues.put(tagName, tagValue);
									if (!isTagNameExists(result.tagList, tagName)) {
										LanlaviaGoods.Tag tag = result.new Tag();
										tag.tagName = attr.optString("name");
										tag.tagValues = new ArrayList<String>();
										tag.tagValues.add(tagValue);
										// For the fixed colour and size tag names, each new
										// distinct value is also appended to goodyanse or
										// goodchic. Each new colour also records its img, so imgs
										// lines up index by index with the colour values.
										if(tagName.equals("颜色"))
										{
											goodyanse+=tagValue+",";
											imgs.add(img);
										}
										
										if(tagName.equals("尺码"))
										{
											goodchic+=tagValue+",";
											
										}
										
										result.tagList.add(tag);
										
									} else {
										// An existing tag name gets the value only if that tag's
										// list does not already hold it, which keeps each value
										// once.
										if (!isTagValueExists(result.tagList,
												tagName, tagValue)) {
											if (result.tagList != null
													&& result.tagList.size() > 0) {
												for (int m = 0; m < result.tagList
														.size(); m++) {
													if (result.tagList.get(m).tagName
															.equals(tagName)) {
														if(tagName.equals("颜色"))
														{
															goodyanse+=tagValue+",";
															imgs.add(img);
														}
														
														if(tagName.equals("尺码"))
														{
															goodchic+=tagValue+",";
														
														}
												
														result.tagList.get(m).tagValues
																.add(tagValue);
														
														
													}
												}
											}
										}
										
									}

								}	
								
								// The first attribute is taken as the product's colour and image,
								// and the second, when present, as its size. This depends on the
								// server's attribute order, not on attribute names.
								JSONObject attrys=attrArray.getJSONObject(0);
								if(attrys!=null&&attrys.length()>0)
								{
									String imgurl=attrys.optString("img");
									if(imgurl!=null||!imgurl.equals("")){
										String tagValue = attrys.optString("value");
										if (!tagValue.equalsIgnoreCase("null"))
											product.productColor=tagValue;
								
										product.productUrl=imgurl;
										}
								}
								if(attrArray.length()>1)
								{
									JSONObject attrchic=attrArray.getJSONObject(1);
									if(attrchic!=null&&attrchic.length()>0)
									{
										if(!attrchic.optString("value").equalsIgnoreCase("null"))
										product.productSize=attrchic.optString("value");
									}
								}
							

							}
							result.imgs=imgs;
							// The trailing comma is stripped as for promotions; with no colour or
							// size values, the fields become "".
							if(goodyanse.length()!=0)
							result.goodsYanSe=goodyanse.substring(0,goodyanse.length()-1);
							else
							result.goodsYanSe="";	
							
							if(goodchic.length()!=0)
							result.goodsChic=goodchic.substring(0,goodchic.length()-1);	
							else
								result.goodsChic="";
							
							product.tagValues = tagValues;
							// productss ends up pointing to the product itself, replacing the
							// empty Product created at the start of the loop.
							product.productss=product;
							result.productList.add(product);
						
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	private boolean isTagNameExists(ArrayList<LanlaviaGoods.Tag> tagList, String tagName) {
		// Scans the list in order, comparing tagName with equals; a null or empty list gives
		// false.
		boolean result = false;
		if (tagList != null && tagList.size() > 0) {
			for (int i = 0; i < tagList.size(); i++) {
				if (tagList.get(i).tagName.equals(tagName))
					return true;
			}
		}
		return result;
	}

	private boolean isTagValueExists(ArrayList<LanlaviaGoods.Tag> tagList, String name,
			String value) {
		// True only when a tag with exactly this name already holds an equal value; the scan
		// continues through every tag with that name.
		boolean result = false;
		if (tagList != null && tagList.size() > 0) {
			for (int i = 0; i < tagList.size(); i++) {
				if (tagList.get(i).tagName.equals(name)) {
					ArrayList<String> tagValues = tagList.get(i).tagValues;
					if (tagValues != null && tagValues.size() > 0) {
						for (int j = 0; j < tagValues.size(); j++) {
							if (tagValues.get(j).equals(value))
								return true;
						}
					}
				}
			}
		}
		return result;
	}

	// 获取商品详情中的HTML
	public String getHTMLData(String goodsId) {
		// Fetches the goods detail page as raw text through getHtmlWithCache, so a stored copy is
		// used whenever one exists.
		String url = HttpAddress
				+ "method=goods&func=get_goods_detail_html&Key=" + key
				+ "&GoodsId=" + goodsId;
		return getHtmlWithCache(url);
	}

	public String getHtmlWithCache(final String url) {
		// Returns the stored body for the URL when one exists, with no network call and no
		// refresh. Otherwise it fetches, stores whatever came back through SerializableUtils, even
		// null or "304", and returns the body only if it is real content; any exception returns
		// null.
		String localStr = SerializableUtils.getInstance().getData(url);

		if (localStr == null || localStr.equals("")) {
			try {
				String content = getJSONString(url);
				SerializableUtils.getInstance().writeData(url, content);
				if (content != null && !"".equals(content)
						&& !"304".equals(content)) {
					localStr = content;
					return localStr;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			localStr = null;
		}
		return localStr;
	}

	public ArrayList<LanlaviaGoods> getItemList(String sortId, int selectMode,
			int pageNum) {

		ArrayList<LanlaviaGoods> result = new ArrayList<LanlaviaGoods>();

		String url = "";

		// Page size is fixed at 16. sortId and the numbers are appended without encoding, and the
		// reply is read cached-first, so a listing can show the stored page while a background
		// thread refreshes it.
		url = HttpAddress + "method=goods&func=list_goods&Key=" + key
				+ "&sequencing=" + selectMode + "&getTags=0&ClassId=" + sortId
				+ "&pageNum=" + pageNum + "&pageCount=" + 16;

		JSONObject object = getDataWithCache(url);

		if (object != null) {

			// 服务器加载成功
			int resultCode = object.optInt("ResultCode", 1);

			if (resultCode == 0) {

				JSONArray itemArray = object.optJSONArray("ItemArray");
				if (itemArray != null && itemArray.length() > 0) {

					for (int i = 0; i < itemArray.length(); i++) {
						try {

							JSONObject item = itemArray.getJSONObject(i);
							if (item != null) {

								LanlaviaGoods goods = new LanlaviaGoods();
								goods.goodsId = item.optString("GoodsId");
								goods.goodsName = item.optString("GoodsName");
								goods.price = (float) item.optDouble("Price");
								goods.marketPrice = (float) item
										.optDouble("MarketPrice");
								goods.salePrice = (float) item.optDouble(
										"OnSalePrice", 0);
								// OnSalePrice defaults to 0 here, so a missing value counts as not
								// on sale.
								if (goods.salePrice == 0) {
									goods.isOnSale = false;
								} else {
									goods.isOnSale = true;
								}

								// orgImageUrl fills imageUrls, and imageUrl fills all three size
								// fields with the same address; both use the http:/images rule
								// from getFavouriteItems.
								String Images = item.optString("orgImageUrl");
								if (Images.startsWith("http:"))
									goods.imageUrls = Images;
								else if (Images.startsWith("images"))
									goods.imageUrls = "http://www.shop.example/"
											+ item.optString("orgImageUrl");

								String image = item.optString("imageUrl");
								if (image.startsWith("http:")) {
									goods.imgL = image;
									goods.imgM = image;
									goods.imgS = image;
								} else if (image.startsWith("images")) {
									goods.imgL = "http://www.shop.example/"
											+ item.optString("imageUrl");
									goods.imgM = "http://www.shop.example/"
											+ item.optString("imageUrl");
									goods.imgS = "http://www.shop.example/"
											+ item.optString("imageUrl");
								}

								result.add(goods);

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return result;
	}

	// 热词
	public ArrayList<Map<String, Object>> getDate() {
		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Pairs each hot keyword with a local drawable by position, so the i-th keyword takes the
		// i-th of the twelve ids. ResultCode is not checked, and an entry without keywords throws
		// and stops the loop, keeping the items added so far.
		int[] resIds = new int[] { R.drawable.image1, R.drawable.image2,
				R.drawable.image3, R.drawable.image4, R.drawable.image5,
				R.drawable.image6, R.drawable.image7, R.drawable.image8,
				R.drawable.image9, R.drawable.image10, R.drawable.image11,
				R.drawable.image12 };
		String url = HttpAddress + "method=app&func=get_hot_keywords";
		JSONObject object = getData(url);
		if (object != null) {
			JSONArray itemArray = object.optJSONArray("KeywordsArray");
			if (itemArray != null && itemArray.length() > 0) {
				try {
					for (int i = 0; i < itemArray.length(); i++) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("img", resIds[i]);
						map.put("title", itemArray.getJSONObject(i)
								.getString("keywords"));
						list.add(map);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	/**
	 * 关键字搜索
	 * 
	 * @param keyword
	 *            :关键字
	 * @param selectMode
	 *            :排序方式
	 * @param pageNum
	 *            :页码
	 * @param sortId
	 *            :分类ID
	 * @return 商品列表
	 */
	public ArrayList<LanlaviaGoods> search(String keyword, int selectMode,
			int pageNum, String sortId) {
		// Unlike getItemList, every parameter, including the keyword, goes through format and is
		// percent-encoded, and the page size is sent as PageAmount. Item parsing matches
		// getItemList.
		ArrayList<LanlaviaGoods> result = new ArrayList<LanlaviaGoods>();

		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "goods"));
		values.add(new BasicNameValuePair("func", "search"));
		values.add(new BasicNameValuePair("Key", key));
		values.add(new BasicNameValuePair("sequencing", String
				.valueOf(selectMode)));
		values.add(new BasicNameValuePair("PageNum", String.valueOf(pageNum)));
		values.add(new BasicNameValuePair("PageAmount", String.valueOf(16)));
		values.add(new BasicNameValuePair("Keyword", keyword));
		values.add(new BasicNameValuePair("ClassId", sortId));
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");
		JSONObject object = getDataWithCache(url);
		if (object != null) {

			// 服务器加载成功
			int resultCode = object.optInt("ResultCode", 1);

			if (resultCode == 0) {

				JSONArray itemArray = object.optJSONArray("ItemArray");
				if (itemArray != null && itemArray.length() > 0) {

					for (int i = 0; i < itemArray.length(); i++) {
						try {

							JSONObject item = itemArray.getJSONObject(i);
							if (item != null) {

								LanlaviaGoods goods = new LanlaviaGoods();
								goods.goodsId = item.optString("GoodsId");
								goods.goodsName = item.optString("GoodsName");
								goods.price = (float) item.optDouble("Price");
								goods.marketPrice = (float) item
										.optDouble("MarketPrice");
								goods.salePrice = (float) item.optDouble(
										"OnSalePrice", 0);
								if (goods.salePrice == 0) {
									goods.isOnSale = false;
								} else {
									goods.isOnSale = true;
								}

								String Images = item.optString("orgImageUrl");
								if (Images.startsWith("http:"))
									goods.imageUrls = Images;
								else if (Images.startsWith("images"))
									goods.imageUrls = "http://www.shop.example/"
											+ item.optString("orgImageUrl");

								String image = item.optString("imageUrl");
								if (image.startsWith("http:")) {
									goods.imgL = image;
									goods.imgM = image;
									goods.imgS = image;
								} else if (image.startsWith("images")) {
									goods.imgL = "http://www.shop.example/"
											+ item.optString("imageUrl");
									goods.imgM = "http://www.shop.example/"
											+ item.optString("imageUrl");
									goods.imgS = "http://www.shop.example/"
											+ item.optString("imageUrl");
								}

								result.add(goods);

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * 获取未支付订单的支付参数
	 */
	public PayInfo mySubmitOrder(String orderId, int payId) {
		// Uses getData2, which parses only the span from the first '{' to the last '}', so text
		// around the JSON object is ignored. ResultCode defaults to 0 here, so a reply without
		// that field counts as success; returns null unless a PayInfo is built.
		PayInfo result = null;

		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "order"));
		values.add(new BasicNameValuePair("func", "add_unpay_order2"));
		values.add(new BasicNameValuePair("Key", key));
		values.add(new BasicNameValuePair("OrderId", orderId));
		values.add(new BasicNameValuePair("payCode", payId + ""));
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");

		JSONObject object = getData2(url);
		if (object != null) {

			int resultCode = object.optInt("ResultCode");

			if (resultCode == 0) {
				result = new PayInfo();
				result.orderId = object.optString("orderId");
				// payId 1 takes PayParam as a plain string stored in web_url. Any other payId
				// expects PayParam to be an object of payment fields; if it is not an object,
				// those fields stay unset.
				if (payId == 1) {
					result.web_url = object.optString("PayParam");
				} else {
					JSONObject itemObject = object.optJSONObject("PayParam");
					if (itemObject != null) {
						result.partner = itemObject.optString("partner");
						result.seller = itemObject.optString("seller_id");
						result.out_trade_no = itemObject
								.optString("out_trade_no");
						result.service = itemObject.optString("service");
						result.subject = itemObject.optString("subject");
						result.body = itemObject.optString("body");
						result.total_fee = (float) itemObject
								.optDouble("total_fee");
						result.notify_url = itemObject.optString("notify_url");
						result.sign_type = itemObject.optString("sign_type");
						result.sign = itemObject.optString("sign");
					}
				}

			}
		}

		return result;
	}

	// 订单列表
	public OrderListData getOrderList(int orderKind, int pageNum, int pageCount) {
		// Always returns an OrderListData and adds parsed orders to result.list; orderCount
		// defaults to 1 when absent.
		OrderListData result = new OrderListData();
		String url = HttpAddress
				+ "method=order&func=get_order_list&Key=" + key
				+ "&OrderKind=" + orderKind + "&pageNum=" + pageNum
				+ "&pageCount=" + pageCount;

		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				result.setListCount(object.optInt("orderCount", 1));
				JSONArray resultArray = object.optJSONArray("orderInfoArray");
				if (resultArray != null && resultArray.length() > 0) {
					for (int i = 0; i < resultArray.length(); i++) {
						try {
							JSONObject resultObject = resultArray
									.getJSONObject(i);

							Order item = new Order();
							item.orderId = resultObject.optString("OrderId");
							item.totalPrice = (float) resultObject
									.optDouble("TotalPrice");
							item.payId = resultObject.optInt("PayId");

							item.setkind(resultObject.optInt("OrderKind"));

							// canComment is true only when isComment is 0; a missing field
							// defaults to 1, which makes it false.
							if (resultObject.optInt("isComment", 1) == 0)
								item.canComment = true;
							else
								item.canComment = false;
							String dateString = resultObject.optString("Date");
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							try {
								item.date = sdf.parse(dateString);
							} catch (ParseException e) {
								e.printStackTrace();
							}

							item.itemList = new ArrayList<Order.OrderItem>();
							JSONArray itemArray = resultObject
									.optJSONArray("ItemArray");

							if (itemArray != null && itemArray.length() > 0) {
								for (int j = 0; j < itemArray.length(); j++) {
									// A JSONException on any order item is caught by the catch for
									// the whole order, so that order is dropped rather than added
									// with partial items.
									JSONObject orderItemObject = itemArray
											.getJSONObject(j);
									Order.OrderItem oi = item.new OrderItem();
									oi.itemId = orderItemObject
											.optString("GoodsId");
									oi.name = orderItemObject.optString("Name");
									oi.amount = orderItemObject.optInt("Amount");
									String imageUrl = orderItemObject
											.optString("ImageUrl");
									if (imageUrl.startsWith("http:"))
										oi.imgUrl = imageUrl;
									else if (imageUrl.startsWith("images"))
										oi.imgUrl = "http://www.shop.example/"
												+ imageUrl;
									oi.price = (float) orderItemObject
											.optDouble("Price");
									oi.detail = orderItemObject
											.optString("detail");
									item.itemList.add(oi);
								}
							}
							result.list.add(item);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}
			}
		}

		return result;
	}

	// 订单详情
	public OrderDetail getOrderDetail(String orderId) throws JSONException {
		// Always returns an OrderDetail; its fields stay at defaults when the request fails or
		// ResultCode is non-zero.
		OrderDetail result = new OrderDetail();
		String url = HttpAddress + "method=order&func=get_order_info&Key="
				+ key + "&orderId=" + orderId;

		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);

			if (resultCode == 0) {

				JSONObject infoObject = object.optJSONObject("orderInfoItem");

				result.receiverId = infoObject.optString("ReceiverID");
				result.setstatus(infoObject.optInt("status"));
				result.payMeasureCode = infoObject.optInt("payMeasure");
				// payMeasure 0 and 1 map to two fixed labels; other codes leave payMeasureStr
				// unset.
				switch (result.payMeasureCode) {
				case 0:
					result.payMeasureStr = "在线支付";
					break;
				case 1:
					result.payMeasureStr = "货到付款";
					break;
				default:
					break;
				}
				result.orderId = infoObject.optString("orderId");
				result.deliverMeasure = infoObject.optString("deliverMeasure");
				// isComment is read with getInt, so a missing field throws out of the method; a
				// value of 1 disables commenting, and any other value allows it.
				int isComment = infoObject.getInt("isComment");
				if (isComment == 1)
					result.CanComment = false;
				else
					result.CanComment = true;
				String dateString = infoObject.optString("date");
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				try {
					result.date = sdf.parse(dateString);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				result.orderRemark = infoObject.optString("orderRemark");

				result.receiverName = infoObject.optString("ReceiverName");
				result.receiverTel = infoObject.optString("ReceiverTel");
				result.address = infoObject.optString("ReceiverAddress");

				JSONArray itemArray = infoObject.optJSONArray("ItemArray");

				if (itemArray != null && itemArray.length() > 0) {
					result.itemList = new ArrayList<OrderDetail.ItemInOrder>();
					for (int i = 0; i < itemArray.length(); i++) {
						try {
							JSONObject itemObject = itemArray.getJSONObject(i);

							OrderDetail.ItemInOrder item = result.new ItemInOrder();
							item.itemId = itemObject.optString("GoodsId");
							item.name = itemObject.optString("Name");
							item.amount = itemObject.optInt("Amount");
							item.price = (float) itemObject.optDouble("Price");
							// result.price is overwritten for each item, so after the loop it
							// holds the price of the last item, not a sum.
							result.price = (float) itemObject.optDouble("Price");
							item.detail = itemObject.optString("detail");
							String imageUrl = itemObject.optString("ImageUrl");
							if (imageUrl.startsWith("http:"))
								item.imgUrl = imageUrl;
							else if (imageUrl.startsWith("images"))
								item.imgUrl = "http://www.shop.example/"
										+ imageUrl;
							result.itemList.add(item);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}

			}
		}

		return result;
	}

	// 各个订单状态的数量统计
	public HashMap<String, Integer> getOrderAmount() {
		// Returns null on failure. Otherwise it returns a map with seven fixed keys, each set to 0
		// when the server omits it.
		HashMap<String, Integer> result = null;

		String url = HttpAddress + "method=order&func=get_order_count&Key="
				+ key;

		JSONObject object = getData(url);
		if (object != null) {

			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				result = new HashMap<String, Integer>();
				JSONObject amountsObject = object.optJSONObject("Result");
				result.put("AmountInValid",
						amountsObject.optInt("AmountInValid", 0)); // 无效订单
				result.put("AmountUnpayed",
						amountsObject.optInt("AmountUnpayed", 0)); // 未付款的订单
				result.put("AmountPayed", amountsObject.optInt("AmountPayed", 0)); // 已付款订单
				result.put("AmountFinished",
						amountsObject.optInt("AmountFinished", 0)); // 交易完成订单
				result.put("AmountReturned",
						amountsObject.optInt("AmountReturned", 0));
				result.put("AmountAll", amountsObject.optInt("AmountAll", 0)); // 全部订单
				result.put("AmountShipped",
						amountsObject.optInt("AmountShipped", 0));
				
			}
		}

		return result;
	}

	// 获取第三方登录接口
	public HashMap<Integer, String> getThirdLoginURL() {
		// Maps PlatformId to login URL from the cached-first reply. This reply's code is read as
		// lowercase resultCode with default 0, so a reply lacking it still counts as success;
		// duplicate ids keep the last URL.
		HashMap<Integer, String> result = new HashMap<Integer, String>();
		String url = HttpAddress + "method=user&func=get_oauth_url";
		JSONObject object = getDataWithCache(url);

		if (object != null) {
			int resultCode = object.optInt("resultCode");

			if (resultCode == 0) {
				JSONArray itemList = object.optJSONArray("URLArray");
				if (itemList != null && itemList.length() > 0) {
					for (int i = 0; i < itemList.length(); i++) {
						try {
							JSONObject item = itemList.getJSONObject(i);
							if (item != null) {
								Integer platformId = item
										.optInt("PlatformId");
								String platformURL = item.optString("URL");
								result.put(platformId, platformURL);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return result;
	}

	// 账户绑定
	public String bindingAccount(String sessionId, String userName,
			String password, int accountKind) {
		// Returns the Key string from the reply when resultCode is 0, which is also the default
		// when the field is missing, and null otherwise. The caller must store it in key itself.
		String result = null;
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "user"));
		values.add(new BasicNameValuePair("func", "binding"));
		values.add(new BasicNameValuePair("SessionId", sessionId));
		values.add(new BasicNameValuePair("UserName", userName));
		values.add(new BasicNameValuePair("Password", password));
		values.add(new BasicNameValuePair("AccountKind", accountKind + ""));
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");

		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("resultCode");
			if (resultCode == 0) {
				result = object.optString("Key");
			}
		}

		return result;
	}

	// 获取运费，按付款方式分组
	public Map<Integer, ArrayList<Freight>> getFreight(String receiverId,
			ArrayList<LanlaviaCartItem> goods) {

		// Sends the cart lines as a JSON array of GoodsId, ProductId and Amount, then groups the
		// returned delivery options by PayMethod; the map is empty when the request fails.
		Map<Integer, ArrayList<Freight>> map = new HashMap< Integer,ArrayList<Freight>>();
		JSONArray array = new JSONArray();
		ArrayList<Freight> result = new ArrayList<Freight>();
		ArrayList<Freight> result1 = new ArrayList<Freight>();
		try {
			for (int i = 0; i < goods.size(); i++) {
				JSONObject child = new JSONObject();
				LanlaviaCartItem good = goods.get(i);
				child.put("GoodsId", good.goodsId);
				child.put("ProductId", good.productId);
				child.put("Amount", good.amount);
				array.put(i, child);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "order"));
		values.add(new BasicNameValuePair("func", "list_shipping"));
		values.add(new BasicNameValuePair("Key", key));
		values.add(new BasicNameValuePair("GoodsArray", array.toString()));
		values.add(new BasicNameValuePair("ReceiverInfoId", receiverId));

		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");

		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				JSONArray itemListArray = object
						.optJSONArray("deliverPrices");
				if (itemListArray != null && itemListArray.length() > 0) {
					for (int i = 0; i < itemListArray.length(); i++) {
						try {
							itemListArray.getJSONObject(i);
							JSONObject itemObject = itemListArray
									.getJSONObject(i);
							if (itemObject != null) {
								// Entries with PayMethod 0 go into one list, and every other value
								// goes into a second list; each put maps the entry's own PayMethod
								// to its list. For example, PayMethod 0, 1 and 2 give {0: [e0], 1:
								// [e1, e2], 2: [e1, e2]}, with keys 1 and 2 sharing one list
								// object.
								if (itemObject.optInt("PayMethod") == 0) {
									Freight freight = new Freight();
									freight.deliverMethodId = itemObject
											.optString("deliverMethodId");
									freight.deliverMethodName = itemObject
											.optString("deliverMethodName");
									freight.payMethod = itemObject
											.optInt("PayMethod");
									freight.price = (float) itemObject
											.optDouble("Price");
									result.add(freight);
									map.put(itemObject.optInt("PayMethod"), result);
								} else {
									Freight freight = new Freight();
									freight.deliverMethodId = itemObject
											.optString("deliverMethodId");
									freight.deliverMethodName = itemObject
											.optString("deliverMethodName");
									freight.payMethod = itemObject
											.optInt("PayMethod");
									freight.price = (float) itemObject
											.optDouble("Price");
									result1.add(freight);
									map.put(itemObject.optInt("PayMethod"), result1);

								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}
			}

		}

		return map;
	}

	/**
	 * 提交订单
	 */
	public Order submitOrder(String receiverId,
			ArrayList<LanlaviaCartItem> goods, String couponId, String bonusId,
			String deliverMethodId, int payMethod, boolean isFromCart,
			String remark, int exchangeStatus, String integral) {
		// Returns null only when no reply can be read. Any reply, success or not, yields an Order
		// whose ResultCode the caller must check before using orderId.
		Order result = null;
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < goods.size(); i++) {
				JSONObject child = new JSONObject();
				LanlaviaCartItem good = goods.get(i);
				child.put("GoodsId", good.goodsId);
				child.put("ProductId", good.productId);
				child.put("Amount", good.amount);
				array.put(i, child);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "order"));
		values.add(new BasicNameValuePair("func", "add_order"));
		values.add(new BasicNameValuePair("Key", key));
		values.add(new BasicNameValuePair("platform", "android"));
		values.add(new BasicNameValuePair("GoodsArray", array.toString()));
		values.add(new BasicNameValuePair("ReceiverInfoId", receiverId));
		values.add(new BasicNameValuePair("PayMeasure", payMethod + ""));
		values.add(new BasicNameValuePair("deliverMethodId", deliverMethodId));
		values.add(new BasicNameValuePair("ExchangeStatus", exchangeStatus + ""));
		values.add(new BasicNameValuePair("Integral", integral));
		values.add(new BasicNameValuePair("Channel", AppGlobal.Channel));

		// A null remark is sent as an empty Remark, so the parameter is always present.
		if (remark != null) {
			values.add(new BasicNameValuePair("Remark", remark));
		} else {
			values.add(new BasicNameValuePair("Remark", ""));
		}
		// isFromCart true sends DirectPay=1, and false sends DirectPay=0.
		if (isFromCart) {
			values.add(new BasicNameValuePair("DirectPay", "1"));
		} else {
			values.add(new BasicNameValuePair("DirectPay", "0"));
		}
		// A blank or null bonus or coupon id is still added, as a pair with a null value, instead
		// of being left out; non-blank ids are trimmed.
		if (bonusId != null && !"".equals(bonusId.trim())) {
			values.add(new BasicNameValuePair("Bonus", bonusId.trim()));
		} else {
			values.add(new BasicNameValuePair("Bonus", null));
		}
		if (couponId != null && !"".equals(couponId.trim())) {
			values.add(new BasicNameValuePair("CouponId", couponId.trim()));
		} else {
			values.add(new BasicNameValuePair("CouponId", null));
		}

		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");
		JSONObject object = getData(url);
		if (object != null) {
			result = new Order();
			result.ResultCode = object.optInt("ResultCode");
			result.orderId = object.optString("orderId");
			result.totalPrice = (float) object.optDouble("TotalPrice");
			result.PayId = object.optInt("PayId");
			result.ShippingId = object.optInt("ShippingId");
		}
		return result;
	}

	private JSONArray getDataArray(String content) {
		// Parses the text as a JSON array and returns null whenever parsing throws.
		JSONArray array = null;
		try {
			array = new JSONArray(content);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return array;
	}

	public JSONObject getData(final String url) {

		
		// Fetches without reading the stored cache and returns null for no body, an empty body,
		// the "304" marker or text that is not a JSON object. getJSONString sends If-None-Match
		// only when a cached body exists, so a URL read only here is fetched in full unless a
		// cached read has stored it too.
		try {
			String content = getJSONString(url);
			if (content != null && !"".equals(content)
					&& !"304".equals(content)) {
				
				return new JSONObject(content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public JSONObject getData2(final String url) {
		// Works like getData but parses only the text from the first '{' to the last '}'; for
		// example, ok{"a":1} followed by a newline becomes {"a":1}. With no '{' or no '}', the
		// substring or parse throws and null is returned.
		try {
			String content = getJSONString(url);		
			if (content != null && !"".equals(content)
					&& !"304".equals(content)) {
				
				// 只截取第一个 '{' 到最后一个 '}' 之间的内容
				int start = content.indexOf('{');
				int end = content.lastIndexOf('}');
				
				return new JSONObject(content.substring(start, end + 1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// 有缓存时直接返回缓存，并在后台线程刷新缓存
	public JSONObject getDataWithCache(final String url) {
		// On a miss, fetches synchronously, stores the raw text even if it is null or "304", and
		// parses it. On a hit, returns the stored copy at once and starts a thread that overwrites
		// the store only with real content, so each call may show data one refresh behind.
		String localStr = SerializableUtils.getInstance().getData(url);

		JSONObject object;
		if (localStr == null || localStr.equals("")) {
			try {
				String content = getJSONString(url);
				SerializableUtils.getInstance().writeData(url, content);
				if (content != null && !"".equals(content)
						&& !"304".equals(content)) {
					return new JSONObject(content);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			object = null;
		} else {
			try {
				Thread thread = new Thread() {
					@Override
					public void run() {
						super.run();
						// The background fetch goes through getJSONString, which sends the stored
						// ETag because a cached body exists; a 304 reply returns "304" and leaves
						// the stored copy untouched.
						String content = getJSONString(url);
						if (content != null && !"".equals(content)
								&& !"304".equals(content))
							SerializableUtils.getInstance().writeData(url, content);
					}
				};
				thread.start();

				// If the stored text does not parse, null is returned, although the refresh thread
				// has already started and can replace the stored copy.
				object = new JSONObject(localStr);
			} catch (JSONException e) {
				e.printStackTrace();
				object = null;
			}
		}
		return object;
	}

	public void checkVersionUpdate(final Handler pHandler) {
		 // Runs the version check on its own thread and posts to pHandler only when the server's
		 // VersionCode is higher than AppGlobal.versionCode. If no reply is read, updateJson is
		 // null, the exception is caught and no message is sent.
		 new Thread(new Runnable(){

			@Override
			public void run() {
				
				try {
					UpdateInfo info = new UpdateInfo();
					JSONObject updateJson = getData((UPDATE_URL + platformId));
					info.Url = updateJson.optString("Url");
					info.Description = updateJson.optString("Description");
					info.VersionCode = updateJson.optInt("VersionCode");
					Log.d("hhh", "" + info.VersionCode);
					if (info.VersionCode > AppGlobal.versionCode) {
						// The Message carries the UpdateInfo in obj and keeps the default what
						// value of 0, so the handler must read obj.
						Message msg = new Message();
						msg.obj = info;
						pHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			 
		 }).start();
	}

	private String getJSONString(String url) {

		// Returns the body for status 200, the text "304" for status 304, and null for any other
		// status or an IOException. A new client with 20-second connect and read timeouts is made
		// per call and shut down in finally, so no connection is reused between calls.
		HttpGet httpGet = new HttpGet(url);
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
		HttpConnectionParams.setSoTimeout(httpParams, 20000);
		HttpClient client = new DefaultHttpClient(httpParams);
		HttpResponse response;
		try {
			// 添加缓存控制的字段
			URI uri = httpGet.getURI();
			String ifNoneMatch = getEtag(uri);
			String cached = SerializableUtils.getInstance().getData(url);
			// The conditional header is sent only when both an ETag and a non-empty stored body
			// exist, so a 304 reply always corresponds to a body that is already stored.
			if (ifNoneMatch != null && cached != null && !cached.equals("")) {
				// 把缓存的etag添加到http请求中
				httpGet.addHeader("If-None-Match", ifNoneMatch);
			}

			response = client.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == 200) {
				InputStream is = response.getEntity().getContent();
				// The ETag is saved under the request URI before the body is read.
				Header header = response.getFirstHeader("Etag");
				if (header != null) {
					String eTag = response.getFirstHeader("Etag").getValue();
					saveEtag(uri, eTag);
				}
				return getString(is, "UTF-8");
				
			}

			if (response.getStatusLine().getStatusCode() == 304) {
				return "304";
				
			}

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			client.getConnectionManager().shutdown();
		}

		return null;
	}

	private String getString(InputStream is, String encoding) {
		// Reads the whole stream in chunks of up to 1000 chars decoded with encoding, stopping
		// when read returns 0 or -1; a null stream or a read error returns null.
		if (is != null) {

			try {
				StringBuffer sb = new StringBuffer();
				InputStreamReader isr = new InputStreamReader(is, encoding);
				char[] data = new char[1000];
				int len = -1;
				while ((len = isr.read(data)) > 0) {
					sb.append(String.copyValueOf(data, 0, len));
				}
				return sb.toString();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

		}

		return null;
	}

	/**
	 * get 设置的etag
	 * 
	 * @param uri
	 * @return
	 */
	public synchronized String getEtag(URI uri) {
		// Synchronized with saveEtag because caller threads and the background refresh thread both
		// use the map; returns null for an unknown URI or an empty map.
		String result = null;

		if (etagMap != null && etagMap.size() > 0) {
			result = etagMap.get(uri);
		}

		return result;
	}

	public synchronized void saveEtag(URI uri, String eTag) {
		// Both uri and eTag must be non-null for the entry to be stored; the single & evaluates
		// both sides but gives the same result as &&.
		boolean isSavable = (uri != null) & (eTag != null);
		if (isSavable) {
			etagMap.put(uri, eTag);

		}
	}

	

	/**
	 * 判断sdcard是否存在
	 * 
	 * @return
	 */
	private static boolean isSdCardMount() {
		// True only when external storage is mounted with read-write access; a read-only mount
		// counts as not mounted.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		return sdCardExist;
	}

	/**
	 * 获取sdcard路径
	 * 
	 * @return
	 */
	private static String getSDAppPath() {
		// Returns the external storage root. When storage is not mounted, sdDir stays null and
		// toString throws, so callers check isSdCardMount first, as the constructor does.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		File sdDir = null;
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}

		return sdDir.toString();
	}

}
