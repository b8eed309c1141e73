/*
 * Builds the "more" tab. It shows the member's name and phone and opens settings, profile, shop
 * switching, help, feedback and a phone dialer from its entries. initParams sets up the title bar,
 * hiding the left button and turning the right one into a settings entry, and initView and
 * initListener then bind the body views. The name is filled once in loadData, while the phone is
 * rebuilt on every onResume, so a number changed in another screen shows on return. Taps are
 * routed by view id, and several pass a BundleBean under the "bean" extra key.
 */
package com.velriro.lxq.manager.fragment.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.ui.ExChangeShop_Activity;
import com.velriro.lxq.manager.ui.Main_Moment_Activity;
import com.velriro.lxq.manager.ui.SettingActivity;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.ui.Uesr_message_Activity;
import com.velriro.lxq.manager.utils.CommonUtils;

public final class MoreFragment extends BaseFragment implements View.OnClickListener {

    private ImageButton leftButton;

    private ImageButton rightButton;

    private TextView titleView;

    private TextView nameView;

    private TextView phoneView;

    private RelativeLayout userLayout;

    private RelativeLayout storeLayout;

    private TextView schoolView;

    private TextView businessZoneView;

    private TextView helpView;

    private TextView feedbackView;

    private TextView customerServiceView;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_main__more, container, false);
    }

    @Override
    public final void initParams() {
        super.initParams();
        titleView = (TextView) rootView.findViewById(R.id.common_title);
        titleView.setText("更多");

        leftButton = (ImageButton) rootView.findViewById(R.id.common_left_one);
        // INVISIBLE rather than GONE keeps the button's space, so the title bar layout does not
        // shift.
        leftButton.setVisibility(View.INVISIBLE);

        rightButton = (ImageButton) rootView.findViewById(R.id.common_two_right_one);
        // The right button is reused as the settings entry and matched in onClick by its id.
        rightButton.setImageResource(R.drawable.ic_more_setting);
    }

    @Override
    public final void initView() {
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        phoneView = (TextView) rootView.findViewById(R.id.tv_telephone);

        userLayout = (RelativeLayout) rootView.findViewById(R.id.rl_user);
        storeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_store);
        schoolView = (TextView) rootView.findViewById(R.id.tv_school);
        businessZoneView = (TextView) rootView.findViewById(R.id.tv_business_zone);
        helpView = (TextView) rootView.findViewById(R.id.tv_help);
        feedbackView = (TextView) rootView.findViewById(R.id.tv_feedback);
        customerServiceView = (TextView) rootView.findViewById(R.id.tv_customer_service);
    }

    @Override
    public final void initListener() {
        userLayout.setOnClickListener(this);
        storeLayout.setOnClickListener(this);
        schoolView.setOnClickListener(this);
        businessZoneView.setOnClickListener(this);
        helpView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        customerServiceView.setOnClickListener(this);

        rightButton.setOnClickListener(this);
    }

    @Override
    public final void loadData() {
        // With no current member the name view keeps whatever text the layout gives it.
        if (app.getCurrentMember() != null) {
            nameView.setText(app.getCurrentMember().getName());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the fragment, not just on first load.
        if (app.getCurrentMember() != null) {
            String phone = app.getCurrentMember().getPhone();
            // A non-empty number is shown through phonetoHid; an empty one shows a fixed notice
            // that no phone is bound.
            if (!CommonUtils.mUtils.isEmptys(phone)) {
                phoneView.setText(CommonUtils.mUtils.phonetoHid(phone));
            } else {
                phoneView.setText("未绑定手机号");
            }
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_two_right_one:
                openActivity(SettingActivity.class);
                break;
            case R.id.rl_user:
                openActivity(Uesr_message_Activity.class);
                break;
            case R.id.rl_store:
                // The shop switch screen gets type 32 and the current shop as mBean, so it can
                // start from the shop now selected.
                BundleBean bean = new BundleBean();
                bean.setType(32);
                bean.setmBean(app.getCurrentShop());
                Intent intent = new Intent(context, ExChangeShop_Activity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
                break;
            case R.id.tv_school:
                // Opens ShopManagerActivity with type 95 and a title; the feedback entry below
                // opens the same activity with type 26 and no title.
                BundleBean bean2 = new BundleBean();
                bean2.setType(95);
                bean2.setTitle("商户学院");
                Intent intent2 = new Intent(context, ShopManagerActivity.class);
                intent2.putExtra("bean", bean2);
                startActivity(intent2);
                break;
            case R.id.tv_business_zone:
                openActivity(Main_Moment_Activity.class);
                break;
            case R.id.tv_help:
                BundleBean bean3 = new BundleBean();
                // The URL is built from the fixed key shopexplainFood and sent to
                // StringWebActivity with a title and type 10.
                bean3.setUrl(CommonUtils.mUtils.getHTTP_LXQ_HELP_PREVIEW("shopexplainFood"));
                bean3.setTitle("帮助中心");
                bean3.setType(10);
                Intent intent3 = new Intent(context, StringWebActivity.class);
                intent3.putExtra("bean", bean3);
                startActivity(intent3);
                break;
            case R.id.tv_feedback:
                BundleBean bean4 = new BundleBean();
                bean4.setType(26);
                Intent intent4 = new Intent(context, ShopManagerActivity.class);
                intent4.putExtra("bean", bean4);
                startActivity(intent4);
                break;
            case R.id.tv_customer_service:
                // ACTION_VIEW on a tel: URI opens the dialer with the number filled in instead of
                // placing the call, so no call permission is needed.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + "4000000000"));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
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
}
