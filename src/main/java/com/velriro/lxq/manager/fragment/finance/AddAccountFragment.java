/*
 * Lets a shop add a payout account or edit an existing one. The user picks Alipay or WeChat Pay,
 * enters the account number and the holder name, and, when the shop has a phone, verifies an SMS
 * code sent to it. newInstance packs the mode and an optional AccountBean into the arguments,
 * onCreate unpacks them, and initView fills the form from them. initView also shows either the
 * code row or the phone row, depending on whether the shop has a phone. The package-private fields
 * are shared with the listener and callback classes in this package, which read the inputs and
 * write payType. commitAccount posts the form, and its reply arrives on resultHandler.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.AccountBean;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.BottomDialog;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.SmsCodeSender;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 添加或修改账户
 *
 */
public final class AddAccountFragment extends BaseFragment2 implements
        View.OnClickListener {
    /**
     * 支付方式
     */
    TextView payTypeText;
    /**
     * 绑定账号
     */
    EditText accountNumberInput;
    /**
     * 账户主名称
     */
    EditText masterNameInput;
    /**
     * 获取验证码
     */
    Button getCodeButton;
    /**
     * 电话
     */
    TextView phoneText;
    /**
     * 验证码
     */
    EditText codeInput;
    /**
     * 类型
     */
    int accountMode; // 1添加，2修改
    /**
     * 绑定支付账户
     */
    AccountBean account;
    /**
     * Selected pay type: -1 means none is chosen and blocks submission, 1 is Alipay and 2 is
     * WeChat Pay. initView sets it from the bean, and the two type listeners set it from the
     * picker.
     */
    int payType = -1;

    private Button commitButton;
    RelativeLayout codeRow;
    private RelativeLayout phoneRow;
    private TextView codeHintText;

    /**
     * type becomes accountMode (1 add, 2 edit). The bean is stored only when non-null, so for a
     * plain add getSerializable returns null and account stays null. data must be an AccountBean
     * or null, because onCreate casts it.
     */
    public static BaseFragment2 newInstance(int type, BaseBean data) {
        AddAccountFragment f = new AddAccountFragment();
        final Bundle args = new Bundle();
        args.putInt("type", type);
        if (data != null) {
            args.putSerializable("bean", data);
        }
        f.setArguments(args);
        return f;
    }

    /**
     * 校验输入后提交账户信息（添加或修改）
     */
    void commitAccount() {
        // Checks run in this order: pay type, account number, holder name, shop phone. The first
        // one that fails shows that field's hint as a toast and stops the submit.
        if (payType == -1) {
            ToastUtils.show(context, payTypeText.getHint().toString());
            return;
        }
        String account2 = accountNumberInput.getText().toString();
        if (CommonUtils.mUtils.isEmptys(account2)) {
            ToastUtils.show(context, accountNumberInput
                    .getHint().toString());
            return;
        }
        String masterName2 = masterNameInput.getText().toString();

        if (CommonUtils.mUtils.isEmptys(masterName2)) {
            ToastUtils.show(context, masterNameInput.getHint()
                    .toString());
            return;
        }

        // The phone sent is the one in the stored shop info, not the text shown in phoneText.
        String phone2 = appContext.getShopInfo().getPhone();

        if (CommonUtils.mUtils.isEmptys(phone2)) {
            ToastUtils.show(context, phoneText.getHint()
                    .toString());
            return;
        }

        // The dialog is shown before the request, and the reply is delivered to resultHandler.
        loadingDialog.setMessage("提交数据");
        loadingDialog.show();
        List<NameValuePair> param = new LinkedList<NameValuePair>();
        param.add(new BasicNameValuePair("accountType", payType + ""));
        param.add(new BasicNameValuePair("name", masterName2));
        param.add(new BasicNameValuePair("phone", phone2));
        param.add(new BasicNameValuePair("accountName", account2));
        // Mode 1 adds the account with shopId and replies as what 11. Any other mode edits using
        // the bound account's id and replies as what 5003, so it needs account to be non-null.
        if (accountMode == 1) {
            param.add(new BasicNameValuePair("shopId", appContext
                    .getShopId() + ""));

            sessionManager.postByKey("shopapp_addBundleAccount",
                    resultHandler, param, GetResult.class, 11);
        } else {
            param.add(new BasicNameValuePair("shopBundleAccountId",
                    account.getId() + ""));
            sessionManager.postByKey("shopapp_editBundleAccount",
                    resultHandler, param, GetResult.class, 5003);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing type reads as 0, which commitAccount treats as an edit.
            accountMode = args.getInt("type");
            account = (AccountBean) args.getSerializable("bean");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.add_account, container, false);
    }

    @Override
    public void beforeInit() {
    }

    @Override
    public void initView() {
        // An existing loading dialog is reused rather than replaced.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        codeRow = (RelativeLayout) rootView.findViewById(R.id.relay_code);
        phoneRow = (RelativeLayout) rootView.findViewById(R.id.relay_phone);
        codeHintText = (TextView) rootView.findViewById(R.id.tv_code_hint);
        phoneText = (TextView) rootView.findViewById(R.id.tv_phone);
        payTypeText = (TextView) rootView.findViewById(R.id.tv_pay_type);
        codeInput = (EditText) rootView.findViewById(R.id.edt_code);
        getCodeButton = (Button) rootView.findViewById(R.id.btn_getCode);
        accountNumberInput = (EditText) rootView.findViewById(R.id.edt_account);
        masterNameInput = (EditText) rootView
                .findViewById(R.id.edt_account_master);

        commitButton = (Button) rootView.findViewById(R.id.btn_commit);
        // In edit mode with a bean, the fields are filled and account type 1 shows as Alipay,
        // while any other value shows as WeChat Pay. A bean in any other mode only presets the pay
        // type from its state: state 2 gives Alipay (1), anything else WeChat Pay (2).
        if (accountMode == 2 && account != null) {
            accountNumberInput.setText(account.getAccountName());
            masterNameInput.setText(account.getName());
            payType = account.getAccountType();
            if (payType == 1) {
                payTypeText.setText("支付宝");
            } else {
                payTypeText.setText("微信支付");
            }
            commitButton.setText("提交");
        } else if (account != null) {
            if (account.getState() == 2) {
                payType = 1;
                payTypeText.setText("支付宝");
            } else {
                payType = 2;
                payTypeText.setText("微信支付");
            }
        }
        String phone = appContext.getShopInfo().getPhone();
        // With no shop phone, the code row is hidden and the phone row is offered instead, so
        // CommitClickListener submits without a code check. With a phone, the hint shows the
        // number as formatted by phonetoHid.
        if (CommonUtils.mUtils.isEmptys(phone)) {
            codeHintText.setVisibility(View.GONE);
            codeRow.setVisibility(View.GONE);
            phoneRow.setVisibility(View.VISIBLE);
        } else {
            codeHintText.setVisibility(View.VISIBLE);
            codeHintText.setText(String.format("验证码：发送至%1$s",
                    CommonUtils.mUtils.phonetoHid(phone)));
            codeRow.setVisibility(View.VISIBLE);
            phoneRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        phoneRow.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        // The commit button goes through CommitClickListener, which may verify the SMS code first,
        // instead of calling commitAccount directly.
        commitButton.setOnClickListener(new CommitClickListener(this));
    }

    /**
     * 验证结果回调
     */
    OkHttpUtils.ResultCallback resultCallback = new VerifyResultCallback(this);

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View v) {
        // Pay-type picker: the box matching payType is pre-checked, and neither box is checked
        // while it is -1. Row clicks go to the type listeners, which dismiss the dialog and set
        // payType.
        if (v.getId() == R.id.relay_pay_type) {
            BottomDialog dialog = createPopupDialog(activity,
                    R.layout.dialog_finance_pay_type);

            TextView one = (TextView) dialog.view.findViewById(R.id.tv_one);
            one.setText("支付宝");
            TextView two = (TextView) dialog.view.findViewById(R.id.tv_two);
            CheckBox oneCheck = (CheckBox) dialog.view
                    .findViewById(R.id.cbox_one);
            CheckBox twoCheck = (CheckBox) dialog.view
                    .findViewById(R.id.cbox_two);
            two.setText("微信支付");

            TextView cancel = (TextView) dialog.view
                    .findViewById(R.id.tv_cancel);

            if (payType == 1) {
                oneCheck.setChecked(true);
                twoCheck.setChecked(false);
            } else if (payType == 2) {
                oneCheck.setChecked(false);
                twoCheck.setChecked(true);
            }

            one.setOnClickListener(new AlipayTypeListener2(this, dialog));

            two.setOnClickListener(new WechatTypeListener2(this, dialog));

            cancel.setOnClickListener(new DialogCancelListener(this, dialog));
            dialog.show();
        } else if (v.getId() == R.id.relay_phone) {
            // Opens ShopManagerActivity with type 46 for a result, which onActivityResult reads.
            BundleBean bundleBean = new BundleBean();
            bundleBean.setType(46);
            openActivityForResultWithBundle(ShopManagerActivity.class,
                    bundleBean);
        } else if (v.getId() == R.id.btn_getCode) {
            // The phone is rechecked at click time; if it is empty, the view switches back to the
            // phone row and nothing is sent.
            String phone = appContext.getShopInfo().getPhone();
            if (TextUtils.isEmpty(phone)) {
                codeRow.setVisibility(View.GONE);
                phoneRow.setVisibility(View.VISIBLE);
                ToastUtils.show(context, phoneText.getHint().toString());
                return;
            }
            // The button is disabled and shows countdownSeconds (90) through the countdown string.
            // Message 120 then makes CountdownHandlerCallback post the first CountdownTask one
            // second later, and the code is requested with type 4.
            getCodeButton.setEnabled(false);
            getCodeButton.setTextColor(resources.getColor(R.color.gray));
            getCodeButton.setText(resources.getString(R.string.txt_countdown_s,
                    countdownSeconds));

            countdownHandler.sendEmptyMessage(120);
            SmsCodeSender.getInstance().sendSmsCode(phone, 4);
        }
    }

    /**
     * 发送信息倒计时Runnable
     */
    Runnable countdownTask;
    /**
     * Seconds shown on the code button; the count starts at 90 and is read when the countdown
     * begins.
     */
    int countdownSeconds = 90;
    WeakHandler countdownHandler = new WeakHandler(new CountdownHandlerCallback(this));

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 888 with result 110 and non-null data is accepted. A non-empty "string"
        // extra replaces the shown phone text.
        if (requestCode == 888 && resultCode == 110 && data != null) {
            String phone = data.getStringExtra("string");
            if (!CommonUtils.mUtils.isEmptys(phone)) {
                phoneText.setText(phone);
            }
        }
    }

    /**
     * Receives the add (what 11) and edit (what 5003) replies posted by commitAccount.
     */
    WeakHandler resultHandler = new WeakHandler(new MessageResultHandler(this));
}
