/*
 * Entry screen for order management that links to the coupon, goods and event order lists and
 * shows how many orders each has. loadData sends the shop id, plus any stored over-time value for
 * each order kind, to the count endpoint, and countCallback handles the OrderGoodResult reply.
 * showOrderCounts writes the non-zero counts into the three count views. The search icon opens
 * search history with type 0.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity2;
import com.velriro.lxq.manager.bean.OrderCloseBean;
import com.velriro.lxq.manager.bean.OrderGoodResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.moudle.searchopt.SearchOrderHistoryActivity;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class OrdersManagerActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * 优惠券订单，餐厅订单，同城活动订单的查看按钮
     */
    private TextView couponOrderView, goodsOrderView, eventOrderView;
    /**
     * 优惠券订单，餐厅订单，同城活动订单的订单个数
     */
    TextView couponOrderCountView, goodsOrderCountView, eventOrderCountView;
    /**
     * Built in the constructor with this activity, so it exists before loadData sends the count
     * request.
     */
    protected SimpleResultCallback countCallback;


    public OrdersManagerActivity() {
        countCallback = new OrderListLoadCallback(this);
    }

    // Shows the non-zero order counts of each order type.
    static void showOrderCounts(OrdersManagerActivity activity, OrderGoodResult.OrderResultObj obj) {
        // Each count is shown only when it is non-empty and not zero: "3" replaces the text, while
        // "0" or an empty value leaves the view as laid out. A non-numeric count makes parseInt
        // throw NumberFormatException. The count views must already have been found by
        // initListeners.
        String ticketOrderNumber = obj.getTicketOrderNumber();
        String goodsOrderNumber = obj.getGoodsOrderNumber();
        String eventOrderNumber = obj.getEventOrderNumber();
        if (!CommonUtils.mUtils.isEmptys(ticketOrderNumber) && Integer.parseInt(ticketOrderNumber) != 0) {
            activity.couponOrderCountView.setText(ticketOrderNumber);
        }
        if (!CommonUtils.mUtils.isEmptys(goodsOrderNumber) && Integer.parseInt(goodsOrderNumber) != 0) {
            activity.goodsOrderCountView.setText(goodsOrderNumber);
        }
        if (!CommonUtils.mUtils.isEmptys(eventOrderNumber) && Integer.parseInt(eventOrderNumber) != 0) {
            activity.eventOrderCountView.setText(eventOrderNumber);
        }
    }

    @Override
    public final void initArgs() {
        setContentView(R.layout.ordermanager_main);
    }

    @Override
    public final void initViews() {
        ((TextView) findViewById(R.id.common_title)).setText("订单管理");
        ImageButton backView = (ImageButton) findViewById(R.id.common_left_one);
        TextView misView = (TextView) findViewById(R.id.common_two_right_one);
        misView.setText("验证");

        // The back and verify buttons use listener objects built with this activity rather than
        // this class's own onClick.
        backView.setOnClickListener(new FinishClickListener(this));
        misView.setOnClickListener(new OpenCheckManagerClickListener(this));
    }

    @Override
    public final void initListeners() {
        // initData and showOrderCounts use these views, so they must be found first.
        couponOrderView = (TextView) findViewById(R.id.tv_coupon_order);
        goodsOrderView = (TextView) findViewById(R.id.tv_goods_order);
        eventOrderView = (TextView) findViewById(R.id.tv_tc_order);
        couponOrderCountView = (TextView) findViewById(R.id.tv_coupon_orderNum);
        goodsOrderCountView = (TextView) findViewById(R.id.tv_goods_orderNum);
        eventOrderCountView = (TextView) findViewById(R.id.tv_tc_orderNum);
    }

    @Override
    public final void initData() {
        couponOrderView.setOnClickListener(this);
        goodsOrderView.setOnClickListener(this);
        eventOrderView.setOnClickListener(this);
        findViewById(R.id.ic_search).setOnClickListener(this);
    }

    @Override
    public final void loadData() {
        // loadOrderCloseBean never returns null, so the calls below need no null check.
        OrderCloseBean closeBean=loadOrderCloseBean();
        List<Param> mParams=new ArrayList<>();
        String couponTime=closeBean.getCouponOverTime();
        String goodsTime=closeBean.getGoodsOverTime();
        String eventTime=closeBean.getEventOverTime();
        // shopId is always sent. Each over-time parameter is added only when its stored value is
        // non-empty, so when only the goods time is stored, only goodsOverTime is added.
        mParams.add(new Param("shopId",""+appContext.getShopId()));
        if(!CommonUtils.mUtils.isEmptys(couponTime)){
            mParams.add(new Param("ticketOverTime",closeBean.getCouponOverTime()));
        }
        if(!CommonUtils.mUtils.isEmptys(goodsTime)){
            mParams.add(new Param("goodsOverTime",closeBean.getGoodsOverTime()));
        }
        if(!CommonUtils.mUtils.isEmptys(eventTime)){
            mParams.add(new Param("eventOverTime",closeBean.getEventOverTime()));
            }
        getModel(OkHttpUtils.JoinLXQOrderURl("shop/calcuteOrderNumbers"),OrderGoodResult.class,mParams,countCallback,this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        // Each list button opens its own activity with no extras; the search icon sends type 0,
        // the same type the goods list screen sends.
        switch (v.getId()) {
            case R.id.ic_search:
                intent = new Intent();
                intent.setClass(this, SearchOrderHistoryActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;

            case R.id.tv_goods_order:
                intent = new Intent();
                intent.setClass(this, OrderManager_GoodsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_coupon_order:
                intent = new Intent();
                intent.setClass(this, OrderManager_CouponActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_tc_order:
                intent = new Intent();
                intent.setClass(this, OrderManager_TCEventActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Returns a new empty bean when nothing is stored or the lookup throws DbException.
     */
    private static OrderCloseBean loadOrderCloseBean() {
        OrderCloseBean bean=null;
        try {
            bean=OrderCloseBean.findCloseTime();
            if(bean==null){
                bean=new OrderCloseBean();
            }
        } catch (DbException e) {
            e.printStackTrace();
            bean=new OrderCloseBean();
        }
        return bean;
    }
}
