/*
 * Runnable that moves the pager to the fragment's current index and then tells the adapter that
 * this page is selected.
 */
package com.velriro.lxq.manager.fragment.starpage;

/**
 * Pager 切换到当前页并通知选中
 */
final class PagerSelectTask implements Runnable {

    final IndustryStyleFragment owner;

    PagerSelectTask(IndustryStyleFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        owner.pager.setCurrentItem(owner.currentIndex);
        owner.pagerAdapter.onPageSelected(owner.currentIndex);
    }
}
