/*
 * Turns the server reply to a goods request into UI updates on GoodsListFragment, branching on the
 * request code that onSuccess receives alongside the GetResult; a null result is ignored.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.CouponAction;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class ActionResultCallback extends SimpleResultCallback {
    final GoodsListFragment owner;

    ActionResultCallback(GoodsListFragment goodsListFragment) {
        super();
        owner = goodsListFragment;
    }

    @Override
    public final void onSuccess(Object obj, int i) {
        GetResult getResult = (GetResult) obj;
        if (getResult != null) {
            // A result code of 1 counts as success; any other code shows the server message,
            // except the single case below.
            if (getResult.getResultCode() != 1) {
                // Request 5005 refused with -11 asks for confirmation under the EDT dialog code
                // instead of only reporting the message.
                if (i == 5005 && getResult.getResultCode() == -11) {
                    owner.showConfirmDialog(owner.getString(R.string.hint_shelve_good_fail), CouponAction.EDT.getDialogCode());
                    return;
                }
                owner.showError(getResult.getResultMsg());
            } else if (i == 5006) {
                owner.showError("下架成功");
                owner.onGoodsDown();
            } else if (i == 5005) {
                owner.showError("上架成功");
                owner.onGoodsUp();
            } else if (i == 5002) {
                owner.showError("删除成功");
                // Drops the row at the position the fragment recorded as selected; once the list
                // is empty the state view shows its tap-to-refresh message.
                owner.adapter.remove(owner.selectedPosition);
                if (owner.adapter.getCount() <= 0) {
                    owner.stateView.showMessage("暂无数据，点击刷新", 0);
                }
            }
        }
    }
}
