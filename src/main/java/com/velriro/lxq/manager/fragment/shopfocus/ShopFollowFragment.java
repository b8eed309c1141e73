/*
 * Hosts two ShopFocusFragment tabs, built with 1 and 2, and switches between them with a segmented
 * radio group. initView relabels the layout's two radio buttons and registers this class as their
 * listener. onCheckedChanged swaps the shown tab through switchFragment and remembers it in
 * currentFragment. initEvent posts a RadioCheckRunnable on the handler after a short delay.
 * getData2 opens ShopManagerActivity_Btn with a BundleBean of type 1.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.ui.ShopManagerActivity_Btn;
import com.velriro.lxq.manager.widget.SegmentedRadioGroup;

/**
 * <p>
 * 商家关注
 */
public final class ShopFollowFragment extends BaseFragment2 implements
    RadioGroup.OnCheckedChangeListener {


    //我关注的商家
    private RadioButton myFollowRadio;
    //关注我的商家
    private RadioButton followMeRadio;
    /**
     * The tab shown last; switchFragment receives it as the fragment to replace.
     */
    private Fragment currentFragment;
    SegmentedRadioGroup radioGroup;

    /**
     * Both tabs are created once, with the fragment, and every switch reuses these same instances.
     * Index 0 is built with 1 and index 1 with 2.
     */
    private Fragment[] tabFragments = new Fragment[]{ShopFocusFragment.newInstance(1), ShopFocusFragment.newInstance(2)};

    public static Fragment newInstance(int type, BaseBean activityBean) {
        Fragment fragment = new ShopFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // "type" is always stored, while the bean is stored only when it is non-null.
        if (activityBean != null) {
            bundle.putSerializable("bean", activityBean);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tcevent_, container, false);
    }

    @Override
    public void beforeInit() {

    }

    @Override
    public void initView() {
        followMeRadio = (RadioButton) rootView.findViewById(R.id.rdo_end);
        followMeRadio.setText("关注我的商家");
        myFollowRadio = (RadioButton) rootView.findViewById(R.id.rdo_ing);
        myFollowRadio.setText("我关注的商家");
        radioGroup = (SegmentedRadioGroup) rootView.findViewById(R.id.rdoGp_state);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initEvent() {
        // RadioCheckRunnable runs on the handler 100 ms later, not during initEvent itself.
        handler.postDelayed(new RadioCheckRunnable(this), 100);
    }

    @Override
    public Object getData2() {
        BundleBean bundle = new BundleBean();
        bundle.setType(1);
        // Opens ShopManagerActivity_Btn with a BundleBean whose type is 1, and returns null.
        openActivityWithBundle(ShopManagerActivity_Btn.class, bundle);
        return null;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment = null;
        // Only changes from radioGroup are handled; rdo_ing maps to tabFragments[0] and rdo_end to
        // tabFragments[1].
        if (group == radioGroup) {
            switch (checkedId) {
                case R.id.rdo_ing:
                    fragment = tabFragments[0];
                    break;
                case R.id.rdo_end:
                    fragment = tabFragments[1];
                    break;
                default:
                    // An unknown id leaves fragment null, and that null is still passed to
                    // switchFragment and stored as currentFragment.
                    break;
            }
            switchFragment(fragment, currentFragment);
            currentFragment = fragment;
        }

    }
}
