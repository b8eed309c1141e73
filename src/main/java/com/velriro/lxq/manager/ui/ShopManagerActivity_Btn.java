/*
 * Hosts one of two list screens chosen by the BundleBean type. initArgs resolves the bean from the
 * intent unless savedState is set, adds ShopFollowFragment for type 0 or ShopFocusFragment2 for
 * type 1 to R.id.container, and schedules a delayed task. initViews then sets the title and an
 * icon-only right button for the same type. Only the bean is kept across state saves.
 */
package com.velriro.lxq.manager.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.fragment.shopfocus.ShopFollowFragment;
import com.easemob.easeui.widget.WeakHandler;

public class ShopManagerActivity_Btn extends TitleActivity {

    /* 中间内容项 */
    private int type = -1;
    Fragment fragment = null;
    private String title;
    private TextView titleView;
    private ImageButton rightButton;
    private BundleBean bean = null;

    /**
     * Unlike ShopManagerActivity, no back flag is saved: only the bean, and only when it exists.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (bean != null && outState != null) {
            savedState = outState;
            outState.putSerializable("bean", bean);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        if (bundle != null) {
            bean = (BundleBean) bundle.getSerializable("bean");
        }
    }

    @Override
    public final void initArgs() {
        // 布局文件
        setContentView(R.layout.commom_framelayout_menu_two);
        if (savedState == null) {
            bean = getBeanFromIntent(getIntent());
        }
        // bean must be non-null here, either from the intent or restored, or getType() throws.
        type = bean.getType();
        switch (type) {
        case 0:
            title = "通讯录";
            fragment = ShopFollowFragment.newInstance(type, bean.getmBean());
            break;
        case 1:
            title = "商家列表";
            fragment = com.velriro.lxq.manager.fragment.shopfocus.ShopFocusFragment2.newInstance(type, bean.getmBean());
            break;
        }
        // Any type other than 0 or 1 leaves fragment null, so nothing is added and no task is
        // posted.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            // 延迟任务
            WeakHandler handler = new WeakHandler();
            handler.postDelayed(new ShopManagerBtnRefreshTask(this), 100L);
        }
    }

    @Override
    public final void initViews() {
        inflateView(R.layout.common_title_two);

        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setText(title);
        rightButton = (ImageButton) findViewById(R.id.common_two_right_one);
        // Type 0 gets the contact icon and type 1 the search icon. Other types hide the button
        // with INVISIBLE, which keeps its space in the bar.
        switch (type) {
        case 0:
            rightButton.setImageResource(R.drawable.ic_contact);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(new ShopManagerBtnRetryClickListener(this));
            break;
        case 1:
            rightButton.setImageResource(R.drawable.ic_search);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(new ShopManagerBtnSearchClickListener(this));
            break;
        default:
            rightButton.setVisibility(View.INVISIBLE);
            break;
        }
        ((ImageButton) findViewById(R.id.common_left_one)).setOnClickListener(new ShopManagerBtnCloseClickListener(this));
    }

    /**
     * Left empty, like initData and loadData, because setup happens in initArgs and initViews.
     */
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
