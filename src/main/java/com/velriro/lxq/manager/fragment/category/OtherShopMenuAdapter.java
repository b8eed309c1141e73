/*
 * Supplies a three-entry shop action menu, with labels and icons matched by position, to the
 * share-callback base type. It also relays the user's choice to an IntPairListener. deselect
 * stores a position and selectItem stores the shop the menu acts on. select then reports that
 * stored position together with the chosen menu index.
 */
package com.velriro.lxq.manager.fragment.category;

import android.content.Context;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.DefaultShareCallback;
import com.velriro.lxq.manager.bean.OtherShops;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.utils.DensityUtils;

public final class OtherShopMenuAdapter extends DefaultShareCallback {
	private Context context;
	private IntPairListener listener;
	private OtherShops shop;

	private String[] menuItems = null;
	private int[] menuIcons = null;
	/**
	 * Stays -1 until deselect is first called, so an earlier select reports -1.
	 */
	private int selectedPosition = -1;

	@Override
	public final Object getSelected() {
		return this.shop;
	}

	public OtherShopMenuAdapter(Context context, IntPairListener listener) {
		this.menuItems = new String[]{"设为默认餐厅", "编辑", "删除"};
		this.menuIcons = new int[]{R.drawable.ic_dialog_down, R.drawable.ic_dialog_edit, R.drawable.ic_dialog_delete};

		this.context = context;
		this.listener = listener;
	}

	@Override
	public final String[] getLabels() {
		return this.menuItems;
	}

	@Override
	public final int[] getIndexes() {
		return this.menuIcons;
	}

	@Override
	public final int getCount() {
		return DensityUtils.dpToPx(this.context, 100.0F);
	}

	@Override
	public final void select(int index) {
		// Sends the position stored by deselect first, then the chosen menu index.
		this.listener.onChanged(this.selectedPosition, index);
	}

	@Override
	public final void deselect(int index) {
		this.selectedPosition = index;
	}

	@Override
	public final void selectItem(Object item) {
		// Any item that is not an OtherShops throws ClassCastException here.
		shop = (OtherShops) item;
	}

}
