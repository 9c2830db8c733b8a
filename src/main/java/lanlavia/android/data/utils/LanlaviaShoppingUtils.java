/*
 * Talks to a shopping server through query-string GET requests and keeps the session between calls
 * in one lazily created shared instance: the user's Key, a registration SessionId and the current
 * brand id. Most public methods build parameters, append them to the base address, fetch the reply
 * through getData or getDataWithCache, and check ResultCode for 0 before copying fields into app
 * data objects; when no reply arrives, most fall back to a fixed default value. getJSONString
 * performs every GET with timeouts and ETag headers. getDataWithCache answers from a stored copy
 * while a background thread refreshes it. Verification-code requests store the SessionId that
 * later code checks, resets and registration send back. Brand index pages arrive as zip archives
 * that are unpacked on external storage and replaced only when the server reports a newer date.
 */
package lanlavia.android.data.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.app.utils.AppGlobal;
import lanlavia.android.app.utils.NetUtil;
import lanlavia.android.app.utils.Rsa;
import lanlavia.android.data.LanlaviaCartBrandItem;
import lanlavia.android.data.LanlaviaCartItem;
import lanlavia.android.data.LanlaviaGoods;
import lanlavia.android.data.LanlaviaLogisticsMessage;
import lanlavia.android.data.LanlaviaMessageItem;
import lanlavia.android.data.LanlaviaReceiver;
import lanlavia.android.data.Order;
import lanlavia.android.shopdata.ChangeOrderTotal;
import lanlavia.android.shopdata.DeliverDetail;
import lanlavia.android.shopdata.DetailComment;
import lanlavia.android.shopdata.GoodsComments;
import lanlavia.android.shopdata.LanlaviaCartPriceInfo;
import lanlavia.android.shopdata.ItemChanged;
import lanlavia.android.shopdata.OrderChanged;
import lanlavia.android.shopdata.Topic;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanlaviaShoppingUtils {
	/**
	 * Each request URL is this prefix followed directly by query text such as
	 * method=user&func=login, so the prefix must already end where the query starts. It is read
	 * once, when the class is initialised.
	 */
	public static String HttpAddress = AppGlobal.HttpAddRESS;

	/**
	 * Sent as the Key parameter by most requests. confirmRegister writes it on success. login only
	 * returns its key and does not store it here, so the field is public and can be assigned from
	 * outside.
	 */
	public String key = "";
	
	//temp data
	String sessionId;
	/**
	 * Set by initIndexHtmls from a tab index and used both in the get_index request and to name
	 * the brand's folder and zip file.
	 */
	int brandId;	//brandId = 1/2/3/4/5/7/8

	/**
	 * Created by the constructor only when external storage is mounted at that moment; otherwise
	 * it stays null.
	 */
	File lanlaviaDirectory;
	/**
	 * The brand id is appended to this path as plain text, with no separator. For brand 7 the
	 * folder is ".../indexhtmls7" and the archive is ".../indexhtmls7.zip". The field stays null
	 * if storage was not mounted when the instance was built.
	 */
	File indexHtmlDirectory;

	/**
	 * Maps each request URI to the last ETag the server returned. It is kept only in memory and
	 * read and written through the synchronized getEtag and saveEtag, because refresh threads
	 * started by getDataWithCache use it as well.
	 */
	private HashMap<URI, String> etagMap = new HashMap<URI, String>();
	
	/**
	 * Private so that getInstance is the only way to obtain an object. The mount check comes first
	 * because getSDAppPath needs mounted storage to return a path. Only the parent folder is
	 * created here; the indexhtmls folder is left for later steps.
	 */
	private LanlaviaShoppingUtils() {
		if (isSdCardMount()) {
			String sdcard = getSDAppPath();
			lanlaviaDirectory = new File(sdcard + "/.lanlavia");
			if (!lanlaviaDirectory.exists()) {
				lanlaviaDirectory.mkdir();
			}
			indexHtmlDirectory = new File(sdcard + "/.lanlavia/indexhtmls");
		}
	}

	static LanlaviaShoppingUtils instance;

	/**
	 * Builds the single instance on the first call, which also prepares the storage folders. Every
	 * later call returns that same object, so key, sessionId and brandId are shared by all
	 * callers.
	 */
	public static LanlaviaShoppingUtils getInstance() {
		if (instance == null) {
			instance = new LanlaviaShoppingUtils();
		}

		return instance;
	}

	/**
	 * Sends the user name, the password encrypted with Rsa's public key and the app's login
	 * version. It returns the server's Key when ResultCode is 0 and an empty string on any failure
	 * or missing reply. The result is returned to the caller and is not written to the key field.
	 */
	public String login(String userAcount, String pw) {
		// ${URI}?method=user&func=login&UserName=xxx&PassWord=xxx
		String key = "";

		// 加密
		String Encryption = Rsa.encryptByPublic(pw);
		Rsa.decryptByPublic(Encryption);

		
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "user"));
		values.add(new BasicNameValuePair("func", "login"));
		values.add(new BasicNameValuePair("UserName", userAcount));
		values.add(new BasicNameValuePair("PassWord", Encryption));
		values.add(new BasicNameValuePair("version",AppGlobal.versionLoginCode+""));
		// URLEncodedUtils.format joins the pairs with & and percent-encodes each name and value,
		// so characters in the encrypted password cannot break the query.
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");
		
		JSONObject object = getData(url);
		if (object != null) {
			// The default of 1 makes a reply without a ResultCode count as a failure.
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				key = object.optString("Key");
			}
		}
		return key;
	}

	/**
	 * Compresses the bitmap at quality 100 into memory, writes the bytes to a temporary file under
	 * the .lanlavia folder and posts that file with the session Key through ChangeHeadImageHttp.
	 * It returns the reply's ResultCode, or -1 when the reply has none. It returns 1 when any step
	 * throws, including storage that is not mounted and an empty reply.
	 */
	public int ChangeHeadImageFile(Bitmap bitmap) {
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		ByteArrayOutputStream baos = null;
		int status = -1;
		try {
			baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] byteArray = baos.toByteArray();
			String sdcard = getSDAppPath();
			String savePath = sdcard + "/.lanlavia";

			File dir = new File(savePath);
			if (!dir.exists())
				dir.mkdir();

			File file = new File(savePath, "temp.jpg");
			// Removes the file left by an earlier upload before the new bytes are written to the
			// same name.
			file.delete();
			if (!file.exists()) {
				file.createNewFile();
			}
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(byteArray);
			bos.flush();

			file.getPath();

			Map<String, String> param = new HashMap<String, String>();
			param.put("method", "user");
			param.put("func", "upload_avatar");
			param.put("Key", key);

			// Unlike the GET methods, this call puts method, func and Key into multipart form
			// fields, so the bare base address is used as the POST target.
			String httpAddress = AppGlobal.HttpAddRESS;
			String resultstr = ChangeHeadImageHttp(httpAddress, param, file);
			// A non-200 reply leaves resultstr empty, and parsing an empty string throws
			// JSONException, so that case ends in the catch below with status 1.
			JSONObject object = new JSONObject(resultstr);
			if (object != null) {
				status = object.optInt("ResultCode", -1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 1;
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		return status;
	}

	/**
	 * Builds a multipart POST in which every map entry becomes a text part and the file, if it
	 * exists, becomes the "Avatar" part. On HTTP 200 it returns the body; for any other status it
	 * returns an empty string. A new client is created for each call, and its connection manager
	 * is shut down in finally even when execute throws.
	 */
	public static String ChangeHeadImageHttp(String url,
			Map<String, String> param, File file) throws Exception {
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost post = new HttpPost(url);
		try {

		MultipartEntity entity = new MultipartEntity();

		if (param != null && !param.isEmpty()) {
			for (Map.Entry<String, String> entry : param.entrySet()) {
				entity.addPart(entry.getKey(), new StringBody(entry.getValue()));
			}
		}
		if (file != null && file.exists()) {
			FileBody bin = new FileBody(file);
			entity.addPart("Avatar", bin);
		}

		post.setEntity(entity);

		HttpResponse response = httpClient.execute(post);
		int stateCode = response.getStatusLine().getStatusCode();

		StringBuffer sb = new StringBuffer();
		if (stateCode == HttpStatus.SC_OK) {
			HttpEntity result = response.getEntity();
			if (result != null) {

				InputStream is = result.getContent();

				BufferedReader br = new BufferedReader(
						new InputStreamReader(is));
				String tempLine;

				// readLine drops line breaks, so a multi-line JSON body is joined into one line.
				// JSON parsing does not depend on those breaks.
				while ((tempLine = br.readLine()) != null) {
					sb.append(tempLine);
				}
				br.close();
			}
		}
		// Releases the request's connection before the finally block shuts the client down.
		post.abort();
		return sb.toString();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Encrypts both passwords with Rsa's public key and sends them with the session Key. It
	 * returns the server's ResultCode, or -1 when there is no reply or no code.
	 */
	public int ChangePassWord(String oldpw, String newpw) {
		// 加密
		String oldPwdencrypt = Rsa.encryptByPublic(oldpw);
		String newPwdencrypt = Rsa.encryptByPublic(newpw);
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "user"));
		values.add(new BasicNameValuePair("func", "edit_password"));
		values.add(new BasicNameValuePair("Key", key));
		values.add(new BasicNameValuePair("OldPW", oldPwdencrypt));
		values.add(new BasicNameValuePair("NewPW", newPwdencrypt));
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");
		
		JSONObject object = getData(url);
		int resultCode = -1;
		if (object != null) {
			resultCode = object.optInt("ResultCode", -1);
		}
		return resultCode;
	}
	
	
	/**
	 * 修改性别
	 * @param sexnum
	 * 性别
	 * @return int
	 * 服务器返回的结果码，请求失败时为-1
	 * */
	public int ChangeSex(int sexnum) {
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "user"));
		values.add(new BasicNameValuePair("func", "edit_sex"));
		values.add(new BasicNameValuePair("Key", key));
		// The sex value is sent as its decimal text, for example 1 becomes "1".
		values.add(new BasicNameValuePair("Sex",sexnum+""));
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");
		
		JSONObject object = getData(url);
		int resultCode = -1;
		if (object != null) {
			resultCode = object.optInt("ResultCode", -1);
		}
		return resultCode;
	}

	/**
	 * Asks the server to send a verification code to tel. This is the same request that
	 * getVerificationCode makes. On ResultCode 0 it stores SessionId, which
	 * confirmVerificationCode and confirmRegister must send back. tel is appended to the URL
	 * without encoding.
	 */
	public boolean register(String tel) {
		boolean tag = false;
		JSONObject object = getData(HttpAddress
				+ "method=user&func=get_valid_code&Tel=" + tel);
		Log.i("注册账号", HttpAddress + "method=user&func=get_valid_code&Tel="
				+ tel);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				sessionId = object.optString("SessionId");
				tag = true;
			}
		}
		return tag;
	}

	// 检查手机号有没有被注册
	public boolean checkusername(String tel) {
		// Returns true only for ResultCode 0. That reply's SessionId also replaces the stored one,
		// and becomes an empty string when the field is absent, because optString defaults to "".
		boolean tag = false;
		JSONObject object = getData(HttpAddress
				+ "method=user&func=check_user_name&UserName=" + tel);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				sessionId = object.optString("SessionId");
				tag = true;
			}
		}
		return tag;
	}

	/**
	 * Same request and effect as register: it returns true on ResultCode 0 and keeps the SessionId
	 * for the later code check or password reset.
	 */
	public boolean getVerificationCode(String tel) {
		boolean tag = false;
		Log.i("获取", HttpAddress
				+ "method=user&func=get_valid_code&Tel=" + tel);
		JSONObject object = getData(HttpAddress
				+ "method=user&func=get_valid_code&Tel=" + tel);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				sessionId = object.optString("SessionId");
				tag = true;
			}
		}
		return tag;
	}

	// 验证验证码是否正确
	public boolean confirmVerificationCode(String code) {
		// Sends the code the user typed together with the SessionId stored by an earlier code
		// request, so one of those requests must run first.
		boolean tag = false;
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "user"));
		values.add(new BasicNameValuePair("func", "check_code"));
		values.add(new BasicNameValuePair("Code", code));
		values.add(new BasicNameValuePair("SessionId", sessionId));
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");
		
		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				tag = true;
			}
		}
		return tag;
	}

	/**
	 * 重置密码
	 * 
	 * @param username
	 * 账户名
	 * @param code
	 * 手机验证码
	 * @param password
	 * 密码
	 * @return int
	 * 0 重置成功，请求失败时为-1
	 **/
	public int ResetChangePassWord(String username, String code, String password) {
		// Sends the user name, the SMS code, the SessionId from the preceding code request and the
		// new password encrypted with Rsa's public key. It returns ResultCode, or -1 without a
		// reply.
		String Encryption = Rsa.encryptByPublic(password);
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "user"));
		values.add(new BasicNameValuePair("func", "reset_password"));
		values.add(new BasicNameValuePair("Code", code));
		values.add(new BasicNameValuePair("SessionId", sessionId));
		values.add(new BasicNameValuePair("UserName", username));
		values.add(new BasicNameValuePair("Password", Encryption));
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");
		
		JSONObject object = getData(url);
		int resultCode = -1;
		if (object != null) {
			Log.i("是第三代", object.toString());
			resultCode = object.optInt("ResultCode", -1);
		}
		return resultCode;
	}

	public boolean confirmRegister(String tel, String code, String pw,
			AppApplication app) {
		// Completes registration with the SessionId from register or getVerificationCode. On
		// ResultCode 0 the returned Key is stored both in this object and in the application
		// through setUserKey, so later requests run as the new user.
		boolean tag = false;
		String Encryption = Rsa.encryptByPublic(pw);
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "user"));
		values.add(new BasicNameValuePair("func", "reg"));
		values.add(new BasicNameValuePair("Tel", tel));
		values.add(new BasicNameValuePair("Code", code));
		values.add(new BasicNameValuePair("PassWord", Encryption));
		values.add(new BasicNameValuePair("SessionId", sessionId));
		values.add(new BasicNameValuePair("version",AppGlobal.versionLoginCode+""));
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");
		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				key = object.optString("Key");
				app.setUserKey(key);
				tag = true;
			}
		}
		return tag;
	}

	public String getHtmlLocation(int brandId) {
		// Builds the same folder name that initIndexHtmls unpacks into, plus "/index.html". For
		// brand 4 this gives ".../indexhtmls4/index.html". It needs indexHtmlDirectory to have
		// been set, which requires storage that was mounted at construction.
		return indexHtmlDirectory.toString() + String.valueOf(brandId)
				+ "/index.html";
	}

	public void initIndexHtmls(int index, Context c) {
		// Maps the tab index to a brand id: 0 to 7, 1 to 4, 2 to 5, 3 to 1, 4 to 2, 5 to 8 and 6
		// to 3. It then downloads and unpacks that brand's index pages when needed. Both branches
		// below make a network request and file writes on the calling thread.
		switch (index) {
		case 0:
			brandId = 7;
			break;
		case 1:
			brandId = 4;
			break;
		case 2:
			brandId = 5;
			break;
		case 3:
			brandId = 1;
			break;
		case 4:
			brandId = 2;
			break;
		case 5:
			brandId = 8;
			break;
		case 6:
			brandId = 3;
			break;

		// Any other index keeps the brandId from the previous call, or 0 before any call.
		default:
			break;
		}

		if (isSdCardMount()) {
			// An existing folder means pages were unpacked before, so this branch downloads only
			// when the server's date is newer than the recorded one.
			File file = new File(indexHtmlDirectory.toString()
					+ String.valueOf(brandId));
			if (file.exists()) {
				String url = HttpAddress
						+ "method=index&func=get_index&Key=" + key+"&BrandId="+brandId;
				JSONObject object = getData(url);
				if (object != null) {
					int resultCode = object.optInt("ResultCode", 1);
					if (resultCode == 0) {
						Date newDate = new Date();
						String zipUrl = object.optString("Url");
						String dateStr = object.optString("Date");
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");

						try {
							// The server date must match the pattern yyyy-MM-dd HH:mm:ss. If it
							// cannot be parsed, newDate keeps the current time, which is after any
							// recorded date, so a fresh download follows.
							newDate = sdf.parse(dateStr);
						} catch (ParseException e1) {
							e1.printStackTrace();
						}

						if (newDate == null) {
							newDate = new Date();
						}

						HtmlDateManager hdm = new HtmlDateManager(c);
						// HtmlDateManager holds the date of the last archive applied for each
						// brand; getDate gives null when none has been recorded.
						Date oldDate = hdm.getDate(brandId);

						if (newDate != null) {
							// Downloads only when nothing is recorded or the server date is
							// strictly later; an equal date skips the download.
							if (oldDate == null || newDate.after(oldDate)) {
								File thisFile = new File(
										indexHtmlDirectory.toString()
												+ String.valueOf(brandId)
												+ ".zip");
								try {
									NetUtil.downloadFile(zipUrl,
											thisFile.toString());
								} catch (Exception e) {
									e.printStackTrace();
									// Returning here skips both the unzip and setDate, so the
									// recorded date stays old and the next call tries again.
									return;
								}

								ZipUtil zipUtil = new ZipUtil();
								zipUtil.unZip(indexHtmlDirectory.toString()
										+ String.valueOf(brandId) + ".zip",
										indexHtmlDirectory.toString()
												+ String.valueOf(brandId));
								// The date is recorded only after unpacking, so it always
								// describes the archive that was last extracted.
								hdm.setDate(brandId, newDate);
							}
						}

					}
				}
			} else {
				// No unpacked folder exists for this brand yet, so the archive is fetched and
				// unpacked without comparing dates.
				String url = HttpAddress
						+ "method=index&func=get_index&Key=" + key+"&BrandId="+brandId;
				JSONObject object = getData(url);
				if (object != null) {
					int resultCode = object.optInt("ResultCode", 1);
					if (resultCode == 0) {
						Date newDate = new Date();
						String zipUrl = object.optString("Url");
						String dateStr = object.optString("Date");

						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");

						try {
							newDate = sdf.parse(dateStr);
						} catch (ParseException e1) {
							e1.printStackTrace();
						}

						File thisFile = new File(indexHtmlDirectory.toString()
								+ String.valueOf(brandId) + ".zip");
						try {
							NetUtil.downloadFile(zipUrl, thisFile.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
						ZipUtil zipUtil = new ZipUtil();
						zipUtil.unZip(indexHtmlDirectory.toString()
								+ String.valueOf(brandId) + ".zip",
								indexHtmlDirectory.toString()
										+ String.valueOf(brandId));
						HtmlDateManager hdm = new HtmlDateManager(c);
						// Recording the date here lets later calls, which take the existing-folder
						// branch, compare against it.
						hdm.setDate(brandId, newDate);
					}
				}
			}
		}
	}

	public Topic getTopicInfo(String topicId) {
		// Returns an empty Topic for a null id, a missing reply or a nonzero ResultCode. On
		// success it fills the title, HTML and corner mark. itemList is assigned only when
		// GoodsArray has at least one entry.
		Topic result = new Topic();
		if (topicId != null) {
			String url = HttpAddress
					+ "method=topic&func=get_new_topic&Key=" + key
					+ "&TopicId=" + topicId;

			JSONObject object = getData(url);
			if (object != null) {
				Log.i("活动表", object.toString());
				int resultCode = object.optInt("ResultCode", 1);
				if (resultCode == 0) {
					result.topicId = topicId;

					String htmlContent = object.optString("TopicInfo");
					result.htmlContent = htmlContent;
					String titlename = object.optString("TopicTitle");
					result.Titlename = titlename;
					String cornermark = object.optString("CornerMark");
					result.CornerMark = cornermark;
					
					JSONArray itemArray = object.optJSONArray("GoodsArray");
					if (itemArray != null && itemArray.length() > 0) {
						result.itemList = new ArrayList<LanlaviaGoods>();
						for (int i = 0; i < itemArray.length(); i++) {
							JSONObject item = null;
							try {
								item = itemArray.getJSONObject(i);
								LanlaviaGoods goods = new LanlaviaGoods();
								goods.goodsId = item.optString("GoodId");
								goods.goodsName = item.optString("GoodName");
								goods.rankPrice = (float) item
										.optDouble("Price");
								goods.marketPrice = (float) item
										.optDouble("MarketPrice");
								// OnSalePrice defaults to 0 when absent, whereas Price and
								// MarketPrice use optDouble's default of NaN.
								goods.salePrice = (float) item
								.optDouble("OnSalePrice",0);
								// Only the value 1 counts as on sale; 0, a missing field or any
								// other number gives false.
								int isOnSaleInt = item.optInt("isOnSale");
								if (isOnSaleInt == 1) {
									goods.isOnSale = true;
								} else {
									goods.isOnSale = false;
								}
								String image = item.optString("imageUrl");
								// Normalises the image path into a full address for all three
								// sizes. Values starting with "http:" are kept as they are, values
								// starting with "images" get the store host in front, and values
								// starting with "www" get the http scheme. Anything else leaves
								// the image fields unset; for example, a value starting with
								// "https:" matches none of the branches.
								if (image.startsWith("http:")) {
									goods.imgL = image;
									goods.imgM = image;
									goods.imgS = image;
								} else if (image.startsWith("images")) {
									goods.imgL = "http://www.store.example/"
											+ item.optString("imageUrl");
									goods.imgM = "http://www.store.example/"
											+ item.optString("imageUrl");
									goods.imgS = "http://www.store.example/"
											+ item.optString("imageUrl");
								} else if (image.startsWith("www")) {
									goods.imgL = "http://"
											+ item.optString("imageUrl");
									goods.imgM = "http://"
											+ item.optString("imageUrl");
									goods.imgS = "http://"
											+ item.optString("imageUrl");
								}
								result.itemList.add(goods);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		return result;
	}

	public int addToCart(String goodsId, String productId, int amount) {
		// The default 1 is returned when no reply arrives; otherwise it is the server's
		// ResultCode, which is also 1 when the code is missing. The item travels as one JSON
		// object in the CartItem parameter.
		int result = 1;
		JSONObject params = new JSONObject();
		try {
			params.put("GoodsId", goodsId);
			params.put("ProductId", productId);
			params.put("Amount", amount);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "cart"));
		values.add(new BasicNameValuePair("func", "add_goods_cart"));
		values.add(new BasicNameValuePair("Key", key));
		values.add(new BasicNameValuePair("CartItem", params.toString()));
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");

		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			result = resultCode;
		}

		return result;
	}

	public LanlaviaCartPriceInfo getCartPrice(ArrayList<LanlaviaCartItem> list) {
		// A null or empty list returns a blank price object without any request. Otherwise each
		// item's GoodsId, ProductId and Amount is sent as a JSON array, and the reply's totals are
		// copied over.
		LanlaviaCartPriceInfo result = new LanlaviaCartPriceInfo();
		if (list == null || list.size() == 0) {
			return result;
		}
		JSONArray objectsArray = new JSONArray();
		for (int i = 0; i < list.size(); i++) {
			JSONObject item = new JSONObject();
			try {
				item.put("GoodsId", list.get(i).goodsId);
				item.put("ProductId", list.get(i).productId);
				item.put("Amount", list.get(i).amount);

				objectsArray.put(item);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "order"));
		values.add(new BasicNameValuePair("func", "get_goods_total"));
		values.add(new BasicNameValuePair("Key", key));
		values.add(new BasicNameValuePair("ObjectsArray", objectsArray
				.toString()));
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");

		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				float price = (float) object.optDouble("Price");
				int couponUseMode = object.optInt("couponUseMode");
				float discount = (float) object.optDouble("Discount");
				result.discount = discount;
				result.couponUseMode = couponUseMode;
				result.price = price;
				result.integral = object.optString("Integral");
				result.info = object.optString("Promotion");
				// The server sends the text "[]" when there is no promotion; it is shown as empty
				// instead.
				if (result.info != null && result.info.equals("[]")) {
					result.info = "";
				}

				JSONArray goodsArray = object.optJSONArray("GoodsArray");
				if (goodsArray != null && goodsArray.length() > 0) {
					// Builds a display string of goods that are short of stock: one leading space,
					// then each name followed by two spaces. For example, names A and B give " A
					// B  ". The field is left untouched when the array is empty.
					result.lackGoods = " ";

					for (int i = 0; i < goodsArray.length(); i++) {
						JSONObject jo;
						try {
							jo = goodsArray.getJSONObject(i);
							result.lackGoods += jo.optString("GoodsName")
									+ "  ";
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}
			} else if (3 == resultCode || 1 == resultCode) {
				// ResultCode 1 or 3 sets price and discount to -1 as markers. Any other nonzero
				// code leaves the object's defaults.
				result.discount = -1;
				result.price = -1;
				result.info = "";
			}
		}

		return result;
	}

	public boolean confirmOrder(String orderId) {
		// Returns true only on ResultCode 0. orderId is appended without encoding.
		boolean result = false;
		String url = HttpAddress
				+ "method=order&func=confirm_order_received&Key=" + key
				+ "&OrderID=" + orderId;
		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				result = true;
			}
		}
		return result;
	}

	public boolean cancelOrder(String orderId) {
		// Returns true only on ResultCode 0. orderId is appended without encoding.
		boolean result = false;
		String url = HttpAddress
				+ "method=order&func=cancel_order&Key=" + key
				+ "&OrderID=" + orderId;
		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				result = true;
			}
		}
		return result;
	}

	public DeliverDetail getDeliverDetail(String orderId) {
		// Returns null unless ResultCode is 0. On success it reads the company, the tracking
		// number and one DeliverItem per entry of contentArray.
		DeliverDetail result = null;
		String url = HttpAddress
				+ "method=order&func=get_order_deliver&Key=" + key
				+ "&orderId=" + orderId;
		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				result = new DeliverDetail();
				JSONObject infoObject = object
						.optJSONObject("orderDeliverArray");
				result.orderId = orderId;

				// optString's fallback applies only when the field is missing; an empty tracking
				// number is replaced separately just below.
				result.companyName = infoObject.optString("deliverCompany",
						"无物流方式信息");
				result.deliverNum = infoObject.optString("deliverId",
						"无运单号信息");
				if (result.deliverNum.equals("")) {
					result.deliverNum = "无运单号信息";
				}
				result.details = new ArrayList<DeliverDetail.DeliverItem>();
				JSONArray contentArray = infoObject
						.optJSONArray("contentArray");
				if (contentArray != null && contentArray.length() > 0) {
					for (int i = 0; i < contentArray.length(); i++) {
						String deleverdate = "";
						String delevercontent = "";
						try {
							deleverdate = ((JSONObject) contentArray.get(i))
									.optString("date");
							delevercontent = ((JSONObject) contentArray.get(i))
									.optString("content");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// DeliverItem is an inner class of DeliverDetail, so each item is created
						// through the result instance it belongs to.
						DeliverDetail.DeliverItem item = result.new DeliverItem(deleverdate,
								delevercontent);
						result.details.add(item);
					}
				}
			}
		}
		return result;
	}

	public GoodsComments getComments(String goodsId, int page) {
		// Always returns an object with a non-null, possibly empty comment list. It uses
		// getDataWithCache, so a repeated request for the same goods and page returns the stored
		// reply at once while a background refresh runs. Up to 200 comments are requested per
		// page.
		GoodsComments result = new GoodsComments();
		result.goodsId = goodsId;
		result.commentList = new ArrayList<DetailComment>();
		String url = HttpAddress
				+ "method=comment&func=list_comments&Key=" + key
				+ "&GoodsId=" + goodsId + "&pageNum=" + page
				+ "&pageCount=" + 200;
		JSONObject object = getDataWithCache(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				result.averageRate = (float) object.optDouble("AverageRate");
				JSONArray commentArray = object.optJSONArray("CommentArray");
				if (commentArray != null && commentArray.length() > 0) {
					for (int i = 0; i < commentArray.length(); i++) {
						try {
							JSONObject commentObject = commentArray
									.getJSONObject(i);
							DetailComment comment = new DetailComment();
							comment.userName = commentObject
									.optString("UserName");
							comment.date = commentObject.optString("Date");
							comment.content = commentObject
									.optString("Content");
							// RateLevel becomes 0 when it is absent.
							comment.rate = commentObject.optInt("RateLevel");
							comment.tags = commentObject
									.optString("TagsString");
							result.commentList.add(comment);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}
			}
		}
		return result;
	}

	public boolean delFavourites(ArrayList<String> itemIdList) {
		boolean result = false;

		return result;
	}

	public ArrayList<LanlaviaMessageItem> getMessages() {
		// Returns null when there is no reply or ResultCode is nonzero, and an empty list when
		// msgList is missing or empty. Entries that cannot be read as objects are skipped.
		ArrayList<LanlaviaMessageItem> result = null;
		String url = HttpAddress
				+ "method=user&func=msg_list&Key=" + key;
		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				result = new ArrayList<LanlaviaMessageItem>();
				JSONArray messgaeitemListArray = object
						.optJSONArray("msgList");
				if (messgaeitemListArray != null
						&& messgaeitemListArray.length() > 0) {
					for (int i = 0; i < messgaeitemListArray.length(); i++) {
						JSONObject messageitemObject = null;
						try {
							messageitemObject = messgaeitemListArray
									.getJSONObject(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (messageitemObject != null) {
							LanlaviaMessageItem messageItem = new LanlaviaMessageItem();

							messageItem.msgId = messageitemObject
									.optString("msgId");
							messageItem.title = messageitemObject
									.optString("title");
							messageItem.sendTime = messageitemObject
									.optString("sendTime");
							messageItem.isRead = messageitemObject
									.optString("isRead");
							messageItem.type = messageitemObject
									.optString("type");
							messageItem.img = messageitemObject.optString("img");
							messageItem.content = messageitemObject
									.optString("content");
							messageItem.endTime = messageitemObject
									.optString("endTime");
							// isExpired is read as a number and defaults to 0.
							messageItem.isExpired = messageitemObject
									.optInt("isExpired");
							messageItem.attench = messageitemObject
									.optString("attench");

							result.add(messageItem);
						}
					}
				}
			}
		}
		return result;
	}
	//获取物流信息的方法
		public ArrayList<LanlaviaLogisticsMessage> getLogisticsMessages() {
		// Follows the same pattern as getMessages, using the express_info call and its ExpList
		// array. It returns null on failure and an empty list when there are no entries.
		ArrayList<LanlaviaLogisticsMessage> result = null;
		String url = HttpAddress
				+ "method=user&func=express_info&Key=" + key;
		JSONObject object = getData(url);
		if (object != null) {
			Log.i("kkkkkkkkkkkk", object.toString());
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				result = new ArrayList<LanlaviaLogisticsMessage>();
				JSONArray messgaeitemListArray = object
						.optJSONArray("ExpList");
				if (messgaeitemListArray != null
						&& messgaeitemListArray.length() > 0) {
					for (int i = 0; i < messgaeitemListArray.length(); i++) {
						JSONObject messageitemObject = null;
						try {
							messageitemObject = messgaeitemListArray
									.getJSONObject(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (messageitemObject != null) {
							LanlaviaLogisticsMessage messageItem = new LanlaviaLogisticsMessage();

							messageItem.OrderSn = messageitemObject
									.optString("OrderSn");
							messageItem.ExpSn = messageitemObject
									.optString("ExpSn");
							messageItem.UpdateTime = messageitemObject
									.optString("UpdateTime");
							messageItem.GoodsImg = messageitemObject
									.optString("GoodsImg");
							messageItem.ExpStatus = messageitemObject
									.optString("ExpStatus");
							Log.i("全部消息ssssssssssssssss", messageitemObject
									.optString("OrderSn"));
							result.add(messageItem);
						}
					}
				}
			}
		}
		return result;
	}
		
	public String readMessage(String msgId) {
		// Tells the server through read_msg that message msgId was read; the reply's content does
		// not affect the returned value.
		String result = "";
		String url = HttpAddress
				+ "method=user&func=read_msg&msgId=" + msgId
				+ "&Key=" + key;
		JSONObject object = getData(url);
		if (object != null) {
			object.optInt("ResultCode", 1);
		}
		return result;
	}

	public ArrayList<LanlaviaCartBrandItem> getCartList_v2() {
		// Returns null on failure. Otherwise it returns one group per brand from CartItemArray,
		// each holding its items, followed by one extra group with brand_id "-1" for the entries
		// in DelItemArray, if there are any.
		ArrayList<LanlaviaCartBrandItem> result = null;
		String url = HttpAddress
				+ "method=cart&func=get_cart_goods2&Key=" + key;
		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				result = new ArrayList<LanlaviaCartBrandItem>();
				JSONArray BranditemListArray = object
						.optJSONArray("CartItemArray");
				if (BranditemListArray != null
						&& BranditemListArray.length() > 0) {
					for (int i = 0; i < BranditemListArray.length(); i++) {
						JSONObject BranditemObject = null;
						try {
							BranditemObject = BranditemListArray
									.getJSONObject(i);

						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (BranditemObject != null) {
							LanlaviaCartBrandItem BrandItem = new LanlaviaCartBrandItem();
							BrandItem.LanlaviaCartItemlist = new ArrayList<LanlaviaCartItem>();
							BrandItem.brand_id = BranditemObject
									.optString("brand_id");
							BrandItem.brand_name = BranditemObject
									.optString("brand_name");

							JSONArray cartitemListArray = BranditemObject
									.optJSONArray("GoodsArray");
							if (cartitemListArray != null
									&& cartitemListArray.length() > 0) {
								for (int j = 0; j < cartitemListArray.length(); j++) {
									JSONObject cartitemObject = null;
									try {
										cartitemObject = cartitemListArray
												.getJSONObject(j);
										
									} catch (JSONException e) {
										e.printStackTrace();
									}
									LanlaviaCartItem CartItem = new LanlaviaCartItem();
									
									CartItem.goodsId = cartitemObject
											.optString("GoodsId");
									CartItem.goodsName = cartitemObject
											.optString("GoodName");
									CartItem.productId = cartitemObject
											.optString("ProductId");
									CartItem.amount = cartitemObject
											.optInt("Amount");
									CartItem.price = (float) cartitemObject
											.optDouble("goods_price");
									
									
									// The "String" field holds the item's option text. One
									// trailing space is removed, then one trailing newline. For
									// example, "red\n " becomes "red\n" and then "red". "red \n"
									// only loses the newline and stays "red ".
									String str = cartitemObject
									.optString("String");
									if(str.endsWith(" ")){
										str = str.substring(0,str.length()-1);
									}
									if(str.endsWith("\n")){
										str = str.substring(0,str.length()-1);
									}

									CartItem.tags = str;
									// Every item built by this method and by getCartList gets flag
									// "2".
									CartItem.flag="2";
									
									String imageUrl = cartitemObject
											.optString("imageUrl");
									// Only "http:" addresses and "images" relative paths are
									// handled; any other value leaves imgUrl unset.
									if (imageUrl.startsWith("http:")) {
										CartItem.imgUrl = imageUrl;
									} else if (imageUrl.startsWith("images")) {
										CartItem.imgUrl = "http://www.brand-store.example/"
												+ imageUrl;
									}

									BrandItem.LanlaviaCartItemlist.add(CartItem);

								}
							}
							result.add(BrandItem);
						}
					}
				}

				JSONArray DelItemArray = object
						.optJSONArray("DelItemArray");
				if (DelItemArray != null
						&& DelItemArray.length() > 0) {
					LanlaviaCartBrandItem DeleteBrand = new LanlaviaCartBrandItem();
					// The id "-1" and a fixed name mark this group as goods that are no longer
					// valid, kept apart from the real brands.
					DeleteBrand.brand_id="-1";
					DeleteBrand.brand_name="无效商品";
					
								for (int j = 0; j < DelItemArray.length(); j++) {
									JSONObject cartitemObject = null;
									try {
										cartitemObject = DelItemArray
												.getJSONObject(j);
										
									} catch (JSONException e) {
										e.printStackTrace();
									}
									LanlaviaCartItem CartItem = new LanlaviaCartItem();
									
									CartItem.goodsId = cartitemObject
											.optString("GoodsId");
									CartItem.goodsName = cartitemObject
											.optString("GoodName");
									CartItem.productId = cartitemObject
											.optString("ProductId");
									CartItem.amount = cartitemObject
											.optInt("Amount");
									CartItem.price = (float) cartitemObject
											.optDouble("goods_price");
									
									
									String str = cartitemObject
									.optString("String");
									if(str.endsWith(" ")){
										str = str.substring(0,str.length()-1);
									}
									if(str.endsWith("\n")){
										str = str.substring(0,str.length()-1);
									}

									CartItem.tags = str;
									CartItem.flag="2";
									
									String imageUrl = cartitemObject
											.optString("imageUrl");
									if (imageUrl.startsWith("http:")) {
										CartItem.imgUrl = imageUrl;
									} else if (imageUrl.startsWith("images")) {
										CartItem.imgUrl = "http://www.brand-store.example/"
												+ imageUrl;
									}

									DeleteBrand.LanlaviaCartItemlist.add(CartItem);

								}
					
					result.add(DeleteBrand);
				}
				
			}
		}
		return result;
	}

	public ArrayList<LanlaviaCartItem> getCartList() {
		// Returns the cart as one flat list, or null on failure. Items are parsed like those in
		// getCartList_v2 and also carry isStatus.
		ArrayList<LanlaviaCartItem> result = null;
		String url = HttpAddress
				+ "method=cart&func=get_cart_goods&Key=" + key;
		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				result = new ArrayList<LanlaviaCartItem>();
				JSONArray itemListArray = object
						.optJSONArray("CartItemArray");
				if (itemListArray != null && itemListArray.length() > 0) {
					for (int i = 0; i < itemListArray.length(); i++) {
						JSONObject itemObject = null;
						try {
							itemObject = itemListArray.getJSONObject(i);

						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (itemObject != null) {
							LanlaviaCartItem item = new LanlaviaCartItem();

							item.goodsId = itemObject.optString("GoodsId");
							item.goodsName = itemObject.optString("GoodName");
							item.productId = itemObject.optString("ProductId");
							item.amount = itemObject.optInt("Amount");
							item.price = (float) itemObject
									.optDouble("goods_price");
							
							String str = itemObject
							.optString("String");
							if(str.endsWith(" ")){
								str = str.substring(0,str.length()-1);
							}
							if(str.endsWith("\n")){
								str = str.substring(0,str.length()-1);
							}

							item.tags = str;
							item.flag="2";
						
							String imageUrl = itemObject
									.optString("imageUrl");
							if (imageUrl.startsWith("http:")) {
								item.imgUrl = imageUrl;
							} else if (imageUrl.startsWith("images")) {
								item.imgUrl = "http://www.brand-store.example/"
										+ imageUrl;
							}
							// Only Status 1 sets isStatus; a missing value reads as 0, which gives
							// false.
							if (itemObject.optInt("Status") == 1) {
								item.isStatus = true;
							} else {
								item.isStatus = false;
							}
							result.add(item);
						}
					}
				}
			}
		}
		return result;
	}

	public String getCartItemAmount() {
		// Returns the reply's Amount text whatever the ResultCode is, and an empty string when no
		// reply arrives.
		String result = "";
		String url = HttpAddress
				+ "method=cart&func=get_cart_number&Key=" + key;
		JSONObject object = getData(url);
		if (object != null) {
			result = object.optString("Amount");
		}

		return result;
	}

	public int changeCartItemAmount(String goodsId, String productId, int amount) {
		// Returns 2 when no reply arrives. Otherwise it returns the reply's ResultCode, or 1 when
		// the code is missing. This lets a caller tell a failed request apart from a refusal by
		// the server.
		int result = 2;
		String url = HttpAddress
				+ "method=cart&func=update_cart&Key=" + key
				+ "&GoodsId=" + goodsId + "&ProductId=" + productId
				+ "&Amount=" + amount;
		JSONObject object = getData(url);
		if (object != null) {
			result = object.optInt("ResultCode", 1);
		}

		return result;
	}

	public boolean deleteCartItemAmount(String goodsId, String productId) {
		// Returns true only on ResultCode 0; the ids are appended without encoding.
		boolean result = false;
		String url = HttpAddress
				+ "method=cart&func=delete_cart_goods&Key=" + key
				+ "&GoodsId=" + goodsId + "&ProductId=" + productId;
		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				result = true;
			}
		}

		return result;
	}

	public LanlaviaReceiver getDefaultReceiver() {
		// Returns null unless ResultCode is 0. On success the fields are copied from the nested
		// ReceiverInfo object.
		LanlaviaReceiver result = null;
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "consignee"));
		values.add(new BasicNameValuePair("func", "get_default_consignee"));
		values.add(new BasicNameValuePair("Key", key));
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");
		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				JSONObject itemObject = object.optJSONObject("ReceiverInfo");
				result = new LanlaviaReceiver();
				result.receiverId = itemObject.optString("ReceiverInfoId");
				result.name = itemObject.optString("Name");
				result.tel = itemObject.optString("Tel");
				result.province = itemObject.optString("Province");
				result.city = itemObject.optString("City");
				result.district = itemObject.optString("District");
				result.address = itemObject.optString("Address");
			}
		}

		return result;
	}

	public boolean commintComment(String orderId,
			ArrayList<Order.OrderItem> itemList, ArrayList<String> strList) {
		boolean result = false;

		JSONArray array = new JSONArray();
		if (itemList != null && itemList.size() > 0) {
			for (int i = 0; i < itemList.size(); i++) {
				JSONObject jo = new JSONObject();
				try {
					jo.put("GoodsId", itemList.get(i).itemId);
					jo.put("Rate", itemList.get(i).rate);
					// size >= i + 1 means index i exists. For example, 3 items with 2 texts give
					// the third item the fixed placeholder text.
					if (strList != null && strList.size() >= i + 1) {
						jo.put("Content", strList.get(i));
					} else {
						jo.put("Content", "用户无评论");
					}
					array.put(jo);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "comment"));
		values.add(new BasicNameValuePair("func", "add_comment"));
		values.add(new BasicNameValuePair("Key", key));
		values.add(new BasicNameValuePair("OrderId", orderId));
		values.add(new BasicNameValuePair("CommentArray", array.toString()));
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");
		JSONObject object = getData(url);
		if (object != null) {
			int resultCode = object.optInt("ResultCode", 1);
			if (resultCode == 0) {
				result = true;
			}
		}
		return result;
	}

	public boolean appplyChange(String orderId, String goodsId,
			String productId, String targetProductId, int amount, String reason) {
		boolean result = false;
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "goods"));
		values.add(new BasicNameValuePair("func", "change_good"));
		values.add(new BasicNameValuePair("Key", key));
		values.add(new BasicNameValuePair("GoodsId", goodsId));
		
		values.add(new BasicNameValuePair("ProductId", productId));
		values.add(new BasicNameValuePair("Reason", reason));
		values.add(new BasicNameValuePair("Number", String.valueOf(amount)));
		values.add(new BasicNameValuePair("OrderId", orderId));
		values.add(new BasicNameValuePair("TargetProductId", targetProductId));
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");
		
		JSONObject object = getData(url);
		if (object != null) {
			if (object != null) {
				int resultCode = object.optInt("ResultCode", 1);
				if (resultCode == 0) {
					result = true;
				}
			}
		}
		return result;
	}

	public boolean appplyReturn(String orderId, String goodsId,
			String productId, int amount, String reason) {
		boolean result = false;
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("method", "goods"));
		values.add(new BasicNameValuePair("func", "return_good"));
		values.add(new BasicNameValuePair("Key", key));
		values.add(new BasicNameValuePair("GoodsId", goodsId));
		values.add(new BasicNameValuePair("ProductId", productId));
		values.add(new BasicNameValuePair("Reason", reason));
		values.add(new BasicNameValuePair("Number", String.valueOf(amount)));
		values.add(new BasicNameValuePair("OrderId", orderId));
		
		String url = HttpAddress + URLEncodedUtils.format(values, "UTF-8");
		
		JSONObject object = getData(url);
		if (object != null) {
			if (object != null) {
				int resultCode = object.optInt("ResultCode", 1);
				if (resultCode == 0) {
					result = true;
				}
			}
		}
		return result;
	}

	public boolean submitApply(String orderId) {
		// Sends order_form_submit for the order and returns true only on ResultCode 0.
		boolean result = false;
		String url = HttpAddress
				+ "method=goods&func=order_form_submit&OrderId=" + orderId
				+ "&Key=" + key;
		JSONObject object = getData(url);

		if (object != null) {
			if (object != null) {
				int resultCode = object.optInt("ResultCode", 1);
				if (resultCode == 0) {
					result = true;
				}
			}
		}
		return result;
	}

	public boolean cancelChange(String orderId, String id) {
		// Sends cancel_goods for the order together with the given Id, and returns true only on
		// ResultCode 0.
		boolean result = false;
		String url = HttpAddress + "method=goods&func=cancel_goods&OrderId="
				+ orderId + "&Key=" + key + "&Id=" + id;
		JSONObject object = getData(url);
		if (object != null) {
			if (object != null) {
				int resultCode = object.optInt("ResultCode", 1);
				if (resultCode == 0) {
					result = true;
				}
			}
		}
		return result;
	}

	public ArrayList<OrderChanged> getChangeOrderDetail(String orderId) {
		// Always returns a non-null list, empty on failure. Each element is one order line with
		// its exchange or return records. An entry that throws while being parsed is logged and
		// left out, and the other entries are kept.
		ArrayList<OrderChanged> result = new ArrayList<OrderChanged>();
		String url = HttpAddress
				+ "method=goods&func=return_detail&OrderId=" + orderId
				+ "&Key=" + key;
		JSONObject object = getData(url);
		if (object != null) {
			if (object != null) {
				int resultCode = object.optInt("ResultCode", 1);
				if (resultCode == 0) {
					JSONArray objectArray = object.optJSONArray("Order_detail");
					if (objectArray != null && objectArray.length() > 0) {
						for (int j = 0; j < objectArray.length(); j++) {
							try {
								JSONObject orderObject = objectArray
										.getJSONObject(j);
								if (orderObject != null) {
									OrderChanged oc = new OrderChanged();
									oc.goodsId = orderObject.optString("GoodId");
									// Price is kept both as the server's raw text and as a float,
									// which is 0 when the value is missing or not numeric.
									oc.priceStr = orderObject.optString("Price");
									oc.price = (float) orderObject.optDouble("Price", 0);
									oc.goodsName = orderObject
											.optString("GoodName");
									oc.productId = orderObject
											.optString("ProductId");
									oc.freeAmount = orderObject
											.optInt("Free_number");
									oc.amount = orderObject.optInt("Amount");
									oc.tags = orderObject.optString("Tags");
									oc.orderId = orderId;
									JSONArray itemArray = orderObject
											.optJSONArray("Return_goods");
									if (itemArray != null
											&& itemArray.length() > 0) {
										oc.itemChangedList = new ArrayList<ItemChanged>();
										for (int i = 0; i < itemArray.length(); i++) {
											JSONObject returnObject = itemArray
													.getJSONObject(i);
											if (returnObject != null) {
												ItemChanged item = new ItemChanged();
												item.id = returnObject
														.optString("Id");
												item.orderId = returnObject
														.optString("Order_id");
												item.changeAmount = returnObject
														.optInt("Count");
												item.returnMoney = (float) returnObject
														.optDouble("Return_money");

												item.reason = returnObject
														.optString("Reason");
												item.changeOrReturn = returnObject
														.optInt("Is_change");
												// Newlines are removed from the option text so it
												// displays on one line.
												item.tags = returnObject
														.optString("Tags")
														.replaceAll("\n", "");

												oc.itemChangedList.add(item);
											}

										}
									}
									result.add(oc);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		return result;
	}

	public ChangeOrderTotal getChangeTotal() {
		// Always returns an object. orderIdList and orderChangedList are each assigned only when
		// their array in the reply has entries, so either can stay unset.
		ChangeOrderTotal result = new ChangeOrderTotal();
		String url = HttpAddress
				+ "method=goods&func=order_list&Key=" + key;
		JSONObject object = getData(url);

		if (object != null) {
			if (object != null) {
				int resultCode = object.optInt("ResultCode", 1);
				if (resultCode == 0) {
					JSONArray orderToChangeArray = object
							.optJSONArray("OrderToChangeArray");
					if (orderToChangeArray != null
							&& orderToChangeArray.length() > 0) {
						result.orderIdList = new ArrayList<String>();
						for (int i = 0; i < orderToChangeArray.length(); i++) {
							try {
								JSONObject itemObject = orderToChangeArray
										.getJSONObject(i);
								result.orderIdList.add(itemObject
										.optString("OrderId"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					JSONArray orderChangedArray = object
							.optJSONArray("OrderChangedArray");
					if (orderChangedArray != null
							&& orderChangedArray.length() > 0) {
						result.orderChangedList = new ArrayList<ChangeOrderTotal.OrderChangedBrief>();
						for (int i = 0; i < orderChangedArray.length(); i++) {
							try {
								JSONObject itemObject = orderChangedArray
										.getJSONObject(i);
								ChangeOrderTotal.OrderChangedBrief item = result.new OrderChangedBrief();

								item.orderId = itemObject.optString("OrderId");
								item.status = itemObject.optString("Status");

								String dateStr = itemObject.optString("Date");
								// A new formatter is made for each entry. A date that does not
								// match yyyy-MM-dd HH:mm:ss is logged and leaves item.date unset,
								// and the entry is still added.
								SimpleDateFormat sdf = new SimpleDateFormat(
										"yyyy-MM-dd HH:mm:ss");

								try {
									item.date = sdf.parse(dateStr);
								} catch (ParseException e1) {
									e1.printStackTrace();
								}
								result.orderChangedList.add(item);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		return result;
	}

	private JSONArray getChildArray(JSONObject object, String key) {
		// Reads the value under key as text and parses it as a JSON array. A missing key gives "",
		// which fails to parse, so the method returns null.
		JSONArray result = null;
		if (object != null) {
			try {
				String content = object.optString(key);
				result = getDataArray(content);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private JSONArray getDataArray(String content) {
		// Returns null instead of throwing when the content is not a valid JSON array.
		JSONArray array = null;
		try {
			array = new JSONArray(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array;
	}

	private JSONObject getChild(JSONObject object, String key) {
		// Reads the value under key as text and parses it as a JSON object. It returns null for a
		// null object, a missing key or invalid text.
		JSONObject result = null;
		if (object != null) {
			try {
				String content = object.optString(key);
				result = getDataInfo(content);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private JSONObject getDataInfo(String content) {
		// Returns null instead of throwing when the content is not a valid JSON object.
		JSONObject object = null;
		try {
			object = new JSONObject(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	public JSONObject getData(final String url) {
		// Returns null for a failed request, an empty body or the "304" marker, and the parsed
		// object otherwise. Because getJSONString sends If-None-Match whenever a stored copy
		// exists for the URL, a URL that getDataWithCache has stored can reach this method as a
		// 304 and yield null.
		JSONObject result = null;
		try {
			String content = getJSONString(url);
			if (content == null || "".equals(content) || "304".equals(content)) {
			} else {
				result = new JSONObject(content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public JSONObject getDataWithCache(final String url) {
		// With no stored copy, the request runs on the calling thread and its result is both
		// stored and parsed. With a stored copy, that copy is parsed and returned at once, and a
		// new thread fetches the URL again and overwrites the copy only when a real body arrives.
		// So a changed reply is seen one call later.
		JSONObject result = null;
		String localStr = SerializableUtils.getInstance().getData(url);
		if (localStr == null || localStr.equals("")) {
			try {
				String content = getJSONString(url);
				SerializableUtils.getInstance().writeData(url, content);
				if (content == null || "".equals(content)
						|| "304".equals(content)) {
				} else {
					result = new JSONObject(content);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				Thread thread = new Thread() {
					@Override
					public void run() {
						super.run();
						String content = getJSONString(url);
						if (content != null && !"".equals(content)
								&& !"304".equals(content)) {
							SerializableUtils.getInstance()
									.writeData(url, content);
						}
					}
				};
				thread.start();
				// A stored copy that is not valid JSON ends in the catch with a null result, while
				// the refresh thread still runs.
				result = new JSONObject(localStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private String getJSONString(String url) {
		// Performs one GET with a 5 second connect timeout and a 15 second read timeout. It
		// returns the body text on 200, the literal "304" on Not Modified, and null on any other
		// status or error. Each call creates its own client and shuts it down in finally.
		HttpGet httpGet = new HttpGet(url);
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
		HttpConnectionParams.setSoTimeout(httpParams, 15000);
		HttpClient client = new DefaultHttpClient(httpParams);
		try {
			URI uri = httpGet.getURI();
			String ifNoneMatch = getEtag(uri);
			String cached = SerializableUtils.getInstance().getData(url);
			// If-None-Match is sent only when both a remembered ETag and a non-empty stored copy
			// exist, so a 304 can arise only when there is a copy to fall back on.
			if (ifNoneMatch != null && cached != null && !cached.equals("")) {
				httpGet.addHeader("If-None-Match", ifNoneMatch);
			}

			HttpResponse response = client.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				InputStream is = response.getEntity().getContent();
				Header header = response.getFirstHeader("Etag");

				if (header != null) {
					String eTag = response.getFirstHeader("Etag").getValue();
					saveEtag(uri, eTag);
				}
				// The return value is computed before finally runs, so the whole body is read
				// before the connection manager shuts down.
				return getString(is, "UTF-8");
			} else if (response.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_MODIFIED) {
				return "304";
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return null;
	}

	private String getString(InputStream is, String encoding) {
		// Decodes the stream in chunks of up to 1000 characters until read reports no more data.
		// It returns null for a null stream or on an error.
		try {
			if (is != null) {
				StringBuffer sb = new StringBuffer();
				InputStreamReader isr = new InputStreamReader(is, encoding);
				char[] data = new char[1000];
				int len;
				while ((len = isr.read(data)) > 0) {
					sb.append(String.copyValueOf(data, 0, len));
				}
				return sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public synchronized String getEtag(URI uri) {
		// Returns null for a null URI, an empty map or a URI with no stored ETag. It is
		// synchronized with saveEtag because refresh threads use the map too.
		String result = null;
		if (uri != null && etagMap != null && etagMap.size() > 0) {
			result = etagMap.get(uri);
		}
		return result;
	}

	public synchronized void saveEtag(URI uri, String eTag) {
		// Multiplies two 0-or-1 flags with bitwise and, so the entry is stored only when both
		// values are non-null. For example, a null eTag gives 0 & 1 = 0 and nothing is stored.
		if ((((eTag == null) ? 0 : 1) & ((uri == null) ? 0 : 1)) != 0) {
			etagMap.put(uri, eTag);
		}
	}

	private static void postFile() {
		String root = "D:/api/";
		String fileName = "JDK6.0 中文文档.CHM";

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost("http://127.0.0.1:8080/My/upload");
		try {
			File uploadFile = new File(root + fileName);
			HttpEntity entity = new FileEntity(uploadFile,
					"binary/octet-stream");

			httpPost.setHeader("filename",
					URLEncoder.encode(fileName, "utf-8"));
			httpPost.setHeader("Content-Length",
					String.valueOf(entity.getContentLength()));
			httpPost.setEntity(entity);

			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity responseEntity = response.getEntity();
			if (responseEntity == null) {
				System.out.println("服务器无响应！");
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();// 关闭连接
		}
	}

	/**
	 * True only when the external storage state equals MEDIA_MOUNTED; states such as read-only
	 * mounted give false.
	 */
	private static boolean isSdCardMount() {
		// SD卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		return sdCardExist;
	}

	/**
	 * Returns the external storage root path. If storage is not mounted, sdDir stays null and
	 * toString throws. The constructor checks the mount first; in ChangeHeadImageFile the
	 * exception is caught there and turned into status 1.
	 */
	private static String getSDAppPath() {
		File sdDir = null;
		// SD卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			// 获取跟目录
			sdDir = Environment.getExternalStorageDirectory();
		}
		return sdDir.toString();
	}
}
