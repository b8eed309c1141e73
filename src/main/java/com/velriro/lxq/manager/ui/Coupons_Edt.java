/*
 * Hosts the coupon add and edit screens and their result pages in one container, choosing the
 * fragment by the type code in onBeanAction. The starting type comes from the intent's BundleBean,
 * and fragments call onBeanAction again to move to a result page. While an add or edit fragment is
 * shown, back opens a confirmation dialog, and its positive button closes the activity.
 */
package com.velriro.lxq.manager.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.CouponBean;
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.fragment.coupon.CouponAddAndEditFragment;
import com.velriro.lxq.manager.fragment.coupon.CouponEditFragment;
import com.velriro.lxq.manager.fragment.productmanager.ProduceCommitResultFragment;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 *优惠券编辑界面
 */
@SuppressWarnings("unused")
public class Coupons_Edt extends TitleActivity implements BeanActionListener, ISimpleDialogListener {

    private Fragment[] fragments = null;
    private BundleBean bundleBean;
    /**
     * Default start type, an add/edit coupon page, used when the intent carries no BundleBean.
     */
    private int pageType = 6;
    /**
     * currentFragment is the one on screen before a switch and previousFragment holds the newly
     * built one; after the switch both point to the new fragment.
     */
    Fragment currentFragment = null;
    Fragment previousFragment = null;
    private TextView rightText, titleText;
    private CouponBean couponBean;


    @Override
    public final void initArgs() {
        setContentView(R.layout.commom_framelayout);
    }

    @Override
    public final void initViews() {

        // The title, close button and right text are set up only when the intent carries a bean,
        // and the right text starts hidden.
        bundleBean = getBeanFromIntent(getIntent());
        inflateView(R.layout.common_title_two_txt);
        if (bundleBean != null) {
            pageType = bundleBean.getType();
            couponBean = (CouponBean) bundleBean.getmBean();
            titleText = (TextView) findViewById(R.id.common_title);
            ((ImageButton) findViewById(R.id.common_left_one)).setOnClickListener(new CouponsEditCloseListener(Coupons_Edt.this));
            if (bundleBean != null) titleText.setText(bundleBean.getTitle());
            else titleText.setText("添加优惠券");
            rightText = (TextView) findViewById(R.id.common_two_right_one);
            rightText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void initData() {

    }

    @Override
    public final void loadData() {
        onBeanAction(pageType, null);
    }

    @Override
    public final void onBeanAction(int type, BaseBean bean) {
        // Types 6 to 9 build an add/edit fragment from the type alone. Types 10 to 13 also pass
        // the bean from the intent, so bundleBean must be non-null for them.
        switch (type) {
            case 6:
            case 7:
            case 8:
            case 9:
                previousFragment = CouponAddAndEditFragment.newInstance(type);
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                previousFragment = CouponEditFragment.newInstance(type, bundleBean.getmBean());
                break;
            // Types 3, 4 and 5 map to result codes 12, 14 and 19. Each passes the bean the
            // reporting fragment supplied and retitles the page.
            case 3:
                previousFragment = ProduceCommitResultFragment.newInstance(12, bean);
                rightText.setVisibility(View.INVISIBLE);
                titleText.setText("上架成功");
                break;
            case 4:
                previousFragment = ProduceCommitResultFragment.newInstance(14, bean);
                rightText.setVisibility(View.INVISIBLE);
                titleText.setText("修改成功");
                break;
            case 5:
                previousFragment = ProduceCommitResultFragment.newInstance(19, bean);
                rightText.setVisibility(View.INVISIBLE);
                titleText.setText("暂不上架");
                break;

        }
        // An unmatched type leaves previousFragment unchanged, so the shown fragment is passed as
        // both arguments.
        switchFragment(previousFragment, currentFragment);
        currentFragment = previousFragment;
    }

    @Override
    public void onBackPressed() {
        // Back is consumed whenever the dialog is shown, so the activity closes only from the
        // dialog's positive button.
        if (!showUnsavedDialog()){
            super.onBackPressed();
        }
    }

    final boolean showUnsavedDialog() {
        boolean result = false;
        // Result pages are not checked, so back from them uses the default handling straight away.
        if (previousFragment instanceof CouponAddAndEditFragment||previousFragment instanceof CouponEditFragment) {
            SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                    .setTitle("提示")
                    .setMessage(getString(R.string.back_check_hint))
                    .setPositiveButtonText("确定")
                    .setNegativeButtonText("取消")
                    .setCancelableOnTouchOutside(false)
                    .show();
            result =true;
        }
        return result;
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Finishes without saving; the negative and neutral buttons do nothing here.
        Coupons_Edt.this.finish();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }
}
