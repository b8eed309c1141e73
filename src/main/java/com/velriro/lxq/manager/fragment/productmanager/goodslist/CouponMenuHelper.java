/*
 * Supplies the action menu for one coupon. Label and icon-id arrays are chosen by a state value,
 * and the tapped index is forwarded with that state to an IntPairListener. The menu matches the
 * activity menu without the winners-list entry, so each list has 7 entries. Call selectItem and
 * deselect before reading the arrays or selecting.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.content.Context;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.CouponBean;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.SelectionProvider;

/**
 * 代金券操作菜单
 */
public final class CouponMenuHelper implements SelectionProvider {

	private Context context;

	private CouponBean coupon;
	private IntPairListener listener;

	private String[] offShelfTitles = null;
	private String[] onShelfTitles = null;
	private String[] currentTitles = null;
	private int[] offShelfIcons = null;
	private int[] onShelfIcons = null;
	private int[] currentIcons = null;

	/**
	 * Only 1 gives the take-down list; -1 and every other value give the put-on-shelf list.
	 */
	private int state = -1;

	@Override
	public Object getSelected() {
		// Null until selectItem has been called.
		return coupon;
	}

	public CouponMenuHelper(Context context, IntPairListener listener) {
		super();
		// Titles pair with icons by index. The take-down list adds pin to top at index 2 and the
		// put-on-shelf list adds delete at index 6, so index 6 is share in one list and delete in
		// the other.
		this.offShelfTitles = new String[] { "下架", "编辑", "置顶", "二维码", "复制链接", "预览", "分享" };
		this.onShelfTitles = new String[] { "上架", "编辑", "二维码", "复制链接", "预览", "分享", "删除" };
		this.offShelfIcons = new int[] { R.drawable.ic_dialog_down, R.drawable.ic_dialog_edit, R.drawable.ic_dialog_top,
				R.drawable.ic_dialog_code, R.drawable.ic_dialog_link, R.drawable.ic_dialog_preview,
				R.drawable.ic_dialog_share };
		this.onShelfIcons = new int[] { R.drawable.ic_dialog_up, R.drawable.ic_dialog_edit, R.drawable.ic_dialog_code,
				R.drawable.ic_dialog_link, R.drawable.ic_dialog_preview, R.drawable.ic_dialog_share,
				R.drawable.ic_dialog_delete };
		this.context = context;
		this.listener = listener;
	}

	@Override
	public String[] getLabels() {
		if (state == 1) {
			currentTitles = offShelfTitles;
		} else {
			currentTitles = onShelfTitles;
		}
		return currentTitles;
	}

	@Override
	public int[] getIndexes() {
		if (state == 1) {
			currentIcons = offShelfIcons;
		} else {
			currentIcons = onShelfIcons;
		}
		return currentIcons;
	}

	@Override
	public void select(int index) {
		// The state is sent along so the listener knows which list the index refers to.
		listener.onChanged(state, index);
	}

	@Override
	public void deselect(int index) {
		// Stores the argument as the state later read by getLabels, getIndexes and select.
		this.state = index;
	}

	@Override
	public void selectItem(Object item) {
		// Casts to CouponBean, so any other non-null object throws ClassCastException.
		this.coupon = (CouponBean) item;

	}

	@Override
	public int getCount() {
		// Returns a fixed 190 dp converted to pixels with the device's density.
		return DensityUtils.dpToPx(context, 190f);
	}

	@Override
	public int getMaxCount() {
		return -1;
	}

}
