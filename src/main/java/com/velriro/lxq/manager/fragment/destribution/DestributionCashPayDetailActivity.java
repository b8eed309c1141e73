/*
 * Shows one cash-out request and lets the shop move it forward. The request id comes from the "id"
 * extra, and afterInit loads it through branchCashoutRequestDetail with detailCallback. bindMember
 * stores the member and fills the views. The state decides the action: state 0 asks to approve
 * with request code 1, and state 1 asks to confirm the transfer with request code 2. A positive
 * answer posts updateBranchCashoutState with auditType "1" or "3". advanceAuditState applies the
 * same change locally, shows the new state and broadcasts a refresh for the list.
 */
package com.velriro.lxq.manager.fragment.destribution;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity3;
import com.velriro.lxq.manager.bean.CashPayMemberBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class DestributionCashPayDetailActivity extends BaseActivity3 implements View.OnClickListener, ISimpleDialogListener {

    public String cashPayId;
    public SimpleResultCallback detailCallback = new CashPayDetailCallback(this);
    public SimpleResultCallback updateCallback = new CashPayDetailRefreshCallback(this);
    protected TextView stateView;
    protected TextView numView;
    protected TextView messageView;
    protected Button changeStateButton;
    protected TextView toPayMsgView;
    /**
     * Stays null until bindMember runs. The click handlers check for null, so taps before the
     * detail has loaded do nothing.
     */
    private CashPayMemberBean member;

    @Override
    public final void beforeInit() {
        setContentView(R.layout.destribution_cashpay_detail);
    }

    @Override
    public final void initView() {
        TextView title = (TextView) findViewById(R.id.common_title);
        title.setText("提现详情");
        ImageButton back = (ImageButton) findViewById(R.id.common_left_one);
        back.setOnClickListener(this);

    }

    @Override
    public final void initListener() {

        // If this extra is missing or empty, both loadDetail and updateState return without
        // sending anything.
        cashPayId = getIntent().getStringExtra("id");
        stateView = (TextView) findViewById(R.id.tv_cashpayState);
        numView = (TextView) findViewById(R.id.tv_cashpayNum);
        messageView = (TextView) findViewById(R.id.tv_cashpayMsg);
        toPayMsgView = (TextView) findViewById(R.id.tv_toCashPayMsg);
        changeStateButton = (Button) findViewById(R.id.btn_changeState);
    }

    @Override
    public final void initData() {

        changeStateButton.setOnClickListener(this);
        toPayMsgView.setOnClickListener(this);
    }

    @Override
    public final void afterInit() {
        loadDetail();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.common_left_one:
                finish();
                break;
            case R.id.tv_toCashPayMsg:
                openMemberProperty(member);
                break;
            case R.id.btn_changeState:
                // State 0 leads to dialog code 1 and state 1 to code 2. Any other state shows no
                // dialog, and getStateText has already hidden the button for those states.
                if (member != null) {
                    member.getAuditTypeInt();
                    if (member.getAuditTypeInt() == 0) {
                        showConfirmDialog("是否确定通过", "提示：通过申请后，请将提现金额转账给该用户", 1);//pass
                    } else if (member.getAuditTypeInt() == 1) {
                        showConfirmDialog("是否确定转账", "", 2);//ok
                    }
                }
                break;
        }
    }

    public void openMemberProperty(CashPayMemberBean member) {
        if (member != null) {
            String id = member.getMemberId();
            // The asset screen opens only when there is a member id; otherwise the user sees a
            // toast.
            if (!CommonUtils.mUtils.isEmptys(id)) {
                Intent intent = new Intent(self, DestributionPropertyActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
            else {
                ToastUtils.show(self, "该用户暂时无法查看资产明细");
            }
        }
    }

    public void loadDetail() {

        if (!TextUtils.isEmpty(cashPayId)) {
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("id", cashPayId));
            getModel("branchCashoutRequestDetail", params, detailCallback, this);
            // The loading indicator starts after the request is queued, with no message (null).
            showLoading(null);
        }
    }

    public void updateState(String state) {
        if (!TextUtils.isEmpty(cashPayId)) {
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("id", cashPayId));
            // The target state is sent as text; onPositiveButtonClicked supplies either "1" or
            // "3".
            params.add(new OkHttpUtils.Param("auditType", state));
            postModel("updateBranchCashoutState", params, updateCallback, this);
            showLoading("提交数据...");
        }
    }

    /**
     * Local version of the server transition: 0 becomes 1 and 1 becomes 3. Any other state stays
     * the same but is still shown again and broadcast.
     */
    protected final void advanceAuditState() {

        if (member != null) {
            int state = member.getAuditTypeInt();
            if (state == 0) {
                member.setAuditTypeInt(1);
            } else if (state == 1) {
                member.setAuditTypeInt(3);
            }
            stateView.setText(getStateText(member.getAuditTypeInt()));
            sendRefreshBroadcast();
        }
    }

    public void sendRefreshBroadcast() {

        // Sent through LocalBroadcastManager, so only receivers registered in this app's process
        // for this action string get it.
        LocalBroadcastManager.getInstance(self)
                             .sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.destribution.cashpaylist"));
    }

    /**
     * member is used directly with no null check, so the caller must pass an object that is not
     * null.
     */
    public final void bindMember(CashPayMemberBean member) {

        this.member = member;
        stateView.setText(getStateText(member.getAuditTypeInt()));
        String trade = member.getTrade();
        if (CommonUtils.mUtils.isEmptys(trade)) {
            // An empty amount is shown as "0.00".
            trade = "0.00";
        }
        numView.setText(CommonUtils.mUtils.changTVsize(trade));
        String wechat = member.getWeiXinNum();
        if (CommonUtils.mUtils.isEmptys(wechat)) {
            // An empty WeChat id or phone number is shown as " --".
            wechat = " --";
        }
        String tel = member.getPhone();
        if (CommonUtils.mUtils.isEmptys(tel)) {
            tel = " --";
        }
        // The resource's placeholders are filled with nickname, phone and WeChat id, in that
        // order.
        messageView.setText(resources.getString(R.string.distribubtion_cashpay_detail_msg,
                member.getNickname(),
                tel,
                wechat));
    }

    /**
     * Besides returning the label, this sets the action button. For example, state 1 returns "转账中"
     * and shows a "确认转账" button. States 2 and 3 and any unknown value hide the button, and an
     * unknown value returns "申请失败".
     */
    private String getStateText(int state) {

        String filter = "申请失败";
        switch (state) {
            case 0:
                filter = "申请中";
                changeStateButton.setText("通过");
                changeStateButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                filter = "转账中";
                changeStateButton.setText("确认转账");
                changeStateButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                filter = "申请失败";
                hideActionButton();
                break;
            case 3:
                filter = "已提现";
                hideActionButton();
                break;
            default:
                hideActionButton();
                break;
        }
        return filter;
    }

    private void hideActionButton() {

        changeStateButton.setVisibility(View.GONE);
    }

    //申请通过
    // 转帐通过
    private void showConfirmDialog(String title, String msg, int requestCode) {

        // onPositiveButtonClicked switches on the request code given here to decide which state to
        // send.
        SimpleDialogFragment.createBuilder(self, getSupportFragmentManager())
                            .setTitle(title)
                            .setMessage(msg)
                            .setPositiveButtonText("确定")
                            .setNegativeButtonText("取消")
                            .setRequestCode(requestCode)
                            .show();
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {

        // Code 1 sends auditType "1" and code 2 sends "3". The negative and neutral buttons do
        // nothing.
        if (requestCode == 1) {
            updateState("1");
        } else if (requestCode == 2) {
            updateState("3");
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }
}
