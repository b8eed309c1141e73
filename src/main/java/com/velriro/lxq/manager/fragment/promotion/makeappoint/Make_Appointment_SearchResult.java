/*
 * Lists appointment records for the shop, filtered by a phone number it receives through
 * onStringValue, which then calls autoRefresh from RefreshFragment. loadPage posts shop id, page
 * size 20, the page number, the phone and order "1,1" to the memAppointList URL, with results
 * going to listCallback. Because hasLoadMore returns false, there is no loading past the first
 * page.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.AppointMentItemBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

import java.util.ArrayList;
import java.util.List;

public class Make_Appointment_SearchResult extends RefreshFragment {
	private ListView listView;

	AbsCommonAdapter<AppointMentItemBean> adapter;

	EmptyViewHelper refresher;

	private String phone;

	SimpleResultCallback listCallback = new SearchResultCallback(this);

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.abs_materialrefreshlayout_listview, root, false);
    }

	@Override
    public final void initViews() {
		listView = rootView.findViewById(R.id.mListView);
		listView.setDivider(null);
		// With clipToPadding off, the 10dp top and bottom padding scrolls with the rows instead of
		// clipping them; dividers become blank gaps of the same height.
		listView.setClipToPadding(false);
		final int padding = DensityUtils.dpToPx(context, 10.0F);
		listView.setPadding(0, padding, 0, padding);
		listView.setDividerHeight(padding);
		adapter = new SearchResultAdapter(this, context);
		listView.setAdapter(adapter);

		final EmptyViewHelper h = new EmptyViewHelper(listView, context);
		// The helper is kept in refresher, and taps on its empty view go to
		// SearchRetryClickListener built with this fragment and the helper.
		h.setOnEmptyClickListener(new SearchRetryClickListener(this, h));
		refresher = h;
    }

	@Override
    public final void initData() {

    }

	@Override
    public final void initListeners() {

    }

	@Override
    public final boolean hasLoadMore() {
		return false;
	}

	@Override
    public final void loadPage(int pageNo) {
		final List<Param> params = new ArrayList<>();
		params.add(new Param("shopId", "" + appContext.getShopId()));
		params.add(new Param("pageSize", "20"));
		params.add(new Param("pageNo", String.valueOf(pageNo)));
		// phone stays null until onStringValue runs.
		params.add(new Param("phone", phone));
		params.add(new Param("order", "1,1"));
		getListModel(OkHttpUtils.JoinLXQURl("memAppointList"), GetResult.class, params, listCallback, this);
	}

	@Override
	public final void onStringValue(final String phone) {
		this.phone = phone;
		autoRefresh();
	}

	@Override
	public void onDestroy() {
		// Cancels outstanding requests tagged with this fragment before it is torn down.
		OkHttpUtils.cancelTag(this);
		super.onDestroy();
	}

}
