/*
 * Toggles a member in or out of the shared selection when a search result is tapped, then rebinds
 * the search list so the checkboxes follow.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.Member;

final class MemberItemClickListener implements AdapterView.OnItemClickListener {
	final MemberSelectFragment fragment;
	
	MemberItemClickListener(MemberSelectFragment f) {
		fragment = f;
	}
	
	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		// Unlike the card pickers, the raw list position is used as the adapter index.
		Member member = (Member) fragment.searchAdapter.getItem(position);
		// Taps are ignored until initViews has created selectedMembers.
		if (member == null || fragment.selectedMembers == null) {
			return;
		}
		int key = member.getId();
		if (fragment.selectedMembers.get(key) != null) {
			fragment.selectedMembers.remove(key);
		} else {
			fragment.selectedMembers.put(key, member);
		}
		fragment.searchAdapter.notifyDataSetChanged();
	}
}
