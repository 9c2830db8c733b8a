/*
 * Lets a logged-in user change their password. initPageView builds the title bar and wires the
 * submit button, and a release on that button runs VerificationPass. VerificationPass checks the
 * three fields locally and, only when every check passes, starts a worker thread that calls
 * submit. submit sends the old and new password through LanlaviaShoppingUtils and posts the
 * integer result to changeResultHeadlear, whose Handler shows a toast or, on success, runs
 * ChangeSuccess to clear the stored key and ask for a new login. CreateListener must run before
 * the button lookup and before any submit, because it creates both the touch listener and that
 * Handler.
 */
package lanlavia.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import lanlavia.android.R;
import lanlavia.android.app.utils.AppApplication;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.utils.LanlaviaShoppingUtils;
import lanlavia.android.shopdata.Topic;
import lanlavia.android.views.MyDialog;

import obneLio.PullToRefreshScrollView;

@SuppressLint("ResourceAsColor")
public class LanlaviaChangePassWordActivity extends Lanlavia_Base_Activity {

    LinearLayout contentLayout;
    LinearLayout lanlavia_order_titleview;
    Topic topic;
    protected float topTextSize = 18f;
    private Context context;
    private OnTouchListener lanlavia_changpass_submit_Touch;
    private EditText lanlavia_changpass_oldpass_EditText;
    private EditText lanlavia_changpass_newpass_EditText;
    private EditText lanlavia_changpass_confirmpass_EditText;
    private Button lanlavia_changpass_submit;
    private AppApplication app;

    public LinearLayout lanlavia_HomePage_TopLayout;
    private TextView topbartitle;
    /**
     * Text placed in the top bar title by setTopbar.
     */
    private String activityTitle = "修改密码";

    private PullToRefreshScrollView mPullScrollView;
    private ScrollView mScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        ActivityName = "修改密码";

    }

    // -----------------------------------------------------------------------------
    // 方法名：thisfinish
    // 详细描述：当点击返回按钮时，调用方法，直接finish此Activity
    // 参数：
    // 返回值：void
    // 异常：
    // -----------------------------------------------------------------------------
    private void thisfinish() {
        this.finish();
    }

    // -----------------------------------------------------------------------------
    // 方法名：setTopbar
    // 详细描述：设置title
    // 参数：
    // 返回值：void
    // 异常：
    // -----------------------------------------------------------------------------
    private void setTopbar() {

        // The bar is built in code at the shared top height and appended to the title container,
        // so lanlavia_order_titleview must already be looked up when this runs.
        lanlavia_HomePage_TopLayout = new LinearLayout(this);
        LayoutParams lanlavia_HomePage_TopLayout_Params = new LayoutParams(
                LayoutParams.MATCH_PARENT, AppOverallData.getTopHeight());
        lanlavia_HomePage_TopLayout.setLayoutParams(lanlavia_HomePage_TopLayout_Params);
        lanlavia_order_titleview.addView(lanlavia_HomePage_TopLayout);

        ImageView lanlavia_home_back = new ImageView(this);
        LayoutParams searchbuttonParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        searchbuttonParams.gravity = Gravity.CENTER;
        lanlavia_home_back.setLayoutParams(searchbuttonParams);
        lanlavia_home_back.setPadding(20, 0, 0, 0);
        lanlavia_home_back
                .setImageResource(R.drawable.lanlavia_image_back);
        // The back arrow closes the screen without setting a result.
        lanlavia_home_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                thisfinish();
            }
        });
        lanlavia_HomePage_TopLayout.addView(lanlavia_home_back);

        topbartitle = new TextView(this);
        topbartitle.setText(activityTitle);
        topbartitle.setTextColor(android.graphics.Color.WHITE);
        topbartitle.setTextSize(topTextSize);
        LayoutParams topbartitleParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The title's left margin is the back image's current width minus 16 minus the title's
        // text size in pixels; getWidth reports 0 for a view not yet laid out, so with a 36px text
        // size the margin is 0 - 16 - 36 = -52.
        int textSize = (int) topbartitle.getPaint().getTextSize();
        int jul = (int) lanlavia_home_back.getWidth() - 16 - textSize;
        topbartitleParams.setMargins(jul, 0, 0, 0);
        topbartitle.setLayoutParams(topbartitleParams);
        topbartitle.setGravity(Gravity.CENTER);
        topbartitle.setSingleLine(true);
        lanlavia_HomePage_TopLayout.addView(topbartitle);
        View view = new View(this);
        LayoutParams views = new LayoutParams(
                LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(views);
        view.setBackgroundColor(android.graphics.Color.GRAY);

    }

    // -----------------------------------------------------------------------------
    // 方法名：initPageView
    // 详细描述：初始化页面控件，设置title标题
    // 参数：
    // 返回值：void
    // 异常：
    // -----------------------------------------------------------------------------
    @Override
    protected void initPageView() {
        super.initPageView();
        this.context = this;
        // CreateListener comes first because the touch listener it builds is attached to the
        // submit button below, and the result Handler it builds must exist before any submit.
        CreateListener();
        // The layout must be set before any findViewById, or the lookups below find nothing.
        this.setContentView(R.layout.lanlavia_changepassword_activity);

        lanlavia_order_titleview = (LinearLayout) findViewById(R.id.lanlavia_personaldata_titlelayout);
        setTopbar();

        lanlavia_changpass_oldpass_EditText = (EditText) this
                .findViewById(R.id.lanlavia_changpass_oldpass_EditText);
        lanlavia_changpass_newpass_EditText = (EditText) this
                .findViewById(R.id.lanlavia_changpass_newpass_EditText);
        lanlavia_changpass_confirmpass_EditText = (EditText) this
                .findViewById(R.id.lanlavia_changpass_confirmpass_EditText);
        lanlavia_changpass_submit = (Button) this
                .findViewById(R.id.lanlavia_changpass_submit);
        lanlavia_changpass_submit.setOnTouchListener(lanlavia_changpass_submit_Touch);

    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    // -----------------------------------------------------------------------------
    // 方法名：CreateListener
    // 详细描述： 创建提交按钮的触摸监听和处理修改结果的Handler
    // 参数：
    // 返回值：void
    // 异常：
    // -----------------------------------------------------------------------------
    private void CreateListener() {

        // Every touch event is consumed by returning true; only ACTION_UP triggers validation, so
        // each release of the button runs a new check and, if it passes, a new request.
        lanlavia_changpass_submit_Touch = new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    VerificationPass();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                }
                return true;
            }
        };

        // Bound to the Looper of the thread that runs CreateListener, so handleMessage runs there
        // and can show toasts and dialogs even though submit posts from a worker thread.
        changeResultHeadlear = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 0表示修改成功，1表示新密码不符合规则，3表示当前登录密码错误。
                switch (msg.what) {
                    case 0:
                        ChangeSuccess();

                        break;
                    case 1:
                        ShowToast("新密码不符合规则");

                        break;
                    case 3:
                        ShowToast("当前登录密码错误");

                        break;
                    // Any other result code is dropped without feedback to the user.
                    default:
                        break;
                }
            }

        };

    }

    /**
     * Set by CreateListener; submit posts the server's result code to it as the message's what.
     */
    private Handler changeResultHeadlear;

    // -----------------------------------------------------------------------------
    // 方法名：ChangeSuccess
    // 详细描述： 修改密码成功之后，清除登录信息并提示重新登录
    // 参数：
    // 返回值：void
    // 异常：
    // -----------------------------------------------------------------------------
    private void ChangeSuccess() {
        // The stored user key is replaced before the dialog appears, so it is already cleared even
        // if the user leaves without tapping the action item.
        app = (AppApplication) this.getApplication();
        app.setUserKey("");
        app.setIsLoggedIn();
        final MyDialog changedeadimage = new MyDialog(context, "修改成功");
        changedeadimage.addItem("修改密码成功，请重新登录!", new MyDialog.OnItemClickListener() {
            @Override
            public void OnItemClick() {
            }
        });
        changedeadimage.ShowDialog();
        // The action item returns RESULT_OK, with an intent naming the personal-data screen, to
        // the activity that started this one and then closes this screen.
        changedeadimage.setActionItem("重新登录", new MyDialog.OnItemClickListener() {
            @Override
            public void OnItemClick() {
                Intent intent = new Intent();
                intent.setClass(LanlaviaChangePassWordActivity.this,
                        LanlaviaPersonalDataActivity.class);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    // -----------------------------------------------------------------------------
    // 方法名：VerificationPass
    // 详细描述： 检测用户输入的信息是否合法
    // 参数：
    // 返回值：void
    // 异常：
    // -----------------------------------------------------------------------------
    private void VerificationPass() {
        // Checks run in a fixed order and only the first failure is toasted: empty old, empty new,
        // empty confirm, rule, mismatch, same as old. All comparisons use trimmed text, so a field
        // of only spaces counts as empty. Example: new "abc12345" with confirm "abc12346" passes
        // the rule check and stops at the mismatch toast.
        if (lanlavia_changpass_oldpass_EditText.getText().toString().trim()
                .equalsIgnoreCase("")) {
            ShowToast("请输入当前登录密码");
        } else if (lanlavia_changpass_newpass_EditText.getText().toString().trim()
                .equalsIgnoreCase("")) {
            ShowToast("请输入新密码");
        } else if (lanlavia_changpass_confirmpass_EditText.getText().toString().trim()
                .equalsIgnoreCase("")) {
            ShowToast("请输入确认密码");
        } else if (!checkString(lanlavia_changpass_newpass_EditText.getText().toString().trim())) {
            ShowToast("新密码不符合规则");
        } else if (!lanlavia_changpass_newpass_EditText.getText().toString().trim()
                .equals(lanlavia_changpass_confirmpass_EditText.getText().toString().trim())) {
            ShowToast("确认密码和新密码输入不一致");
        } else if (lanlavia_changpass_newpass_EditText.getText().toString().trim()
                .equals(lanlavia_changpass_oldpass_EditText.getText().toString().trim())) {
            ShowToast("新密码与当前密码不能一致");
        } else {
            // The request runs off the calling thread; its outcome comes back only through
            // changeResultHeadlear.
            Thread ChangepwThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    submit();
                }

            };
            ChangepwThread.start();
        }

    }

    private void submit() {
        // 提交修改密码请求
        String oldpass = lanlavia_changpass_oldpass_EditText.getText().toString().trim();
        String newpass = lanlavia_changpass_newpass_EditText.getText().toString().trim();
        int resultcode = LanlaviaShoppingUtils.getInstance()
                .ChangePassWord(oldpass, newpass);
        // The returned code becomes the message's what, so feedback appears only for the codes the
        // Handler switches on.
        changeResultHeadlear.sendEmptyMessage(resultcode);
    }

    private void ShowToast(String ToastText) {
        Toast passToast = Toast.makeText(context, ToastText, 1000);
        passToast.setGravity(Gravity.CENTER, 0, 0);
        passToast.show();
    }

    // 要求8到24个字符，不能全为数字，也不能全为字母
    private boolean checkString(String s) {
        boolean checkresult = false;
        // matches requires the whole string to fit; the two lookaheads reject input made only of
        // digits or only of ASCII letters, and each character must be a digit, an ASCII letter or
        // a non-word character. Example: "abcd1234" passes, "12345678" fails, and "abc_1234" fails
        // because the underscore is a word character outside [0-9A-Za-z].
        checkresult = s.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z\\W]{8,24}$");
        return checkresult;
    }
}
