/*
 * Confirms the choice made in GoodsSelectFragment. With a goods item selected, it returns that
 * item to the hosting activity as the "bean" extra with RESULT_OK and closes the activity. With
 * nothing selected, it only shows a toast and the screen stays open.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velriro.lxq.manager.widget.ToastUtils;

final class GoodsConfirmClickListener implements View.OnClickListener {
    final GoodsSelectFragment fragment;

    GoodsConfirmClickListener(GoodsSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // selectedGoods can already be set from the fragment arguments, so confirming without
        // tapping any row returns that preselected item.
        if (fragment.selectedGoods != null) {
            Intent intent = new Intent();
            intent.putExtra("bean", fragment.selectedGoods);
            fragment.activity.setResult(Activity.RESULT_OK, intent);
            fragment.activity.finish();
        } else {
            String errmsg = "请选择一个菜品";
            ToastUtils.show(fragment.context, errmsg);
        }
    }
}
