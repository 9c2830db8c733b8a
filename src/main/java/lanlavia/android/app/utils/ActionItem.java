/*
 * Value holder for one quick-action entry: an id to tell which entry was picked, a title and an
 * icon resource id, all fixed at construction.
 */
package lanlavia.android.app.utils;

/**
 * 快捷菜单（QuickAction）的一项：id、标题和图标
 */
public class ActionItem {
	private int actionId;
	private String title;
	private int icon;

	public ActionItem(int actionId, String title, int icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}
}
