/*
 * Serializable cart group holding a brand's id and name and its cart items, whose list starts
 * empty.
 */
package lanlavia.android.data;

import java.io.Serializable;
import java.util.ArrayList;

public class LanlaviaCartBrandItem implements Serializable {
	
	public String brand_id;
	public String brand_name;
	public ArrayList<LanlaviaCartItem> LanlaviaCartItemlist = new ArrayList<LanlaviaCartItem>();
}
