/*
 * Fetches the customer-service phone number in initData and shows it in a WebView as a tel: link,
 * or a fallback message when no number came back. The WebViewClient sends tel: links to the dialer
 * with ACTION_DIAL, which fills in the number without placing the call. Any other URL is left for
 * the WebView to load.
 */
package lanlavia.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import lanlavia.android.R;
import lanlavia.android.data.utils.LanlaviaUtils;

/**
 * 客服：网页显示商城的客服电话，点击拨打
 */
public class Lanlavia_SCActivity extends Lanlavia_Base_Activity {
	WebView webView;
	/** 客服电话（app/get_global_config） */
	String phone;

	@Override
	protected void initPageView() {
		super.initPageView();
		ActivityName = "客服";
		setContentView(R.layout.activity_sc);
	}

	@Override
	protected void initData() {
		super.initData();
		phone = LanlaviaUtils.getInstance().PhoneNumber();
	}

	@Override
	protected void initViews() {
		super.initViews();
		webView = (WebView) findViewById(R.id.sc_webview);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from trying to load the tel: URL itself.
				if (url.startsWith("tel:")) {
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
					return true;
				}
				return false;
			}
		});
		String html;
		if (phone == null || phone.equals("")) {
			html = "<p>客服暂时无法联系，请稍后再试</p>";
		} else {
			html = "<p>客服电话：<a href=\"tel:" + phone + "\">" + phone + "</a></p>";
		}
		// The markup is built inline and loaded with an empty base URL; the phone value is
		// inserted into the HTML as it is.
		webView.loadDataWithBaseURL("", "<html><body>" + html + "</body></html>", "text/html", "UTF-8", "");
	}
}
