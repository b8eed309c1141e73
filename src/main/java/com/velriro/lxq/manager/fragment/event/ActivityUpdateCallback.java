/*
 * Handles the server's reply to saving an edited event. It broadcasts the same refresh intent,
 * puts the edited event's ID on the fragment's pending bean, and hands that bean to the host
 * activity as action 4.
 */
package com.velriro.lxq.manager.fragment.event;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class ActivityUpdateCallback extends SimpleResultCallback {
    final RedEnvelopeEditFragment owner;

    ActivityUpdateCallback(RedEnvelopeEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(ResultObj data, int resultCode) {
        LocalBroadcastManager.getInstance(owner.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_ztevent"));
        // The ID comes from the event being edited, not from data, which this method never reads.
        // The broadcast and action 4 go out whatever the server returned.
        int id = owner.editingActivity.getId();
        if (id >= 0) {
            // A missing pending bean is built from the current cover photo name, title text and
            // shop ID.
            if (owner.pendingActivity == null) {
                owner.pendingActivity = new ActivityBean();
                owner.pendingActivity.setPic(owner.coverPhoto.getLocalPhotoName());
                owner.pendingActivity.setTitle(owner.titleEdit.getText().toString());
                owner.pendingActivity.setShopId(owner.appContext.getShopId() + "");
            }
            owner.pendingActivity.setId(id);
        }
        if (owner.activity instanceof BeanActionListener) {
            ((BeanActionListener) owner.activity).onBeanAction(4, owner.pendingActivity);
        }
    }
}
