/*
 * Reuses the order search history screen for members: history rows of type 3, the member hint, and
 * results opened in the member result screen.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.content.Intent;

import com.shop.manager.R;

/**
 * 会员历史记录搜索界面
 */

public class SearchMemberHistoryActivity extends SearchOrderHistoryActivity {
	@Override
	public final void initListeners() {
		super.initListeners();
		// Set after the parent's initListeners has set the hint, adapter and receiver, so member
		// history is filtered by type 3 instead of 2.
		historyType = 3;
	}

	@Override
	protected final void setHint() {
		searchEdit.setHint(R.string.searc_member_hint);
	}

	/**
	 * 打开会员搜索结果界面
	 */
	@Override
	protected final void openResult(String value) {
		// Passes only the keyword; unlike the order version, no "type" extra is forwarded.
		Intent intent = new Intent(SearchMemberHistoryActivity.this, SearchMemberResulActivity_Viewpager.class);
		intent.putExtra("string", value);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}
}
