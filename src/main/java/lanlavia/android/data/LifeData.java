/*
 * Plain data for one life-page entry: title, description, ad image, like count and sharing links.
 */
package lanlavia.android.data;

public class LifeData {
	public String add_time;
	public String desc;
	public HomePageData.ActionImage ActionImage;
	public String life_id;
	public int like_num;
	public String share_img;
	public String share_url;
	public String title;

}
