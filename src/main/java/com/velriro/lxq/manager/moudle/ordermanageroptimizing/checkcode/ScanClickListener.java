/*
 * Opens the QR scanner for an order code after recording an analytics click event through
 * MobclickAgent. The scan returns to OrderCheckFragment.onActivityResult under request code 888.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import android.content.Intent;
import android.view.View;

import com.velriro.lxq.manager.exteranal.qrcode.CaptureActivity;
import com.umeng.analytics.MobclickAgent;

final class ScanClickListener implements View.OnClickListener {
    final OrderCheckFragment fragment;

    ScanClickListener(OrderCheckFragment paramOrderCheckFragment) {
        fragment = paramOrderCheckFragment;
    }

    @Override
    public final void onClick(View paramView) {
        MobclickAgent.onEvent(fragment.context, "OrderMaangerUI_ScanVerifyClick");
        Intent intent = new Intent(fragment.context, CaptureActivity.class);
        intent.putExtra("type", 1);
        // 888 must match the case in onActivityResult, or the scanned code is never read.
        fragment.startActivityForResult(intent, 888);
    }
}
