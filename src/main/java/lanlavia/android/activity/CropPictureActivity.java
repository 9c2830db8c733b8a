package lanlavia.android.activity;

import android.app.Activity;

/**
 *
 * 类描述:截取图片
 */
public class CropPictureActivity extends Activity
{
}
