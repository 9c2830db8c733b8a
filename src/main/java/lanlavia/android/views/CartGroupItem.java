/*
 * Builds one brand group of the cart from a LanlaviaCartBrandItem: it shows the brand name and
 * creates a CartCommodityItem for each cart item. The group select button toggles every row and
 * reports the brand's whole item list to the page's price listener. Row selection changes call
 * back into changeAllselectstate, which redraws the group checkbox and forwards to
 * changeGroupAllSelectinterface, so that interface must be set before any selection change. A
 * group whose brand_id equals "-1" (ignoring case) hides its select images, shows a clear button
 * that deletes every row, and ignores page-level selection and edit-mode calls.
 */
package lanlavia.android.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanlavia.android.R;
import lanlavia.android.activity.Lanlavia_Main_cartpage_V2;
import lanlavia.android.data.LanlaviaCartBrandItem;
import lanlavia.android.data.LanlaviaCartItem;

import java.util.ArrayList;
import java.util.List;

public class CartGroupItem extends LinearLayout {
	private LanlaviaCartBrandItem LanlaviaCartBrandItem;
	private LinearLayout lanlavia_cart_Commodity_ListView;
	/**
	 * Kept parallel to LanlaviaCartBrandItem.LanlaviaCartItemlist. The delete listener removes
	 * entries from both lists.
	 */
	private List<CartCommodityItem> CartCommodityItemlist;
	private TextView lanlavia_cart_brandGround_name;
	private ImageView lanlavia_cart_brandGround_selectimg;
	private LinearLayout lanlavia_cart_brandGround_Clearbutton;
	private LinearLayout lanlavia_cart_brandGround_selectbutton;
	private Lanlavia_Main_cartpage_V2.ChangeNumGetPriceListener ChangeNumGetPriceListener;
	private changeGroupAllSelectinterface changeGroupAllSelectinterface;
	/**
	 * Starts true to match each row's initial selected state.
	 */
	private boolean isallSelect = true;
	private OnGroupDeleteItemListener OnGroupDeleteItemListener;
	private Lanlavia_Main_cartpage_V2.OnCartPageDeleteItemListener OnCartPageDeleteItemListener;

	public CartGroupItem(Context context, LanlaviaCartBrandItem _LanlaviaCartBrandItem,
			Lanlavia_Main_cartpage_V2.ChangeNumGetPriceListener _ChangeNumGetPriceListener,
			Lanlavia_Main_cartpage_V2.OnCartPageDeleteItemListener _OnCartPageDeleteItemListener) {
		super(context);
		LanlaviaCartBrandItem = _LanlaviaCartBrandItem;
		ChangeNumGetPriceListener = _ChangeNumGetPriceListener;
		OnCartPageDeleteItemListener = _OnCartPageDeleteItemListener;
		addView(View.inflate(context, R.layout.cartgroupitem_layout, null));
		lanlavia_cart_Commodity_ListView = (LinearLayout) this.findViewById(R.id.lanlavia_cart_Commodity_ListView);
		lanlavia_cart_brandGround_name = (TextView) this.findViewById(R.id.lanlavia_cart_brandGround_name);
		lanlavia_cart_brandGround_name.setText(LanlaviaCartBrandItem.brand_name);

		lanlavia_cart_brandGround_selectimg = (ImageView) this
				.findViewById(R.id.lanlavia_cart_brandGround_selectimg);
		lanlavia_cart_brandGround_Clearbutton = (LinearLayout) this
				.findViewById(R.id.lanlavia_cart_brandGround_Clearbutton);
		if (LanlaviaCartBrandItem.brand_id.equalsIgnoreCase("-1")) {
			lanlavia_cart_brandGround_selectimg.setVisibility(View.INVISIBLE);
			lanlavia_cart_brandGround_Clearbutton.setVisibility(View.VISIBLE);
			lanlavia_cart_brandGround_Clearbutton
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Each row starts its own delete thread. Removal from this list
							// happens later, in handler callbacks, so the list is not changed
							// while this loop runs.
							for (CartCommodityItem cci : CartCommodityItemlist) {
								cci.DeleteCommodity();
							}
						}
					});
		}
		lanlavia_cart_brandGround_selectbutton = (LinearLayout) this
				.findViewById(R.id.lanlavia_cart_brandGround_selectbutton);
		lanlavia_cart_brandGround_selectbutton
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Toggles from the current group state, then notifies the page.
						ChangeSelect(isallSelect);
						changeGroupAllSelectinterface.changeAllSelect();
					}
				});
		// The list is created before any rows are added. The clear button's listener reads the
		// field only when clicked.
		CartCommodityItemlist = new ArrayList<CartCommodityItem>();

		OnGroupDeleteItemListener = new OnGroupDeleteItemListener() {

			@Override
			public void OnGroupDeleteItem(CartCommodityItem ccartCommodityItem) {
				CartCommodityItemlist.remove(ccartCommodityItem);
				LanlaviaCartBrandItem.LanlaviaCartItemlist
						.remove(ccartCommodityItem.LanlaviaCartItem);
				// Hides the whole group once its last row is gone.
				if (CartCommodityItemlist.size() == 0) {
					hidethis();
				}

				OnCartPageDeleteItemListener
						.OnCartPageDeleteItem(ccartCommodityItem.LanlaviaCartItem);
				// A deletion can change the group's state. For example, with three rows and one
				// unselected, deleting the unselected row leaves all rows selected, so the group
				// checkbox becomes selected.
				changeAllselectstate();
			}

		};

		// Rows are created and added in the order of the brand's item list, and each one shares
		// the page's price listener.
		for (LanlaviaCartItem hci : LanlaviaCartBrandItem.LanlaviaCartItemlist) {
			CartCommodityItem CartCommodityItem1 = new CartCommodityItem(context,
					hci, ChangeNumGetPriceListener, OnGroupDeleteItemListener);
			if (LanlaviaCartBrandItem.brand_id.equalsIgnoreCase("-1")) {
				CartCommodityItem1.lanlavia_cart_Commodity_selectimg.setVisibility(View.INVISIBLE);
			}
			CartCommodityItem1
					.setchangeAllSelectinterface(new CartCommodityItem.changeAllSelectinterface() {

						@Override
						public void changeAllSelect() {
							changeAllselectstate();
						}
					});
			CartCommodityItemlist.add(CartCommodityItem1);
			lanlavia_cart_Commodity_ListView.addView(CartCommodityItem1);
		}
	}

	public void hidethis() {
		setVisibility(GONE);
	}

	public void ChangeSelect(boolean _isallSelect) {
		// The argument is the current state. True deselects every row, reports the brand list with
		// false, then recomputes via changeAllselectstate. False selects every row and reports the
		// list with true.
		if (_isallSelect) {
			lanlavia_cart_brandGround_selectimg.setImageResource(R.drawable.lanlavia_cart_unselect);
			isallSelect = false;
			for (CartCommodityItem cci : CartCommodityItemlist) {
				cci.ChangeSelectFormGroup(true);
			}
			ChangeNumGetPriceListener.ChangeNumGetPrice(
					LanlaviaCartBrandItem.LanlaviaCartItemlist, false);

			changeAllselectstate();
		} else {
			lanlavia_cart_brandGround_selectimg.setImageResource(R.drawable.lanlavia_cart_onselect);
			isallSelect = true;
			for (CartCommodityItem cci : CartCommodityItemlist) {
				cci.ChangeSelectFormGroup(false);
			}
			ChangeNumGetPriceListener.ChangeNumGetPrice(
					LanlaviaCartBrandItem.LanlaviaCartItemlist, true);

		}
	}

	public void ChangeSelectFromcartPage(boolean _isallSelect) {
		// Same row updates as ChangeSelect, driven by the page. It makes no price-listener call
		// and skips the "-1" group.
		if (!LanlaviaCartBrandItem.brand_id.equalsIgnoreCase("-1")) {
			isallSelect = !_isallSelect;
			if (_isallSelect) {
				lanlavia_cart_brandGround_selectimg.setImageResource(R.drawable.lanlavia_cart_unselect);
				for (CartCommodityItem cci : CartCommodityItemlist) {
					cci.ChangeSelectFormGroup(true);
				}
			} else {
				lanlavia_cart_brandGround_selectimg.setImageResource(R.drawable.lanlavia_cart_onselect);
				for (CartCommodityItem cci : CartCommodityItemlist) {
					cci.ChangeSelectFormGroup(false);
				}
			}
		}
	}

	public void setchangeGroupAllSelectinterface(
			changeGroupAllSelectinterface _changeGroupAllSelectinterface) {
		changeGroupAllSelectinterface = _changeGroupAllSelectinterface;
	}

	public interface changeGroupAllSelectinterface {
		public void changeAllSelect();
	}

	public boolean isallselect() {
		// True only if every row is selected. An empty group counts as all selected.
		boolean isallselectresult = true;
		for (CartCommodityItem cci : CartCommodityItemlist) {
			if (!cci.getselect()) {
				isallselectresult = false;
				break;
			}
		}
		return isallselectresult;
	}

	public void changeAllselectstate() {
		// Redraws the group checkbox from the rows' states, then always forwards to the page
		// through changeGroupAllSelectinterface.
		if (isallselect()) {
			lanlavia_cart_brandGround_selectimg.setImageResource(R.drawable.lanlavia_cart_onselect);
			isallSelect = true;
		} else {
			lanlavia_cart_brandGround_selectimg.setImageResource(R.drawable.lanlavia_cart_unselect);
			isallSelect = false;
		}
		changeGroupAllSelectinterface.changeAllSelect();
	}

	public void toGroupEdit() {
		// The "-1" group is skipped, so its rows never show the amount edit controls.
		if (!LanlaviaCartBrandItem.brand_id.equalsIgnoreCase("-1")) {
			// 遍历子视图改模型
			for (CartCommodityItem cci : CartCommodityItemlist) {
				cci.toCommodityEdit();
			}
		}

	}

	public void FinishedEdit() {
		if (!LanlaviaCartBrandItem.brand_id.equalsIgnoreCase("-1")) {
			// 遍历子视图改模型
			for (CartCommodityItem cci : CartCommodityItemlist) {
				cci.FinishedEdit();
			}
		}
	}

	/**
	 * Implemented inside the constructor and given to each row. A row calls it after a confirmed
	 * server-side delete.
	 */
	public interface OnGroupDeleteItemListener {
		public void OnGroupDeleteItem(CartCommodityItem CartCommodityItem1);
	}

	
}
