/*
 * Shows a five-page shop help walkthrough in a ViewPager, with one drawable per page. Each page's
 * back icon finishes the activity. On pages 0 to 3 the main button moves to the next page, and on
 * the last page it finishes the activity. The type from newInstance decides the last page: type 4
 * shows "完成" alone, while any other type shows "返回注册" plus a "学习添加产品" link that hands action 2 to
 * the activity. currentPage is shared with the page-change listener, so the next button moves on
 * from the page that is on screen.
 */
package com.velriro.lxq.manager.fragment.novice;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;

public final class ShopNoviceFragment extends BaseFragment2 {
	private int[] pageImages = new int[] {
			R.drawable.novice_shop_help_1,
			R.drawable.novice_shop_help_2,
			R.drawable.novice_shop_help_3,
			R.drawable.novice_shop_help_4,
			R.drawable.novice_shop_help_5 };

	/**
	 * show decides whether tc_nextTo is visible and wired to the action-2 listener; mark decides
	 * whether tc_return moves one page forward or finishes the activity.
	 */
	static View createHelpPage(ShopNoviceFragment fragment, int backgroud,
			boolean show, boolean mark, String va) {
		View dv = fragment.inflater.inflate(R.layout.novice_help_item, null);
		ImageView iv_back = (ImageView) dv.findViewById(R.id.iv_back);
		ImageView iv_bg = (ImageView) dv.findViewById(R.id.iv_bg);
		iv_bg.setImageResource(backgroud);
		TextView tv_return = (TextView) dv.findViewById(R.id.tc_return);
		TextView tv_nextTo = (TextView) dv.findViewById(R.id.tc_nextTo);
		tv_nextTo.setVisibility(show ? View.VISIBLE : View.GONE);
		tv_return.setText(va);
		iv_back.setOnClickListener(new ShopNoviceFinishListener(fragment));
		tv_return.setOnClickListener(new ShopNoviceNextListener(fragment, mark));
		if (show) {
			tv_nextTo.setText("学习添加产品");
			tv_nextTo.setOnClickListener(new ShopNoviceAddListener(fragment));
		}
		return dv;
	}
 
	public static Fragment newInstance(int type) {
		Fragment fragment = new ShopNoviceFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	int currentPage = 0;
	ViewPager viewPager;
	/**
	 * Stays -1 when the fragment has no arguments; a bundle without the type key gives 0, which
	 * takes the non-4 branch.
	 */
	private int pageType = -1;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (null != bundle) {
			pageType = bundle.getInt("type");
		}
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.activity_start, container, false);
	}

	@Override
	public final void beforeInit() {

	}

	@Override
	public final void initView(){
		// Must run before initListener, which attaches the page listener to this viewPager.
		viewPager = (ViewPager)rootView.findViewById(R.id.pager);
		ShopNovicePagerAdapter adapter = new ShopNovicePagerAdapter();
		viewPager.setAdapter(adapter);
	}
	
	@Override
	public final void initListener(){
		viewPager.setOnPageChangeListener(new ShopNovicePageListener(this));
	}
	
	@Override
	public final void initEvent(){
		
	}
	
	
    final class ShopNovicePagerAdapter extends PagerAdapter {
    	public ShopNovicePagerAdapter() {
		}
		@Override
		public final int getCount() {
			return pageImages.length;
		}
		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			View view;
			// The last index is 4 here. For example, newInstance(4) gives a plain "完成" page, while
			// any other type also gets the extra link.
			if (position == pageImages.length - 1) {
				if (pageType == 4) {
					view = createHelpPage(ShopNoviceFragment.this, pageImages[position], false, false, "完成");
				} else {
					view = createHelpPage(ShopNoviceFragment.this, pageImages[position], true, false, "返回注册");
				}
			} else {
				view = createHelpPage(ShopNoviceFragment.this, pageImages[position], false, true, "下一步");
			}
			// Returning the view as the key lets isViewFromObject compare by identity and lets
			// destroyItem remove it directly.
			container.addView(view, 0);
			return view;
		}

		@Override
		public final boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public final void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public final void startUpdate(View container) {
		}

		@Override
		public final void finishUpdate(View container) {
		}

		@Override
		public final Parcelable saveState() {
			return null;
		}

		@Override
		public final void restoreState(Parcelable state, ClassLoader loader) {
		}
	}
}
