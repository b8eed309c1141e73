/*
 * Defines the five bottom tabs of the main screen, each tying a position index to a title string
 * resource, an icon drawable and the fragment class shown for it. Callers read these through the
 * getters, and isCompose picks out the tab whose index is 2.
 */
package com.velriro.lxq.manager.bean;

import com.shop.manager.R;
import com.velriro.lxq.manager.fragment.main.HomeFragment;
import com.velriro.lxq.manager.fragment.main.MarketingFragment;
import com.velriro.lxq.manager.fragment.main.MessageFragment;
import com.velriro.lxq.manager.fragment.main.MomentsFragment;
import com.velriro.lxq.manager.fragment.main.MoreFragment;

public enum NewYearMainTab {

	HOME(0, R.string.main_title_home, R.drawable.tab_newyear_main_bottom_home_btn,
			HomeFragment.class),
	/**
	 * PROFILE holds the message title, icon and MessageFragment, while MESSAGE holds the more
	 * title and MoreFragment.
	 */
	PROFILE(1, R.string.main_title_message, R.drawable.tab_newyear_main_bottom_message_btn,
			MessageFragment.class),
	COMPOSE(2, R.string.main_title_add, R.drawable.tab_src_compose, MomentsFragment.class),
	DISCOVER(3, R.string.main_title_promotion, R.drawable.tab_newyear_main_bottom_promotion_btn,
			MarketingFragment.class),
	MESSAGE(4, R.string.main_title_more, R.drawable.tab_newyear_main_bottom_moment_btn,
			MoreFragment.class);

	private int idx;
	private int resName;
	private int resIcon;
	private Class<?> clz;

	private NewYearMainTab(int idx, int resName, int resIcon, Class<?> clz) {
		this.idx = idx;
		this.resName = resName;
		this.resIcon = resIcon;
		this.clz = clz;
	}

	/**
	 * Tests the current idx rather than the constant itself, so the result follows any setIdx
	 * call.
	 */
	public final boolean isCompose() {
		return getIdx() == 2;
	}

	public final int getIdx() {
		return idx;
	}

	/**
	 * Each enum constant is one shared instance, so any setter here changes that tab for every
	 * caller in the process.
	 */
	public final void setIdx(int idx) {
		this.idx = idx;
	}

	public final int getResName() {
		return resName;
	}

	public final void setResName(int resName) {
		this.resName = resName;
	}

	public final int getResIcon() {
		return resIcon;
	}

	public final void setResIcon(int resIcon) {
		this.resIcon = resIcon;
	}

	public final Class<?> getClz() {
		return clz;
	}

	public final void setClz(Class<?> clz) {
		this.clz = clz;
	}

}
