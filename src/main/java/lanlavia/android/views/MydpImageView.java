/*
 * A LinearLayout with one ImageView child, used as an advertisement or entry tile: constructors
 * size and fill the child, setters attach an action URL, title, placement name and position, and a
 * click listener routes on the URL's scheme. Depending on the placement name in adName, a click
 * records a StatService custom event and then opens a category list, topic page, product page, web
 * page or shake screen, or starts a sign-in request. The sign-in request runs on a worker thread
 * and posts its LanlaviaSign result to the handler, which shows a toast on the thread that built
 * the view. Sizes scale a 640-unit design width to the screen, with the screen width cached in a
 * static field that all instances share.
 */
package lanlavia.android.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.stat.StatService;

import lanlavia.android.R;
import lanlavia.android.activity.LanlaviaItemListActivity;
import lanlavia.android.activity.LanlaviaTopicActivity;
import lanlavia.android.activity.Lanlavia_Commodity_DisplayActivity;
import lanlavia.android.activity.Lanlavia_Login_Activity;
import lanlavia.android.activity.ShockMeActivity;
import lanlavia.android.app.utils.NetWorkUtils;
import lanlavia.android.app.utils.Util;
import lanlavia.android.data.AppOverallData;
import lanlavia.android.data.ChildSort;
import lanlavia.android.data.LanlaviaSign;
import lanlavia.android.data.utils.LanlaviaUtils;
import lanlavia.android.utils.CustomToast;

public class MydpImageView
  extends LinearLayout
{
  private String ActionUrl;
  private Context context;
  private int width;
  private int height;
  /**
   * Created without a Looper argument, so it is bound to the looper of the thread building this
   * view; it receives the sign-in result from the worker thread started in setClickListener.
   */
  protected Handler handler = new Handler()
  {
    public void handleMessage(Message msg)
    {
      super.handleMessage(msg);
      // Network status is checked when the message arrives, not when the request was sent, so a
      // connection lost in between shows the failure toast even though a result came back.
      NetWorkUtils mNetWorkUtils = new NetWorkUtils(MydpImageView.this.context);
      switch (msg.what)
      {
      case 0: 
        if (Boolean.valueOf(mNetWorkUtils.getNetWorkStatus()).booleanValue())
        {
          // Only message code 0 (SIGEN) is handled; resultCode 0 shows the server's own message
          // text, 1 shows the already-signed text, and any other code shows nothing.
          LanlaviaSign mLanlaviaSign = (LanlaviaSign)msg.obj;
          if (mLanlaviaSign.resultCode == 0) {
            CustomToast.showToast(MydpImageView.this.context, mLanlaviaSign.msg, 1000);
          } else if (mLanlaviaSign.resultCode == 1) {
            CustomToast.showToast(MydpImageView.this.context, "已签到", 1000);
          }
        }
        else
        {
          CustomToast.showToast(MydpImageView.this.context, "已签失败！网络不可用", 1000);
        }
        break;
      }
    }
  };
  public ImageView mImage;
  private String imgUrl;
  /**
   * Screen width in pixels, shared by every instance of this class; -1 until the first constructor
   * that needs it reads the display.
   */
  private static int screenWidth = -1;
  public String adTile = "活动";
  public String adName = "名称";
  private String ActivityName;
  /**
   * Set only by setActionUrl_Titlee and used only in the "右侧活动" stats label; if only the other
   * setter was used it stays null and prints as "null".
   */
  public Integer ps;
  private static final int SIGEN = 0;
  
  @SuppressLint({"Recycle"})
  public MydpImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyAttribute);
    float dpwidth = a.getFloat(8, -2.0F);
    float dpheight = a.getFloat(9, -2.0F);
    // Attribute 11 picks the drawable for the child image and falls back to small_topic_icon; 8, 9
    // and 10 are width, height and activity name.
    int imagebag = a.getResourceId(11, R.drawable.small_topic_icon);
    this.ActivityName = a.getString(10);
    a.recycle();
    if (dpwidth > 0.0F) {
      if (screenWidth > 0)
      {
        // Adding 0.5 before the cast rounds to the nearest pixel: dpwidth 100 on a 1080-pixel
        // screen gives 1080 * 0.15625 = 168.75, plus 0.5 is 169.25, so 169.
        this.width = ((int)(screenWidth * (dpwidth / 640.0F) + 0.5D));
      }
      else
      {
        WindowManager mgWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = mgWindowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        this.width = ((int)(screenWidth * (dpwidth / 640.0F) + 0.5D));
      }
    }
    // If no width was given and no earlier instance measured the screen, read its width here.
    if ((dpheight > 0.0F) && (screenWidth <= 0)) {
      screenWidth = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }
    if ((dpheight > 0.0F) && (screenWidth > 0)) {
      this.height = ((int)(screenWidth * (dpheight / 640.0F) + 0.5D));
    }
    this.context = context;
    setClickListener();
    this.mImage = new ImageView(context);
    this.mImage.setScaleType(ImageView.ScaleType.FIT_XY);
    this.mImage.setImageResource(imagebag);
    // The child takes the computed size; a size attribute that is missing leaves that dimension at
    // 0 pixels.
    this.mImage.setLayoutParams(new LinearLayout.LayoutParams(this.width, this.height));
    addView(this.mImage);
  }
  
  /**
   * Explicit sizes for code-built tiles; unlike the XML constructor, a height alone does not read
   * the display, so height stays 0 unless dpwidth is positive or an earlier instance cached the
   * width.
   */
  public MydpImageView(Context context, float dpwidth, float dpheight, int imagebag, String _ActivityName)
  {
    super(context);
    this.ActivityName = _ActivityName;
    if (dpwidth > 0.0F) {
      if (screenWidth > 0)
      {
        this.width = ((int)(screenWidth * (dpwidth / 640.0F) + 0.5D));
      }
      else
      {
        WindowManager mgWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = mgWindowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        this.width = ((int)(screenWidth * (dpwidth / 640.0F) + 0.5D));
      }
    }
    if ((dpheight > 0.0F) && (screenWidth > 0)) {
      this.height = ((int)(screenWidth * (dpheight / 640.0F) + 0.5D));
    }
    this.context = context;
    setClickListener();
    this.mImage = new ImageView(context);
    this.mImage.setScaleType(ImageView.ScaleType.FIT_XY);
    this.mImage.setBackgroundResource(R.drawable.bgg);
    // The bitmap comes from Util.getImageFromLocalbendi for the imagebag id and is drawn over the
    // bgg background.
    this.mImage.setImageBitmap(Util.getImageFromLocalbendi(context, imagebag));
    this.mImage.setLayoutParams(new LinearLayout.LayoutParams(this.width, this.height));
    addView(this.mImage);
  }
  
  /**
   * Takes the action URL directly; adName keeps its default label, so no placement-specific stats
   * event matches until a setter changes it.
   */
  public MydpImageView(Context _context, String actionurl, String _ActivityName)
  {
    super(_context);
    this.ActionUrl = actionurl;
    this.context = _context;
    this.mImage = new ImageView(this.context);
    this.mImage.setScaleType(ImageView.ScaleType.FIT_XY);
    this.mImage.setImageResource(R.drawable.default_image);
    setClickListener();
    this.ActivityName = _ActivityName;
  }
  
  /**
   * The boolean only selects this overload; the action URL stays null, so clicks do nothing until
   * a setter supplies one.
   */
  public MydpImageView(Context _context, String _ActivityName, boolean wuyong)
  {
    super(_context);
    this.context = _context;
    this.mImage = new ImageView(this.context);
    this.mImage.setScaleType(ImageView.ScaleType.FIT_XY);
    this.mImage.setImageResource(R.drawable.default_image);
    setClickListener();
    this.ActivityName = _ActivityName;
  }
  
  /**
   * Sets the click target and the labels used for the topic title and the stats events; ps is left
   * as it was.
   */
  public void setActionUrl_Title(String url, String title, String _adName)
  {
    this.ActionUrl = url;
    this.adTile = title;
    this.adName = _adName;
  }
  
  /**
   * Same as setActionUrl_Title but also sets ps, the position shown in the "右侧活动" event.
   */
  public void setActionUrl_Titlee(String url, String title, String _adName, Integer _ps)
  {
    this.ActionUrl = url;
    this.adTile = title;
    this.adName = _adName;
    this.ps = _ps;
  }
  
  private void setClickListener()
  {
    setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        String actionUrl = MydpImageView.this.ActionUrl;
        if (actionUrl != null)
        {
          if (actionUrl.toLowerCase().startsWith("handuclass:"))
          {
            // adName must be non-null here and in the later branches, since equalsIgnoreCase is
            // called on it; a placement other than the ones listed records no event.
            if (MydpImageView.this.adName.equalsIgnoreCase("右侧活动")) {
              StatService.trackCustomEvent(MydpImageView.this.context, MydpImageView.this.ActivityName + "-右侧活动列表", "专题品牌:" + MydpImageView.this.ps + " 描述:" + MydpImageView.this.adTile);
            } else if (MydpImageView.this.adName.equalsIgnoreCase("下方补充活动")) {
              StatService.trackCustomEvent(MydpImageView.this.context, MydpImageView.this.ActivityName + "-下方补充活动", "底部活动:" + MydpImageView.this.adTile + " 描述:" + actionUrl);
            }
            String classid = actionUrl.toLowerCase().replace("handuclass:", "").trim();
            ChildSort item = new ChildSort();
            item.childSortId = classid;
            // The category carries adTile as its name, so the list screen gets the tile's title.
            item.childSortName = MydpImageView.this.adTile;
            Intent intent = new Intent();
            intent.setClass(MydpImageView.this.context, LanlaviaItemListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("action", "sort");
            bundle.putSerializable("child", item);
            intent.putExtras(bundle);
            MydpImageView.this.context.startActivity(intent);
          }
          else if (actionUrl.toLowerCase().startsWith("handuactivity:"))
          {
            String topicId = actionUrl.toLowerCase().replace("handuactivity:", "").trim();
            if (MydpImageView.this.adName.equalsIgnoreCase("轮播下横条")) {
              StatService.trackCustomEvent(MydpImageView.this.context, MydpImageView.this.ActivityName + "-轮播下横条", MydpImageView.this.adTile);
            } else if (MydpImageView.this.adName.equalsIgnoreCase("右侧活动")) {
              StatService.trackCustomEvent(MydpImageView.this.context, MydpImageView.this.ActivityName + "-右侧活动列表", "专题品牌:" + MydpImageView.this.ps + " 描述:" + MydpImageView.this.adTile);
            } else if (MydpImageView.this.adName.equalsIgnoreCase("下方补充活动")) {
              StatService.trackCustomEvent(MydpImageView.this.context, MydpImageView.this.ActivityName + "-下方补充活动", "底部活动:" + MydpImageView.this.adTile + " 描述:" + actionUrl);
            }
            Intent intent = new Intent();
            intent.putExtra("topicId", topicId);
            intent.putExtra("topictitle", MydpImageView.this.adTile);
            intent.setClass(MydpImageView.this.context, LanlaviaTopicActivity.class);
            MydpImageView.this.context.startActivity(intent);
          }
          else if (actionUrl.toLowerCase().startsWith("handusign:"))
          {
            actionUrl.toLowerCase().replace("handusign:", "").trim();
            // The id after "handusign:" goes unused; a logged-in user starts a sign-in request off
            // the calling thread, and others are sent to login with no target extra.
            if (AppOverallData.app.isLoggedIn)
            {
              Thread thread = new Thread()
              {
                public void run()
                {
                  super.run();
                  // Network call made on the worker thread; a null result posts nothing, so the
                  // user then sees no toast.
                  LanlaviaSign sfzhengque = LanlaviaUtils.getInstance().LanlaviaSign(MydpImageView.this.context);
                  if (sfzhengque != null)
                  {
                    Message message = Message.obtain();
                    message.obj = sfzhengque;
                    message.what = 0;
                    // The result goes back through the handler, so the toast is shown on the
                    // view's thread rather than on this worker.
                    MydpImageView.this.handler.sendMessage(message);
                  }
                }
              };
              thread.start();
            }
            else
            {
              Intent mIntent = new Intent();
              mIntent.setClass(MydpImageView.this.context, Lanlavia_Login_Activity.class);
              MydpImageView.this.context.startActivity(mIntent);
            }
          }
          else if (actionUrl.toLowerCase().startsWith("handudetail:"))
          {
            String goodsId = actionUrl.toLowerCase().replace("handudetail:", "").trim();
            Intent itemIntent = new Intent();
            itemIntent.setClass(MydpImageView.this.context, Lanlavia_Commodity_DisplayActivity.class);
            itemIntent.putExtra("goodsId", goodsId);
            MydpImageView.this.context.startActivity(itemIntent);
          }
          else if (actionUrl.toLowerCase().startsWith("http:") || actionUrl.toLowerCase().startsWith("https:"))
          {
            // Web links record an event only for the "轮播" and "微生活" placements; the URL keeps its
            // case and is only trimmed.
            if (MydpImageView.this.adName.equalsIgnoreCase("轮播")) {
              StatService.trackCustomEvent(MydpImageView.this.context, MydpImageView.this.ActivityName + "-轮播", MydpImageView.this.adTile);
            } else if (MydpImageView.this.adName.equalsIgnoreCase("微生活")) {
              StatService.trackCustomEvent(MydpImageView.this.context, MydpImageView.this.ActivityName + "-活动", MydpImageView.this.adTile);
            }
            String topicId = actionUrl.trim();
            Intent intent = new Intent();
            intent.putExtra("topicId", topicId);
            intent.putExtra("httpurl", topicId);
            intent.putExtra("topictitle", MydpImageView.this.adTile);
            intent.setClass(MydpImageView.this.context, LanlaviaTopicActivity.class);
            MydpImageView.this.context.startActivity(intent);
          }
          else if (actionUrl.toLowerCase().startsWith("handurock"))
          {
            // This prefix has no colon, so any URL starting with "handurock" matches; only the
            // "轮播下横条" placement records an event before the login check.
            if (MydpImageView.this.adName.equalsIgnoreCase("轮播下横条")) {
              StatService.trackCustomEvent(MydpImageView.this.context, MydpImageView.this.ActivityName + "-轮播下横条", MydpImageView.this.adTile);
            }
            if (AppOverallData.app.isLoggedIn)
            {
              Intent mIntent = new Intent();
              mIntent.setClass(MydpImageView.this.context, ShockMeActivity.class);
              MydpImageView.this.context.startActivity(mIntent);
            }
            else
            {
              Intent mIntent = new Intent();
              mIntent.setClass(MydpImageView.this.context, Lanlavia_Login_Activity.class);
              Bundle mBundle = new Bundle();
              mBundle.putString("target", "shock");
              mIntent.putExtras(mBundle);
              MydpImageView.this.context.startActivity(mIntent);
            }
          }
          else
          {
            // Any other scheme, including "handubrand:", starts nothing and records no event.
            actionUrl.toLowerCase().startsWith("handubrand:");
          }
        }
      }
    });
  }
}
