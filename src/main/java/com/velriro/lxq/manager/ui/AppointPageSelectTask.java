/*
 * Runnable that tells the appointment pager adapter that page 0 is selected, so the first page is
 * handled as shown.
 */
package com.velriro.lxq.manager.ui;

final class AppointPageSelectTask implements Runnable {

    final Make_AppointMent_Manager appointActivity;

    AppointPageSelectTask(Make_AppointMent_Manager appointActivity) {
        this.appointActivity = appointActivity;
    }

    @Override
    public final void run() {
        appointActivity.pagerAdapter.onPageSelected(0);
    }
}
