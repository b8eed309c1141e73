/*
 * Runs a four-step phone sign-up. Step one checks the number with checkPhone, step two verifies an
 * SMS code, step three posts an encrypted password to register, and step four offers login. Every
 * tap goes through ResetPasswordClickListener, which records stepNumber before it starts a
 * request. The request callbacks then send stepNumber to handler12, where ResetHandlerCallback
 * shows the matching layout and notifies the activity. The get-code countdown is a chain of
 * message 120 and CountdownRunnable posts on handler12, sharing countdownSeconds and getCodeButton
 * with those classes.
 */
package com.velriro.lxq.manager.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.EncryptUtils;
import com.velriro.lxq.manager.utils.SmsCodeSender;
import com.velriro.lxq.manager.utils.ViewUtils;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class ResetPasswordFragment extends BaseFragment2 {
    private LinearLayout agreementLayout;
    private Button nextOneButton;
    /**
     * Package-visible so CheckPhoneCallback can restore its label and enabled state after
     * verification.
     */
    Button nextTwoButton;
    private Button nextThreeButton;
    private Button okButton;
    Button getCodeButton;
    private EditText accountEdit;
    private EditText codeEdit;
    EditText passwordEdit;
    EditText repasswordEdit;
    private CheckBox agreementCheckBox;
    TextView accountHintText;
    TextView accountOkHintText;
    TextView resetSuccessText;

    private LinearLayout stepOneLayout;
    private LinearLayout stepTwoLayout;
    private LinearLayout stepThreeLayout;
    private LinearLayout stepFourLayout;
    /**
     * Indexed by what-value in ResetHandlerCallback: index 0 is the phone-entry step and index 3
     * is the success step.
     */
    LinearLayout[] stepLayouts;

    /**
     * Seconds left on the get-code countdown. CountdownRunnable decrements it and puts it back to
     * 60 when it reaches zero.
     */
    int countdownSeconds = 60;
    Runnable countdownRunnable;
    /**
     * The step that the next successful request switches to. It is set by the tapped button and
     * read by the request callbacks.
     */
    int stepNumber = 0;
    private int codePhase;

    /**
     * Assigned only after the step-one number passes checkPhone, so the later steps and the code
     * request use that checked value, not the current edit text.
     */
    String phoneNumber = null;
    int registerPhase = 0;

    /**
     * ResetHandlerCallback handles every what-value sent here, whether from the click listener,
     * the request callbacks or CountdownRunnable.
     */
    WeakHandler handler12 = new WeakHandler(new ResetHandlerCallback(this));

    /**
     * Each callback is created once per fragment and reused for every request of its kind.
     */
    OkHttpUtils.ResultCallback checkPhoneCallback = new CheckPhoneCallback(this);

    OkHttpUtils.ResultCallback sendCodeCallback = new SendCodeCallback(this);

    OkHttpUtils.ResultCallback registerCallback = new RegisterCallback(this);

    @Override
    public View createView(LayoutInflater mInflater, ViewGroup container) {
        return mInflater.inflate(R.layout.activity_resetpassword, container, false);
    }

    @Override
    public void beforeInit() {
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(activity);
        stepOneLayout = (LinearLayout) ViewUtils.findView(rootView, R.id.linLay_forget_one);
        stepTwoLayout = (LinearLayout) ViewUtils.findView(rootView, R.id.linLay_forget_two);
        stepThreeLayout = (LinearLayout) ViewUtils.findView(rootView, R.id.linLay_forget_three);
        stepFourLayout = (LinearLayout) ViewUtils.findView(rootView, R.id.linLay_forget_four);

        agreementCheckBox = (CheckBox) ViewUtils.findView(rootView, R.id.cbox_sel);
        accountHintText = (TextView) ViewUtils.findView(rootView, R.id.tv_account_hint);
        accountOkHintText = (TextView) ViewUtils.findView(rootView, R.id.tv_account_ok_hint);
        resetSuccessText = (TextView) ViewUtils.findView(rootView, R.id.tv_reset_success);

        // The array order has to match what-values 1 to 3 in ResetHandlerCallback. Only step one
        // is visible at the start.
        stepLayouts = new LinearLayout[4];
        stepLayouts[0] = stepOneLayout;
        stepLayouts[1] = stepTwoLayout;
        stepLayouts[2] = stepThreeLayout;
        stepLayouts[3] = stepFourLayout;
        stepOneLayout.setVisibility(View.VISIBLE);
        stepTwoLayout.setVisibility(View.GONE);
        stepThreeLayout.setVisibility(View.GONE);
        stepFourLayout.setVisibility(View.GONE);

        nextOneButton = (Button) ViewUtils.findView(rootView, R.id.btn_next_one);
        nextTwoButton = (Button) ViewUtils.findView(rootView, R.id.btn_next_two);
        nextThreeButton = (Button) ViewUtils.findView(rootView, R.id.btn_next_three);
        okButton = (Button) ViewUtils.findView(rootView, R.id.btn_ok);
        okButton.setText("马上登录");
        getCodeButton = (Button) ViewUtils.findView(rootView, R.id.btn_getCode);
        agreementLayout = (LinearLayout) ViewUtils.findView(rootView, R.id.linLay_agreement);

        accountEdit = (EditText) ViewUtils.findView(rootView, R.id.edt_account);
        codeEdit = (EditText) ViewUtils.findView(rootView, R.id.edt_code);
        passwordEdit = (EditText) ViewUtils.findView(rootView, R.id.edt_password);
        repasswordEdit = (EditText) ViewUtils.findView(rootView, R.id.edt_repassword);
        // Both password fields get the same input filters, so the equality check in step three
        // compares text that was filtered the same way.
        passwordEdit.setFilters(AppTools.tools.InputFilterEdt());
        repasswordEdit.setFilters(AppTools.tools.InputFilterEdt());
    }

    @Override
    public void initListener() {
        // A single listener instance serves all six views and branches on the view id.
        ResetPasswordClickListener resetPasswordClickListener = new ResetPasswordClickListener();
        nextOneButton.setOnClickListener(resetPasswordClickListener);
        nextTwoButton.setOnClickListener(resetPasswordClickListener);
        nextThreeButton.setOnClickListener(resetPasswordClickListener);
        okButton.setOnClickListener(resetPasswordClickListener);
        getCodeButton.setOnClickListener(resetPasswordClickListener);
        agreementLayout.setOnClickListener(resetPasswordClickListener);
    }

    @Override
    public void initEvent() {

    }

    /**
     * Forwards the state only when the host activity implements BeanActionListener; otherwise
     * nothing happens.
     */
    public void notifyActivity(int state) {
        if (activity instanceof BeanActionListener) {
            ((BeanActionListener) activity).onBeanAction(state, null);
        }
    }

    final class ResetPasswordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String alerStr = null;
            switch (v.getId()) {
                case R.id.btn_getCode:
                    // Validates the stored phoneNumber from step one, not the account field.
                    if (!CommonUtils.mUtils.checkPhone(phoneNumber)) {
                        ToastUtils.show(context, context.getString(R.string.register_account_hint));
                        return;
                    }
                    // The button is locked with a gray label, and message 120 starts the tick
                    // chain before the SMS request goes out.
                    codePhase = 1;
                    getCodeButton.setEnabled(false);
                    getCodeButton.setTextColor(getResources().getColor(R.color.gray));
                    getCodeButton.setText(resources.getString(R.string.txt_countdown_s, countdownSeconds));
                    handler12.sendEmptyMessage(120);

                    SmsCodeSender.getInstance().sendSmsCode(phoneNumber, 1);
                    break;
                case R.id.btn_next_one:
                    // stepNumber is set before validation, so it is already 1 even when a toast
                    // appears instead of a request.
                    stepNumber = 1;
                    String phoneStr = accountEdit.getText().toString();
                    if (CommonUtils.mUtils.checkPhone(phoneStr)) {
                        if (agreementCheckBox.isChecked()) {
                            registerPhase = 1;
                            loadingDialog.setMessage("检查中帐号.....");
                            loadingDialog.show();
                            phoneNumber = phoneStr;
                            List<OkHttpUtils.Param> params = new LinkedList<>();
                            params.add(new OkHttpUtils.Param("phone", phoneStr));
                            // The checkPhone reply goes to sendCodeCallback. On result code 8 it
                            // shows the code step and clicks getCodeButton, so the first SMS code
                            // is requested automatically.
                            OkHttpUtils.getAsyn("checkPhone", sendCodeCallback, params, GetResult.class, ResetPasswordFragment.this);
                        } else {
                            alerStr = "请同意示例平台服务协议";
                        }
                    } else {
                        alerStr = resources.getString(R.string.register_account_hint);
                    }
                    // The analytics event fires on every tap, whether the input is valid or not.
                    MobclickAgent.onEvent(context, "RegisterUI_PhoneNextClick");
                    break;
                case R.id.btn_next_two:
                    stepNumber = 2;
                    String codeStr = codeEdit.getText().toString();
                    // While verification runs, the button is disabled with a progress label.
                    // CheckPhoneCallback restores it when the reply arrives.
                    if (!TextUtils.isEmpty(codeStr)) {
                        codePhase = 2;
                        nextTwoButton.setText("验证中....");
                        nextTwoButton.setEnabled(false);
                        // The code is checked against the stored phoneNumber, and
                        // checkPhoneCallback receives the reply.
                        SmsCodeSender.getInstance().checkSmsCode(checkPhoneCallback, phoneNumber, codeStr);
                    } else {
                        alerStr = resources.getString(R.string.register_code_hint);
                    }
                    MobclickAgent.onEvent(context, "RegisterUI_PhoneCodeNextClick");
                    break;
                case R.id.btn_next_three:
                    stepNumber = 3;
                    // Both entries are trimmed before comparing, so leading and trailing spaces
                    // are ignored.
                    String passwordStr = passwordEdit.getText().toString().trim();
                    String repasswordStr = repasswordEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(passwordStr) && !TextUtils.isEmpty(repasswordStr)) {
                        if (!passwordStr.equals(repasswordStr)) {
                            ToastUtils.show(context, "密码两次输入不一样");
                            return;
                        }
                        loadingDialog.setMessage("提交中......");
                        loadingDialog.show();
                        registerPhase = 2;
                        // Only the encrypted password is sent, together with the stored
                        // phoneNumber.
                        passwordStr = EncryptUtils.encrypt(passwordStr);
                        List<OkHttpUtils.Param> registerParams = new ArrayList<>();
                        registerParams.add(new OkHttpUtils.Param("phone", phoneNumber));
                        registerParams.add(new OkHttpUtils.Param("password", passwordStr));
                        OkHttpUtils.postAsyn("register", registerCallback, registerParams, GetResult.class, ResetPasswordFragment.this);
                        // Returning here skips the shared toast check at the end of onClick.
                        return;
                    } else {
                        ToastUtils.show(context, "密码不能为空");
                    }
                    break;
                case R.id.linLay_agreement:
                    // Opens the service agreement page in StringWebActivity with type 10.
                    BundleBean bundleBean = newBundle();
                    bundleBean.setTitle("服务协议");
                    bundleBean.setUrl(CommonUtils.mUtils.getHTTP_LXQ_HELP_PREVIEW("shopagreementFood"));
                    bundleBean.setType(10);
                    openActivityWithBundle(StringWebActivity.class, bundleBean);
                    break;
                case R.id.btn_ok:
                    // The account is saved only when step one stored a number. A local broadcast
                    // with the login input action then goes out before the activity closes.
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        CacheStore.getInstance().saveAccount(context, phoneNumber);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.login.input"));
                    activity.finish();
                    break;
            }
            // Shows the message collected by the branches that set alerStr, once. Branches that
            // toast directly either return early or leave alerStr null.
            if (!CommonUtils.mUtils.isEmptys(alerStr)) {
                ToastUtils.show(context, alerStr);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The pending tick and message 120 are cleared so no countdown step runs against the
        // destroyed view.
        super.onDestroy();
        if (handler12 != null) {
            handler12.removeCallbacks(countdownRunnable);
            handler12.removeMessages(120);
        }
    }
}
