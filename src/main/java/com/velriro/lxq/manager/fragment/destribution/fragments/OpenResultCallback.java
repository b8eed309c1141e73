/*
 * Reacts to the open distribution reply for InitPagerFragment. A result code of 1 shows a dialog
 * that cannot be dismissed without a choice, and the chosen button is reported back to the
 * fragment. Any other code goes to showError.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

final class OpenResultCallback extends SimpleResultCallback {
        private final InitPagerFragment fragment;

    OpenResultCallback(InitPagerFragment initPagerFragment) {
            this. fragment = initPagerFragment;
        }

        @Override
        public void onSuccess(Object response, int tag) {
            final GetResult result = (GetResult) response;
            if (result.getResultCode() == 1) {

                SimpleDialogFragment.SimpleDialogBuilder self = SimpleDialogFragment.createBuilder(this. fragment.context,
                        this. fragment.getChildFragmentManager());
                // setTargetFragment sends the button clicks to InitPagerFragment's dialog
                // listener. The confirm label sits on the negative button and the skip label on
                // the positive button, and cancelling is turned off so one of the two must be
                // chosen.
                self.setTitle("成功开启")
                        .setMessage("您可以添加分销会员，设置好佣金,将邀请码发送给您的好友，是否立即添加")
                        .setNegativeButtonText("确定")
                        .setPositiveButtonText("跳过")
                        .setTargetFragment(this. fragment,0)
                        .setCancelable(false)
                        .setCancelableOnTouchOutside(false)
                        .show();
            } else {
                this. fragment.showError(result.getResultMsg());
            }
        }
    }
