/*
 * Shows one coupon or event order and lets the merchant act on it according to its state. loadData
 * asks the presenter's model for the order by the "orderNumber" extra, and the result comes back
 * through showOrderDetail, which fills the views and calls updateDetail. updateDetail derives a
 * state code, writes it into the order, builds the detail text and stores the code as the action
 * button's tag, which onClick reads to choose verify, cancel, delete or refund handling. Cancel
 * and delete first ask for confirmation and run through onPositiveButtonClicked; refund approval
 * and rejection come back from PayDialog through onAgree and onRefuse. Each model reply re-runs
 * updateDetail, so the button and text always follow the latest order.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity2;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.OrderCouponBean;
import com.velriro.lxq.manager.bean.OrderRefundBean;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.adapter.CouponListHolder;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.dialog.PayDialog;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode.OrderCheckManagerActivity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.model.OrderCouponRequest;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.presenter.OrderCouponPresenter;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.view.OrderCouponView;
import com.velriro.lxq.manager.okhttp.DialogDimess;
import com.velriro.lxq.manager.ui.MainActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.widget.ToastUtils;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * Acts as its own click listener, PayDialog listener, order view and confirm-dialog listener, so
 * every user action and model reply for the page lands in this one class.
 */
public class OrderCouponAndEventDetail_Activity extends BaseActivity2 implements View.OnClickListener, PayDialog.PayDialogListener, OrderCouponView, ISimpleDialogListener {
    public Button dealButton, contactButton;
    public OrderCouponPresenter presenter;
    /**
     * 商品名称
     */
    private TextView goodsNameText;
    /**
     * 商品数量
     */
    private TextView goodsNumText;
    /**
     * 价格
     */
    private TextView priceText;
     /**
     * 订单信息
     */
    private TextView orderMsgText;
    /**
     * 详情信息
     */
    private TextView detailMsgText;
    /**
     * 商品图片
     */
    private ImageView picView;
    /**
     * 返回主页的状态
     */
    private boolean backToMain = false;

    @Override
    public final void showOrderDetail(Object data) {
        // A null result leaves the page untouched; any other value is assumed to be an
        // OrderCouponBean.
        OrderCouponBean p = (OrderCouponBean) data;
        if (null != p) {
            picView.setLayoutParams(getImageLayoutParams(p.getGoodType()));
            goodsNameText.setText(p.getGoodName());
            goodsNumText.setText("X" + p.getNum());
            // 0：免费，1：付费，2：邀请
            if (p.getGetType() == 0) {
                presenter.view.showFreeInfo(p);
            } else if (p.getGetType() == 1) {
                presenter.view.showPaidInfo(p);
            } else if (p.getGetType() == 2) {
                presenter.view.showInviteInfo(p);
            }
            updateDetail(p);
            // The picture URL is built from the order's picture plus the current shop id, turned
            // into a string by the empty-string concatenation.
            ImageLoaderUtil.displayDefault(CommonUtils.mUtils.getLXQ_SJURL(p.getGoodsPic(), "" + AppContext.getInstance().getCurrentShopId()), picView);
        }
    }

    /**
     * Sizes the picture by goods type: type 1 gets a wide 140dp frame, type 3 a 110dp square, and
     * any other type wraps its content.
     */
    private ViewGroup.LayoutParams getImageLayoutParams(int type) {
        RelativeLayout.LayoutParams lp;
        if (type == 1) {
            int width = DensityUtils.dpToPx(AppContext.getInstance(), 140.0F);
            // The height is 47 percent of the width, truncated; at a density where 140dp is 280px
            // the frame is 280 by 131 (280 * 0.47 = 131.6).
            lp = new RelativeLayout.LayoutParams(width, (int) (width * 0.47));
        } else if (type == 3) {
            int width = DensityUtils.dpToPx(AppContext.getInstance(), 110.0F);
            lp = new RelativeLayout.LayoutParams(width, width);
        } else {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return lp;
    }

    @Override
    public final void initArgs() {
        setContentView(R.layout.ordermanager_detail);
    }

    @Override
    public final void initViews() {
        TextView tv = (TextView) findViewById(R.id.common_title);
        tv.setText(getTitleText());
        ImageButton leftOne = (ImageButton) findViewById(R.id.common_left_one);
        leftOne.setOnClickListener(this);
    }

    @NonNull
    public String getTitleText() {
        return "订单详情";
    }

    @Override
    public void initListeners() {
        // The presenter and every view are created here, so loadData, onClick, updateDetail and
        // the model callbacks all rely on this method having run first.
        presenter = new OrderCouponPresenter(this);
        goodsNameText = (TextView) findViewById(R.id.tv_goodsName);
        goodsNumText = (TextView) findViewById(R.id.tv_goodsNum);
        priceText = (TextView) findViewById(R.id.tv_goodsPrice);
        orderMsgText = (TextView) findViewById(R.id.tv_orderMsg);
        detailMsgText = (TextView) findViewById(R.id.tv_detail_msg);
        picView = (ImageView) findViewById(R.id.iv_pic);
        dealButton = (Button) findViewById(R.id.btn_deal);
        contactButton = (Button) findViewById(R.id.btn_toTA);
        dealButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);

    }

    @Override
    public final void initData() {
        // Pushes pass "isBackMain"; after recreation the restored value stands.
        if (savedState == null) {
            backToMain = getIntent().getBooleanExtra("isBackMain", false);
        }
    }

    @Override
    public final void loadData() {
        String orderNo = getIntent().getStringExtra("orderNumber");
        // With no order number no request is made and no loading indicator is shown.
        if (!CommonUtils.mUtils.isEmptys(orderNo)) {
            // The same DialogDimess that getDialogDimess returns, the activity itself, is handed
            // to the model so the loading indicator can be closed when the request ends.
            presenter.model.loadOrderDetail(orderNo, presenter.view.getDialogDimess());
            showLoading((String) null);
        }
    }

    @Override
    public void onClick(View v) {
        // The back arrow calls finish directly, so it skips the backToMain check that
        // onBackPressed makes.
        switch (v.getId()) {
            case R.id.common_left_one:
                finish();
                break;
            case R.id.btn_deal:
                // 按钮的tag为订单状态
                switch ((Integer) v.getTag()) {
                    case 1: {
                        // Without a loaded order the goods type falls back to 2, so verification
                        // opens with type 4; goods type 1 maps to 1, 3 to 3, and other types open
                        // nothing.
                        OrderCouponRequest model = presenter.model;
                        int goodType;
                        if (model.order != null) {
                            goodType = model.order.getGoodType();
                        } else {
                            goodType = 2;
                        }
                        if (goodType == 1) {
                            presenter.view.openCheckManager(1);
                        } else if (goodType == 2) {
                            presenter.view.openCheckManager(4);
                        } else if (goodType == 3) {
                            presenter.view.openCheckManager(3);
                        }
                        break;
                    }
                    case 2:
                    case 3:
                        presenter.view.confirmCancel();
                        break;
                    case 4:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        presenter.view.confirmDelete();
                        break;
                    case 6:
                        presenter.view.bindDialog();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.btn_toTA: {
                OrderCouponBean order = presenter.model.order;
                // Before the order has loaded this button does nothing; with an order but no phone
                // it shows a toast instead of dialling.
                if (order != null) {
                    String buyerPhone = order.getBuyerPhone();
                    if (!CommonUtils.mUtils.isEmptys(buyerPhone)) {
                        presenter.view.callBuyer(buyerPhone);
                    } else {
                        ToastUtils.show(AppContext.getInstance(), "该订单用户暂无联系方式");
                    }
                }
                break;
            }
            default:
                break;
        }

    }


    /**
     * Builds the detail text and the action button from the order's state. The state code comes
     * from CouponListHolder's mapper and is written back into the order. Missing order number,
     * nickname or phone show as "--". Every state fills presenter.detailFormat with the same five
     * values in the same order; only the status word changes. State 4 adds a line with the use
     * time, and states 5 to 8 add a refund line when a refund record exists. An unknown state
     * leaves the text empty.
     */
    public void updateDetail(OrderCouponBean order) {
        int state = CouponListHolder.CouponStateMapper.getStateCode(order);
        StringBuilder builder = new StringBuilder();
        String orderNumber = order.getOrderNumber();
        if (CommonUtils.mUtils.isEmptys(orderNumber)) {
            orderNumber = "--";
        }
        String applyTime = CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, order.getApplyTime());
        String nickname = order.getBuyerNickname();
        if (CommonUtils.mUtils.isEmptys(nickname)) {
            nickname = "--";
        }
        String phone = order.getBuyerPhone();
        if (CommonUtils.mUtils.isEmptys(phone)) {
            phone = "--";
        }
        OrderRefundBean refund = order.getOrderRefundReq();
        builder.setLength(0);
        order.setState(state);
        switch (state) {
            case 1:
                // Example: state 1 fills the format with the order number, the formatted apply
                // time, "未使用", the nickname and the phone.
                builder.append(String.format(presenter.detailFormat, orderNumber, applyTime, "未使用", nickname, phone));
                break;
            case 2:
                builder.append(String.format(presenter.detailFormat, orderNumber, applyTime, "待邀请", nickname, phone));
                break;
            case 3:
                builder.append(String.format(presenter.detailFormat, orderNumber, applyTime, "未付款", nickname, phone));
                break;
            case 4:
                builder.append(String.format(presenter.detailFormat, orderNumber, applyTime, "已使用", nickname, phone));
                builder.append("\n").append(presenter.useTimeLabel)
                        .append(CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, order.getUseTime()));
                break;
            case 5:
                builder.append(String.format(presenter.detailFormat, orderNumber, applyTime, "退款中", nickname, phone));
                if (refund != null) {
                    // refundFormat takes the refund's formatted add time, fee and remark, in that
                    // order.
                    builder.append("\n").append(String.format(presenter.refundFormat,
                            CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, refund.getAddTime()),
                            refund.getFee(), refund.getRemark()));
                }
                break;
            case 6:
                builder.append(String.format(presenter.detailFormat, orderNumber, applyTime, "退款申请中", nickname, phone));
                if (refund != null) {
                    builder.append("\n").append(String.format(presenter.refundFormat,
                            CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, refund.getAddTime()),
                            refund.getFee(), refund.getRemark()));
                }
                break;
            case 7:
                builder.append(String.format(presenter.detailFormat, orderNumber, applyTime, "已退款", nickname, phone));
                if (refund != null) {
                    builder.append("\n").append(String.format(presenter.refundFormat,
                            CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, refund.getAddTime()),
                            refund.getFee(), refund.getRemark()));
                }
                break;
            case 8:
                builder.append(String.format(presenter.detailFormat, orderNumber, applyTime, "退款失败", nickname, phone));
                if (refund != null) {
                    builder.append("\n").append(String.format(presenter.refundFormat,
                            CommonUtils.mUtils.getData(CommonUtils.mUtils.dateFormater5, refund.getAddTime()),
                            refund.getFee(), refund.getRemark()));
                }
                break;
            case 9:
                builder.append(String.format(presenter.detailFormat, orderNumber, applyTime, "已取消", nickname, phone));
                break;
            case 10:
                builder.append(String.format(presenter.detailFormat, orderNumber, applyTime, "已过期", nickname, phone));
                break;
            default:
                break;
        }
        detailMsgText.setText(builder.toString());
        // The tag must match the states handled in onClick, so a new state added here needs a
        // matching case there.
        dealButton.setTag(state);
        // The button is shown before the switch, so an unknown state keeps it visible with
        // whatever text it had.
        dealButton.setVisibility(View.VISIBLE);
        switch (state) {
            case 1:
                //未使用
                dealButton.setText("验证订单");
                dealButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                //待邀请
            case 3:
                //未付款
                dealButton.setText("取消订单");
                dealButton.setVisibility(View.VISIBLE);
                break;
            case 4:
                //已使用
            case 7:
                //已退款
            case 8:
                //退款失败
            case 9:
                //已取消
            case 10:
                //已过期
                dealButton.setText("删除订单");
                dealButton.setVisibility(View.VISIBLE);
                break;
            case 5:
                //退款中
                dealButton.setVisibility(View.GONE);
                break;
            case 6:
                //退款申请中
                dealButton.setText("处理");
                dealButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public final void showFreeInfo(OrderCouponBean order) {
        priceText.setText("免费");
        // For example, an order of 3 gives "共3张，合计：免费".
        orderMsgText.setText(String.format("共%1$d张，合计：%2$s", order.getNum(), "免费"));
    }

    @Override
    public final void showPaidInfo(OrderCouponBean order) {
        // Both the unit price and the order total get the same escaped character in front.
        priceText.setText("\uffe5" + order.getGoodPrice());
        orderMsgText.setText(String.format("共%1$d张，合计：%2$s", order.getNum(), "\uffe5" + order.getOrderTotal()));
    }

    @Override
    public final void showInviteInfo(OrderCouponBean order) {
        // The price line shows the number of invites required, while the summary below shows how
        // many have already been invited.
        priceText.setText(String.format("邀请%1$s人", order.getInviteNum()));
        int num = order.getNum();
        int invited = order.getHadInvitedNum();
        orderMsgText.setText("共" + num + "张，合计：邀请" + invited + "人");
    }

    @Override
    public final void callBuyer(String phone) {
        // makePhone may return null for the given number, in which case a toast is shown and no
        // activity starts.
        Intent intent = AppTools.tools.makePhone(phone);
        if (null == intent) {
            ToastUtils.show(appContext, "此订单用户暂时无电话信息");
        } else {
            startActivity(intent);
        }
    }

    @Override
    public final void bindDialog() {
        // The activity registers as the dialog's listener, so its agree and refuse buttons come
        // back through onAgree and onRefuse.
        PayDialog.show(getSupportFragmentManager()).listener = this;
    }

    @Override
    public void openCheckManager(int type) {
        // The type chosen in onClick travels to OrderCheckManagerActivity inside a BundleBean
        // under the key "bean".
        BundleBean bb = new BundleBean();
        bb.setType(type);
        Intent intent = new Intent(OrderCouponAndEventDetail_Activity.this, OrderCheckManagerActivity
                .class);
        intent.putExtra("bean", bb);
        startActivity(intent);
    }

    @Override
    public final DialogDimess getDialogDimess() {
        return OrderCouponAndEventDetail_Activity.this;
    }


    @Override
    public final void confirmCancel() {
        // Request code 2 is sent back to onPositiveButtonClicked, which turns it into a cancel
        // call.
        showConfirmDialog("是否确认取消该订单", 2);
    }

    @Override
    public final void confirmDelete() {
        // Request code 3 is sent back to onPositiveButtonClicked, which turns it into a delete
        // call.
        showConfirmDialog("是否确认删除该订单", 3);
    }

    public final void showConfirmDialog(String title, int requestCode) {
        SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setTitle(title)
                .setPositiveButtonText("确认")
                .setNegativeButtonText("取消")
                .setRequestCode(requestCode)
                .show();
    }

    @Override
    public final void onOrderUpdated(OrderCouponBean order) {
        // Every model reply below re-runs updateDetail, which derives the state again from the
        // returned order and so resets the text and the button.
        updateDetail(order);
    }

    @Override
    public final void onOrderCancelled(OrderCouponBean order) {
        updateDetail(order);
    }

    @Override
    public final void onOrderDeleted(OrderCouponBean order) {
        updateDetail(order);
    }

    /**
     * A failed load leaves the page as it was; the loading indicator is not closed here.
     */
    @Override
    public void onOrderLoadFailed(OrderCouponBean order) {

    }


    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Only codes 2 and 3 come from showConfirmDialog; any other code does nothing.
        if (requestCode == 2) {
            showLoading("处理.....");
            presenter.model.cancelOrder(this);
        } else if (requestCode == 3) {
            showLoading("处理.....");
            presenter.model.deleteOrder(this);
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    @Override
    public final void onAgree() {
        showLoading("处理.....");
        // Refund approval and rejection both go through the model and report back through the
        // order callbacks above.
        presenter.model.approveRefund(presenter.view.getDialogDimess());
    }

    @Override
    public final void onRefuse() {
        showLoading("处理.....");
        presenter.model.rejectRefund(presenter.view.getDialogDimess());
    }

    @Override
    public final void closePage() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // When the page was opened with "isBackMain", MainActivity is started first, and the
        // default back handling then finishes this page.
        if (backToMain) {
            startActivity(new Intent(appContext, MainActivity.class));
        }
        super.onBackPressed();
    }

    /**
     * onSaveInstanceState与onRestoreInstanceState保存当前Activity状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // The bundle is kept in savedState, and backToMain is saved under the same key the
            // launching intent uses.
            savedState = outState;
            outState.putBoolean("isBackMain", backToMain);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // The restored flag replaces the value read from the intent, matching initData, which
            // reads the intent only when there is no saved state.
            backToMain = savedInstanceState.getBoolean("isBackMain", false);
        }
    }
}
