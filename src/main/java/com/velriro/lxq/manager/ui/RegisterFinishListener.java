/*
 * Click listener that closes the register activity it was built with by calling finish on it.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class RegisterFinishListener implements View.OnClickListener {

    final RegisterActivity registerActivity;

    RegisterFinishListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public final void onClick(View v) {
        registerActivity.finish();
    }
}
