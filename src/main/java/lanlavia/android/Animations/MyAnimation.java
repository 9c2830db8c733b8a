/*
 * Holds four horizontal slide animations sized to AppOverallData.screenWidth: in from the right,
 * out to the right, in from the left, and out to the left. Field initializers read screenWidth
 * once per instance, so it must be set before construction. Each getter sets a 300 ms duration and
 * returns the same stored object on every call.
 */
package lanlavia.android.Animations;

import android.view.animation.TranslateAnimation;

import lanlavia.android.data.AppOverallData;

public class MyAnimation
{
    public TranslateAnimation pageInTranslate = new TranslateAnimation(AppOverallData.screenWidth, 0,0, 0); 
    public TranslateAnimation pageOutTranslate = new TranslateAnimation(0, AppOverallData.screenWidth,0, 0); 
    /**
     * Starting at 0-screenWidth places the view one screen width to the left, for example -1080 px
     * on a 1080-px screen, before it slides back to 0.
     */
    public TranslateAnimation pageFristInTranslate = new TranslateAnimation(0-AppOverallData.screenWidth, 0,0, 0); 
    public TranslateAnimation pageFristOutTranslate = new TranslateAnimation(0, 0-AppOverallData.screenWidth,0, 0); 
    
    public TranslateAnimation getpageInTranslate()
    {
        pageInTranslate.setDuration(300); 
        return pageInTranslate;
    }
    
    public TranslateAnimation getpageOutTranslate()
    {
        pageOutTranslate.setDuration(300); 
        return pageOutTranslate;
    }
    
    public TranslateAnimation getpageFristInTranslate()
    {
        pageFristInTranslate.setDuration(300); 
        return pageFristInTranslate;
    }
    
    public TranslateAnimation getpageFristOutTranslate()
    {
        pageFristOutTranslate.setDuration(300); 
        return pageFristOutTranslate;
    }
}
