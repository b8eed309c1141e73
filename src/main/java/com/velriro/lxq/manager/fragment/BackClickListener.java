/*
 * Handles the back button of PersonMessageFragment by asking the hosting context to attach a new
 * LoginPreviewFragment, but only when that context implements FragmentCallback.
 */
package com.velriro.lxq.manager.fragment;

import android.view.View;

import com.shop.manager.LoginPreviewFragment;
import com.velriro.lxq.manager.callback.FragmentCallback;

final class BackClickListener implements View.OnClickListener {
    private final PersonMessageFragment fragment;

    BackClickListener(PersonMessageFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // A host that is not a FragmentCallback gets no navigation, so the click does nothing.
        if (fragment.context instanceof FragmentCallback){
            ((FragmentCallback)fragment.context).attachFragment(new LoginPreviewFragment());
        }
    }
}
