/*
 * Hosts either order verification or prize redemption in one container screen. initArgs reads a
 * BundleBean from the intent, picks a title and a content fragment by its type, and adds the
 * fragment on a fresh start. initViews then shows that title, hides the right text and wires the
 * back button to finish. This relies on initArgs running before initViews.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.BundleBean;

/**
 * 订单验证, 中奖兑换
 */
public class OrderCheckManagerActivity extends TitleActivity {
    /**
     * Type from the bundle: 1, 3 and 4 select OrderCheckFragment, 2 selects PrizeCheckFragment,
     * and any other value leaves no fragment.
     */
    private int orderType = -1;
    /**
     * Package-visible so FragmentStartRunnable can read it; it is only built in initArgs when
     * savedState is null.
     */
    Fragment contentFragment = null;

    private TextView titleView;
    private TextView rightTextView;
    private String title;

    @Override
    public final void initArgs() {
        // container
        setContentView(R.layout.commom_framelayout);
        BundleBean bundle = getBeanFromIntent(getIntent());
        orderType = bundle.getType();
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedState == null) {
            switch (orderType) {
                case 1:
                case 3:
                case 4:

                    title = "订单验证";
                    contentFragment = OrderCheckFragment.newInstance(orderType, bundle.getmBean());
                    break;
                case 2:
                    title = "中奖兑换";
                    contentFragment = PrizeCheckFragment.newInstance(bundle.getOther_type(), bundle.getmBean());
                    break;
                default:
                    break;
            }
            // An unknown type leaves contentFragment null, so nothing is added and no delayed task
            // is posted.
            if (contentFragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, contentFragment).commit();
                // commit is asynchronous, so the 100 ms delay lets the transaction run before
                // FragmentStartRunnable calls onCancel on the fragment.
                handler.postDelayed(new FragmentStartRunnable(this), 100);
            }
        }
    }

    @Override
    public final void initViews() {
        inflateView(R.layout.common_title_two_txt);
        titleView = (TextView) findViewById(R.id.common_title);
        // Uses the title chosen in initArgs, so this must run after it.
        titleView.setText(title);
        rightTextView = (TextView) findViewById(R.id.common_two_right_one);
        rightTextView.setVisibility(View.GONE);
        ImageButton left = (ImageButton) findViewById(R.id.common_left_one);
        left.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void initData() {

    }

    @Override
    public final void loadData() {

    }

}
