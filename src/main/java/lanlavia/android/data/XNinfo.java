/*
 * Each String field starts out holding its own field name as its value. So an object that is never
 * filled in carries those name strings and not nulls.
 */
package lanlavia.android.data;

import java.io.Serializable;

public class XNinfo implements Serializable {
    public String appgoodsinfo_type = "appgoodsinfo_type";
    public String clientgoodsinfo_type = "clientgoodsinfo_type";
    public String goods_id = "goods_id";
    public String goods_name = "goods_name";
    public String goods_price = "goods_price";
    public String goods_image = "goods_image";
    public String goods_url = "goods_url";
    public String goods_showurl = "goods_showurl";

}
