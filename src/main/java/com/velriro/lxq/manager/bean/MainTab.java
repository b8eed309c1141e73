/*
 * Defines the five bottom tabs of the main screen. Each tab ties a position index to a title
 * string resource, an icon drawable resource and the fragment class shown for it. isCompose
 * identifies the compose tab by its index.
 */
package com.velriro.lxq.manager.bean;

import com.shop.manager.R;
import com.velriro.lxq.manager.fragment.main.HomeFragment;
import com.velriro.lxq.manager.fragment.main.MoreFragment;
import com.velriro.lxq.manager.fragment.main.MarketingFragment;
import com.velriro.lxq.manager.fragment.main.MessageFragment;
import com.velriro.lxq.manager.fragment.main.MomentsFragment;

public enum MainTab {

	/**
	 * 首页
	 */
	HOME(0, R.string.main_title_home,
			R.drawable.tab_main_bottom_home_btn, HomeFragment.class),
			/**
			 * 消息列表
			 */
			PROFILE(1, R.string.main_title_message,
					R.drawable.tab_main_bottom_message_btn, MessageFragment.class),
					/**
					 * 添加
					 */
					COMPOSE(2, R.string.main_title_add, R.drawable.tab_src_compose,
							MomentsFragment.class),

							/**
							 * 营销相关
							 */
							DISCOVER(3, R.string.main_title_promotion,
									R.drawable.tab_main_bottom_promotion_btn, MarketingFragment.class),
									/**
									 * 更多
									 */
									MESSAGE(4, R.string.main_title_more,
											R.drawable.tab_main_bottom_data_btn, MoreFragment.class);

	/**
	 * Enum constants are single shared instances, so a call to any of these setters changes that
	 * tab for the whole app.
	 */
	private int idx;
	private int resName;
	private int resIcon;
	private Class<?> clz;

	private MainTab(int idx, int resName, int resIcon, Class<?> clz) {
		this.idx = idx;
		this.resName = resName;
		this.resIcon = resIcon;
		this.clz = clz;
	}

	/**
	 * Whether current tab is compose.
	 */
	public final boolean isCompose() {
		// Checks the stored index, not the constant; it is true for COMPOSE only while no one has
		// changed that tab's idx with setIdx.
		return getIdx() == 2;
	}

	public final int getIdx() {
		return idx;
	}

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
