/*
 * Shows the review status of the shop whose id arrives as the "shop_id" Intent extra, together
 * with one action button. loadData reads the id and requests "shopDetail" through
 * shopDetailCallback. getShopStatus turns a Commonbean's audit and business status into one code,
 * and updateStatusView turns that code into text and a button action. requestRemindAudit posts the
 * stored shopId to "remindAudit" and hands the result to remindCallback. The button and message
 * view are bound in initListeners, so initData, loadData and the static helpers need that step to
 * have run first.
 */
package com.velriro.lxq.manager.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity2;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopAuditActivity extends BaseActivity2 implements View.OnClickListener,ISimpleDialogListener {
    private TextView titleView;
    private ImageButton leftButton;
    TextView statusMsgView;
    Button auditButton;
    String shopId;

    SimpleResultCallback shopDetailCallback = new ShopAuditCallback(this);
    SimpleResultCallback remindCallback = new ShopAuditResultCallback(this);

    /**
     * 由审核状态和营业状态得出餐厅状态：
     * -1 未知，1 正常，2 待审核，3 审核失败，4 已暂停
     */
    static int getShopStatus(Commonbean commonbean) {
        // Audit status is checked first and business status only matters when auditStatus is 1.
        // For example, auditStatus 1 with status 0 gives 4, with status 1 gives 1, and with status
        // 5 gives -1. auditStatus 2 gives 3 whatever the status is, and any audit value outside
        // 0–2 gives -1.
        int auditStatus = commonbean.getAuditStatus();
        int status = commonbean.getStatus();
        if (auditStatus == 0) {
            return 2;
        }
        if (auditStatus == 1) {
            if (status == 0) {
                return 4;
            }
            if (status == 1) {
                return 1;
            }
            return -1;
        }
        if (auditStatus == 2) {
            return 3;
        }
        return -1;
    }

    static void showRemindSuccessDialog(ShopAuditActivity activity) {
        // The dialog carries request code 1003, but onPositiveButtonClicked ignores the code, so
        // confirming this dialog closes the whole screen.
        SimpleDialogFragment.createBuilder(activity, activity.getSupportFragmentManager())
                .setTitle("审核提醒成功").setPositiveButtonText("确定")
                .setRequestCode(1003).show();
    }

    static void updateStatusView(ShopAuditActivity activity, int shopStatus, boolean canRemind) {
        // The button is re-enabled on every call because the waiting-without-remind branch
        // disables it. Without this reset, a later call with another status would leave the button
        // dead.
        activity.auditButton.setClickable(true);
        activity.auditButton.setEnabled(true);
        switch (shopStatus) {
            // States -1 and 1 offer no action, so the button is hidden.
            case -1:
                activity.statusMsgView.setText("餐厅状态未知");
                activity.auditButton.setVisibility(View.GONE);
                break;
            case 1:
                activity.statusMsgView.setText("餐厅状态正常");
                activity.auditButton.setVisibility(View.GONE);
                break;
            case 2:
                activity.statusMsgView.setText(activity.getString(R.string.shop_audit_waiting));
                // When a reminder is not allowed, the button stays visible but disabled, with text
                // that explains the wait.
                if (canRemind) {
                    activity.auditButton.setText("提醒他");
                    activity.auditButton.setOnClickListener(new AuditRefreshClickListener(activity));
                } else {
                    activity.auditButton.setClickable(false);
                    activity.auditButton.setEnabled(false);
                    activity.auditButton.setText("24小时可进行提醒");
                }
                activity.auditButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                activity.statusMsgView.setText(activity.getString(R.string.show_audit_fail));
                activity.auditButton.setText("添加餐厅");
                // Setting a listener here replaces the activity-wide listener set in initData,
                // whose onClick only reacts to the back button.
                activity.auditButton.setOnClickListener(new AddShopClickListener(activity));
                activity.auditButton.setVisibility(View.VISIBLE);
                break;
            case 4:
                activity.statusMsgView.setText("餐厅已暂停");
                activity.auditButton.setText("添加餐厅");
                activity.auditButton.setOnClickListener(new ShopAuditAddListener(activity));
                activity.auditButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    static void startNewActivity(ShopAuditActivity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    static void requestRemindAudit(ShopAuditActivity activity) {
        // This uses activity.shopId, which loadData sets only when the "shop_id" extra is present;
        // otherwise shopId stays null.
        activity.showLoading("提交数据");
        List<OkHttpUtils.Param> reqParams = new ArrayList<>();
        reqParams.add(new OkHttpUtils.Param("shopId", activity.shopId));
        activity.postModel(OkHttpUtils.JoinLXQURl("remindAudit"), GetResult.class, reqParams, activity.remindCallback, activity);
    }

    @Override
    public final void initArgs() {
        // The layout must be set here, before initViews and initListeners look up views by id.
        setContentView(R.layout.activity_shop_audit);
    }

    @Override
    public final void initViews() {
        leftButton = (ImageButton) findViewById(R.id.common_left_one);
        titleView = (TextView) findViewById(R.id.common_title);

        leftButton.setOnClickListener(this);
        titleView.setText(getString(R.string.shop_audit));
    }

    @Override
    public final void initListeners() {
        statusMsgView = (TextView) findViewById(R.id.tv_shop_status_msg);
        auditButton = (Button) findViewById(R.id.btn_shop_audit);
    }

    @Override
    public final void initData() {
        // Until updateStatusView replaces this listener, tapping the button does nothing, because
        // onClick only handles common_left_one.
        auditButton.setOnClickListener(this);

    }

    @Override
    public final void loadData() {
        Intent intent = getIntent();
        // Without the extra, an error message is shown and no request is sent, so the button keeps
        // its layout state.
        if(intent.hasExtra("shop_id")){
            shopId = intent.getStringExtra("shop_id");
        }else{
            statusMsgView.setText("餐厅信息错误");
            return;
        }
        showLoading(null);
        List<OkHttpUtils.Param> reqParams = new ArrayList<>();
        reqParams.add(new OkHttpUtils.Param("shopId", shopId));
        String reqUrl = OkHttpUtils.JoinLXQURl("shopDetail");
        // The detail request uses GET, while the reminder in requestRemindAudit uses POST. Both
        // send the same single "shopId" parameter.
        getModel(reqUrl, GetResult.class, reqParams, shopDetailCallback, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_left_one:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        finish();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }
}
