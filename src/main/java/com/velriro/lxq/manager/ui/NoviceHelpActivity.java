/*
 * Hosts one help fragment in a frame layout and picks it by an integer type. Types 1 or 4 show the
 * shop help, 2 or 5 the product help, and 3 or 6 the order help. The type comes from the launching
 * intent and is applied in initData through onBeanAction. Being a BeanActionListener method,
 * onBeanAction can be called again to switch pages, with currentFragment naming the page to
 * replace.
 */
package com.velriro.lxq.manager.ui;

import android.support.v4.app.Fragment;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity3;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.fragment.novice.OrderNoviceFragment;
import com.velriro.lxq.manager.fragment.novice.ProduceNoviceFragment;
import com.velriro.lxq.manager.fragment.novice.ShopNoviceFragment;

/**
 * 新手帮助
 */
@Deprecated
public class NoviceHelpActivity extends BaseActivity3 implements BeanActionListener {
    private int type;
    /** 当前显示的Fragment */
    private Fragment currentFragment;

    public NoviceHelpActivity() {
        // This 1 holds only until initListener overwrites it from the intent.
        type = 1;
    }

    @Override
    public void beforeInit() {
        setContentView(R.layout.commom_framelayout_no_menu);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // Without a "type" extra the screen opens the shop help page with type 4.
        type = getIntent().getIntExtra("type", 4);
    }

    @Override
    public void initData() {
        onBeanAction(type, null);
    }

    @Override
    public void afterInit() {
    }

    @Override
    public void onBeanAction(int type, BaseBean result) {
        Fragment fragment;
        switch (type) {
            case 1:
            case 4:
                // The type is passed as given, so the fragment receives 1 or 4, not one shared
                // value.
                fragment = ShopNoviceFragment.newInstance(type);
                break;
            case 2:
            case 5:
                fragment = ProduceNoviceFragment.newInstance(type);
                break;
            case 3:
            case 6:
                fragment = OrderNoviceFragment.newInstance(type);
                break;
            default:
                fragment = null;
                break;
        }
        // currentFragment is updated only after this call, so switchFragment still receives the
        // previously shown fragment as the one to replace.
        switchFragment(fragment, currentFragment);
        currentFragment = fragment;
    }
}
