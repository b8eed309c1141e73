/*
 * Opens ShopManagerActivity for the phone binding flow, choosing the screen by the bind button's
 * label. The label "修改" sends type 52 with the current phone number, and any other label sends
 * type 46. Both start for result with request code 888, so the answer returns to the activity.
 */
package com.velriro.lxq.manager.ui;

import android.content.Intent;
import android.view.View;

import com.velriro.lxq.manager.bean.BundleBean;

final class UserMessageEditClickListener implements View.OnClickListener {
    final Uesr_message_Activity activity;

    UserMessageEditClickListener(Uesr_message_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Putting the constant first means the comparison works whatever string the label returns.
        if ("修改".equals(activity.bindPhoneView.getText().toString())) {
            BundleBean bean = Uesr_message_Activity.createBean();
            // arg1 carries the displayed phone number to the next screen.
            bean.setArg1(activity.phoneView.getText().toString());
            bean.setType(52);
            Intent intent = new Intent(activity.activity, ShopManagerActivity.class);
            intent.putExtra("bean", bean);
            activity.startActivityForResult(intent, 888);
        } else {
            BundleBean bean = Uesr_message_Activity.createBean();
            bean.setType(46);
            Intent intent = new Intent(activity.activity, ShopManagerActivity.class);
            intent.putExtra("bean", bean);
            activity.startActivityForResult(intent, 888);
        }
    }
}
