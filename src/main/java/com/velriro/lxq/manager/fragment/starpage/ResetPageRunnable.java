/*
 * Moves StyleBrowserFragment's pager to page 0 and calls onPageSelected(0) itself, because
 * ViewPager reports no selection when the page is unchanged.
 */
package com.velriro.lxq.manager.fragment.starpage;

final class ResetPageRunnable implements Runnable {
    private final StyleBrowserFragment owner;

    ResetPageRunnable(StyleBrowserFragment fragment2) {
        this.owner = fragment2;
    }

    @Override
    public void run() {
        // 初始化页面
        owner.pager.setCurrentItem(0);
        owner.pagerAdapter.onPageSelected(0);
    }
}
