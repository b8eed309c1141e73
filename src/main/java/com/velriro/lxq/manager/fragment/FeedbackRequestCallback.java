/*
 * Handles the saveBoard response by thanking the user and clearing both feedback fields, so the
 * form is empty for another entry.
 */
package com.velriro.lxq.manager.fragment;

import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.widget.ToastUtils;

final class FeedbackRequestCallback extends SimpleResultCallback {
    private final FeedbackFragment feedback;

    FeedbackRequestCallback(FeedbackFragment feedback) {

        this.feedback = feedback;
    }

    @Override
    public final void onResult(ResultObj resultObj, int _reqtype) {
        // The result object is not inspected, so any call to onResult counts as success.
        ToastUtils.showToast(feedback.context, "感谢您提的意见！");

        feedback.contactEdit.setText("");
        feedback.contentEdit.setText("");
    }
}
