/*
 * Handles a tap on a coupon row. It stores the row index in the fragment, marks the tapped coupon
 * as selected in the menu helper, and opens the selection dialog with that helper as its data.
 */
package com.velriro.lxq.manager.fragment.productmanager.goodslist;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.bean.CouponBean;
import com.velriro.lxq.manager.callback.CouponAction;
import com.velriro.lxq.manager.fragment.SelectDialogFragment;

final class CouponItemClickListener implements AdapterView.OnItemClickListener {
    private final CouponListFragment owner;

    CouponItemClickListener(CouponListFragment couponListFragment) {
        this.owner = couponListFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The status, pin and tag updates read this index later, so it has to be set before any of
        // them run.
        owner.position = position;
        CouponBean item = owner.adapter.getItem(position);
        // Passes 1 to the helper for coupons whose status equals the up code, and 2 for every
        // other status.
        if (item.getStatus() == CouponAction.UP.getStatusCode()) {
            owner.couponHelper.deselect(1);
        } else {
            owner.couponHelper.deselect(2);
        }
        owner.couponHelper.selectItem(item);
        SelectDialogFragment dialogFragment = SelectDialogFragment.newInstance();
        dialogFragment.data = owner.couponHelper;
        dialogFragment.showDialog(owner.getActivity());
    }
}
