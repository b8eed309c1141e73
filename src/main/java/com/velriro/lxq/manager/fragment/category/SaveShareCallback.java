/*
 * Handles the reply to the share-text save that ShareCommitListener posts. Both outcomes dismiss
 * the loading dialog that the listener opened. On success it refreshes the share module from the
 * edit boxes and shows a confirmation dialog. The dialog's close button leads back to the
 * fragment, which finishes the activity.
 */
package com.velriro.lxq.manager.fragment.category;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.squareup.okhttp.Request;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

final class SaveShareCallback extends OkHttpUtils.ResultCallback {
    final ShopShareFragment fragment;

    SaveShareCallback(final ShopShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(final Request request, final Exception ex) {
        fragment.dismissLoadingDialog();
        fragment.showToast("提交失败，请稍后再试");
    }

    @Override
    public final void onResponse(final Object o) {
        ShopShareFragment f = fragment;
        try {
            // Dismissed before anything else, so the dialog closes even if later steps throw.
            f.dismissLoadingDialog();
            GetResult result = (GetResult) o;
            if (result != null) {
                if (result.getResultCode() == 1) {
                    // Syncs the share module with the texts that were just saved.
                    f.share();
                    // The fragment is set as the target with request code 101, so the close button
                    // reaches ShopShareFragment.onNegativeButtonClicked. Outside touches cannot
                    // dismiss the dialog, which leaves the close button as the path out.
                    SimpleDialogFragment.createBuilder(f.activity, f.getChildFragmentManager()).setCancelableOnTouchOutside(false).setTitle("提示")
                        .setMessage("提交成功").setNegativeButtonText("关闭").setTargetFragment(f, 101).show();
                } else {
                    ToastUtils.show(f.context, result.getResultMsg());
                }
            }
        } catch (Exception e) {
            f.showToast("数据获取失败，请稍后在试");
            e.printStackTrace();
        }
    }
}
