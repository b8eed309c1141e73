/*
 * Click listener that closes the contact activity it was built with by calling finish on it.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class ContactFinishListener implements View.OnClickListener {

    final MessageManager_ContactActivity contactActivity;

    ContactFinishListener(MessageManager_ContactActivity contactActivity) {
        this.contactActivity = contactActivity;
    }

    @Override
    public final void onClick(View view) {
        contactActivity.finish();
    }
}
