/*
 * Shows the goods the user has browsed, as kept by LanlaviaHistoryUtils, and opens a goods page
 * when a row is tapped. initData copies the stored records into list. initViews clears
 * contentLayout and adds rows from the end of the list to the start, or adds a notice when the
 * list is empty. getItemView builds each row from the record's image, name, price and date and
 * attaches the click that starts Lanlavia_Commodity_DisplayActivity.
 */
package lanlavia.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.app.utils.ImageUtils;
import lanlavia.android.app.utils.LanlaviaHistoryUtils;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.HistoryRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 我的足迹：浏览过的商品，最近浏览的在前，点击进入商品页
 */
public class LanlaviaMyHistoryActivity extends Lanlavia_Base_Activity {
	LinearLayout contentLayout;
	ArrayList<HistoryRecord> list;
	private ImageUtils iu;
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd HH:mm");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initPageView() {
		ActivityName = "我的足迹界面";
		titleName = "我的足迹";
		setContentView(R.layout.lanlavia_myhistory_activity);
		lanlavia_titleview = (LinearLayout) findViewById(R.id.lanlavia_history_titleview);
		setOnBackButtonListener(new OnBackButtonListener() {
			public void OnBackButton() {
				finish();
			}
		});
		supersetTopbar();
		iu = ImageUtils.getInstance(this);
	}

	@Override
	protected void initData() {
		super.initData();
		// Copied into a new ArrayList, so later changes to the stored history do not alter the
		// rows being built.
		list = new ArrayList<HistoryRecord>(LanlaviaHistoryUtils.getInstance(this).getHistoryRecords());
	}

	@Override
	protected void initViews() {
		super.initViews();
		contentLayout = (LinearLayout) findViewById(R.id.lanlavia_history_contentlayout);
		contentLayout.removeAllViews();
		if (list.size() == 0) {
			TextView tv = new TextView(this);
			tv.setText("您还没有浏览记录");
			tv.setTextColor(Color.BLACK);
			tv.setPadding(20, 20, 20, 20);
			contentLayout.addView(tv);
			return;
		}
		// Walks from the last record to the first, so for stored records [a, b, c] the rows appear
		// as c, b, a.
		for (int i = list.size() - 1; i >= 0; i--) {
			contentLayout.addView(getItemView(list.get(i)));
		}
	}

	private View getItemView(final HistoryRecord record) {
		float dp = AppOverallData.getDpValue(this);
		LinearLayout item = new LinearLayout(this);
		item.setOrientation(LinearLayout.HORIZONTAL);
		item.setGravity(Gravity.CENTER_VERTICAL);
		item.setBackgroundColor(Color.WHITE);
		item.setPadding(10, 10, 10, 10);
		ImageView image = new ImageView(this);
		// 80 units times the density factor gives the thumbnail size in pixels.
		image.setLayoutParams(new LinearLayout.LayoutParams((int) (80 * dp), (int) (80 * dp)));
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Records with no image keep an empty, fixed-size thumbnail.
		if (record.img != null) {
			iu.setBitmapToImageView(record.img, image, true);
		}
		item.addView(image);
		LinearLayout texts = new LinearLayout(this);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setPadding(15, 0, 0, 0);
		TextView name = new TextView(this);
		name.setText(record.goodsName);
		name.setTextColor(Color.BLACK);
		texts.addView(name);
		TextView price = new TextView(this);
		// The price is appended as stored, with no number formatting.
		price.setText("价格:￥" + record.price);
		price.setTextColor(Color.rgb(200, 10, 40));
		texts.addView(price);
		if (record.date != null) {
			TextView date = new TextView(this);
			date.setText(sdf.format(record.date));
			date.setTextColor(Color.GRAY);
			texts.addView(date);
		}
		item.addView(texts);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(LanlaviaMyHistoryActivity.this, Lanlavia_Commodity_DisplayActivity.class);
				// Only the goods id is passed on; the goods page has to load everything else
				// itself.
				intent.putExtra("goodsId", record.goodsId);
				startActivity(intent);
			}
		});
		return item;
	}
}
