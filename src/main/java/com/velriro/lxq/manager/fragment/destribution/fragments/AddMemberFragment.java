/*
 * Collects a new member's name, optional phone and commission rate, then posts them to the
 * add-member endpoint. initEvent builds the rate choices, and the rate label opens a list dialog
 * whose pick is written back onto the label. The confirm button runs validateInput before posting.
 * validateInput also copies the field texts into name, phone and rate, which onClick then reads.
 * The reply goes to AddMemberCallback, and pending requests are cancelled in onDestroy.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import eu.inmite.android.lib.dialogs.IListDialogListener;
import eu.inmite.android.lib.dialogs.ListDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 微客管理(分销),添加成员
 */
public class AddMemberFragment extends BaseFragment2 implements View.OnClickListener, IListDialogListener {
    /**
     * Filled only by validateInput, and read by onClick right after it returns true.
     */
    protected String name, phone, rate;
    protected EditText nameEdit;
    protected EditText phoneEdit;
    protected TextView rateView;
    protected Button confirmButton;
    /**
     * Null until initEvent runs; showRateDialog checks for that before opening the dialog.
     */
    private String[] rateOptions;


    public static Fragment newInstance() {
        AddMemberFragment fragment = new AddMemberFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.destribution_member_edt, container, false);
    }

    @Override
    public final void initView() {
        nameEdit = (EditText) rootView.findViewById(R.id.edt_name);
        phoneEdit = (EditText) rootView.findViewById(R.id.edt_phone);
        rateView = (TextView) rootView.findViewById(R.id.tv_rateSet);
        confirmButton = (Button) rootView.findViewById(R.id.btn_ok);

        //设置名称长度限制
        nameEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(12));
    }


    @Override
    public final void initListener() {
        confirmButton.setOnClickListener(this);
        rateView.setOnClickListener(this);
    }

    //初始化佣金比选项 1%~100%
    @Override
    public void initEvent() {
        List<String> list = new ArrayList<String>();
        // Produces 100 entries, "1%" through "100%".
        for (int i = 1; i < 101; i++) {
            list.add(i + "%");
        }
        if (list.size() > 0) {
            rateOptions = CommonUtils.mUtils.ListtoStringArray(list);
        }
    }

    //验证输入内容的有效性
    protected final Boolean validateInput() {
        // Checks run in order and stop at the first failure, so only one toast shows. The phone
        // may be left empty, but if it is entered it must pass isPhone.
        name = nameEdit.getText().toString();
        phone = phoneEdit.getText().toString();
        rate = rateView.getText().toString();

        if (CommonUtils.mUtils.isEmptys(name)) {
            ToastUtils.show(context, "您未输入姓名");
            return false;
        } else if (!CommonUtils.mUtils.isEmptys(phone) && !CommonUtils.mUtils.isPhone(phone)) {
            ToastUtils.show(context, "您的手机号输入不规范，请查看后重新输入");
            return false;
        } else if (CommonUtils.mUtils.isEmptys(rate)) {
            ToastUtils.show(context, "您未设置佣金比");
            return false;
        } else {
            return true;
        }
    }


    protected final void showRateDialog() {
        if (rateOptions != null && rateOptions.length > 0) {
            ListDialogFragment.createBuilder(context, getChildFragmentManager()).setTitle("选择佣金比").setItems(rateOptions).setTargetFragment(this, 0).setCancelButtonText("关闭").show();
        } else {
            ToastUtils.show(context, "佣金比数据暂无");
        }
    }

    @Override
    public void onListItemSelected(String value, int number) {
        // Empty selections are ignored, and the index argument is not used, since the chosen text
        // itself becomes the rate.
        if (rateView != null && !TextUtils.isEmpty(value)) {
            rateView.setText(value);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                //验证输入内容的有效性
                if (validateInput()) {
                    //访问服务器的添加成员接口
                    List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
                    params.add(new OkHttpUtils.Param("shopId", "" + appContext.getShopId()));
                    params.add(new OkHttpUtils.Param("name", name));
                    // Phone is sent only when entered, matching validateInput, where it is
                    // optional.
                    if (!CommonUtils.mUtils.isEmptys(phone))
                        params.add(new OkHttpUtils.Param("phone", phone));
                    // Strips the percent sign, so a chosen "15%" is sent as "15".
                    params.add(new OkHttpUtils.Param("rate", rate.replace("%", "")));
                    // The fragment is passed as the last argument, the same object onDestroy hands
                    // to cancelTag.
                    postModel("shopBranchmemAdd", params, addCallback, this);
                    showLoading("提交数据...");
                }
                break;
            case R.id.tv_rateSet:
                showRateDialog();
                break;
        }
    }

    /**
     * Created along with the fragment, so the callback holds this fragment from the start.
     */
    SimpleResultCallback addCallback = new AddMemberCallback(this);

    @Override
    public void onDestroy() {
        // 取消请求
        OkHttpUtils.cancelTag(this);
        super.onDestroy();
    }
}
