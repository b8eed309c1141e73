/*
 * Handles the confirm button on the submission result page: for the shop type it records an
 * analytics event, then it closes the host activity for every type.
 */
package com.velriro.lxq.manager.fragment.category;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class ReturnHomeClickListener implements View.OnClickListener {
    final ShopCommitResultFragment fragment;

    ReturnHomeClickListener(final ShopCommitResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(final View v) {
        if(fragment.type == ShopCommitResultFragment.TYPE_SHOP){
            MobclickAgent.onEvent(fragment.context,"ShopAddUI_ReturnHomeClick");
        }else if(fragment.type == ShopCommitResultFragment.TYPE_ACTIVITY){
        }
         // The activity finishes whatever the type value is, including 0 when no arguments were
         // given.
         fragment.activity.finish();
    }
}
