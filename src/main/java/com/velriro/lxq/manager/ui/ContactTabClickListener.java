/*
 * Click listener whose target depends on the contact pager's current page. Page 0 opens the member
 * search history screen. Any other page opens SearchActivity_List with bundle type 501 and no
 * title.
 */
package com.velriro.lxq.manager.ui;

import android.content.Intent;
import android.view.View;

import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.moudle.searchopt.SearchActivity_List;
import com.velriro.lxq.manager.moudle.searchopt.SearchMemberHistoryActivity;

final class ContactTabClickListener implements View.OnClickListener {

    final MessageManager_ContactActivity contactActivity;

    ContactTabClickListener(MessageManager_ContactActivity contactActivity) {
        this.contactActivity = contactActivity;
    }

    @Override
    public final void onClick(View view) {
        if (contactActivity.viewPager.getCurrentItem() == 0) {
            Intent intent = new Intent(contactActivity.activity,
                    SearchMemberHistoryActivity.class);
            contactActivity.startActivity(intent);
        } else {
            BundleBean bundle = contactActivity.newBundleBean();
            bundle.setType(501);
            // The title is set to null explicitly, so the list screen receives no title in the
            // bundle.
            bundle.setTitle(null);
            contactActivity.openActivity(SearchActivity_List.class, bundle);
        }
    }
}
