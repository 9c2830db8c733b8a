/*
 * Push notification payload. The PUSHTYPE constants give the codes for Type, the string fields
 * default to empty rather than null, and the JSONKEY constants name the key for each field.
 */
package lanlavia.android.data;

public class PushInfo {
	public static final int PUSHTYPE_NONE = 0;
	public static final int PUSHTYPE_URL = 1;
	public static final int PUSHTYPE_SORT = 2;
	public static final int PUSHTYPE_GOODS = 3;
	public static final int PUSHTYPE_SHOCK = 4;
	public static final int PUSHTYPE_WL = 5;

	public String Title = "";
	public int Type;

	public String Attench = "";

	public int ID;
	public String Content = "";

	public final static String JSONKEY_ID = "ID";
	public final static String JSONKEY_TYPE = "Type";
	public final static String JSONKEY_TITLE = "Title";
	public final static String JSONKEY_ATTENCH = "Attench";
	public final static String JSONKEY_CONTENT = "Content";
}
