package com.velriro.lxq.manager.ui;

final class ContactPageSelectTask implements Runnable {

    final MessageManager_ContactActivity contactActivity;

    ContactPageSelectTask(MessageManager_ContactActivity contactActivity) {
        this.contactActivity = contactActivity;
    }

    @Override
    public final void run() {
        // The contact counts are requested first, then the adapter is told the current page.
        MessageManager_ContactActivity.requestContactsNumber(contactActivity);
        contactActivity.pagerAdapter.onPageSelected(contactActivity.viewPager
                .getCurrentItem());
    }
}
