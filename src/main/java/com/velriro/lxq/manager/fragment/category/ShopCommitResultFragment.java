/*
 * Shows the "submitted for review" page after a shop or an activity is sent. The "type" argument
 * picks the status message, and the confirm button returns via ReturnHomeClickListener, which also
 * reads that type.
 */
package com.velriro.lxq.manager.fragment.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.ActivityBean;

/**
 * Description : 提交审核结果页
 */
public final class ShopCommitResultFragment extends BaseFragment2 {

    /**
     * Both constants are compared against the "type" argument; any other value leaves the status
     * text as the layout defines it.
     */
    public static int TYPE_SHOP = 10;//餐厅类型
    public static int TYPE_ACTIVITY = 11;//活动类型

    /**
     * Read by ReturnHomeClickListener to decide whether to log the analytics event; it stays 0 if
     * the fragment has no arguments.
     */
    @SuppressWarnings("NullableProblems") int type;

    /**
     * Stores only the type; this factory adds no "bean" entry.
     */
    public static Fragment newInstance(int type) {
        ShopCommitResultFragment fragment = new ShopCommitResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private ActivityBean bean;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            bean = (ActivityBean) bundle.getSerializable("bean");
        }
    }

    @Override public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.shopadd_commit_result, container, false);
    }

    @Override public final void beforeInit() {
    }

    private Button okButton;

    /**
     * The hint and button texts are the same for every type; only the status line depends on type.
     */
    @SuppressWarnings("ConstantConditions") @Override public final void initView() {
        TextView stateMsgTxt = (TextView) rootView.findViewById(R.id.tv_stateMsg);
        TextView hintTxt = (TextView) rootView.findViewById(R.id.tv_state_hint);
        okButton = (Button) rootView.findViewById(R.id.btn_ok);
        hintTxt.setText("我们将在24小时内完成审核");
        okButton.setText("确定");
        if (type == TYPE_SHOP) {
            stateMsgTxt.setText("您的餐厅已经提交审核");
        } else if (type == TYPE_ACTIVITY) {
            stateMsgTxt.setText("您的活动已经提交审核");
        }
    }

    @Override public final void initListener() {
        // Relies on initView having already assigned okButton; called first, this would throw a
        // NullPointerException.
        okButton.setOnClickListener(new ReturnHomeClickListener(this));
    }

    @Override public final void initEvent() {
    }
}
