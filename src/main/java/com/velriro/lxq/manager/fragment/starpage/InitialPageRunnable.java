/*
 * Selects the active star template's page, or page 0 when none is active, then calls the adapter's
 * onPageSelected directly so the button and arrows refresh.
 */
package com.velriro.lxq.manager.fragment.starpage;

final class InitialPageRunnable implements Runnable {
    private final StarPageFragment2 owner;

    InitialPageRunnable(StarPageFragment2 fragment2) {
        this.owner = fragment2;
    }

    @Override
    public void run() {
        // 初始化页面
        if (owner.currentIndex < 0) {
            owner.resetCurrentIndex();
        }
        owner.pager.setCurrentItem(owner.currentIndex);
        owner.adapter.onPageSelected(owner.currentIndex);
    }
}
