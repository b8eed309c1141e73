/*
 * Runnable that first reports a page as selected to the given listener and then moves the detail
 * pager to that same position.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

final class PageSelectTask implements Runnable {
    final PhotoPickDetailActivity activity;
    final PhotoPickDetailActivity.PageSelectListener listener;
    final int position;

    PageSelectTask(PhotoPickDetailActivity activity, PhotoPickDetailActivity.PageSelectListener listener, int position) {
        this.activity = activity;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        listener.onPageSelected(position);
        activity.viewPager.setCurrentItem(position);
    }
}
