/*
 * Shows the restaurant-switching list in a fragment, with a close action on the left and an add
 * action on the right. When started with the isBack extra, the left action is labeled as logging
 * out. In that mode, closing clears the login and opens the login screen instead of only
 * finishing.
 */
package com.velriro.lxq.manager.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.shop.manager.AppLoginActivity;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity2;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.fragment.ExchangeShopFragment;
import com.velriro.lxq.manager.utils.LoginHelper;

/**
 * 文件描述：切换餐厅界面
 */
@SuppressWarnings("unused")
public class ExChangeShop_Activity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Read once in initViews from the isBack extra and used by both the close button and back.
     */
    private boolean isBackMode;

    @Override
    public final void initArgs() {
        setContentView(R.layout.commom_framelayout_menu_back_txt);
    }

    @Override
    public final void initViews() {

        // A missing extra means plain close mode.
        isBackMode = getIntent().getBooleanExtra("isBack", false);
        ((TextView) findViewById(R.id.common_title)).setText("选择餐厅");
        TextView tvLeftText = (TextView)findViewById(R.id.common_left_one);

        if (isBackMode) tvLeftText.setText("登出餐厅");
        else tvLeftText.setText("");
        tvLeftText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_close, 0, 0, 0);
        TextView tvRightText = (TextView)findViewById(R.id.common_two_right_one);
        tvRightText.setText("添加");

        tvLeftText.setOnClickListener(this);
        tvRightText.setOnClickListener(this);
    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void initData() {

    }

    @Override
    public final void loadData() {
        BundleBean bundleBean = (BundleBean) getIntent().getSerializableExtra("bean");
        // Type 0 with the bean inside the intent's BundleBean, or null when no bundle was sent.
        ExchangeShopFragment fragment = (ExchangeShopFragment) ExchangeShopFragment.newInstance(0,
                bundleBean != null ? bundleBean.getmBean() : null);
        switchFragment(fragment, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_left_one:
                logoutOrFinish();
                break;
            case R.id.common_two_right_one:
                // Opens AddShop_Edt on top of this screen without finishing it.
                startActivity(new Intent(ExChangeShop_Activity.this,AddShop_Edt.class));
                break;

        }

    }

    @Override
    public void onBackPressed() {
        // logoutOrFinish already calls finish, and the default back handling still runs after it.
        logoutOrFinish();
        super.onBackPressed();

    }

    private void logoutOrFinish() {
        if (isBackMode) {
            // Clears the saved login, then starts the login screen with extra boolean set to true
            // before closing.
            LoginHelper.mHelp.cancelLogin(appContext, appContext);
            Intent intent = new Intent(appContext,AppLoginActivity.class);
            intent.putExtra("boolean",true);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
}
