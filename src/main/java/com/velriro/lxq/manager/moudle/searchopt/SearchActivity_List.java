/*
 * Shows a search field above a content fragment chosen by the menu type in the launching intent.
 * On a fresh start, initArgs adds the fragment and posts OpenFragmentRunnable 100 ms later; only
 * type 501 maps to a fragment (ShopSearchFragment). initViews wires the back button, the search
 * button and the keyboard search action. search sends the trimmed text as a local broadcast and
 * also passes it directly to the fragment when that fragment is a ValueListener.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.ImageButton;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.callback.ValueListener;
import com.velriro.lxq.manager.fragment.shopfocus.ShopSearchFragment;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.velriro.lxq.manager.widget.ToastUtils;

/**
 * 列表界面搜索
 *
 */

public class SearchActivity_List extends TitleActivity {
	ClearEditText searchEdit;
	/**
	 * Stays -1 until initArgs reads the type from the intent bundle; initViews sets the merchant
	 * hint only if this already holds 501.
	 */
	private int menuType = -1;
	private int	searchType;
	private String keyword;
	Fragment contentFragment = null;

	/**
	 * 提交搜索
	 */
	void search() {
		// Input that is only whitespace trims to empty and shows the toast instead of searching.
		String value = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(value)) {
			ToastUtils.show(appContext, "请输入搜索内容");
		} else {
			// Receivers registered for this action, such as SearchOrderHistoryActivity's receiver,
			// get the keyword in the "string" extra.
			Intent i = new Intent("com.velriro.zjs.shopmanager.action.seach");
			i.putExtra("string", value);
			LocalBroadcastManager.getInstance(appContext).sendBroadcast(i);
			if (contentFragment instanceof ValueListener) {
				((ValueListener) contentFragment).onStringValue(value);
			}
		}
	}

	@Override
	public final void initArgs() {
		setContentView(R.layout.commom_framelayout_menu_search);
		BundleBean b = getBeanFromIntent(getIntent());
		menuType = b.getType();

		// On recreation the fragment manager restores the earlier fragment, so nothing is added
		// here and contentFragment stays null; search then only broadcasts.
		if (savedState == null) {
			switch (menuType) {
			case 501:
				contentFragment = ShopSearchFragment.newInstance(menuType, b.getmBean());//搜索商家
				break;
			}

			if (contentFragment != null) {
				getSupportFragmentManager().beginTransaction().add(R.id.container, contentFragment).commit();
				// commit() runs later, so the 100 ms delay lets the fragment be attached before it
				// is told onCancel.
				handler.postDelayed(new OpenFragmentRunnable(this), 100);
			}
		}
	}

	@Override
	public final void initViews() {
		// Null when the intent has no "string" extra; setText(null) then leaves the field empty.
		keyword = getIntent().getStringExtra("string");
		searchType = getIntent().getIntExtra("type", 1);
		inflateView(R.layout.common_title_search);

		ImageButton ibback = (ImageButton) findViewById(R.id.common_left_one);
		ibback.setImageResource(R.drawable.ic_back);

		ImageButton ibSearch = (ImageButton) findViewById(R.id.common_two_right_one);
		ibSearch.setImageResource(R.drawable.ic_search);

		searchEdit = (ClearEditText) findViewById(R.id.edt_input);
		searchEdit.setFilters(AppTools.tools.InputFilterEdt());
		searchEdit.setText(keyword);
		searchEdit.clearFocus();
		if (menuType == 501) {
			searchEdit.setHint("搜索商家");
		}

		searchEdit.setOnEditorActionListener(new EditorActionListener(this));

		ibback.setOnClickListener(new FinishClickListener(this));
		ibSearch.setOnClickListener(new SearchClickListener(this));
	}

	@Override
	public final void initListeners() {

	}

	@Override
	public final void initData() {

	}

	@Override
	public final void loadData() {

	}

}
