/*
 * Runs the add-restaurant flow in one container. It switches between an entry form and a
 * commit-result screen as fragments report actions through onBeanAction. Both fragments are built
 * once in initListeners, and loadData shows the form straight away, so initListeners must run
 * before loadData.
 */
package com.velriro.lxq.manager.ui;

import android.support.v4.app.Fragment;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.fragment.category.ShopAddFragment;
import com.velriro.lxq.manager.fragment.category.ShopCommitResultFragment;

@SuppressWarnings("unused")
public class AddShop_Edt extends TitleActivity implements BeanActionListener{

    /**
     * Passed to the form fragment when it is created; nothing here changes it afterwards.
     */
    private int currentType = 1;
    private Fragment[] fragments = null;
    Fragment currentFragment = null;

    @Override
    public final void initArgs() {
        setContentView(R.layout.commom_framelayout_menu_one);
    }

    @Override
    public final void initViews() {
       initTitleBar("添加餐厅");
    }

    @Override
    public final void initListeners() {
        // Built once, so onBeanAction reuses these instances: type 1 always gets fragments[0] and
        // type 3 always gets fragments[1].
        fragments = new Fragment[]{
                ShopAddFragment.newInstance(currentType),
                ShopCommitResultFragment.newInstance(ShopCommitResultFragment.TYPE_SHOP),
        };
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void loadData() {
        onBeanAction(1, null);
    }

    @Override
    public final void onBeanAction(int type, BaseBean bean) {
        Fragment fragment = null;
        switch (type){
            case 1:
                fragment = fragments[0];
                break;
            case 3:
                fragment = fragments[1];
                break;
        }
        // Any type other than 1 or 3 leaves fragment null, so null is switched in and then stored
        // as currentFragment.
        switchFragment(fragment, currentFragment);
        currentFragment = fragment;
    }


}
