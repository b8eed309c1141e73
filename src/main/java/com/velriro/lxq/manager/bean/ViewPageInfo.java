package com.velriro.lxq.manager.bean;

import android.os.Bundle;

/**
 * One page of a TabPagerAdapter: the fragment class built for it with args, and its tab title.
 */
public class ViewPageInfo {
	public String title;
	public final Class<?> clss;
	public final Bundle args;

	public ViewPageInfo(String url, String title, Class<?> clss, Bundle args) {
		this.title = title;
		this.clss = clss;
		this.args = args;
	}
}
