/*
 * Stores the goods category list from a server reply into the owning fragment's menuCategories,
 * replacing the list that was there.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class GoodsCateCallback extends SimpleResultCallback {
    final GoodsEditFragment2 owner;

    GoodsCateCallback(GoodsEditFragment2 goodsEditFragment2) {
        this.owner = goodsEditFragment2;
    }

    /**
     * A null resultObj keeps the previous list in menuCategories.
     */
    @Override
    public final void onResult(ResultObj resultObj, int code) {
        if(resultObj != null) {
            // The list is assigned as returned, so a null getGoodsCateList() clears the field.
            this.owner.menuCategories = resultObj.getGoodsCateList();
        }
    }
}
