/*
 * Plain holder for feedback text, a contact detail and device details. Every field starts null;
 * mobileBrand and systemVersion can be set but have no getter here.
 */
package lanlavia.android.data;

/**
 * 用户反馈：反馈内容、联系方式和手机信息
 */
public class feedBack {
	private String content;
	private String contact;
	private String mobileVersion;
	private String mobileBrand;
	private String systemVersion;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getMobileVersion() {
		return mobileVersion;
	}

	public void setMobileVersion(String mobileVersion) {
		this.mobileVersion = mobileVersion;
	}

	public void setMobileBrand(String mobileBrand) {
		this.mobileBrand = mobileBrand;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}
}
