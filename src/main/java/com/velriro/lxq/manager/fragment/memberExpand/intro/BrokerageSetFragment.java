/*
 * Screen where the shop enters a per-person commission and submits it. SubmitClickListener calls
 * submit, which checks the input and posts it. BrokerageSetCallback then calls returnToExtension
 * on success. WageEditFragment extends this class and overrides initView and returnToExtension, so
 * that it prefills the current wage and closes differently.
 */
package com.velriro.lxq.manager.fragment.memberExpand.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.fragment.memberExpand.MemberExtensionActivity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BrokerageSetFragment extends BaseFragment2 {
    /**
     * Arguments are set to null, so getArguments returns null for this screen.
     */
    public static   Fragment newInstance(){
        BrokerageSetFragment fragment=new BrokerageSetFragment();
        Bundle bundle=null;
        fragment.setArguments(bundle);
        return fragment;
    }
     protected EditText wageInput;
     protected Button submitButton;
    protected  String wage;
    SimpleResultCallback resultCallback = new BrokerageSetCallback(this);
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.member_extension_brokerage,container,false);
    }

    @Override
    public void initView() {
        this.wageInput = (EditText) this.rootView.findViewById(R.id.edt_brokerage);
        this.submitButton = (Button) this.rootView.findViewById(R.id.btn_ok);
        AppTools.tools.setPricePoint(this.wageInput);
    }

    @Override
    public final void initListener() {
        this.submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public final void initEvent() {

    }

    protected final void submit() {
        boolean vsign = true;
        this.wage = this.wageInput.getText().toString();
        if (CommonUtils.mUtils.isEmptys(this.wage)) {
            ToastUtils.show(this.context, "您的佣金未设置");
            vsign = false;
        } else {
            // The accepted range is 0.01 to 9.99 inclusive. For example, 5 passes, while 0.001 and
            // 10 are rejected with a toast and nothing is sent.
            float amount = Float.parseFloat(this.wage);
            if (amount < 0.01f || amount > 9.99f) {
                ToastUtils.show(this.context, "您的佣金设置信息错误，请查看后重新设置");
                vsign = false;
            }
        }
        // vsign stays true only when both checks pass. The raw text, not the parsed float, is then
        // posted as wage along with the shop id.
        if (vsign) {
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
            params.add(new OkHttpUtils.Param("wage", this.wage));
            postModel("openIntroShopSet", params, this.resultCallback, this);
            showLoading("提交数据...");
        }
    }

    /**
     * Default behavior after first-time setup: open MemberExtensionActivity again, which re-runs
     * the status check, then finish the hosting activity.
     */
    protected void returnToExtension() {
        openActivity(MemberExtensionActivity.class);
        activity.finish();
    }
}
