/*
 * Returns the chosen marker position to the caller. With no marker it shows a toast and stays
 * open; otherwise it puts "latitude" and "longitude" doubles in the result intent, sets result
 * code 224 and finishes.
 */
package com.velriro.lxq.manager.exteranal.map;

import android.content.Intent;
import android.view.View;

import com.velriro.lxq.manager.widget.ToastUtils;

final class TagMapConfirmListener implements View.OnClickListener {
    final TagMapFagmentActivity activity;

    TagMapConfirmListener(TagMapFagmentActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.shopMarker == null) {
            ToastUtils.show(activity.appContext, "请标注地图位置");
            return;
        }
        double shopLatitude = activity.shopMarker.getPosition().latitude;
        double shopLongitude = activity.shopMarker.getPosition().longitude;
        Intent intent = new Intent();
        intent.putExtra("latitude", shopLatitude);
        intent.putExtra("longitude", shopLongitude);
        activity.setResult(224, intent);
        activity.finish();
    }
}
