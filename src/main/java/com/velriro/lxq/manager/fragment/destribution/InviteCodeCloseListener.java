/*
 * Click handler that finishes DestributionInviteCodeActivity. The clicked view is ignored, so
 * every view given this listener acts as a close button.
 */
package com.velriro.lxq.manager.fragment.destribution;

import android.view.View;

final class InviteCodeCloseListener implements View.OnClickListener {
        private final DestributionInviteCodeActivity activity;

    InviteCodeCloseListener(DestributionInviteCodeActivity destributionInviteCodeActivity) {
            this. activity = destributionInviteCodeActivity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
