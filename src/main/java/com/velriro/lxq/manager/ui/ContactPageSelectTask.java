package com.velriro.lxq.manager.ui;

final class ContactPageSelectTask implements Runnable {

    final MessageManager_ContactActivity contactActivity;

    ContactPageSelectTask(MessageManager_ContactActivity contactActivity) {
        this.contactActivity = contactActivity;
    }

    @Override
    public final void run() {
        // Option state is updated first, then the adapter is told the current page.
        contactActivity.setOptState();
        contactActivity.pagerAdapter.onPageSelected(contactActivity.viewPager
                .getCurrentItem());
    }
}
