/*
 * A popup menu that drops down below an anchor view. Each added ActionItem becomes one inflated
 * row in the tracks container. A row shows the item's icon and title when they are set. A click
 * reports the source, the item's position and its action id, then dismisses the window. Any
 * dismissal is passed on to an optional listener.
 */
package lanlavia.android.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.app.utils.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷菜单：在锚点视图下方弹出一排 ActionItem，点击一项回调后关闭
 */
public class QuickAction implements PopupWindow.OnDismissListener {
	private Context context;
	private PopupWindow mWindow;
	private ViewGroup mTrack;
	private List<ActionItem> actionItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener mItemClickListener;
	private PopupWindow.OnDismissListener mDismissListener;

	public QuickAction(Context context) {
		this.context = context;
		View mRootView = LayoutInflater.from(context).inflate(R.layout.quickaction, null);
		mTrack = (ViewGroup) mRootView.findViewById(R.id.tracks);
		// The trailing true makes the popup focusable.
		mWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 有背景时点击窗口外面才会关闭
		mWindow.setBackgroundDrawable(new ColorDrawable(0));
		mWindow.setOutsideTouchable(true);
		mWindow.setOnDismissListener(this);
	}

	public ActionItem getActionItem(int index) {
		// Positions follow the order in which items were added.
		return actionItems.get(index);
	}

	public void addActionItem(ActionItem action) {
		actionItems.add(action);
		View container = LayoutInflater.from(context).inflate(R.layout.action_item, null);
		ImageView img = (ImageView) container.findViewById(R.id.iv_icon);
		TextView text = (TextView) container.findViewById(R.id.tv_title);
		// An icon id of 0 means no icon, so the image view is hidden.
		if (action.getIcon() != 0) {
			img.setImageResource(action.getIcon());
		} else {
			img.setVisibility(View.GONE);
		}
		if (action.getTitle() != null) {
			text.setText(action.getTitle());
		} else {
			text.setVisibility(View.GONE);
		}
		// The position is fixed at add time: 0 for the first item, 1 for the second, and so on.
		final int pos = actionItems.size() - 1;
		final int actionId = action.getActionId();
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(QuickAction.this, pos, actionId);
				}
				// Dismissing here also triggers onDismiss, which passes the event on to the
				// dismiss listener.
				mWindow.dismiss();
			}
		});
		mTrack.addView(container);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		mItemClickListener = listener;
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		mDismissListener = listener;
	}

	public void show(View anchor) {
		mWindow.showAsDropDown(anchor);
	}

	@Override
	public void onDismiss() {
		if (mDismissListener != null) {
			mDismissListener.onDismiss();
		}
	}

	public interface OnActionItemClickListener {
		public abstract void onItemClick(QuickAction source, int pos, int actionId);
	}
}
