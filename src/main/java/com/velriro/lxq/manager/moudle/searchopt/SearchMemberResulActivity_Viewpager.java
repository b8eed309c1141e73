/*
 * Member search result screen. It keeps the order result screen's search bar but shows three
 * member tabs instead of the order tabs.
 */
package com.velriro.lxq.manager.moudle.searchopt;

import android.os.Bundle;
import android.util.SparseArray;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.TabPagerAdapter;
import com.velriro.lxq.manager.fragment.member.MemberCommentFragment;
import com.velriro.lxq.manager.fragment.member.MemberFansFragment;
import com.velriro.lxq.manager.fragment.member.MemberSignFragment;

/**
 * 会员搜索结果界面
 * */

public class SearchMemberResulActivity_Viewpager extends SearchOrderResulActivity_viewpager {

	@Override
	protected final void setHint() {
		searchEdit.setHint(R.string.searc_member_hint);
	}

	@Override
	protected final void addPages(TabPagerAdapter adapterpager) {
		
		// Keys 0 to 2 are appended in order, so titles.get(i) matches types[i] and pagerclass[i],
		// and each page gets its own Bundle with type 1, 2 or 3. Example: page 1 is
		// MemberCommentFragment with type 2.
		SparseArray<String> titles =new SparseArray<String>(3);
		titles.clear();
		titles.append(0, "粉丝");
		titles.append(1, "评论");
		titles.append(2, "游客");
		int[] types = new int[]{1,2, 3};
		Class[] pagerclass=new Class[]{MemberFansFragment.class,MemberCommentFragment.class,MemberSignFragment.class};
		Bundle b;
		for (int i = 0, length = titles.size(); i < length; i++) {
			b = new Bundle();
			b.putInt("type", types[i]);
			adapterpager.addPage(titles.get(i), (String) titles.get(i), pagerclass[i],b);
		}
	}
}
