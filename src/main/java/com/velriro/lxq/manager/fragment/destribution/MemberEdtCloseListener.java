/*
 * Click handler that finishes DestributionMemberEdtActivity. The clicked view is ignored, so every
 * view given this listener closes the member edit screen.
 */
package com.velriro.lxq.manager.fragment.destribution;

import android.view.View;

final class MemberEdtCloseListener implements View.OnClickListener {
        private final DestributionMemberEdtActivity activity;

    MemberEdtCloseListener(DestributionMemberEdtActivity destributionMemberEdtActivity) {
            this. activity = destributionMemberEdtActivity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
