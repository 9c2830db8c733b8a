package lanlavia.android.data.utils;

import org.json.JSONObject;

/**
 * 以完整地址请求接口（推送、摇一摇），返回内容和 LanlaviaUtils.getData 一样
 */
public class LanlaviaUtils2 {

	public LanlaviaUtils2() {
	}

	/**
	 * @param url
	 *            完整的请求地址
	 * @return 服务器返回的 JSON，请求失败时为 null
	 */
	public JSONObject getData(String url) {
		return LanlaviaUtils.getInstance().getData(url);
	}
}
