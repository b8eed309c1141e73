/*
 * Connects the safety-question list to DataCacheManager. A loaded non-empty list is serialized to
 * JSON with fastjson and stored through CacheStore.saveSafeQuest. A cache hit calls
 * requestQuestData, which asks the server for the list again.
 */
package com.velriro.lxq.manager.fragment.finance;

import com.alibaba.fastjson.JSONArray;
import com.shop.manager.CacheStore;
import com.velriro.lxq.manager.bean.CardUseDate;
import com.velriro.lxq.manager.utils.DataCacheManager;

import java.util.List;

final class QuestionCacheCallback implements DataCacheManager.CacheCallback<CardUseDate> {
    final SafeQuestionFragment fragment;

    QuestionCacheCallback(SafeQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoaded(List<CardUseDate> list) {
        // A null or empty list leaves the stored cache untouched.
        if (list != null && list.size() > 0) {
            String json = JSONArray.toJSONString(list);
            CacheStore.getInstance();
            CacheStore.saveSafeQuest(fragment.context, json);
        }
    }

    @Override
    public final void onCacheHit() {
        DataCacheManager.mUtils.requestQuestData(fragment.sessionManager, fragment.context);
    }
}
