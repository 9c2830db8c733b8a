/*
 * Computes pixel sizes for the activity page from AppOverallData's screen width and density, the
 * same way HomePageSize does. setSize must run after both are set. Widths subtract one padding
 * except the full-width carousel, and each height is its width times a fixed ratio.
 */
package lanlavia.android.data;

public class LifePageSize {
	/*-------------活动页面----------*/
	//轮播
	public static int TopCarouselItemWidth;
	public static int TopCarouselItemHeight;	
	//活动
	public static int CenterItemWidth;
	public static int CenterItemHeight;	

	//底层推荐
	public static int foot3Width;
	public static int foot3Height;	
	/*-------------end----------*/

	public static int screenWidth;
    //控制位置
	/**
	 *  商品列表间距
	 */
	public static int paddingsize = 6;

	/**
	 * 商品列表上间距
	 */
	public static int toppaddingsize = 8;

	/*-----------------------
	 * 控制缩放
	 -----------------------*/
	private static float RateTopCarouselItem = 0.4522293f;
	private static float RateCenterItem = 0.31050956f;
	private static float Ratefoot3 = 0.6331169f;                  
	/*---------------------*/

	public static void setSize(){

		paddingsize = (int) (6 * AppOverallData.getDpValue());
		toppaddingsize = (int) (8 * AppOverallData.getDpValue());

		screenWidth = (AppOverallData.screenWidth - paddingsize);  

		TopCarouselItemWidth = AppOverallData.screenWidth;
		TopCarouselItemHeight = (int)(TopCarouselItemWidth*RateTopCarouselItem);

		CenterItemWidth = screenWidth;
		CenterItemHeight = (int)(CenterItemWidth*RateCenterItem);
         
		// Two per row: content width 1066 gives 533 wide and (int)(533 × 0.6331169) = 337 high.
		foot3Width = screenWidth/2;
        foot3Height = (int)(foot3Width* Ratefoot3);	
	}
}
