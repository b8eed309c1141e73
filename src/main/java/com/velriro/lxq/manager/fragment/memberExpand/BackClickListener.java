/*
 * Closes the owning MemberBrokerageActivity by calling finish on it when the title-bar back button
 * is clicked.
 */
package com.velriro.lxq.manager.fragment.memberExpand;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final  MemberBrokerageActivity owner ;
    BackClickListener(MemberBrokerageActivity memberBrokerageActivity) {
        owner=memberBrokerageActivity;
    }

    @Override
    public final void onClick(View view) {
        owner.finish();
    }
}
