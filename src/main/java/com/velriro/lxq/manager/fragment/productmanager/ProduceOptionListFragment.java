/*
 * A list screen of options to add, where the type argument picks the set: type 1 lists four coupon
 * kinds and type 2 lists two event kinds. initView fills items and attaches an OptionAdapter and
 * an OptionItemClickListener. initEvent posts a RefreshOptionsTask that loads items into the
 * adapter shortly afterwards.
 */
package com.velriro.lxq.manager.fragment.productmanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.utils.DensityUtils;

public final class ProduceOptionListFragment extends BaseFragment2 {

	private ListView listView;

	public static Fragment createInstance(int type) {
		ProduceOptionListFragment fragment = new ProduceOptionListFragment();
		Bundle b = new Bundle();
		b.putInt("type", type);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		if (b != null) {
			// Defaults to 1 when the key is missing; with no arguments at all type stays 0, so
			// items stay null and the list stays empty.
			type = b.getInt("type", 1);
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.common_listview, container, false);
	}

	/**
	 * Also read by OptionItemClickListener to decide which editor a tap opens.
	 */
	int type;
	/**
	 * Row order must match the positions handled in OptionItemClickListener.
	 */
	String[] items = null;
	AbsCommonAdapter<String> adapter;

	@Override
	public void initView() {

		if (type == 1) {
			items = new String[] { "优惠券", "社交分享优惠券",
					"抵用券             {可直接购买菜品抵用}", "折扣券" };
		} else if (type == 2) {
			items = new String[] { "同城活动", "社交分享活动" };
		}

		// The list view and its top padding are set up only once; turning off clipToPadding lets
		// rows scroll into the padded area.
		if (listView == null) {
			listView = (ListView) rootView.findViewById(R.id.mListView);
			listView.setPadding(0, DensityUtils.dpToPx(activity, 10.0F), 0, 0);
			listView.setClipToPadding(false);
		}

		adapter = new OptionAdapter(this, context);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new OptionItemClickListener(this));
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initEvent() {
		// The task runs 10 ms later and skips loading if adapter or items are still null.
		handler.postDelayed(new RefreshOptionsTask(this), 10);
	}
}
