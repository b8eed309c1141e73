/*
 * A four-step password reset. Step one checks the phone number with the server. Step two sends and
 * verifies an SMS code. Step three posts the new password, and step four shows success. Each
 * button records currentStep before its request, so the reply callbacks can send that number to
 * timerHandler. ResetMessageCallback then switches layouts and runs the resend countdown. The
 * phone number from step one is reused by every later request.
 */
package com.velriro.lxq.manager.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.utils.ApiClient;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.EncryptUtils;
import com.velriro.lxq.manager.utils.SmsCodeSender;
import com.velriro.lxq.manager.utils.ViewUtils;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ResetPasswordFragment2 extends BaseFragment2 {

 private LinearLayout stepOneLayout;
 private LinearLayout stepTwoLayout;
 private LinearLayout stepThreeLayout;
 private LinearLayout stepFourLayout;
 /**
  * Indexed 0 to 3 in screen order. ResetMessageCallback shows the entry whose index equals the
  * step message code.
  */
 LinearLayout[] steps;
 TextView accountHintText;
 TextView accountOkHintText;
 TextView resetSuccessText;
 private EditText accountEdit;
 private EditText codeEdit;
 private EditText passwordEdit;
 private EditText repasswordEdit;
 Button getCodeButton;
 private Button nextOneButton;
 Button nextTwoButton;
 private Button nextThreeButton;
 private Button confirmButton;
 private int state;// 0为默认，1为获取验证码状态，2为短信验证状态
 private CheckBox agreeCheckBox;
 /**
  * Seconds left before the code button unlocks again. CountdownRunnable2 decrements it and resets
  * it to 90.
  */
 int countdown = 90;
 /**
  * Set by each button before its request. The callbacks send it as the message code, so a success
  * on step n shows layout n.
  */
 int currentStep = 0;
 /**
  * Stays null until step one passes validation. After that it feeds SMS sending, code verification
  * and the reset request.
  */
 String phone = null;
 private int requestType = 0;// 1为检查帐号，2为重置密码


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
  accountHintText = (TextView) ViewUtils.findView(rootView, R.id.tv_account_hint);
  accountOkHintText = (TextView) ViewUtils.findView(rootView, R.id.tv_account_ok_hint);
  resetSuccessText = (TextView) ViewUtils.findView(rootView, R.id.tv_reset_success);
  // The array order must match the step codes in ResetMessageCallback, or the wrong layout would
  // be shown.
  steps = new LinearLayout[4];
  steps[0] = stepOneLayout;
  steps[1] = stepTwoLayout;
  steps[2] = stepThreeLayout;
  steps[3] = stepFourLayout;
  stepOneLayout.setVisibility(View.VISIBLE);
  stepTwoLayout.setVisibility(View.GONE);
  stepThreeLayout.setVisibility(View.GONE);
  stepFourLayout.setVisibility(View.GONE);
  nextOneButton = (Button) ViewUtils.findView(rootView, R.id.btn_next_one);
  nextTwoButton = (Button) ViewUtils.findView(rootView, R.id.btn_next_two);
  nextThreeButton = (Button) ViewUtils.findView(rootView, R.id.btn_next_three);
  confirmButton = (Button) ViewUtils.findView(rootView, R.id.btn_ok);
  getCodeButton = (Button) ViewUtils.findView(rootView, R.id.btn_getCode);
  accountEdit = (EditText) ViewUtils.findView(rootView, R.id.edt_account);
  codeEdit = (EditText) ViewUtils.findView(rootView, R.id.edt_code);
  passwordEdit = (EditText) ViewUtils.findView(rootView, R.id.edt_password);
  repasswordEdit = (EditText) ViewUtils.findView(rootView, R.id.edt_repassword);
  agreeCheckBox = (CheckBox) ViewUtils.findView(rootView, R.id.cbox_sel);
  // Both password fields use the same input filter, so the two entries are restricted alike before
  // they are compared.
  passwordEdit.setFilters(AppTools.tools.InputFilterEdt());
  repasswordEdit.setFilters(AppTools.tools.InputFilterEdt());


 }

 @Override
 public void initListener() {
  ResetClickListener listener = new ResetClickListener();
  nextOneButton.setOnClickListener(listener);
  nextTwoButton.setOnClickListener(listener);
  nextThreeButton.setOnClickListener(listener);
  confirmButton.setOnClickListener(listener);
  getCodeButton.setOnClickListener(listener);
  ViewUtils.findView(rootView, R.id.linLay_agreement).setOnClickListener(listener);
 }

 @Override
 public void initEvent() {


 }

 @Override
 public View createView(LayoutInflater inflater, ViewGroup container) {
  return inflater.inflate(R.layout.activity_resetpassword, container, false);
 }

 @Override
 public void onDestroy() {
  super.onDestroy();
  if (timerHandler != null) {
   // Stops pending ticks so CountdownRunnable2 does not touch the views after destruction.
   timerHandler.removeCallbacks(countdownRunnable);
   timerHandler.removeMessages(120);
   timerHandler = null;
  }
 }

 /**
  * Reports the step only if the host activity implements BeanActionListener. Otherwise the call
  * does nothing.
  */
 public void notifyStep(int step) {
  if (activity instanceof BeanActionListener) {
   ((BeanActionListener) activity).onBeanAction(step, null);
  }
 }

 Runnable countdownRunnable;

 final class ResetClickListener implements View.OnClickListener {

  @Override
  public void onClick(View view) {
   String result = null;
   switch (view.getId()) {
    // Opens the service agreement page in StringWebActivity with type 10.
    case R.id.linLay_agreement:
     BundleBean bundle = newBundle();
     bundle.setTitle("服务协议");
     bundle.setUrl(CommonUtils.mUtils.getHTTP_LXQ_HELP_PREVIEW("shopagreementFood"));
     bundle.setType(10);
     openActivityWithBundle(StringWebActivity.class, bundle);
     break;
    case R.id.btn_next_one:
     currentStep = 1;
     String phoneText = accountEdit.getText().toString();
     // The phone number must pass checkPhone and the agreement must be ticked. Otherwise a toast
     // shows and no request is sent.
     if (!CommonUtils.mUtils.checkPhone(phoneText)) {
      result = resources.getString(R.string.register_account_hint);
     } else if (!agreeCheckBox.isChecked()) {
      result = "请同意在街上服务协议";
     } else {
      requestType = 1;
      loadingDialog.setMessage("检查中帐号.....");
      loadingDialog.show();
      phone = phoneText;
      List<NameValuePair> map = new ArrayList<NameValuePair>();
      map.add(new BasicNameValuePair("phone", phoneText));
      String checkUrl = sessionManager.urlMap.get("shopapp_checkPhone");
      // The signing step gets the same list that is then sent, so it runs before the request.
      ApiClient.signParams(checkUrl, map);
      // The reply reaches SmsCodeCallback through checkPhoneHandler, where case 11 reads a
      // GetResult.
      sessionManager.send(HttpRequest.HttpMethod.GET, checkPhoneHandler, map, checkUrl, GetResult.class, 11);
     }

     break;
    case R.id.btn_next_two:
     currentStep = 2;
     String code = codeEdit.getText().toString();
     if (TextUtils.isEmpty(code)) {
      result = resources.getString(R.string.register_code_hint);
     } else {
      // The button stays disabled with a "verifying" label until VerifyCodeCallback re-enables it.
      state = 2;
      nextTwoButton.setText("验证中....");
      nextTwoButton.setEnabled(false);
      SmsCodeSender.getInstance().checkSmsCode(verifyCallback, phone, code);
     }
     break;
    case R.id.btn_next_three:
     currentStep = 3;
     String password = passwordEdit.getText().toString().trim();
     String repassword = repasswordEdit.getText().toString().trim();
     // Both fields are trimmed first, so whitespace-only input counts as empty. A mismatch returns
     // before any dialog is shown.
     if (TextUtils.isEmpty(password) || TextUtils.isEmpty(repassword)) {
      ToastUtils.show(context, "密码不能为空");
      return;
     } else if (!password.equals(repassword)) {
      ToastUtils.show(context, "密码两次输入不一样");
      return;
     }
     loadingDialog.setMessage("提交中......");
     loadingDialog.show();
     requestType = 2;
     // Only the encrypted form of the password is sent. The reply reaches ResetPasswordCallback
     // through resetHandler.
     String md5password = EncryptUtils.encrypt(password);
     List<NameValuePair> resetParams = new ArrayList<NameValuePair>();
     resetParams.add(new BasicNameValuePair("phone", phone));
     resetParams.add(new BasicNameValuePair("password", md5password));
     String resetUrl = sessionManager.urlMap.get("shopapp_resetPassword");
     sessionManager.send(HttpRequest.HttpMethod.POST, resetHandler, resetParams, resetUrl, GetResult.class, 11);
     break;
    case R.id.btn_getCode:
     // Checks the stored phone rather than the edit text, so this only works after step one has
     // stored a valid number.
     if (!CommonUtils.mUtils.checkPhone(phone)) {
      ToastUtils.show(context, context.getString(R.string.register_account_hint));
     } else {
      state = 1;
      getCodeButton.setEnabled(false);
      getCodeButton.setTextColor(resources.getColor(R.color.gray));
      getCodeButton.setText(resources.getString(R.string.txt_countdown_s,
        countdown));
      // Message 120 starts the tick chain in ResetMessageCallback. The button already shows the
      // full 90 seconds before the first tick.
      timerHandler.sendEmptyMessage(120);
      SmsCodeSender.getInstance().sendSmsCode(phone, 2);
     }
     break;
    case R.id.btn_ok:
     activity.finish();
     break;

   }
   if (!CommonUtils.mUtils.isEmptys(result)) {
    ToastUtils.show(context, result);
   }
  }

 }

 /**
  * The field initialisers run at construction, so these handlers exist before any click handler
  * uses them.
  */
 WeakHandler timerHandler = new WeakHandler(new ResetMessageCallback(this));

 /**
  * Handles the phone-check reply from step one.
  */
 private WeakHandler checkPhoneHandler = new WeakHandler(new SmsCodeCallback(this));

 private WeakHandler resetHandler = new WeakHandler(new ResetPasswordCallback(this));

 /**
  * Receives the SMS verification reply from step two.
  */
 OkHttpUtils.ResultCallback verifyCallback = new VerifyCodeCallback(this);


}
