/*
 * Opens the picker for the first safety question. It loads the question list from the local cache
 * through DataCacheManager, using the file name and the SafeQuestCache preference. When the list
 * has entries, it shows a popup anchored to the tapped view. The popup is built on the first tap
 * and reused after that.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.view.View;

import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.CardUseDate;
import com.velriro.lxq.manager.utils.DataCacheManager;

import java.io.IOException;

final class QuestionOneClickListener implements View.OnClickListener {
    final SafeQuestionFragment fragment;

    QuestionOneClickListener(SafeQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            CacheStore.getInstance();
            fragment.questionList = DataCacheManager.mUtils.getLocalCache(fragment.context, CardUseDate.class,
                    "safeQuestionList.json", CacheStore.getCategoryPrefs(fragment.context).getString("SafeQuestCache", ""),
                    new QuestionCacheCallback(fragment));
            // With no cached questions the tap shows nothing.
            if (fragment.questionList != null && fragment.questionList.size() > 0) {
                if (fragment.questionOnePopup == null) {
                    fragment.questionOnePopup = fragment.createPopup(fragment.questionList, fragment.questionOneView, 1);
                }
                fragment.questionOnePopup.setAnchorView(view);
                fragment.questionOnePopup.show();
                // The divider is set after show(), because ListPopupWindow creates its list view
                // only when it is shown.
                fragment.questionOnePopup.getListView().setDivider(fragment.resources.getDrawable(R.drawable.divider));
                fragment.questionOnePopup.getListView().setDividerHeight(1);
            }
        } catch (IOException e1) {
            // An IOException while reading the cache is only logged, and no popup appears.
            e1.printStackTrace();
        }
    }
}
