/*
 * Runs the same member search from the search button that SearchActionListener runs from the
 * keyboard.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    final MemberSelectFragment owner;

    SearchClickListener(MemberSelectFragment owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.searchMembers();
    }
}
