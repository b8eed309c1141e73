/*
 * Handles the pin-to-top response. On result code 1 it moves the selected item to the head of the
 * list and shows a success message; otherwise it shows the server's message.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class TopResultCallback3 extends SimpleResultCallback {
    final GoodsListFragment owner;

    TopResultCallback3(GoodsListFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final void onSuccess(Object result, int reqType) {
        GetResult bean = (GetResult) result;
        if (bean != null) {
            if (bean.getResultCode() == 1) {
                // Move the pinned item to the head of the list.
                Commonbean commonbean = (Commonbean) owner.adapter.getItem(owner.selectedPosition);
                // Inserting at 0 shifts the original down by one, so it is removed at
                // selectedPosition + 1. For example, item 4 is copied to 0 and the original, now
                // at 5, is removed.
                owner.adapter.addItemData(commonbean, 0, false);
                owner.adapter.remove(owner.selectedPosition + 1);
                owner.showError("置顶成功");
            } else {
                owner.showError(bean.getResultMsg());
            }
        }

    }
}
