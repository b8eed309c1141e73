/*
 * Turns the shop contacts reply into an alphabetical list on ShopContactFragment's LetterListView.
 * Each shop name gets an index key from its pinyin, and the list is sorted with PinyinComparator.
 * The sort keys feed the letter bar, and a new adapter and ShopItemClickListener are installed; an
 * empty list shows a retry message instead.
 */
package com.velriro.lxq.manager.fragment.contact;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.letterview.MyShopContactLetterAdapter;
import com.velriro.lxq.manager.exteranal.letterview.PinyinComparator;
import com.velriro.lxq.manager.exteranal.letterview.PinyinHelper;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class ShopContactCallback extends SimpleResultCallback {
    final ShopContactFragment fragment;

    ShopContactCallback(ShopContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResultObj resultObj, int reqCode) {
        // A null result object leaves the view unchanged.
        if (resultObj != null) {
            List<Commonbean> list = resultObj.getShopList();
            if (list != null && list.size() > 0) {
                PinyinHelper pinyinHelper = PinyinHelper.getInstance();
                String pinying;
                String first;
                for (Commonbean commonbean : list) {
                    pinying = pinyinHelper.getPinyin(commonbean.getShopName());
                    // The key is the first pinyin character upper-cased when it is A to Z,
                    // otherwise "#". For example, pinyin "li" gives "L", while an empty pinyin or
                    // one starting with a digit gives "#".
                    if (CommonUtils.mUtils.isEmptys(pinying)) {
                        commonbean.setKey("#");
                    } else {
                        first = pinying.substring(0, 1).toUpperCase(Locale.getDefault());
                        if (first.matches("[A-Z]")) {
                            commonbean.setKey(first);
                        } else {
                            commonbean.setKey("#");
                        }
                    }
                }
                fragment.shopList = list;
                // Filled after sorting, so section entries line up with the adapter rows.
                ArrayList<String> mSections = new ArrayList<>();
                Collections.sort(fragment.shopList, new PinyinComparator());
                if (fragment.shopList != null) {
                    for (Commonbean model : fragment.shopList) {
                        mSections.add(model.getSortKey());
                    }
                }
                /*设置显示在中间的字母*/
                fragment.shopListView.setLetter(R.id.alpha, R.id.alpha, mSections);

                fragment.shopAdapter = new MyShopContactLetterAdapter(fragment.context, fragment.shopList);
                fragment.shopListView.setAdapter(fragment.shopAdapter);
                fragment.shopListView.setOnItemClickListener(new ShopItemClickListener(fragment));
                // Hiding the helper reveals the list now that it has rows.
                fragment.refreshHelper.hide();
            } else {
                // Clearing old rows first keeps a previous list from showing behind the retry
                // message.
                if (fragment.shopAdapter != null) {
                    fragment.shopAdapter.clearData(true);
                }
                fragment.refreshHelper.showMessage("暂无数据，点击刷新", 0);
            }
        }
    }
}
