/*
 * Callback passed to DataCacheManager.getLocalCache for the count options. onCacheHit asks
 * DataCacheManager to request the count list, and onLoaded stores a non-empty list as JSON through
 * CacheStore.saveCardConditionNum.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import com.alibaba.fastjson.JSONArray;
import com.shop.manager.CacheStore;
import com.velriro.lxq.manager.bean.CardCondition;
import com.velriro.lxq.manager.utils.DataCacheManager;

import java.util.List;

final class ConditionNumCallback implements DataCacheManager.CacheCallback<CardCondition> {
    final CardConditionFragment owner;

    ConditionNumCallback(CardConditionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCacheHit() {
        DataCacheManager.mUtils.requestCardCardConditionNum(owner.sessionManager, owner.context);
    }

    @Override
    public void onLoaded(List<CardCondition> list) {
        // A null or empty list leaves the stored JSON as it was.
        if (list != null && list.size() > 0) {
            String jsonList = JSONArray.toJSONString(list);
            CacheStore.getInstance().saveCardConditionNum(owner.context, jsonList);
        }
    }
}
