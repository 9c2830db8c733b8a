/*
 * Builds a phone-number registration screen on top of the base page and runs its two network steps
 * off the UI thread. The top bar gets a back image and a centred title, and the content area is
 * inflated from a layout; setContextAction must run after that inflation to bind the fields and
 * click listeners. Tapping the code button checks the number, then a worker thread calls
 * checkusername and register and posts result 0, 1 or 2 to getResult; result 0 starts a countdown
 * that blocks new requests until StopTimer. Submitting validates every field, a worker thread
 * calls confirmRegister, and result 3 or 4 comes back through the same handler, with 3 calling the
 * success listener.
 */
package lanlavia.android.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.app.utils.MyTimer;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;

public class Lanlavia_Main_registrationpage extends Lanlavia_Main_Basepage {

	private ImageView lanlavia_home_back;

	private EditText lanlavia_registrationusername;

	private EditText lanlavia_registrationpassword;

	private EditText lanlavia_registrationpassAgainword;

	private LinearLayout lanlavia_registration_buttonlayout;

	private EditText lanlavia_registrationCode;

	private TextView getcodeText;

	private MyTimer GetverificationcodeTimer;

	/**
	 * Length of the countdown in handler messages, and the value timeInterval is reset to.
	 */
	private int maxtimeInterval = 60;
	/**
	 * Gate for the code button: cleared only when a send succeeds, and set again by StopTimer.
	 */
	private boolean isCangetCode = true;
	private RegistrationSuccessListener RegistrationSuccessListener;

	public Lanlavia_Main_registrationpage(Context con,
			Handler _CreateLayoutHandler) {
		super(con, _CreateLayoutHandler);
	}

	@Override
	protected void CreateTopLayout() {
		super.CreateTopLayout();
		// Square image whose side equals the top bar height from AppOverallData, pinned to the
		// left edge; setbackimageclick later attaches its listener.
		lanlavia_home_back = new ImageView(context);
		RelativeLayout.LayoutParams searchbuttonParams = new RelativeLayout.LayoutParams(
				AppOverallData.getTopHeight(), AppOverallData.getTopHeight());
		searchbuttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
				RelativeLayout.TRUE);
		lanlavia_home_back.setLayoutParams(searchbuttonParams);
		lanlavia_home_back.setBackgroundResource(R.drawable.lanlavia_image_back);

		lanlavia_HomePage_TopLayout.addView(lanlavia_home_back);
		
		// Centred in the RelativeLayout top bar, so its position does not depend on the back
		// image.
		TextView topbartitle=new TextView(context);
		topbartitle.setText("注   册");
		topbartitle.setTextColor(Color.WHITE);
		topbartitle.setTextSize(topTextSize);

		RelativeLayout.LayoutParams topbartitleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		topbartitleParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		topbartitle.setLayoutParams(topbartitleParams);
		
		lanlavia_HomePage_TopLayout.addView(topbartitle);
	}

	@Override
	public void CreateContextLayout() {

		View contextview = new View(context);
		// setContextAction looks up ids inside this inflated view, so it only works after this has
		// run.
		contextview = View.inflate(context, R.layout.lanlavia_registration_layout,
				null);
		lanlavia_HomePage_ContextLayout.addView(contextview);

		scrollview.setVisibility(View.VISIBLE);
	}

	@Override
	public void CreateAction() {

	}

	/**
	 * Binds the inflated inputs and attaches the code and submit listeners; call it once the
	 * content layout is in place, otherwise findViewById returns null and the first setTextColor
	 * throws.
	 */
	public void setContextAction() {

		getcodeText = (TextView) findViewById(R.id.lanlavia_registration_getCodeText);
		getcodeText.setTextColor(Color.BLACK);
		
		lanlavia_registrationusername = (EditText) findViewById(R.id.lanlavia_registrationusername);
		lanlavia_registrationpassword = (EditText) findViewById(R.id.lanlavia_registrationpassword);
		lanlavia_registrationpassAgainword = (EditText) findViewById(R.id.lanlavia_registrationpassAgainword);
		lanlavia_registrationCode = (EditText) findViewById(R.id.lanlavia_registrationCode);
		lanlavia_registration_buttonlayout = (LinearLayout) findViewById(R.id.lanlavia_registration_buttonlayout);
		LinearLayout getcodelayout = (LinearLayout) findViewById(R.id.lanlavia_registration_getCaptcha);

		getcodelayout.setOnClickListener(getCodeAction);
		lanlavia_registration_buttonlayout.setOnClickListener(registrationSubmit);

	}

	/**
	 * lanlavia_home_back is created only in CreateTopLayout, so this works only once the top layout
	 * exists.
	 */
	public void setbackimageclick(View.OnClickListener listener) {
		lanlavia_home_back.setOnClickListener(listener);
	}

	/**
	 * Field initialisers run in textual order, so this starts at maxtimeInterval, 60; it counts
	 * down while a code is pending.
	 */
	private int timeInterval = maxtimeInterval;
	/**
	 * 获取验证码定时器
	 */
	private Handler getcodeTimerHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (timeInterval > 0) {
				timeInterval--;
				getcodeText.setText(timeInterval + "秒后可重新获取验证码");
				getcodeText.setTextColor(Color.GRAY);
			}
			else
			{		
				StopTimer();
			}
		}
	};

	/**
	 * Stops the MyTimer, restores the button text and re-opens the code button with a full count
	 * of 60; GetverificationcodeTimer is only assigned when a send succeeds.
	 */
	public void StopTimer() {
		GetverificationcodeTimer.stopTimer();
		getcodeText.setText("验证并获取验证码");
		isCangetCode = true;
		timeInterval = maxtimeInterval;
	}

	/**
	 * Receives worker-thread results on the UI thread: 0 code sent, 1 send failed, 2 checkusername
	 * returned false, 3 registration confirmed, 4 confirmation failed; any other value is ignored.
	 */
	private Handler getResult = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast toast = Toast.makeText(context, "验证码已发送", 200);
				toast.show();
				// The lock is taken only when a code is actually sent. After a send failure or an
				// existing account, the user can tap again straight away.
				// A countdown already started for an earlier send keeps running alone.
				if (!isCangetCode)
					break;
				isCangetCode = false;
				// MyTimer is handed getcodeTimerHandler, whose messages drive the countdown.
				GetverificationcodeTimer = new MyTimer(0, 1000, getcodeTimerHandler);
				break;
			case 1:
				Toast toast1 = Toast.makeText(context, "验证码发送失败", 200);
				toast1.show();
				break;
			case 2:
				Toast toast2 = Toast.makeText(context, "账号已存在", 200);
				toast2.show();
				break;
			case 3:
				Toast toast3 = Toast.makeText(context, "注册成功", 200);
				toast3.show();
				
				// This name resolves to the field, not the interface; the field must be set
				// through setRegistrationSuccessListener before a registration succeeds, or this
				// throws NullPointerException.
				RegistrationSuccessListener.OnRegistrationSuccess();
				
				break;
			case 4:
				Toast toast4 = Toast.makeText(context, "注册失败", 200);
				toast4.show();
				break;
			default:
				break;
			}

		}
	};

	private View.OnClickListener getCodeAction = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// While a countdown runs the tap does nothing; a number failing isTelNum shows a toast
			// and no thread starts.
			if (isCangetCode) {
				if (isTelNum(lanlavia_registrationusername.getText().toString())) {
					// isTelNum checked the untrimmed text, so "13800000000" with a leading space
					// is rejected even though this trimmed value would pass.
					final String username = lanlavia_registrationusername.getText().toString().trim();

					// Network calls stay off the UI thread; results return only as message codes,
					// so views are touched solely in getResult.
					Thread getCodeThread = new Thread() {
						@Override
						public void run() {
							super.run();
							
							//首先，检查该用户库里是否存在；
							boolean checkisExist=LanlaviaShoppingUtils.getInstance().checkusername(username); 
							if(checkisExist)
							{
								//然后，判断是否发送成功；
								boolean isOk= LanlaviaShoppingUtils.getInstance().register(username);
								if(isOk)
									getResult.sendEmptyMessage(0);
								else
									getResult.sendEmptyMessage(1);
							}
							else
								getResult.sendEmptyMessage(2);
						}
					};
					getCodeThread.start();
				}
			}
		}
	};
	private View.OnClickListener registrationSubmit = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// DataValidation shows its own toast on failure, so nothing else happens when it
			// returns false.
			if (DataValidation()) {

				final String username=lanlavia_registrationusername.getText().toString().trim();
				final String password= lanlavia_registrationpassword.getText().toString().trim();
				final String code=  lanlavia_registrationCode.getText().toString().trim();
				
				// Sends the trimmed username, code and password with app to confirmRegister; the
				// confirmation field is checked only locally.
				Thread getCodeThread = new Thread() {
					@Override
					public void run() {
						super.run();
						boolean isOk=LanlaviaShoppingUtils.getInstance().confirmRegister(username,code,password, app);
						if(isOk)
							getResult.sendEmptyMessage(3);
						else
							getResult.sendEmptyMessage(4);
					}
				};
				getCodeThread.start();
				
			}

		}
	};

	/**
	 * 判断是否是手机号码
	 * 
	 * @param telNum
	 *            要判断的字符串
	 * @return 是否是电话号码
	 */
	private boolean isTelNum(String telNum) {
		// Requires exactly 11 characters starting with "1", without trimming: "13800000000"
		// passes, while "23800000000" and "1380000000" fail and show a toast.
		boolean result = true;
		if (!(telNum.startsWith("1") && telNum.length() == 11)) {
			result = false;
			Toast toast = Toast.makeText(context, "请输入正确的手机号", 200);
			toast.show();
		}
		return result;
	}

	/**
	 * Checks in a fixed order and stops at the first failure, showing only that toast: empty
	 * username, number not 11 characters starting with "1", empty password, password and
	 * confirmation differing after trimming, empty code. Returns true only when all pass; the
	 * code's content is not checked here.
	 */
	private boolean DataValidation() {

		boolean isSuccess = false;

		if (lanlavia_registrationusername.getText() == null
				|| lanlavia_registrationusername.getText().toString().trim()
						.equalsIgnoreCase("")) {
			Toast toast = Toast.makeText(context, "请输入要使用的账号", 200);
			toast.show();
		} else if (!(lanlavia_registrationusername.getText().toString().trim()
				.startsWith("1") && lanlavia_registrationusername.getText()
				.toString().trim().length() == 11)) {
			Toast toast = Toast.makeText(context, "请输入正确的手机号", 200);
			toast.show();
		} else if (lanlavia_registrationpassword.getText() == null
				|| lanlavia_registrationpassword.getText().toString().trim()
						.equalsIgnoreCase("")) {
			Toast toast = Toast.makeText(context, "请输入密码", 200);
			toast.show();

		} else if (!lanlavia_registrationpassword.getText().toString().trim()
				.equals(
						lanlavia_registrationpassAgainword.getText().toString()
								.trim())) {
			Toast toast = Toast.makeText(context, "确认密码与密码不一致", 200);
			toast.show();
		} else if (lanlavia_registrationCode.getText() == null
				|| lanlavia_registrationCode.getText().toString().trim()
						.equalsIgnoreCase("")) {
			Toast toast = Toast.makeText(context, "请输入你获取的验证码", 200);
			toast.show();
		} else {
			isSuccess = true;
		}

		return isSuccess;
	}

	
/**
 * Callback the page invokes for message 3, after the success toast is shown.
 */
public interface RegistrationSuccessListener
{
	public void OnRegistrationSuccess();
}

/**
 * Replaces any earlier listener; only one is held.
 */
public void setRegistrationSuccessListener(
		RegistrationSuccessListener registrationSuccessListener) {
	this.RegistrationSuccessListener = registrationSuccessListener;
}

}
