/*
 * Serves both registration and password recovery in one container. The intent's "type" picks the
 * fragment and title in initViews: 1 gives ResetPasswordFragment with 注册, and 2 gives
 * ResetPasswordFragment2 with 找回密码. Any other value commits an empty transaction and leaves the
 * container empty and the title unset. The BeanActionListener callback and the later setup steps
 * are accepted but do nothing.
 */
package com.velriro.lxq.manager.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.fragment.ResetPasswordFragment;
import com.velriro.lxq.manager.fragment.ResetPasswordFragment2;

/**
 * 注册
 * 找回密码
 */
public class RegisterActivity extends TitleActivity implements BeanActionListener {
    private FragmentTransaction transaction;
    private Fragment currentFragment;
    /**
     * -1 matches the fallback used when the intent has no "type", and falls through both branches.
     */
    private int type = -1;

    @Override
    public void initArgs() {
        setContentView(R.layout.commom_framelayout_menu_one);
    }

    @Override
    public void initViews() {
        inflateView(R.layout.common_title_one);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        type = getIntent().getIntExtra("type", -1);
        transaction = getSupportFragmentManager().beginTransaction();
        if (type == 1) {
            currentFragment = new ResetPasswordFragment();
            transaction.add(R.id.container, currentFragment);
            common_title.setText("注册");
        } else if (type == 2) {
            currentFragment = new ResetPasswordFragment2();
            transaction.add(R.id.container, currentFragment);
            common_title.setText("找回密码");
        }
        // commitAllowingStateLoss lets the commit proceed even after state has been saved, at the
        // cost that this addition may be missing when that saved state is restored.
        transaction.commitAllowingStateLoss();
        ImageButton common_left_one = (ImageButton) findViewById(R.id.common_left_one);
        common_left_one.setOnClickListener(new RegisterFinishListener(this));
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onBeanAction(int id, BaseBean bean) {
    }
}
