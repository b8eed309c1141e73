/*
 * Supplies the action menu for one activity. Labels and icon ids come as parallel arrays chosen by
 * the current state, and the tapped index goes to an IntPairListener together with that state.
 * Callers set the item with selectItem and the state with deselect before reading the arrays.
 * getLabels, getIndexes and select all read the state at call time.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.content.Context;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.SelectionProvider;

/**
 * 活动操作菜单 上下架 编辑 二维码 链接 预览 删除 中奖名单 分享
 * 
 */
public final class ActivityMenuHelper implements SelectionProvider {

	private Context context;
	private IntPairListener listener;

	private String[] offShelfTitles = null;
	private String[] onShelfTitles = null;
	private String[] currentTitles = null;
	private int[] offShelfIcons = null;
	private int[] onShelfIcons = null;
	private int[] currentIcons = null;

	private ActivityBean activity;

	/**
	 * Starts at -1. Only the value 1 picks the take-down list; every other value, this default
	 * included, picks the put-on-shelf list.
	 */
	private int state = -1;

	public ActivityMenuHelper(Context context, IntPairListener listener) {
		super();
		// Titles pair with the icon arrays below by position. Both lists have 8 entries in
		// different orders, so index 2 means pin to top in the first list but QR code in the
		// second.
		this.offShelfTitles = new String[] { "下架", "编辑", "置顶", "二维码", "复制链接", "预览", "中奖名单", "分享" };
		this.onShelfTitles = new String[] { "上架", "编辑", "二维码", "复制链接", "预览", "中奖名单", "分享", "删除" };
		this.offShelfIcons = new int[] { R.drawable.ic_dialog_down, R.drawable.ic_dialog_edit, R.drawable.ic_dialog_top,
				R.drawable.ic_dialog_code, R.drawable.ic_dialog_link, R.drawable.ic_dialog_preview,
				R.drawable.ic_dialog_rewards, R.drawable.ic_dialog_share };
		this.onShelfIcons = new int[] { R.drawable.ic_dialog_up, R.drawable.ic_dialog_edit, R.drawable.ic_dialog_code,
				R.drawable.ic_dialog_link, R.drawable.ic_dialog_preview, R.drawable.ic_dialog_rewards,
				R.drawable.ic_dialog_share, R.drawable.ic_dialog_delete };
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
		// The state goes out with the index because the same index names different actions, for
		// example index 7 is share with state 1 and delete otherwise.
		listener.onChanged(state, index);
	}

	@Override
	public void deselect(int index) {
		// Stores the given value as the state that getLabels, getIndexes and select read.
		this.state = index;
	}

	@Override
	public int getCount() {
		// Returns 190 dp converted to pixels for the device's density.
		return DensityUtils.dpToPx(context, 190f);
	}

	@Override
	public int getMaxCount() {
		return -1;
	}

	@Override
	public Object getSelected() {
		return activity;
	}

	@Override
	public void selectItem(Object item) {
		// Casts to ActivityBean, so any other non-null object throws ClassCastException.
		// getSelected returns null until this has been called.
		this.activity = (ActivityBean) item;
	}

}
