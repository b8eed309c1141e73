/*
 * Handles the server's reply to creating an event. It first broadcasts a local refresh intent.
 * When a result object is present, it puts the returned ID on the fragment's request bean and
 * hands that bean to the host activity as a bean action.
 */
package com.velriro.lxq.manager.fragment.event;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

final class ActivityCreateCallback extends SimpleResultCallback {
    final ActivityAddFragment owner;

    ActivityCreateCallback(ActivityAddFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(ResultObj data, int resultCode) {
        // The refresh broadcast is sent before data is checked, so listeners reload even when the
        // result is null.
        LocalBroadcastManager.getInstance(owner.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.shop_ztevent"));
        if (data != null) {
            //得到新增数据的返回ID
            int id = data.getThematicActivitiesShopId();
            // A negative ID leaves the bean as it was, but the bean, which may be null, still goes
            // to the activity below.
            if (id >= 0) {
                // A bean is built here only when the fragment has none, from the cover photo's
                // local name, the title text and the shop ID as a string. An existing bean keeps
                // its fields and only takes the new ID.
                if (owner.requestBean == null) {
                    owner.requestBean = new ActivityBean();
                    owner.requestBean.setPic(owner.mainPhoto.getLocalPhotoName());
                    owner.requestBean.setTitle(owner.titleEdit.getText().toString());
                    owner.requestBean.setShopId(owner.appContext.getShopId() + "");
                }
                owner.requestBean.setId(id);
            }
            if (owner.activity instanceof BeanActionListener) {
                // The submit flag picks the action code: 3 when set, 5 otherwise.
                if (owner.submitStatusFlag) {
                    ((BeanActionListener) owner.activity).onBeanAction(3, owner.requestBean);
                } else {
                    ((BeanActionListener) owner.activity).onBeanAction(5, owner.requestBean);
                }
            }
        }
    }
}
