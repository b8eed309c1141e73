/*
 * Copies each selected page index into the fragment's currentPage, so the next button starts from
 * the page that is on screen.
 */
package com.velriro.lxq.manager.fragment.novice;

import android.support.v4.view.ViewPager;

final class ProduceNovicePageListener implements ViewPager.OnPageChangeListener {
	final ProduceNoviceFragment fragment;
	ProduceNovicePageListener(ProduceNoviceFragment fragment) {
		this.fragment = fragment;
	}
	/**
	 * Scroll state and offsets are not needed; only onPageSelected updates state.
	 */
	@Override
	public final void onPageScrollStateChanged(int state) {
	}
	@Override
	public final void onPageScrolled(int position,float positionOffset, int positionOffsetPixels) {
	}
	@Override
	public final void onPageSelected(int position) {
		fragment.currentPage = position;
	}

}
