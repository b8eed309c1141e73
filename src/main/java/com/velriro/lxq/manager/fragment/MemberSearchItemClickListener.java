/*
 * When a row of the main member list is tapped, adds the member to the fragment's shared
 * selection, or removes it if already present, keyed by member id. It then redraws that list so
 * its check boxes follow the change.
 */
package com.velriro.lxq.manager.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.Member;

final class MemberSearchItemClickListener implements AdapterView.OnItemClickListener {
    final MemberSelectFragment owner;

    MemberSearchItemClickListener(MemberSelectFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Member bean = owner.memberAdapter.getItem(position);
        // Does nothing for a null item or before initViews has created the selection map.
        if (bean == null || owner.selectedMembers == null) {
            return;
        }
        int _ID = bean.getId();
        if (owner.selectedMembers.get(_ID) != null) {
            owner.selectedMembers.remove(_ID);
        } else {
            owner.selectedMembers.put(_ID, bean);
        }
        owner.memberAdapter.notifyDataSetChanged();
    }
}
