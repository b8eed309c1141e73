/*
 * Checks the safety-question form when the commit button is pressed, then posts it to the server.
 * The fragment's type picks the request. Type 1 sets two new questions and answers, and sends them
 * with the withdrawal password carried in bundleBean under request code 5001. Type 2 checks the
 * answers against the questions already on file, under code 5003. Both replies come back on the
 * fragment's handler18, so SafeQuestionHandler decides what happens next. A failed check shows a
 * toast and returns before anything is sent.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.text.TextUtils;
import android.view.View;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class CommitClickListener2 implements View.OnClickListener {
    final SafeQuestionFragment fragment;

    CommitClickListener2(SafeQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The type comes from the fragment arguments. The checks run in screen order (question
        // one, answer one, question two, answer two, then distinctness), so the user is told about
        // the first missing item only.
        if (fragment.type == 1) {
            if (fragment.questionOne == null) {
                ToastUtils.show(fragment.context, "请选择问题01！");
                return;
            }

            String answer1 = fragment.answerOneInput.getText().toString();
            if (TextUtils.isEmpty(answer1)) {
                ToastUtils.show(fragment.context, "请回答问题01！");
                return;
            }

            if (fragment.questionTwo == null) {
                ToastUtils.show(fragment.context, "请选择问题02！");
                return;
            }

            String answer2 = fragment.answerTwoInput.getText().toString();
            if (TextUtils.isEmpty(answer2)) {
                ToastUtils.show(fragment.context, "请回答问题02！");
                return;
            }
            // This compares ids, not codes or display text. Picking the same list entry twice is
            // rejected even when both answers are filled in.
            if (fragment.questionTwo.getId() == fragment.questionOne.getId()) {
                ToastUtils.show(fragment.context, "问题最好不要选择一样的");
                return;
            }

            // bundleBean supplies the password sent below. When it is null, nothing is posted and
            // the toast asks the user to set the withdrawal password first.
            if (fragment.bundleBean != null) {
                // The loading dialog is shown only when a request actually goes out.
                // SafeQuestionHandler dismisses it on every reply.
                fragment.showLoading("提交数据.....");
                List<NameValuePair> params = new LinkedList<NameValuePair>();
                // Concatenating with an empty string turns the numeric shop id into text, for
                // example 42 becomes "42".
                params.add(new BasicNameValuePair("shopId", "" + fragment.appContext.getCurrentShopId()));
                params.add(new BasicNameValuePair("password", fragment.bundleBean.getReuslt()));

                params.add(new BasicNameValuePair("problemCode1", fragment.questionOne.getCode()));
                params.add(new BasicNameValuePair("problemCode2", fragment.questionTwo.getCode()));

                params.add(new BasicNameValuePair("answer1", answer1));
                params.add(new BasicNameValuePair("answer2", answer2));

                // 5001 is the code SafeQuestionHandler switches on to show the success dialog and
                // send the cash-password refresh broadcast.
                fragment.sessionManager.postByKey("shopapp_setPasswordQuestions", fragment.handler18, params,
                        GetResult.class, 5001);
            } else {
                ToastUtils.show(fragment.context, "请先设置提现密码");
            }

        } else if (fragment.type == 2) {
            if (fragment.questionOne == null) {
                ToastUtils.show(fragment.context, "请选择问题01！");
                return;
            }

            String answer1 = fragment.answerOneInput.getText().toString();
            if (TextUtils.isEmpty(answer1)) {
                ToastUtils.show(fragment.context, "请回答问题01！");
                return;
            }

            if (fragment.questionTwo == null) {
                ToastUtils.show(fragment.context, "请选择问题02！");
                return;
            }

            String answer2 = fragment.answerTwoInput.getText().toString();
            if (TextUtils.isEmpty(answer2)) {
                ToastUtils.show(fragment.context, "请回答问题02！");
                return;
            }
            if (fragment.questionTwo.getId() == fragment.questionOne.getId()) {
                ToastUtils.show(fragment.context, "问题最好不要选择一样的");
                return;
            }

            // This branch sends no password and shows no loading dialog, only the shop id, the two
            // question codes and the answers.
            List<NameValuePair> params = new LinkedList<NameValuePair>();
            params.add(new BasicNameValuePair("shopId", "" + fragment.appContext.getCurrentShopId()));

            params.add(new BasicNameValuePair("problemCode1", fragment.questionOne.getCode()));
            params.add(new BasicNameValuePair("answer1", answer1));
            params.add(new BasicNameValuePair("problemCode2", fragment.questionTwo.getCode()));
            params.add(new BasicNameValuePair("answer2", answer2));

            // When the 5003 reply has result code 1, the handler opens the password-change screen
            // and finishes this activity.
            fragment.sessionManager.postByKey("shopapp_checkSafeQuestion", fragment.handler18, params, GetResult.class,
                    5003);
        }
    }
}
