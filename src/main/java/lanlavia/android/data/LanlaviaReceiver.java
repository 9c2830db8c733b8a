/*
 * Serializable delivery address: receiver id, region parts, street address, phone, postcode, name
 * and a default-address flag.
 */
package lanlavia.android.data;

import java.io.Serializable;

public class LanlaviaReceiver implements Serializable{

	public String receiverId;
	public String province;
	public String city;
	public String district;
	public String tel;
	public String address;
	public String postNum;
	public String name;
	public boolean isDefault;

}
