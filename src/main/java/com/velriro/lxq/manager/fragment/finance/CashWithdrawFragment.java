/*
 * Drives the withdrawal screen. initEvent loads the shop's bound accounts and the cash rate. The
 * user picks a pay type from a bottom dialog and enters an amount. commitCash then checks the
 * account, the amount range and whether a cash password is set before posting the request.
 * Watchers on the amount field enable the commit button, and onResult takes a password from
 * PasswordDialogFragment for a server check. Replies to the cash request, the rate fetch and the
 * password check all go to rateHandler, under ids 11, 417 and 5008.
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
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.exteranal.timedialog.TimeOneDialog.ResultListener;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.utils.BottomDialog;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 提现的界面
 */
public final class CashWithdrawFragment extends BaseFragment2 implements View.OnClickListener, ResultListener, ISimpleDialogListener {
    private RelativeLayout payTypeLayout;
    TextView payTypeText;
    TextView poundageText;
    TextView hintText;
    EditText cashEdit;
    Button commitButton;
    /**
     * Always two decimals: 5 formats as "5.00" and 1234.5 as "1234.50".
     */
    DecimalFormat moneyFormat = new DecimalFormat("##0.00");

    /**
     * -1 means no account is chosen, which commitCash rejects; setAlipayType sets 1, and onClick
     * also recognises 2.
     */
    int payType = -1;
    /**
     * These are starting values; commitCash checks the amount only against minCash and maxCash.
     */
    double minCash = 100.0d;
    double maxCash = 2000.0d;
    double poundageRate = 0.006d;
    double multiplier = 1.0d;
    /**
     * accountHandler receives only the bound-account list reply; every other request here replies
     * to rateHandler.
     */
    private WeakHandler accountHandler = new WeakHandler(new BindAccountHandler(this));
    WeakHandler rateHandler = new WeakHandler(new CashResultHandler(this));

    void setAlipayType() {
        this.payTypeText.setText("支付宝");
        // Clearing the compound drawables removes any icon drawn beside the label.
        this.payTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        this.payType = 1;
    }

    void showCashSuccessDialog() {
        // This fragment is the dialog's target with request code 202, and onPositiveButtonClicked
        // finishes the activity for any code. Touching outside does not dismiss the dialog.
        SimpleDialogFragment.createBuilder(this.activity, getChildFragmentManager()).setCancelableOnTouchOutside(false)
                .setTitle("成功提现申请")
                .setMessage("我们将会在3个工作日内对您提交的信息进行处理")
                .setPositiveButtonText("确定").setTargetFragment(this, 202).setTag("finance-tag").show();
    }

    /**
     * 校验提现账户、金额和提现密码后提交提现申请
     */
    void commitCash() {
        if (this.payType == -1) {
            ToastUtils.show(this.context, "无提现账户，请先绑定账户");
        } else {
            String cash = this.cashEdit.getText().toString();
            if (TextUtils.isEmpty(cash)) {
                ToastUtils.show(this.context, "请输入提现金额");
            } else {
                // The raw text is parsed for the range check and later sent unchanged as
                // requestMoney.
                double money = Double.parseDouble(cash);
                // The bounds are inclusive: with the defaults, 100 and 2000 pass, while 99.99 and
                // 2000.01 get the range toast.
                if (!(money < this.minCash) && !(money > this.maxCash)) {
                    // Only a flag value of exactly 1 counts as a set cash password.
                    if (this.appContext.getShopInfo().getSetCashPassord() != 1) {
                        ToastUtils.show(this.context, "请先设置提现密码");
                    } else {
                        this.loadingDialog.setMessage("提交数据");
                        this.loadingDialog.show();
                        List<NameValuePair> mRequestData = new LinkedList();
                        mRequestData.add(new BasicNameValuePair("shopId", "" + this.appContext.getShopId()));
                        mRequestData.add(new BasicNameValuePair("accountType", "" + this.payType));
                        mRequestData.add(new BasicNameValuePair("requestMoney", cash));
                        this.sessionManager.postByKey("shopapp_cashRequest", this.rateHandler, mRequestData, GetResult.class, 11);
                    }
                } else {
                    ToastUtils.show(this.context, "请输入提现金额在" + this.minCash + "~" + this.maxCash + "元");
                }
            }
        }
    }

    public static BaseFragment2 newInstance(BaseBean data) {
        CashWithdrawFragment fragment = new CashWithdrawFragment();
        Bundle mBundle = new Bundle();
        // Arguments are always set, so getArguments is non-null even when data is null; in that
        // case "bean" is simply absent.
        if (data != null) {
            mBundle.putSerializable("bean", data);
        }
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater mInflater, ViewGroup container) {
        return mInflater.inflate(R.layout.balance_cash_edt, container, false);
    }

    @Override
    public void beforeInit() {
    }

    @Override
    public void initView() {
        // An existing loading dialog is reused rather than replaced.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this.activity);
        }
        this.payTypeLayout = (RelativeLayout) this.rootView.findViewById(R.id.relay_pay_type);
        this.payTypeText = (TextView) this.rootView.findViewById(R.id.tv_pay_type);
        this.hintText = (TextView) this.rootView.findViewById(R.id.tv_hint);
        this.poundageText = (TextView) this.rootView.findViewById(R.id.tv_cash_poundage);
        this.cashEdit = (EditText) this.rootView.findViewById(R.id.edt_cash_number);
        // AmountTextWatcher is added here and CommitEnableWatcher in initListener, so the amount
        // field carries both, in that order.
        this.cashEdit.addTextChangedListener(new AmountTextWatcher(this, this.cashEdit));

        this.commitButton = (Button) this.rootView.findViewById(R.id.btn_commit);
        // The button starts disabled; CommitEnableWatcher enables it once the field holds text.
        this.commitButton.setEnabled(false);
    }

    @Override
    public void initListener() {
        // This uses views found in initView, so initView must run first.
        this.cashEdit.addTextChangedListener(new CommitEnableWatcher(this));
        this.poundageText.setOnClickListener(this);
        this.payTypeLayout.setOnClickListener(this);

        this.commitButton.setOnClickListener(new WithdrawClickListener(this));
    }

    @Override
    public void initEvent() {
        // Both requests are fired back to back without waiting on each other; the rate fetch sends
        // no parameters and replies under id 417.
        showLoading((String) null);
        setLoadingDialog(this.loadingDialog);
        List<NameValuePair> mRequestData = new LinkedList();
        mRequestData.add(new BasicNameValuePair("shopId", this.appContext.getShopId() + ""));
        this.sessionManager.getByKey("shopapp_shopBundleAccountList", this.accountHandler, mRequestData, GetResult.class, 11);

        this.sessionManager.getByKey("shopapp_getCashRate", this.rateHandler, null, GetResult.class, 417);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relay_pay_type) {
            BottomDialog dialog = createPopupDialog(this.activity, R.layout.dialog_finance_pay_type);
            TextView tvOne = (TextView) dialog.view.findViewById(R.id.tv_one);
            tvOne.setText("支付宝");
            TextView tvTwo = (TextView) dialog.view.findViewById(R.id.tv_two);
            CheckBox cboxOne = (CheckBox) dialog.view.findViewById(R.id.cbox_one);
            CheckBox cboxTwo = (CheckBox) dialog.view.findViewById(R.id.cbox_two);
            tvTwo.setText("微信支付");
            TextView tvCancel = (TextView) dialog.view.findViewById(R.id.tv_cancel);
            // With payType -1 neither box is changed here, so both keep their layout state.
            if (this.payType == 1) {
                cboxOne.setChecked(true);
                cboxTwo.setChecked(false);
            } else if (this.payType == 2) {
                cboxOne.setChecked(false);
                cboxTwo.setChecked(true);
            }

            tvOne.setOnClickListener(new AlipayTypeListener(this, dialog));
            tvTwo.setOnClickListener(new WechatTypeListener(this, dialog));
            tvCancel.setOnClickListener(new PopupDismissListener(this, dialog));
            dialog.show();
        } else if (v.getId() == R.id.tv_cash_poundage) {
            BundleBean mBundleBean = new BundleBean();
            // Tapping the poundage text opens the finance help page in StringWebActivity.
            mBundleBean.setUrl(CommonUtils.mUtils.getHTTP_LXQ_HELP_PREVIEW("financehelp"));
            mBundleBean.setTitle("财务帮助");
            mBundleBean.setType(10);
            openActivityWithBundle(StringWebActivity.class, mBundleBean);
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // The host activity is finished for every request code, which closes the withdrawal screen
        // after the success dialog.
        this.activity.finish();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }

    @Override
    public void onResult(int requestCode, Intent bundle) {
        // 888 is the request code that PasswordDialogFragment.show sets, so only that dialog's
        // result is handled.
        if (requestCode == 888) {
            String password = bundle.getStringExtra("pwd");
            // An empty or missing password sends nothing.
            if (!TextUtils.isEmpty(password)) {
                showLoading("验证提现密码.....");
                List<NameValuePair> mRequestData = new LinkedList();
                mRequestData.add(new BasicNameValuePair("shopId", this.appContext.getShopId() + ""));
                mRequestData.add(new BasicNameValuePair("password", password));
                // The password check replies to rateHandler under id 5008.
                this.sessionManager.postByKey("shopapp_checkShopAccountPassword", this.rateHandler, mRequestData, GetResult.class, 5008);
            }
        }
    }
}
