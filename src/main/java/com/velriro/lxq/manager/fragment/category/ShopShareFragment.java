/*
 * Edits the four share texts for the current shop: shop, goods, event and coupon. initData starts
 * the base class's delayed refresh, loadData fetches the saved texts through LoadShareCallback,
 * and ShareCommitListener saves them through SaveShareCallback. After a load or a save succeeds,
 * share() copies the boxes into ShareManager. The fragment also receives the success dialog's
 * button clicks.
 */
package com.velriro.lxq.manager.fragment.category;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseSwipeFragment;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareManager;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;
import com.velriro.lxq.manager.utils.AppTools;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 店铺分享文案设置
 */
public final class ShopShareFragment extends BaseSwipeFragment implements ISimpleDialogListener {
  

    /**
     * These four fields are package-private so the listener and callbacks in this package can read
     * and fill them.
     */
    EditText shopShareEdit;//餐厅分享信息

    EditText goodsShareEdit;//商品分享信息

    EditText eventShareEdit;//活动分享信息

    EditText couponShareEdit;//优惠券分享信息

    public static Fragment newInstance() {
        return new ShopShareFragment();
    }

    @Override public final View createView(LayoutInflater inflater, ViewGroup container) {
        View rtnView = inflater.inflate(R.layout.shop_share_txt,container,false);
        return rtnView;
    }

    @Override public final void initViews() {
        shopShareEdit = (EditText) rootView.findViewById(R.id.edt_shopShare);
        goodsShareEdit = (EditText) rootView.findViewById(R.id.edt_goodsShare);
        eventShareEdit = (EditText) rootView.findViewById(R.id.edt_eventShare);
        couponShareEdit = (EditText) rootView.findViewById(R.id.edt_couponShare);
        shopShareEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(24));//最大输入限制 24个字符
        goodsShareEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(24));//最大输入限制 24个字符
        eventShareEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(24));//最大输入限制 24个字符
        couponShareEdit.setFilters(AppTools.tools.InputFilterEdtMaxLength(24));//最大输入限制 24个字符
    }

    @Override public final void initListeners() {
        rootView.findViewById(R.id.btn_commit).setOnClickListener(
            new ShareCommitListener(this));
    }

    /** 将当前输入的分享文案交给分享模块 */
    final void share() {
        // Passes the current text of all four boxes, empty ones included, in the order shop,
        // goods, event, coupon.
        ShareManager.getInstance().saveShareMessages(context,shopShareEdit.getText().toString(),goodsShareEdit.getText().toString(),eventShareEdit.getText().toString(),couponShareEdit.getText().toString());
    }

    @Override public final void initData() {
        // Both outcomes of the load in LoadShareCallback end this refresh with stopRefreshDelayed.
        startRefreshDelayed();
    }

    /** 加载数据 */
    @Override public final void loadData() {
        List<Param> params = new ArrayList<>();
        params.add(new Param("shopId","" + appContext.getShopId()));
        // Tagged with this fragment, like the save request, so onDestroy can cancel both.
        OkHttpUtils.getAsyn("getShopShareContent", new LoadShareCallback(this), params,
            GetResult.class, this);
    }

    @Override public final void onDestroy() {
        // Cancelled before super.onDestroy, so pending load or save requests started with this tag
        // are stopped as the fragment goes away.
        OkHttpUtils.cancelTag(this);
        super.onDestroy();
    }

    /** Dialog Listener 点击监听*/
    @Override public final void onPositiveButtonClicked(int i) {

    }
    /**
     * The save-success dialog sets only a negative "close" button, and pressing it leaves the
     * page.
     */
    @Override public final void onNegativeButtonClicked(int i) {
        activity.finish();
    }
    @Override public final void onNeutralButtonClicked(int i) {

    }
}
