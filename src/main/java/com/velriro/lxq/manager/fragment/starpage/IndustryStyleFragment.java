/*
 * Shows an industry's background styles as swipeable preview pages and lets the user apply the
 * style on screen. loadStyles runs once, from onCancel behind the loaded flag, and its reply goes
 * to loadCallback. onStylesLoaded refills StylePagerAdapter and posts PagerSelectTask 100 ms
 * later. The adapter's onPageSelected keeps selected in step with the visible page, sets the
 * button text, colour and arrows, and hands the style to that page's fragment. The button posts
 * saveShopStyle for a selected style with status 0, and changeReceiver listens for the
 * background-changed broadcast from initEvent until onDestroy.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.Industry;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.ShopCustomStyle;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.callback.ValueListener;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.widget.BanViewPager;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class IndustryStyleFragment extends BaseFragment2 implements View.OnClickListener {

	private int type = -1;
	private Industry industry;
	/**
	 * Nulled in onDestroy so it is unregistered only once.
	 */
	private BroadcastReceiver changeReceiver = new ChangeBgReceiver(this);

	TextView starBtn;
	ImageView leftArrow, rightArrow;
	BanViewPager pager;
	StylePagerAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Bundle args = getArguments();
		if (args != null) {
			type = args.getInt("type", -1);
			industry = (Industry) args.getSerializable("bean");
		}
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.h5decoration_item, container, false);
	}

	@Override
	public final void beforeInit() {
		// nothing
	}

	@Override
	public final void initView() {
		starBtn = (TextView) rootView.findViewById(R.id.btn_star);
		leftArrow = (ImageView) rootView.findViewById(R.id.iv_toLeft);
		rightArrow = (ImageView) rootView.findViewById(R.id.iv_toRight);
		rightArrow.setVisibility(View.INVISIBLE);
		leftArrow.setVisibility(View.INVISIBLE);

		pager = (BanViewPager) rootView.findViewById(R.id.pager);
		pagerAdapter = new StylePagerAdapter(context, getChildFragmentManager(), pager);
		pager.setAdapter(pagerAdapter);
		// The limit equals the page count so every page stays created; it is 0 here and
		// onStylesLoaded sets it again after data arrives.
		pager.setOffscreenPageLimit(pagerAdapter.getCount());
	}

	@Override
	public final void initListener() {
		starBtn.setOnClickListener(this);
		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);
	}

	@Override
	public final void initEvent() {
		// 注册接收 ‘模板背景设置成功’的广播
		IntentFilter filter = new IntentFilter();
		// StyleSaveCallback sends this action after BgChangeFragment saves a background.
		filter.addAction("com.velriro.zjs.shopmanager.action.signage_change_bg");
		LocalBroadcastManager.getInstance(context).registerReceiver(changeReceiver, filter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Moves back one page unless already on the first.
		case R.id.iv_toLeft: {
			int count = pagerAdapter.getCount();
			if (count > 0) {
				int page = pager.getCurrentItem();
				if (page > 0) {
					pager.setCurrentItem(--page);
				}
			}
			break;
		}
		// Moves forward only before the last page: with 3 pages, page 1 goes to 2 and page 2
		// stays.
		case R.id.iv_toRight: {
			int count = pagerAdapter.getCount();
			if (count > 0) {
				int page = pager.getCurrentItem();
				if (page >= 0 && page < count - 1) {
					pager.setCurrentItem(++page);
				}
			}
			break;
		}
		// Saves only a style with status 0 when an industry is known; other statuses do nothing,
		// and with no selection a toast is shown.
		case R.id.btn_star: {
			ShopCustomStyle style = pagerAdapter.selected;
			if (style != null) {
				if (style.getStatus() == 0 && industry != null) {
					showLoading("提交数据...");
					List<OkHttpUtils.Param> params = new ArrayList<>();
					params.add(new OkHttpUtils.Param("shopId", ""+appContext.getCurrentShopId()));
					params.add(new OkHttpUtils.Param("code", pagerAdapter.selected.getTemplateCode()));
					params.add(new OkHttpUtils.Param("industryTemplatId", industry.getId() + ""));
					postRequest("saveShopStyle", params, saveCallback, this);
				}
			} else {
				ToastUtils.show(context, "暂时无法点击");
			}
			break;
		}
		default:
			break;
		}
	}


	@Override
	public final void onCancel() {
		// loaded makes the style request run only on the first call.
		if (!loaded) {
			loaded = true;
			loadStyles();
		}
	}

	SimpleResultCallback loadCallback = new RefreshCallback(this);
	SimpleResultCallback saveCallback = new EnableCallback(this);

	/**
	 * Requests type "1" styles for the industry; with no industry nothing is sent.
	 */
	final void loadStyles() {
		if (industry != null) {
			List<OkHttpUtils.Param> params = new ArrayList<>();
			params.add(new OkHttpUtils.Param("shopId", ""+appContext.getCurrentShopId()));
			params.add(new OkHttpUtils.Param("type", "1"));
			params.add(new OkHttpUtils.Param("industryTemplatId", industry.getId() + ""));
			getRequest("getShopStyle", params, loadCallback, this);
		}
	}

	int currentIndex=0;

	// Fills the pager with the loaded styles, keeping the current page when it is still in range
	final void onStylesLoaded(ResultObj obj) {
		// Keeps the current page when it still exists: page 4 with only 3 styles falls back to 0.
		currentIndex = pager.getCurrentItem();
		List<ShopCustomStyle> styleList = obj.getShopCustomStyleList();
		if (styleList != null && styleList.size() > 0) {
			if (currentIndex > styleList.size() - 1) {
				currentIndex = 0;
			}
			StylePagerAdapter adapter = pagerAdapter;
			if (styleList != null && styleList.size() > 0) {
				adapter.styles.clear();
				adapter.styles.addAll(styleList);
				adapter.notifyDataSetChanged();
				pager.setOffscreenPageLimit(adapter.getCount());
			}
			handler.postDelayed(new PagerSelectTask(this), 100L);
		} else {
			// An empty or missing list hides both arrows and turns the button grey.
			rightArrow.setVisibility(View.INVISIBLE);
			leftArrow.setVisibility(View.INVISIBLE);
			updateStarButton(-1);
		}
	}


	/**
	 * 1 is yellow (style in use), 2 red (can be applied), -1 grey; any other value leaves the
	 * background as it is. The value is returned unchanged.
	 */
	private int updateStarButton(int type) {
		if (type == 1) {
			starBtn.setBackgroundResource(R.drawable.h5_yellow_btn_circle_selected);
		} else if (type == 2) {
			starBtn.setBackgroundResource(R.drawable.h5_red_btn_circle_selected);
		} else if (type == -1) {
			starBtn.setBackgroundResource(R.drawable.h5_gray_btn_circle_selected);
		}
		return type;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (changeReceiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(changeReceiver);
			changeReceiver = null;
		}
	}

	/**
	 * Creates a StylePreviewFragment for each style position and keeps it in fragmentCache by
	 * position. It also listens for page changes on the pager it is given.
	 */
	final class StylePagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
		private BaseFragment2 currentFragment;
		private SparseArray<BaseFragment2> fragmentCache = null;
		private Context context;
		/**
		 * The style on the visible page, set in onPageSelected; the button reads it.
		 */
		ShopCustomStyle selected;//标记被选中项
		List<ShopCustomStyle> styles;//数据集

		public StylePagerAdapter(Context context, FragmentManager fm, ViewPager pager) {
			super(fm);
			this.context = context;
			this.styles = new ArrayList<>();

			fragmentCache = new SparseArray<>();
			pager.addOnPageChangeListener(this);
		}

		@Override
		public final Fragment getItem(int position) {
			// A new fragment is made on every call, so currentFragment is the one created last,
			// not the one shown.
			currentFragment = StylePreviewFragment.newInstance();
			fragmentCache.put(position, currentFragment);
			return currentFragment;
		}

		@Override
		public final int getCount() {
			return styles == null ? 0 : styles.size();
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// Removes the destroyed position's entry, whatever its key.
			if (fragmentCache != null && fragmentCache.size() > 0 && fragmentCache.indexOfKey(position) >= 0) {
				fragmentCache.remove(position);
			}
		}

		@Override
		public final void onPageScrollStateChanged(int position) {

		}

		@Override
		public final void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public final void onPageSelected(int position) {
			// Does nothing until some page fragment is cached; the style is passed on only when
			// the cached fragment implements ValueListener.
			if (fragmentCache.size() > 0) {

				if (fragmentCache.get(position) instanceof ValueListener) {
					selected = styles.get(position);
					if (selected != null) {
						if (selected.getStatus() == 1) {
							// Status 1 means the style is already in use; any other status offers
							// to apply it.
							starBtn.setText("正在\n使用");
							updateStarButton(1);
						} else {
							starBtn.setText("确认\n使用");
							updateStarButton(2);
						}
					} else {
						starBtn.setText("确认\n使用");
						updateStarButton(-1);
					}
					fragmentCache.get(position).handleBean(selected);
				}

				// With a single page, position 0 is both first and last, so both arrows are
				// hidden.
				if (position == 0) {
					leftArrow.setVisibility(View.INVISIBLE);
				} else if (position > 0) {
					leftArrow.setVisibility(View.VISIBLE);
				}

				if (position == pagerAdapter.getCount() - 1) {
					rightArrow.setVisibility(View.INVISIBLE);
				} else if (position < pagerAdapter.getCount() - 1) {
					rightArrow.setVisibility(View.VISIBLE);
				}
			}
		}


	}
}
