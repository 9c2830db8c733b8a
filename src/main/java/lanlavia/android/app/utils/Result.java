/*
 * Parses a payment result string into a status code and a memo, and maps the known codes to a
 * message.
 */
package lanlavia.android.app.utils;

/**
 * 支付宝支付结果：解析形如 resultStatus={9000};memo={...};result={...} 的结果字符串
 */
public class Result {

	private String resultStatus = "";
	private String memo = "";

	public Result(String rawResult) {
		if (rawResult == null) {
			return;
		}
		// Example: "resultStatus={9000};memo={};result={x}" splits into three items. The first
		// gives resultStatus "9000", the second gives an empty memo, and the third is ignored.
		for (String item : rawResult.split(";")) {
			if (item.startsWith("resultStatus")) {
				resultStatus = getValue(item, "resultStatus");
			} else if (item.startsWith("memo")) {
				memo = getValue(item, "memo");
			}
		}
	}

	/**
	 * Strips "key={" from the front and the final "}" from the end. An item not in that form
	 * yields "".
	 */
	private String getValue(String content, String key) {
		String prefix = key + "={";
		if (!content.startsWith(prefix) || !content.endsWith("}")) {
			return "";
		}
		return content.substring(prefix.length(), content.length() - 1);
	}

	/**
	 * 结果码，如 9000 为支付成功
	 */
	public String parseResultORder() {
		return resultStatus;
	}

	/**
	 * 结果码对应的提示文字
	 */
	public String getResult() {
		if (resultStatus.equals("9000")) {
			return "支付成功";
		} else if (resultStatus.equals("8000")) {
			return "支付结果确认中";
		} else if (resultStatus.equals("4000")) {
			return "订单支付失败";
		} else if (resultStatus.equals("6001")) {
			return "支付已取消";
		} else if (resultStatus.equals("6002")) {
			return "网络连接出错";
		}
		// Unknown or missing codes show the memo, or a fixed failure text when the memo is empty.
		return memo.length() > 0 ? memo : "支付失败";
	}
}
