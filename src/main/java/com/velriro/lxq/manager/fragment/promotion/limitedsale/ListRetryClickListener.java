/*
 * Retry handler for GoodsSelectFragment's empty view: a tap starts the fragment's refresh, then
 * puts the helper back into its loading state.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class ListRetryClickListener implements View.OnClickListener
{
	final GoodsSelectFragment owner;
	final EmptyViewHelper loader;

	ListRetryClickListener(GoodsSelectFragment goodsselectfragment, EmptyViewHelper emptyviewhelper)
	{
		owner = goodsselectfragment;
		loader = emptyviewhelper;
	}

	@Override
	public final void onClick(View view)
	{
		owner.autoRefresh();
		loader.showLoading();
	}
}
