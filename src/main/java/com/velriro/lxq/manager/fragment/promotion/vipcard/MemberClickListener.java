/*
 * Toggles a member's selection in MemberSelectFragment when its row is tapped, keyed by member id.
 * A second tap removes the member again. The list is then redrawn so the check boxes update.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.Member;

final class MemberClickListener implements AdapterView.OnItemClickListener {
    final MemberSelectFragment owner;

    MemberClickListener(MemberSelectFragment owner){
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted down by one to index memberAdapter. A null item or a null
        // selection store makes the tap do nothing.
        final Member p = (Member) owner.memberAdapter.getItem(position - 1);
        if (null != p && null != owner.selectedMembers) {
            final int id2 = p.getId();
            if (null != owner.selectedMembers.get(id2)) {
                owner.selectedMembers.remove(id2);
            } else {
                owner.selectedMembers.put(id2, p);
            }
            owner.memberAdapter.notifyDataSetChanged();
        }
    }
}
