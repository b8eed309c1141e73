/*
 * Posted with a 100 ms delay by RefreshFragment.finishLoadMore to end the refresh layout's
 * load-more state.
 */
package com.velriro.lxq.manager.base;

final class FinishLoadMoreRunnable
    implements Runnable
{

    final RefreshFragment fragment;

    FinishLoadMoreRunnable(RefreshFragment refreshfragment)
    {
        fragment = refreshfragment;
    }

    @Override
    public final void run()
    {
        fragment.refreshLayout.finishRefreshLoadMore();
    }
}
