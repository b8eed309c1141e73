/*
 * Edit variant of BrokerageSetFragment. It reads the current wage from its arguments and prefills
 * the input with it. On success it toasts, broadcasts the change for MemberExpandFragment and
 * closes the host activity instead of reopening MemberExtensionActivity.
 */
package com.velriro.lxq.manager.fragment.memberExpand.intro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

public final class WageEditFragment extends BrokerageSetFragment {
    private String wage2;

    public static Fragment newInstance(Bundle args) {
        WageEditFragment fragment = new WageEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Kept in its own field because submit overwrites the parent's wage field with the
            // input text.
            this.wage2 = arguments.getString("wage");
        }
    }
    @Override
    public final void initView() {
        super.initView();
        // An empty or absent wage leaves the input blank.
        if (!CommonUtils.mUtils.isEmptys(this.wage2)) {
            this.wageInput.setText(this.wage2);
        }
    }
    @Override
    protected final void returnToExtension() {
        ToastUtils.show(context,"修改成功");
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.memberexpand.msg"));
        activity.finish();
    }
}
