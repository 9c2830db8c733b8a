package lanlavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.mm.sdk.modelbase.BaseResp;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import lanlavia.android.activity.LanlaviaItemListActivity;
import lanlavia.android.activity.LanlaviaLoadingActivity;
import lanlavia.android.activity.LanlaviaTopicActivity;
import lanlavia.android.activity.LanlaviaWebOpenActivity;
import lanlavia.android.activity.Lanlavia_Commodity_DisplayActivity;
import lanlavia.android.activity.Lanlavia_Login_Activity;
import lanlavia.android.activity.ShockMeActivity;
import lanlavia.android.activity.WebViewActivity;
import lanlavia.android.app.utils.AppGlobal;
import lanlavia.android.app.utils.PushUtil;
import lanlavia.android.data.ChildSort;
import lanlavia.android.service.DownloadQueue;
import lanlavia.android.wxapi.WXEntryActivity;
import obsaLio.PushDownloadService;

/** The pushed web page, the download queue, deep links and the share callbacks. */
public class WebTest extends ShopTestBase {

	/**
	 * The class name of the screen an intent targets.
	 */
	private static String screen(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** The unpacked page stays on the card between tests: it would make MessagesTest find its page there already. */
	@Test
	public void pushedPageIsDownloadedShownAndItsLinksOpenScreens() throws Exception {
		// Reports a connected Wi-Fi network, so the download finds the network up.
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		PushUtil.initContext(app());
		// The push URL points at a zip served by the shop server.
		PushUtil.getInstance().setPushUrl(server.root() + "html/1.zip");
		// Removes any page left by an earlier run, so the wait below only ends on a fresh download
		// and unpack.
		new File(AppGlobal.WEBPAG_UNZIP_ENTENCE_PATH).delete();
		ServiceController<PushDownloadService> service = Robolectric.buildService(PushDownloadService.class).create();
		// Any bindService call for PushDownloadService gets this service's own binder, so the
		// screen talks to the instance built here.
		shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), PushDownloadService.class),
				service.get().onBind(new Intent()));
		WebViewActivity page = start(WebViewActivity.class);
		// the screen binds the service (Robolectric lists the bind too), hands it its handler, then starts the download
		assertEquals(2, shadowOf(app()).getAllStartedServices().size());
		assertEquals(PushDownloadService.class.getName(), screen(shadowOf(app()).getAllStartedServices().get(1)));
		// Robolectric does not run a started service by itself, so the start command is delivered
		// by hand with flags 0 and start id 1.
		service.startCommand(0, 1);
		// The WebView is the only view the screen places under the content frame.
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		waitFor(() -> ("file://" + AppGlobal.WEBPAG_UNZIP_ENTENCE_PATH).equals(shadowOf(web).getLastLoadedUrl()));

		// Reads the unpacked page as UTF-8 and finds its first goods link, "handudetail:" followed
		// by digits.
		Matcher link = Pattern.compile("handudetail:\\d+").matcher(new String(Files.readAllBytes(new File(AppGlobal.WEBPAG_UNZIP_ENTENCE_PATH).toPath()), "UTF-8"));
		assertTrue(link.find());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// A true result means the client handled the URL itself instead of letting the WebView
		// load it.
		assertTrue(client.shouldOverrideUrlLoading(web, link.group()));
		Intent detail = nextStarted(page);
		assertEquals(Lanlavia_Commodity_DisplayActivity.class.getName(), screen(detail));
		// The goods id is the part after the prefix, so "handudetail:105" passes "105".
		assertEquals(link.group().substring("handudetail:".length()), detail.getStringExtra("goodsId"));
		client.shouldOverrideUrlLoading(web, "handuactivity:1");
		Intent topic = nextStarted(page);
		assertEquals(LanlaviaTopicActivity.class.getName(), screen(topic));
		assertEquals("1", topic.getStringExtra("topicId"));
		client.shouldOverrideUrlLoading(web, "handuclass:32");
		Intent list = nextStarted(page);
		assertEquals(LanlaviaItemListActivity.class.getName(), screen(list));
		// A class link carries its id inside a serialized ChildSort rather than as a plain string
		// extra.
		assertEquals("32", ((ChildSort) list.getSerializableExtra("child")).childSortId);
		// The draw link checks login, so with an empty key it opens login targeted at the draw.
		app().setUserKey("");
		client.shouldOverrideUrlLoading(web, "handurock");
		Intent login = nextStarted(page);
		assertEquals(Lanlavia_Login_Activity.class.getName(), screen(login));
		assertEquals("shock", login.getStringExtra("target"));
	}

	@Test
	public void downloadQueueTakesEachImageBroadcast() {
		// Starting the queue twice checks that repeated start commands share one receiver.
		ServiceController<DownloadQueue> queue = Robolectric.buildService(DownloadQueue.class).create().startCommand(0, 1).startCommand(0, 2);
		Intent add = new Intent(AppGlobal.ACTION_ADD_DOWNLOAD);
		assertEquals(1, shadowOf(app()).getReceiversForIntent(add).size()); // a second start registers no second receiver
		for (String name : new String[] { "a", "b" }) {
			String url = server.root() + "img/queue_" + name + ".png";
			// Each image is saved under the name getMD5 derives from its URL. Deleting the file
			// first means the wait only passes on a new download.
			File file = new File(AppGlobal.LOCAL_IMAGE_PATH, DownloadQueue.getMD5(url));
			file.delete();
			app().sendBroadcast(new Intent(AppGlobal.ACTION_ADD_DOWNLOAD).putExtra("action", AppGlobal.ACTION_ADD_IMAGE_DOWNLOAD).putExtra("url", url));
			waitFor(() -> file.length() > 0);
		}
		// Destroying the service must unregister its receiver.
		queue.destroy();
		assertTrue(shadowOf(app()).getReceiversForIntent(add).isEmpty());
	}

	@Test
	public void deepLinksOpenTheScreensTheirUrlsName() {
		// Each pair is a link and the screen it must open. "handurock" appears twice: first while
		// logged in, opening the draw, then last while logged out, opening login.
		String[][] links = { { "handuclass:32", LanlaviaItemListActivity.class.getName() },
				{ "handuactivity:1", LanlaviaTopicActivity.class.getName() },
				{ "handudetail:105", Lanlavia_Commodity_DisplayActivity.class.getName() },
				{ "handurock", ShockMeActivity.class.getName() }, { "handurock", Lanlavia_Login_Activity.class.getName() } };
		login();
		for (String[] link : links) {
			// Only the logged-out case clears the key, and it comes last in the list.
			if (link[1].equals(Lanlavia_Login_Activity.class.getName()))
				app().setUserKey("");
			// The app link wraps the encoded target in the url query parameter, so "handuclass:32"
			// becomes "handuclass%3A32".
			Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("lanlavia://open?url=" + Uri.encode(link[0])));
			// The manifest must route the link to LanlaviaWebOpenActivity through the package
			// manager, not just by starting that class directly.
			assertEquals(LanlaviaWebOpenActivity.class.getName(), app().getPackageManager().resolveActivity(view, 0).activityInfo.name);
			LanlaviaWebOpenActivity page = start(LanlaviaWebOpenActivity.class, view);
			Intent next = nextStarted(page);
			assertEquals(link[1], screen(next));
			// The link screen only dispatches and closes itself.
			assertTrue(page.isFinishing());
			if (link[0].startsWith("handudetail"))
				assertEquals("105", next.getStringExtra("goodsId"));
		}
		// a link without a url opens the program from its start
		LanlaviaWebOpenActivity bare = start(LanlaviaWebOpenActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("lanlavia://open")));
		assertEquals(LanlaviaLoadingActivity.class.getName(), screen(nextStarted(bare)));
	}

	@Test
	public void shareCallbacksAreExportedUnderTheirSdkNamesAndWeChatsClosesOnItsAnswer() throws Exception {
		PackageManager pm = app().getPackageManager();
		// The share SDKs call back into classes named after the package with .wxapi and .yxapi
		// appended, so both must exist under those names and be exported.
		assertTrue(pm.getActivityInfo(new ComponentName(app().getPackageName(), app().getPackageName() + ".wxapi.WXEntryActivity"), 0).exported);
		assertTrue(pm.getActivityInfo(new ComponentName(app().getPackageName(), app().getPackageName() + ".yxapi.YXEntryActivity"), 0).exported);
		WXEntryActivity wx = start(WXEntryActivity.class);
		// An anonymous subclass with an empty body serves as a bare response carrying only an
		// error code.
		BaseResp ok = new BaseResp() {
		};
		ok.errCode = BaseResp.ErrCode.ERR_OK;
		wx.onResp(ok);
		// A successful answer closes the WeChat callback screen.
		assertTrue(wx.isFinishing());
	}
}
