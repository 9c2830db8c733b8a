/*
 * Collects a receiver's name, phone, postcode, region and street address, and saves them as a new
 * address or as an edit of the one passed in "receiver". initPageView reads that extra and, when
 * it is present, prefills the fields, joining province, city and district with spaces so that save
 * can split them back. save validates the input, builds a fresh LanlaviaReceiver and calls
 * addReceiver or editReceiver on a worker thread. saveHandler then closes dia and either finishes
 * with result 2 or shows an error toast.
 */
package lanlavia.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.data.LanlaviaReceiver;
import lanlavia.android.data.utils.LanlaviaUtils;

/**
 * 新增/修改收货地址。带"receiver"(LanlaviaReceiver)时为修改，保存成功后以结果码2返回，地址列表随之刷新
 */
public class LanlaviaAddReceiverActivity extends Lanlavia_Base_Activity {
	EditText nameInput;
	EditText telInput;
	EditText postInput;
	EditText dpInput;
	EditText addressInput;
	LanlaviaReceiver receiver;

	/** 1 保存成功，0 保存失败 */
	Handler saveHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dialog shown in save is closed here for both outcomes.
			dia.cancel();
			if (msg.what == 1) {
				Toast.makeText(LanlaviaAddReceiverActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
				setResult(2);
				finish();
			} else {
				Toast.makeText(LanlaviaAddReceiverActivity.this, "保存失败，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initPageView() {
		ActivityName = "添加收货地址界面";
		setContentView(R.layout.lanlavia_addreceiver_activity);
		// Null means add mode. When present, this object decides editReceiver over addReceiver and
		// supplies the receiverId.
		receiver = (LanlaviaReceiver) getIntent().getSerializableExtra("receiver");
		ImageView backButton = (ImageView) findViewById(R.id.lanlavia_addreceiver_backbutton);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		nameInput = (EditText) findViewById(R.id.lanlavia_addreceiver_nameInput);
		telInput = (EditText) findViewById(R.id.lanlavia_addreceiver_telInput);
		postInput = (EditText) findViewById(R.id.lanlavia_addreceiver_postInput);
		dpInput = (EditText) findViewById(R.id.lanlavia_addreceiver_dpInput);
		addressInput = (EditText) findViewById(R.id.lanlavia_addreceiver_addressInput);
		if (receiver != null) {
			((TextView) findViewById(R.id.lanlavia_addreceiver_top_title)).setText("修改收货地址");
			nameInput.setText(receiver.name);
			telInput.setText(receiver.tel);
			postInput.setText(receiver.postNum);
			// The three parts are joined with single spaces in the order that save reads them
			// back.
			dpInput.setText(receiver.province + " " + receiver.city + " " + receiver.district);
			addressInput.setText(receiver.address);
		}
		Button next = (Button) findViewById(R.id.lanlavia_addreceiver_next);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	/**
	 * 所在地区按"省 市 区"以空格分开填写
	 */
	private void save() {
		// Splits on runs of whitespace after trimming. "P  C D" gives three parts. "P C" gives two
		// and fails the check. An empty field gives one empty part. Parts after the third are
		// ignored.
		String[] dp = dpInput.getText().toString().trim().split("\\s+");
		final LanlaviaReceiver r = new LanlaviaReceiver();
		r.name = nameInput.getText().toString().trim();
		r.tel = telInput.getText().toString().trim();
		r.postNum = postInput.getText().toString().trim();
		r.address = addressInput.getText().toString().trim();
		// The postcode is the only field that may be left empty.
		if (r.name.length() == 0 || r.tel.length() == 0 || r.address.length() == 0 || dp.length < 3) {
			Toast.makeText(this, "请填写完整的收货信息（所在地区：省 市 区）", Toast.LENGTH_SHORT).show();
			return;
		}
		r.province = dp[0];
		r.city = dp[1];
		r.district = dp[2];
		if (receiver != null) {
			// Copying the id is what ties the edit to the existing address; a new address is sent
			// without one.
			r.receiverId = receiver.receiverId;
		}
		dia.show();
		new Thread() {
			public void run() {
				super.run();
				boolean ok = receiver == null ? LanlaviaUtils.getInstance().addReceiver(r)
						: LanlaviaUtils.getInstance().editReceiver(r);
				saveHandler.sendEmptyMessage(ok ? 1 : 0);
			}
		}.start();
	}
}
