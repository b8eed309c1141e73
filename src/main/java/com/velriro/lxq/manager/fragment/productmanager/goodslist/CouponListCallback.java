/*
 * Handles the coupon list response. A result code of 1 with a non-empty list adds the coupons to
 * the adapter and lets the fragment judge from the new count whether more can load. An empty list
 * clears the view or shows a toast, depending on the request code. Any other result code shows the
 * server's message. Failures and errors each put their own message in the fragment's empty view.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.CouponBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

final class CouponListCallback extends SimpleResultCallback {
    private final CouponListFragment owner;

    CouponListCallback(CouponListFragment couponListFragment) {

        this.owner = couponListFragment;
    }

    @Override
    public final void onSuccess(Object object, int requestCode) {
        GetResult object1 = (GetResult) object;

        // A null response changes nothing.
        if (object != null && object1 != null) {
            if (object1.getResultCode() == 1) {
                ResultObj result = object1.getResultObj();
                if (result != null) {
                    List<CouponBean> list = result.getShopTicketList();
                    if (list != null && !list.isEmpty()) {
                        // The second argument is false only for request code 201 and true for
                        // every other code.
                        owner.adapter.addData(list, requestCode != 201);
                        owner.isLoadMore(owner.adapter.getCount());
                    } else {
                        // For 201, an empty result clears the adapter and shows the empty message.
                        // For 202 the rows stay and only a toast appears. Any other code does
                        // nothing.
                        if (requestCode == 201) {
                            owner.adapter.clearData(true);
                            owner.refreshLayout2.showMessage(owner.resources.getString(
                                    R.string.empty_null), 0);
                        } else if (requestCode == 202) {
                            ToastUtils.show(owner.context, owner.resources.getString(
                                    R.string.request_null));
                        }
                    }
                }
            } else {
                ToastUtils.show(owner.context, object1.getResultMsg());
            }
        }
    }

    @Override
    public final void onFailure(Object object, int requestCode) {
        // The base handling runs first; then the empty view shows the failure text.
        super.onFailure(object, requestCode);
        owner.refreshLayout2.showMessage(owner.resources.getString(R.string.request_net_fail), 0);
    }

    @Override
    public final void onError(Object object, int requestCode) {
        super.onError(object, requestCode);
        owner.refreshLayout2.showMessage(owner.resources.getString(R.string.request_json_fail), 0);
    }
}
