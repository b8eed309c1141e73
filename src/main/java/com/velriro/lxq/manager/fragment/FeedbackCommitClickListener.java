/*
 * Validates the feedback form and posts it. Content and contact must both be non-empty, and the
 * contact must pass either the phone check or the email check. Each failure shows its own toast
 * and sends nothing. A valid form is posted to saveBoard with a fixed clientType of 3 and
 * questionType of 5, and the fragment's loading dialog stays up while FeedbackRequestCallback
 * waits for the reply.
 */
package com.velriro.lxq.manager.fragment;

import android.text.TextUtils;
import android.view.View;

import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

final class FeedbackCommitClickListener implements View.OnClickListener {
    private final FeedbackFragment feedback;

    FeedbackCommitClickListener(FeedbackFragment feedback) {
        this.feedback = feedback;
    }

    @Override
    public final void onClick(View v) {
        String content = feedback.contentEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(feedback.context, "请输入反馈内容！！");

        } else {
            String contact = feedback.contactEdit.getText().toString();
            if (TextUtils.isEmpty(contact)) {
                ToastUtils.showToast(feedback.context, "请输入联系方式！！");

            } else {
                // Either format is accepted: an email address fails isPhone but passes checkEmail.
                if (CommonUtils.mUtils.isPhone(contact) || CommonUtils.mUtils.checkEmail(contact)) {
                    List<OkHttpUtils.Param> params = new ArrayList<>();
                    params.add(new OkHttpUtils.Param("contact", contact));
                    params.add(new OkHttpUtils.Param("content", content));
                    params.add(new OkHttpUtils.Param("clientType", "3"));
                    params.add(new OkHttpUtils.Param("questionType", "5"));

                    // The dialog shown here is the one created in FeedbackFragment.initView, so
                    // initView must have run before any click.
                    feedback.postRequest("saveBoard", params, feedback.callback, feedback);
                    feedback.loadingDialog.setMessage("提交中......");
                    feedback.loadingDialog.show();
                } else {
                    ToastUtils.showToast(feedback.context, "联系方式格式错误！");

                }
            }
        }
    }
}
