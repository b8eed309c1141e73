/*
 * Posted with a 100 ms delay by RefreshFragment.isModified to end the refresh layout's
 * pull-to-refresh state.
 */
package com.velriro.lxq.manager.base;

final class FinishRefreshRunnable
    implements Runnable
{

    final RefreshFragment fragment;

    FinishRefreshRunnable(RefreshFragment refreshfragment)
    {
        fragment = refreshfragment;
    }

    @Override
    public final void run()
    {
        fragment.refreshLayout.finishRefresh();
    }
}
