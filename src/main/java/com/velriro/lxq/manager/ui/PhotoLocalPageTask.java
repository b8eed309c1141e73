/*
 * Runnable that first marks the activity's stored position as selected in the adapter. It then
 * moves the pager to that position without a scroll animation.
 */
package com.velriro.lxq.manager.ui;

final class PhotoLocalPageTask implements Runnable {

    final PhotoLocalDateActiviy photoLocalActivity;

    PhotoLocalPageTask(PhotoLocalDateActiviy photoLocalActivity) {
        this.photoLocalActivity = photoLocalActivity;
    }

    @Override
    public final void run() {
        photoLocalActivity.pagerAdapter
                .onPageSelected(photoLocalActivity.position);
        photoLocalActivity.viewPager.setCurrentItem(photoLocalActivity.position, false);
    }
}
