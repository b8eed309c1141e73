/*
 * Retry handler for the limited-sale list's empty view: a tap starts the owning fragment's
 * refresh, then puts the helper back into its loading state.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.view.View;

import com.velriro.lxq.manager.utils.EmptyViewHelper;

final class EmptyRetryClickListener implements View.OnClickListener
{
	final LimitimeListFragment2 owner;
	final EmptyViewHelper loader;

	EmptyRetryClickListener(LimitimeListFragment2 limitimelistfragment2, EmptyViewHelper emptyviewhelper)
	{
		owner = limitimelistfragment2;
		loader = emptyviewhelper;
	}

	@Override
	public final void onClick(View view)
	{
		owner.autoRefresh();
		loader.showLoading();
	}
}
