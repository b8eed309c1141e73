/*
 * Hosts the dish add and edit screens and their result pages in one container, picking the
 * fragment by the type code passed to onBeanAction. The start type comes from the intent's
 * BundleBean, and a loading dialog is created in initViews if none exists. Back from an edit
 * fragment asks for confirmation, and only the positive button closes the activity.
 */
package com.velriro.lxq.manager.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.callback.BeanActionListener;
import com.velriro.lxq.manager.fragment.goodsedit.GoodsEditFragment;
import com.velriro.lxq.manager.fragment.goodsedit.GoodsEditFragment2;
import com.velriro.lxq.manager.fragment.productmanager.ProduceCommitResultFragment;
import com.velriro.lxq.manager.widget.LoadingDialog;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

@SuppressWarnings("unused")
public class Goods_Edt extends TitleActivity implements BeanActionListener, ISimpleDialogListener {

    private Fragment[] fragments = null;
    private BundleBean bundleBean;
    /**
     * Default start type, the GoodsEditFragment2 page, used when the intent carries no BundleBean.
     */
    private int pageType = 2;
    /**
     * currentFragment is the fragment being switched in and previousFragment the one it replaces;
     * after a switch both name the same fragment.
     */
    Fragment currentFragment = null;
    Fragment previousFragment = null;

    @Override
    public final void initArgs() {
        setContentView(R.layout.commom_framelayout);
    }

    @Override
    public final void initViews() {
        if (loadingDialog==null) loadingDialog = new LoadingDialog(activity);
        bundleBean = getBeanFromIntent(getIntent());
        inflateView(R.layout.common_title_two_txt);
        // The title view and close button are bound only when a bean was passed; otherwise
        // titleText stays null.
        if (bundleBean != null) {
            pageType =bundleBean.getType();
            titleText = (TextView) findViewById(R.id.common_title);
            ((ImageButton) findViewById(R.id.common_left_one)).setOnClickListener(new GoodsEditCloseListener(Goods_Edt.this));
            if (bundleBean != null)titleText.setText(bundleBean.getTitle());
            else titleText.setText("添加菜品");
            TextView rightText = (TextView) findViewById(R.id.common_two_right_one);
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

    private TextView titleText;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public final void onBeanAction(int type, BaseBean bean) {
        switch (type) {
            // Type 1 edits an existing dish using the bean from the intent, so it needs a
            // BundleBean; type 2 builds its page from the type alone.
            case 1:
                currentFragment = GoodsEditFragment.newInstance(type, bundleBean.getmBean());
                break;
            case 2:
                currentFragment = GoodsEditFragment2.newInstance(type);
                break;
            // Result types 3, 4 and 5 become result codes 13, 15 and 20, using the bean the
            // fragment reported, and the title changes to match.
            case 3:
                currentFragment = ProduceCommitResultFragment.newInstance(13, bean);
                titleText.setText("上架成功");
                break;
            case 4:
                currentFragment = ProduceCommitResultFragment.newInstance(15, bean);
                titleText.setText("修改成功");
                break;
            case 5:
               currentFragment = ProduceCommitResultFragment.newInstance(20, bean);
                titleText.setText("暂不上架");
                break;
        }
        // An unmatched type keeps currentFragment as it was, so the same fragment is passed as
        // both arguments.
        switchFragment(currentFragment, previousFragment);
        previousFragment = currentFragment;
    }

    @Override
    public void onBackPressed() {
        if (!showUnsavedDialog()){
            super.onBackPressed();
        }
    }

    final boolean showUnsavedDialog() {
        boolean result = false;
        // Only the two edit fragments trigger the dialog; back from a result page uses the default
        // handling.
        if (currentFragment instanceof GoodsEditFragment2||currentFragment instanceof GoodsEditFragment) {
            SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                    .setCancelableOnTouchOutside(false)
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
            // Closes the activity without saving whatever the edit fragment holds.
            Goods_Edt.this.finish();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }
}
