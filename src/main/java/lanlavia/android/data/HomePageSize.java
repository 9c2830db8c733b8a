/*
 * Computes pixel sizes for the home page images from AppOverallData's screen width and density,
 * and stores them in static fields for views to read. setSize must run after
 * AppOverallData.screenWidth and the density are set, and again if they change. Until then every
 * size is 0 and the paddings hold their unscaled defaults of 6 and 8. Each height is its width
 * times a fixed private ratio.
 */
package lanlavia.android.data;

/**
 * return 首页轮播图 图片 大小页面适应
 * 
 */

public class HomePageSize {

	/*-------------首页三层页面----------*/
	//轮播
	public static int TopCarouselItemWidth;
	public static int TopCarouselItemHeight;
	//三个小加图
	public static int TopThreeItemWidth;
	public static int TopThreeItemHeight;
	//两个小加图
	public static int TopTwoItemWidth;
	public static int TopTwoItemHeight;	
	//特别推荐主图
	public static int SpecialtopWidth;
	public static int SpecialtopHeight;	
	//特别推荐商品
	public static int SpecialitemWidth;
	public static int SpecialitemHeight;	
	/*-------------end----------*/
    
	/*-------------底层背景图-----------*/
	public static int foottitleWidth;
	public static int foottitleHeight;	
	
	public static int foot1Width;
	public static int foot1Height;	
	public static int foot2Width;
	public static int foot2Height;	
	public static int foot3Width;
	public static int foot3Height;	
	
	
	/*-------------end-----------*/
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
	private static float RateTopCarouselItem = 0.4578125f;
	private static float RateTopThreeItem = 0.58653843f;
	private static float RateTopTwoItem = 0.5192308f;
	
	private static float RateSpecialtop = 0.26791278f;
	private static float RateSpecialitem = 1.0f;
	
	private static float Ratefoottitle = 0.068910256f;
	private static float Ratefoot1 = 0.7355769f;
	private static float Ratefoot2 = 0.7355769f;                  
	private static float Ratefoot3 = 0.78365386f;                  
	/*---------------------*/
	
	

	
	public static void setSize(){
		
		// Paddings are 6 and 8 dp turned into pixels; with density 3 they become 18 and 24.
		paddingsize = (int) (6 * AppOverallData.getDpValue());
		toppaddingsize = (int) (8 * AppOverallData.getDpValue());

		// Content width leaves out one padding; only the carousel uses the full screen width.
		screenWidth = (AppOverallData.screenWidth - paddingsize);  
		
		TopCarouselItemWidth = AppOverallData.screenWidth;
		// Example: width 1080 gives a carousel height of (int)(1080 × 0.4578125) = 494.
		TopCarouselItemHeight = (int)(TopCarouselItemWidth*RateTopCarouselItem);
		
		TopThreeItemWidth = screenWidth/3;
		TopThreeItemHeight = (int)(TopThreeItemWidth*RateTopThreeItem);	
		
		TopTwoItemWidth = screenWidth/2;
		TopTwoItemHeight = (int)(TopTwoItemWidth*RateTopTwoItem);	
		
		SpecialtopWidth = screenWidth;
        SpecialtopHeight = (int)(SpecialtopWidth*RateSpecialtop);	
        
		SpecialitemWidth = screenWidth/3;
        SpecialitemHeight = (int)(SpecialitemWidth*RateSpecialitem);	
        
        
        foottitleWidth = screenWidth;
        foottitleHeight = (int)(foottitleWidth*Ratefoottitle);	
        
        
        // Divides before multiplying, so content width 1064 gives 354 × 2 = 708, one pixel less
        // than 1064 × 2 / 3.
        foot1Width = screenWidth/3*2;
        foot1Height = (int)(foot1Width* Ratefoot1);	
        foot2Width = screenWidth/3;
        foot2Height= (int)(foot2Width* Ratefoot2);	
        foot3Width =screenWidth/3;
        foot3Height = (int)(foot3Width* Ratefoot3);
		
	}
}
