/*
 * Entry screen for deep links. It shows the welcome image, reads the url query parameter from the
 * launching intent's data, and hands it to openActivity, which starts the matching screen and
 * finishes this one. Missing data or a missing parameter becomes an empty string, which leads to
 * the loading screen.
 */
package lanlavia.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import lanlavia.android.R;
import lanlavia.android.app.utils.ImageUtils;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.ChildSort;

public class LanlaviaWebOpenActivity extends ShopBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppOverallData.setContext(this);
		ImageView iv = new ImageView(this);
		int id = R.drawable.welcome_lanlavia;
		iv.setImageResource(id);
		// The welcome bitmap replaces the drawable set on the line above.
		iv.setImageBitmap(ImageUtils.getInstance(this).getWelcomeBitmap());
		iv.setScaleType(ScaleType.FIT_XY);
		setContentView(iv);
		
		Intent i = this.getIntent();

		Uri uri = i.getData();

		// When the intent has no data URI, url is null.
		String url = uri == null ? null : uri.getQueryParameter("url");

		openActivity(url == null ? "" : url);
	}

	/**
	 * Prefixes are matched case-insensitively, and ids are taken from the lowercased text. For
	 * example, "handudetail:AB12" opens product "ab12".
	 */
	public void openActivity(String url) {

		// 如果是分类
		if (url.toLowerCase().startsWith("handuclass:")) {
			String sortId = url.toLowerCase().replace("handuclass:", "").trim();
			ChildSort child = new ChildSort();
			child.childSortId = sortId;
			child.childSortName = "";
			Intent intent = new Intent();
			intent.setClass(this, LanlaviaItemListActivity.class);
			Bundle bd = new Bundle();
			bd.putString("action", "sort");
			bd.putSerializable("child", child);
			intent.putExtras(bd);
			startActivity(intent);
			this.finish();
		} else if (url.toLowerCase().startsWith("handuactivity:")) {
			String activityId = url.toLowerCase()
					.replace("handuactivity:", "").trim();
			Intent intent = new Intent();
			intent.putExtra("topicId", activityId);
			intent.setClass(this, LanlaviaTopicActivity.class);
			startActivity(intent);
			this.finish();
		} else if (url.toLowerCase().startsWith("handudetail:")) {
			String goodsId = url.toLowerCase().replace("handudetail:", "")
					.trim();
			Intent intent = new Intent();
			intent.setClass(this, Lanlavia_Commodity_DisplayActivity.class);
			intent.putExtra("goodsId", goodsId);
			startActivity(intent);
			this.finish();
		} else if (url.toLowerCase().startsWith("http:")) {
			String goodsId = url.trim();
			Intent intent = new Intent();
			intent.putExtra("topicId", goodsId);
			intent.putExtra("httpurl", goodsId);
			intent.setClass(this, LanlaviaTopicActivity.class);
			startActivity(intent);
			this.finish();
		} else if (url.toLowerCase().startsWith("handurock")) {
			if(AppOverallData.app.isLoggedIn)
			{
				Intent intent = new Intent();
				intent.setClass(LanlaviaWebOpenActivity.this, ShockMeActivity.class);
				startActivity(intent);
				this.finish();
			}
			else
			{
				Intent intent = new Intent();
				intent.setClass(LanlaviaWebOpenActivity.this, Lanlavia_Login_Activity.class);
				Bundle bd = new Bundle();
				bd.putString("target", "shock");
				intent.putExtras(bd);
				startActivity(intent);
				this.finish();
			}
		} else if (url.toLowerCase().startsWith("handubrand:")) {
			
		} else {        
			Intent startIntent = new Intent(this,LanlaviaLoadingActivity.class);		
			startActivity(startIntent);
			this.finish();
		}
	}

	@Override
	protected void initData() {
		super.initData();
	}
}
