/*
 * Parses the raw result string returned by the Alipay SDK and keeps only its resultStatus field;
 * empty input leaves it null.
 */
package lanlavia.android.activity;

import android.text.TextUtils;

/**
 * 支付宝支付结果：resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult))
			return;

		// For "resultStatus={9000};memo={};result={...}", the split gives segments, and the first
		// one yields 9000 from between the braces.
		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus={")) {
				// 取 resultStatus={value} 中的 value
				resultStatus = resultParam.substring("resultStatus={".length(), resultParam.lastIndexOf("}"));
			}
		}
	}

	/**
	 * @return 支付结果码：9000 成功，8000 确认中，其他为失败
	 */
	public String getResultStatus() {
		return resultStatus;
	}
}
