/*
 * Shows the result after checking a goods order. It reads the order bean from the intent, draws it
 * with an OrderGoodsItem and derives an action code from it. 100 ms after loading, it shows a
 * coloured state banner and an action button that match that code. Code 1 lets the user confirm
 * verification, using dialog request 2 and a post to the use-state endpoint. Code 2 opens a
 * payment menu whose value 0 asks to confirm receipt, using dialog request 1 and a post to the
 * pay-status endpoint. ShowStateRunnable and UsedStateCallback read and change actionState and
 * hintText.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity2;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.OrderGoodsBean;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.SelectionProvider;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.fragment.SelectDialogFragment;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.adapter.OrderGoodsItem;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.dialog.PayMenuModel;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.easemob.easeui.widget.WeakHandler;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderCheck_GoodsResultActivity extends BaseActivity2 implements View.OnClickListener, IntPairListener, ISimpleDialogListener {

    private LinearLayout stateLayout;
    private TextView stateText;
    private Button actionButton;

    /**
     * Menu model for the payment choice dialog, created on the first click and reused on later
     * ones.
     */
    private SelectionProvider<OrderGoodsBean> listener;

    private OrderGoodsBean goods;

    /**
     * Code from OrderGoodsItem.OrderStateMapper; package-visible so the runnable and callbacks can
     * read and change it. Only 1 and 2 give the button an action.
     */
    int actionState;

    /**
     * Hint label inside the order item view; UsedStateCallback sets it to the used text once
     * verification succeeds.
     */
    TextView hintText;

    /**
     * Receives the reply to the shop/updateOrderUseState post (request 2).
     */
    protected SimpleResultCallback useStateCallback = new UsedStateCallback(this);
    /**
     * Receives the reply to the shop/checkPayStatus post (request 1).
     */
    protected SimpleResultCallback payCheckCallback = new GoodsResultCallback(this);

    @Override
    public final void initArgs() {
        setContentView(R.layout.ordermanager_check_goods_result);
    }

    @Override
    public final void initViews() {
        ((TextView) findViewById(R.id.common_title)).setText("验证结果");
        ImageButton left = ((ImageButton) findViewById(R.id.common_left_one));
        left.setOnClickListener(new GoodsFinishClickListener(this));
    }

    @Override
    public final void initListeners() {
        // goods is null when the intent has no "bean" extra; the item view is then left unfilled.
        goods = (OrderGoodsBean) getIntent().getSerializableExtra("bean");
        stateLayout = (LinearLayout) findViewById(R.id.linLay_state);
        stateText = (TextView) findViewById(R.id.tv_state);
        actionButton = (Button) findViewById(R.id.btn_handler);

        RelativeLayout widget = (RelativeLayout) findViewById(R.id.ic_msg);
        // The list row's views are reused here: the item is built with a null argument and bound
        // straight to the included ic_msg layout.
        OrderGoodsItem item = new OrderGoodsItem(null);
        item.bindViews(widget);
        if (goods != null) {
            // Sets the open flag before handleData renders the bean as position 0.
            goods.setOpen(true);
            item.handleData(goods, 0);
        }
        ((LinearLayout) widget.findViewById(R.id.linLay_handler)).setVisibility(View.GONE);
        hintText = (TextView) widget.findViewById(R.id.tv_state_hint);
        // Only stored here; the banner is drawn from this value later by the task posted in
        // loadData.
        actionState = OrderGoodsItem.OrderStateMapper.getActionCode(goods);
    }

    @Override
    public final void initData() {
        actionButton.setOnClickListener(this);
    }

    @Override
    public final void loadData() {
        // A fresh WeakHandler runs showState 100 ms after loadData, after the set-up methods have
        // filled the views.
        WeakHandler handler = new WeakHandler();
        handler.postDelayed(new ShowStateRunnable(this), 100);
    }

    protected final void showState(int actionState) {
        // Each code sets the message and background. Only 1 (verify) and 2 (collect payment) show
        // the button with its own label. 4 and 10 use green, and every other code, including
        // unknown ones, uses custom_bar_right_txt_color.
        switch (actionState) {
            case 1: {
                stateText.setText("该订单还未进行验证");
                actionButton.setText("验证");
                actionButton.setVisibility(View.VISIBLE);
                stateLayout.setBackgroundResource(R.color.custom_bar_right_txt_color);
                break;
            }
            case 2: {
                stateText.setText("该订单还未收款");
                actionButton.setText("操作");
                actionButton.setVisibility(View.VISIBLE);
                stateLayout.setBackgroundResource(R.color.custom_bar_right_txt_color);
                break;
            }
            case 3: {
                stateText.setText("该订单还未付款");
                actionButton.setVisibility(View.GONE);
                stateLayout.setBackgroundResource(R.color.custom_bar_right_txt_color);
                break;
            }
            case 4: {
                stateText.setText("该订单已经成功验证");
                actionButton.setVisibility(View.GONE);
                stateLayout.setBackgroundResource(R.color.green);
                break;
            }
            case 5: {
                stateText.setText("该订单退款中");
                actionButton.setVisibility(View.GONE);
                stateLayout.setBackgroundResource(R.color.custom_bar_right_txt_color);
                break;
            }
            case 6: {
                stateText.setText("该订单退款申请中");
                actionButton.setVisibility(View.GONE);
                stateLayout.setBackgroundResource(R.color.custom_bar_right_txt_color);
                break;
            }
            case 7: {
                stateText.setText("该订单已退款");
                actionButton.setVisibility(View.GONE);
                stateLayout.setBackgroundResource(R.color.custom_bar_right_txt_color);
                break;
            }
            case 8: {
                stateText.setText("该订单退款失败");
                actionButton.setVisibility(View.GONE);
                stateLayout.setBackgroundResource(R.color.custom_bar_right_txt_color);
                break;
            }
            case 9: {
                stateText.setText("该订单已取消");
                actionButton.setVisibility(View.GONE);
                stateLayout.setBackgroundResource(R.color.custom_bar_right_txt_color);
                break;
            }
            case 10: {
                stateText.setText("该订单已付款");
                actionButton.setVisibility(View.GONE);
                stateLayout.setBackgroundResource(R.color.green);
                break;
            }
            default: {
                stateText.setText("未知");
                actionButton.setVisibility(View.GONE);
                stateLayout.setBackgroundResource(R.color.custom_bar_right_txt_color);
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only btn_handler is handled, and only actionState 1 and 2 act; any other state does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_handler: {
                switch (actionState) {
                    case 1: {
                        // Request code 2 routes the confirmation to the use-state post in
                        // onPositiveButtonClicked.
                        showConfirmDialog("是否确定验证该订单", 2);
                        break;
                    }
                    case 2: {
                        // The activity, which implements IntPairListener, is passed for both
                        // constructor arguments.
                        if (listener == null) {
                            listener = new PayMenuModel(this, this);
                        }
                        SelectDialogFragment dialog = SelectDialogFragment.newInstance();
                        // The model is handed to the dialog through its data field before showing.
                        dialog.data = listener;
                        dialog.showDialog(this);
                        break;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Request 1 (receipt confirmed from onChanged) posts the order id to shop/checkPayStatus;
        // request 2 (verification from the button) posts it with useState 1 to
        // shop/updateOrderUseState. Both need goods to be non-null.
        if (requestCode == 1) {
            List<OkHttpUtils.Param> paramList = new ArrayList<>();
            paramList.add(new OkHttpUtils.Param("orderId", goods.getId() + ""));
            postModel(OkHttpUtils.JoinLXQOrderURl("shop/checkPayStatus"), GetResult.class, paramList, payCheckCallback, this);
        } else if (requestCode == 2) {
            List<OkHttpUtils.Param> paramList = new ArrayList<>();
            paramList.add(new OkHttpUtils.Param("orderId", goods.getId() + ""));
            paramList.add(new OkHttpUtils.Param("useState", "1"));
            postModel(OkHttpUtils.JoinLXQOrderURl("shop/updateOrderUseState"), GetResult.class, paramList, useStateCallback, this);
        }
    }

    /**
     * Cancelling leaves the state and banner unchanged.
     */
    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }

    @Override
    public final void onChanged(int key, int value) {
        // Only value 0 leads to the receipt confirmation; the key is not read.
        if (value == 0) {
            showConfirmDialog("是否确认该订单已收款", 1);
        }
    }


    /**
     * Builds the shared confirm/cancel dialog; flag becomes the request code that
     * onPositiveButtonClicked switches on, so the 1 and 2 used here must match it.
     */
    private void showConfirmDialog(String title, int flag) {
        SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setTitle(title)
                .setPositiveButtonText("确认")
                .setNegativeButtonText("取消")
                .setRequestCode(flag)
                .show();
    }

}
