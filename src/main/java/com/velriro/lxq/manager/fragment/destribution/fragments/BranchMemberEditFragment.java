/*
 * Edits an existing distribution member using the form inherited from AddMemberFragment. The "id"
 * argument read in onCreate drives two requests: a branchMemberInfo fetch in initEvent, whose
 * MemberInfoCallback fills the form, and a shopBranchmemEdit post on OK, whose MemberEditCallback
 * handles the reply. memberId must be set before initEvent runs.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.shop.manager.R;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;
import com.velriro.lxq.manager.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销会员界面
 */

public final class BranchMemberEditFragment extends AddMemberFragment{

    public static Fragment newInstance(Bundle arg) {
        BranchMemberEditFragment fragment = new BranchMemberEditFragment();
        fragment.setArguments(arg);
        return fragment;
    }



    /**
     * Null when the fragment was built without arguments; it is then passed unchanged into both
     * requests.
     */
    private String memberId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            memberId = args.getString("id");
        }
    }


    @Override
    public void initEvent() {
        super.initEvent();
        List<Param> params = new ArrayList<>();
        params.add(new Param("id", memberId));
        getModel("branchMemberInfo", params, infoCallback, this);
        showLoading("提交数据...");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok  :
                if(!validateInput()) {
                    return;
                }
                // Builds the edit request. Phone is sent only when non-empty. Rate is the text
                // MemberInfoCallback displayed, so "12%" is sent as "12".
                List<Param> params = new ArrayList<>();
                params.add(new Param("shopId", appContext.getShopId() + ""));
                params.add(new Param("name", name));
                if(!CommonUtils.mUtils.isEmptys(phone)) {
                    params.add(new Param("phone", phone));
                }
                // 去掉末尾的“%”
                params.add(new Param("rate", rate.substring(0, rate.length() -1)));
                params.add(new Param("id", memberId));
                postModel("shopBranchmemEdit", params, editCallback, this);
                showLoading("提交数据...");
                break;
            case R.id.tv_rateSet  :
                showRateDialog();
                break;

        }
    }


    /**
     * Both callbacks are created during field initialisation, so they already exist when initEvent
     * and onClick pass them to requests.
     */
    SimpleResultCallback editCallback = new MemberEditCallback(this);



    SimpleResultCallback infoCallback = new MemberInfoCallback(this);
}
