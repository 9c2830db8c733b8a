/*
 * Serializable product review: goods and comment ids, author name, date, image, tag text, content
 * and an int rating.
 */
package lanlavia.android.data;

import java.io.Serializable;
import java.util.Date;

public class MyComment implements Serializable{
   
	public String goodsId;
	public String commentId;
	public String name;
	public Date date;
	public String imgUrl;
	public String tagStr;
	public String content;
	public int rate;
}
