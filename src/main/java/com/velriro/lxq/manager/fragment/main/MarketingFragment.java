/*
 * Builds the marketing tab: it inflates its layout, sets the title, sizes two banner rows and
 * sends taps on six entries to separate activities. Field lookups happen in initView and listeners
 * are attached in initListener, so initView must run first or setOnClickListener would hit null
 * fields. Every tap is gated on a selected shop and an OK shop status. Only then does the view id
 * pick the screen to open, two of them with a typed BundleBean.
 */
package com.velriro.lxq.manager.fragment.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.fragment.productmanager.Produce_Coupon_Activity;
import com.velriro.lxq.manager.fragment.productmanager.Produce_GamesEvent_Activity;
import com.velriro.lxq.manager.fragment.productmanager.Produce_TCEvent_Activity;
import com.velriro.lxq.manager.callback.ShopStatus;
import com.velriro.lxq.manager.ui.LimitTimeBuyActivity;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.widget.ToastUtils;

public final class MarketingFragment extends BaseFragment implements View.OnClickListener {

    private TextView titleView;

    /**
     * This row and the next are only resized in loadData and get no click listener.
     */
    private LinearLayout yingxiaoOneLayout;

    private LinearLayout yingxiaoTwoLayout;

    /**
     * This entry and the five below share this fragment as their listener and are told apart by
     * view id in onClick.
     */
    private LinearLayout couponLayout;

    private LinearLayout cityActivityLayout;

    private LinearLayout gameActivityLayout;

    private LinearLayout limitBuyLayout;

    private LinearLayout vipCardLayout;


    private LinearLayout relatedLinkLayout;


    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_main__marketing, container, false);
    }

    /**
     * The screen has no list, so the data, item and holder hooks of the base class all return
     * null.
     */
    @Override
    public final Object getData2() {
        return null;
    }

    @Override
    public final Object getItem2(int position) {
        return null;
    }

    @Override
    public final Object createHolder(View convertView) {
        return null;
    }

    @Override
    public final void initParams() {
        super.initParams();
        titleView = (TextView) rootView.findViewById(R.id.common_title);
        titleView.setText("营销");
    }

    @Override
    public final void initView() {
        yingxiaoOneLayout = (LinearLayout) rootView.findViewById(R.id.linLay_yingxiao_one);
        yingxiaoTwoLayout = (LinearLayout) rootView.findViewById(R.id.linLay_yingxiao_two);
        couponLayout = (LinearLayout) rootView.findViewById(R.id.linLay_coupon);
        cityActivityLayout = (LinearLayout) rootView.findViewById(R.id.linLay_city_activity);
        gameActivityLayout = (LinearLayout) rootView.findViewById(R.id.linLay_game_activity);
        limitBuyLayout = (LinearLayout) rootView.findViewById(R.id.linLay_limit_buy);
        vipCardLayout = (LinearLayout) rootView.findViewById(R.id.linLay_vip_card);
        relatedLinkLayout = (LinearLayout) rootView.findViewById(R.id.linLay_related_link);
    }

    @Override
    public final void initListener() {
        couponLayout.setOnClickListener(this);
        cityActivityLayout.setOnClickListener(this);
        gameActivityLayout.setOnClickListener(this);
        limitBuyLayout.setOnClickListener(this);
        vipCardLayout.setOnClickListener(this);
        relatedLinkLayout.setOnClickListener(this);
    }

    @Override
    public final void loadData() {
        // The rows are full screen width and one third of it high. For example, a 1080 px wide
        // screen gives 1080 × 360 px rows. One params instance is shared by both rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppContext.getScreenWidth(), AppContext.getScreenWidth() / 3);
        yingxiaoOneLayout.setLayoutParams(params);
        yingxiaoTwoLayout.setLayoutParams(params);
    }

    @Override
    public final void onClick(View view) {
        // A negative id counts as no shop chosen; the user is asked to pick or create a restaurant
        // and nothing opens.
        if (app.getCurrentShopId() < 0) {
            ToastUtils.show(context, "请选择或先创建餐厅");
            return;
        }
        // Any status other than OK blocks navigation, and the toast text is taken from
        // app.defaultShopName rather than a fixed message.
        if (app.listener != ShopStatus.OK) {
            ToastUtils.show(context, app.defaultShopName);
            return;
        }
        // Ids not matched here do nothing.
        switch (view.getId()) {
            case R.id.linLay_coupon:
                openActivity(Produce_Coupon_Activity.class);
                break;                                              // 城市活动
            case R.id.linLay_city_activity:
                openActivity(Produce_TCEvent_Activity.class);
                break;                                              // 游戏活动
            case R.id.linLay_game_activity:
                openActivity(Produce_GamesEvent_Activity.class);
                break;
            case R.id.linLay_limit_buy:
                openActivity(LimitTimeBuyActivity.class);
                break;
            case R.id.linLay_vip_card:
                // This entry and the related-link one below open the same activity and differ only
                // in the type value (61 or 57) carried in the bundle.
                openActivityWithType(ShopManagerActivity.class, 61);
                break;

            case R.id.linLay_related_link:
                openActivityWithType(ShopManagerActivity.class, 57);
                break;
        }
    }

    /**
     * Starts the activity with no extras, using the fragment's context.
     */
    private void openActivity(Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        startActivity(intent);
    }

    /**
     * Wraps the type in a new BundleBean and passes it under the "bean" extra key.
     */
    private void openActivityWithType(Class<?> activityClass, int type) {
        Intent intent = new Intent(context, activityClass);
        BundleBean bean = new BundleBean();
        bean.setType(type);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }
    
}
