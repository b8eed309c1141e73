/*
 * Runnable that reports the members pager's current item to its adapter's onPageSelected, so the
 * page on screen is handled as selected.
 */
package com.velriro.lxq.manager.ui;

final class MembersPageSelectTask implements Runnable {

    final MembersManagerActivity membersActivity;

    MembersPageSelectTask(MembersManagerActivity membersActivity) {
        this.membersActivity = membersActivity;
    }

    @Override
    public final void run() {
        membersActivity.pagerAdapter.onPageSelected(membersActivity.viewPager
                .getCurrentItem());
    }
}
