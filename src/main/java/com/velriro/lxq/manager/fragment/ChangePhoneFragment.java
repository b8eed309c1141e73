/*
 * Lets the user change a merchant's phone number on a ViewSwitcher layout. The number comes from
 * the BundleBean argument. sendSmsCode validates it, locks the get-code button behind a 90-second
 * label, posts message 120 to handler13 and asks SmsCodeSender for a code. requestChangePhone
 * posts the number and the merchant id to the changePhone endpoint, and requestListener receives
 * the reply. Click handling lives in separate listener classes that hold a reference back to this
 * fragment, which is why most views and state fields are package-visible. A positive click on a
 * simple dialog hands the number back to the hosting activity.
 */
package com.velriro.lxq.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpHelper;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.SmsCodeSender;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

import java.util.LinkedList;
import java.util.List;

public final class ChangePhoneFragment extends BaseFragment2 implements ISimpleDialogListener {
    private BundleBean argumentBean;

    /**
     * Read from the argument bean's arg1 in onCreate, then used by sendSmsCode, requestChangePhone
     * and the activity result.
     */
    String phoneNumber;
    int requestType;
    ViewSwitcher viewSwitcher;

    TextView hintPhoneText;
    EditText codeEdit;
    private Button nextButton;
    Button getCodeButton;
    Button okButton;

    EditText oldPhoneEdit;
    EditText newPhoneEdit;

    /**
     * Starting value for the countdown label: sendSmsCode formats 90 into txt_countdown_s.
     */
    int countdownSeconds = 90;
    Runnable countdownRunnable;

    /**
     * Its messages go to PhoneChangeHandler. sendSmsCode posts message 120 here, and onDestroy
     * removes both that message and countdownRunnable.
     */
    WeakHandler handler13 = new WeakHandler(new PhoneChangeHandler(this));

    OkHttpUtils.ResultCallback sendCodeCallback = new UploadResultCallback(this);

    SimpleResultCallback requestListener = new PhoneChangeCallback(this);

    /**
     * Stores type, and bean only when it is not null. onCreate reads bean back as a BundleBean, so
     * the phone number is picked up only when the caller passes that subtype.
     */
    public static Fragment newInstance(int type, BaseBean bean) {
        Fragment f = new ChangePhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        if (bean != null) {
            bundle.putSerializable("bean", bean);
        }
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments or no bean, phoneNumber stays null and sendSmsCode shows the no-number
        // toast instead of sending.
        Bundle bundle = getArguments();
        if (bundle != null) {
            argumentBean = (BundleBean) bundle.getSerializable("bean");
            if (argumentBean != null) {
                phoneNumber = argumentBean.getArg1();
            }
        }
    }

    @Override
    public View createView(LayoutInflater mInflater, ViewGroup container) {
        return mInflater.inflate(R.layout.shop_edt_phone, container, false);
    }

    @Override
    public void beforeInit() {
    }

    @Override
    public void initView() {
        // The inflated root is itself the ViewSwitcher, so shop_edt_phone must have a ViewSwitcher
        // at its root or this cast throws.
        viewSwitcher = ((ViewSwitcher) rootView);
        hintPhoneText = (TextView) rootView.findViewById(R.id.tv_hintPhone);
        codeEdit = (EditText) rootView.findViewById(R.id.edt_code);
        getCodeButton = (Button) rootView.findViewById(R.id.btn_getCode);
        okButton = (Button) rootView.findViewById(R.id.btn_ok);

        oldPhoneEdit = (EditText) rootView.findViewById(R.id.edt_oldphone);
        newPhoneEdit = (EditText) rootView.findViewById(R.id.edt_newphone);
        nextButton = (Button) rootView.findViewById(R.id.btn_next);
    }

    @Override
    public void initListener() {
        // Each listener receives this fragment so it can reach the package-visible views and
        // methods.
        nextButton.setOnClickListener(new PhoneCodeClickListener(this));
        getCodeButton.setOnClickListener(new SendCodeClickListener(this));
        okButton.setOnClickListener(new VerifyClickListener(this));
    }

    @Override
    public void initEvent() {
    }

    /**
     * Checks run in order: an empty number first, then its format through checkPhone. Only a
     * number that passes both starts the countdown and the SMS request; for an empty number just
     * the toast runs and the button stays enabled.
     */
    void sendSmsCode() {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(context, "无可发送的手机号码");
        } else if (!CommonUtils.mUtils.checkPhone(phoneNumber)) {
            ToastUtils.show(context, context.getString(R.string.register_account_hint));
        } else {
            requestType = 1;
            // The button is disabled and grayed before the request so a second tap cannot ask for
            // another code while the countdown runs.
            getCodeButton.setEnabled(false);
            getCodeButton.setTextColor(resources.getColor(R.color.gray));
            getCodeButton.setText(resources.getString(R.string.txt_countdown_s, countdownSeconds));
            // 120 is the same what-value that onDestroy removes from handler13.
            handler13.sendEmptyMessage(120);
            SmsCodeSender.getInstance().sendSmsCode(phoneNumber, 3);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the pending runnable and message 120 before super.onDestroy stops any countdown
        // step from touching views after destruction.
        if (handler13 != null && countdownRunnable != null) {
            handler13.removeCallbacks(countdownRunnable);
        }
        if (handler13 != null) {
            handler13.removeMessages(120);
        }
        super.onDestroy();
    }

    @Override
    public final void onPositiveButtonClicked(int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("string", phoneNumber);
        getActivity().setResult(110, intent);
        activity.finish();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    protected void requestChangePhone() {
        // The body carries the phone number and the merchant id from appContext.getMerchant(),
        // with the id turned into a string by concatenation; requestListener handles the reply.
        List<OkHttpUtils.Param> params = new LinkedList<OkHttpUtils.Param>();
        params.add(new OkHttpUtils.Param("phone", phoneNumber));
        params.add(new OkHttpUtils.Param("merchantsId", appContext.getMerchant().getId() + ""));
        OkHttpHelper.getInstance().requestPostModel(
                OkHttpUtils.JoinLXQURl("changePhone"),
                params,
                requestListener,
                this,
                this, 0);
    }
}
