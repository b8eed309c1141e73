/*
 * Opens the picker for the second safety question. It reloads the cached list into the fragment's
 * shared questionList field, which the first picker also overwrites. It shows questionTwoPopup
 * anchored to the tapped view. That popup is built once with item index 2, so picks are stored as
 * questionTwo.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.view.View;

import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.CardUseDate;
import com.velriro.lxq.manager.utils.DataCacheManager;

import java.io.IOException;

final class QuestionTwoClickListener implements View.OnClickListener {
    final SafeQuestionFragment fragment;

    QuestionTwoClickListener(SafeQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            CacheStore.getInstance();
            fragment.questionList = DataCacheManager.mUtils.getLocalCache(fragment.context, CardUseDate.class,
                    "safeQuestionList.json", CacheStore.getCategoryPrefs(fragment.context).getString("SafeQuestCache", ""),
                    new QuestionCacheCallback(fragment));
            // A null or empty cache leaves the tap without visible effect.
            if (fragment.questionList != null && fragment.questionList.size() > 0) {
                if (fragment.questionTwoPopup == null) {
                    fragment.questionTwoPopup = fragment.createPopup(fragment.questionList, fragment.questionTwoView, 2);
                }
                fragment.questionTwoPopup.setAnchorView(view);
                fragment.questionTwoPopup.show();
                // getListView() returns the list only after show(), so the divider settings must
                // follow it.
                fragment.questionTwoPopup.getListView().setDivider(fragment.resources.getDrawable(R.drawable.divider));
                fragment.questionTwoPopup.getListView().setDividerHeight(1);
            }
        } catch (IOException e) {
            // A cache read failure is logged and no popup is shown.
            e.printStackTrace();
        }
    }
}
