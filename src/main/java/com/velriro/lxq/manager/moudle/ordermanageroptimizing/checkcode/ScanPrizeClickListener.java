/*
 * Opens the QR scanner for a prize code with the same type extra and request code 888 as the order
 * scanner, so the scan returns to PrizeCheckFragment.onActivityResult.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import android.content.Intent;
import android.view.View;

import com.velriro.lxq.manager.exteranal.qrcode.CaptureActivity;

final class ScanPrizeClickListener implements View.OnClickListener {
    final PrizeCheckFragment fragment;

    ScanPrizeClickListener(PrizeCheckFragment paramPrizeCheckFragment) {
        fragment = paramPrizeCheckFragment;
    }

    @Override
    public final void onClick(View paramView) {
        Intent intent = new Intent(fragment.context, CaptureActivity.class);
        intent.putExtra("type", 1);
        fragment.startActivityForResult(intent, 888);
    }
}
