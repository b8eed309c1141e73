/*
 * Listener set on RefreshFragment's layout: a resets pageIndex and loads page 0, and b loads
 * pageIndex + 1 without changing pageIndex.
 */
package com.velriro.lxq.manager.base;

import com.cjj.n;

final class FragmentRefreshListener extends n
{

    final RefreshFragment fragment;

    FragmentRefreshListener(RefreshFragment refreshfragment)
    {
        fragment = refreshfragment;
    }

    @Override
    public final void a()
    {
        fragment.pageIndex = 0;
        fragment.loadPage(0);
    }

    @Override
    public final void b()
    {
        fragment.loadPage(fragment.pageIndex + 1);
    }
}
