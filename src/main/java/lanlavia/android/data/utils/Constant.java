package lanlavia.android.data.utils;

public class Constant {

	public static final String server_url = "https://msp.alipay.com/x.htm";

}
