/*
 * Serializable holder of string fields for a customer contact: user, seller and setting ids,
 * names, app key, content and item parameter.
 */
package lanlavia.android.data;

import java.io.Serializable;

public class LanlaviaCustomerInfo implements Serializable{
  public String username;
  public String sellerid;
  public String targetname;
  public String groupname;
  public String userid;
  public String customerConent;
  public String appkey;
  public String settingid;
  public String itemparam;
}
