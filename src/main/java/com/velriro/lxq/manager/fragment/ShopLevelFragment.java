/*
 * Shop level page built on BaseListFragment. requestData posts the shop id under the key
 * shopapp_levelPriceDesc. parseResult fills the header with the current level and expiry date and
 * hands the level descriptions to a LevelAdapter. Load-more is off, and setRefreshing passes its
 * flag to the adapter's clearData. getData2 opens a web page with the level agreement. The upgrade
 * button gets a listener but is hidden in initViews.
 */
package com.velriro.lxq.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.LevelBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类名：ShopLevelFragment
 * 描述：店铺等级页面
 */
public final class ShopLevelFragment extends BaseListFragment<LevelBean>{

    //自定义的列表适配器对象
    private AbsCommonAdapter<LevelBean> adapter2;
    //等级标识文本控件对象
    private TextView levelText;
    //店铺等级升级按钮
    private TextView updateLevelButton;
    //等级过期时间文本框控件对象
    private TextView endDateText;

    /**
     * 工厂方法，用于实例化页面并进行初始化
     */
    public static ShopLevelFragment newInstance(int what, BaseBean bean){
        // "type" is always stored, but "bean" only when non-null, so code reading the bundle must
        // handle a missing bean.
        ShopLevelFragment _shopLevelFragment = new ShopLevelFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt("type",what);
        if(null != bean)
            arguments.putSerializable("bean", bean);
        _shopLevelFragment.setArguments(arguments);
        return _shopLevelFragment;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container){
        return inflater.inflate(R.layout.shop_level, container, false);
    }

    @Override
    public final void initViews() {
        // A transparent divider 10 pixels high shows as a gap between the level cards.
        listView.setDivider(resources.getDrawable(R.color.transparent));
        listView.setDividerHeight(10);
        levelText = (TextView) rootView.findViewById(R.id.tv_shop_level);
        updateLevelButton = (TextView) rootView.findViewById(R.id.tv_update_level);
        endDateText = (TextView) rootView.findViewById(R.id.tv_endDate);
        // Hidden from the start, and nothing in this class makes it visible again.
        updateLevelButton.setVisibility(View.GONE);
    }

    @Override
    public final void initListeners() {
        updateLevelButton.setOnClickListener(new UpgradeClickListener(ShopLevelFragment.this));
    }

    @Override
    public final void loadInitialData() { }

    @Override
    public final ListAdapter createAdapter() {
        // Kept in adapter2 as well as returned, so parseResult and setRefreshing can reach it
        // directly.
        adapter2 = new LevelAdapter(ShopLevelFragment.this,context);
        return adapter2;
    }

    @Override
    public final boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public final void requestData(WeakHandler handler, int p, int what) {
        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("shopId", "" + appContext.getCurrentShopId()));

        // The handler and what come from the base class and are passed straight into the post.
        imageHelper.postByKey("shopapp_levelPriceDesc",handler, params, GetResult.class, what);
    }

    @Override
    public final Object parseResult(GetResult g, boolean loadMore) {
        // Returns null when rows were added, otherwise a prompt text for the caller.
        String promptMsg = null;
        ResultObj result = g.getResultObj();
        if(null != result){
            List<LevelBean> data = result.getLevelDescList();
            LevelBean levelBean = result.getJsonShopLevel();
            if(null != levelBean){
                levelText.setText("V"+levelBean.getShopLevel());
                // With getNum at 3 or more the date is always formatted; below that an empty
                // expiry shows 暂无 instead. For example, num 1 with no date gives "到期时间：暂无".
                if (levelBean.getNum() >= 3)
                    endDateText.setText("到期时间："+ CommonUtils.mUtils.getData(levelBean.getExpireDate()));
                else
                    endDateText.setText(CommonUtils.mUtils.isEmptys(levelBean.getExpireDate()) ? "到期时间：暂无" : "到期时间："+CommonUtils.mUtils.getData(levelBean.getExpireDate()));
            }

            // A null or empty list adds nothing and yields "尚无数据！" on a first load or "已加载全部！"
            // when loading more.
            if(data != null && data.size()>0){
                adapter2.addData(data, loadMore);
            }else{
                promptMsg = loadMore ? "已加载全部！":"尚无数据！";
            }
        }else{
            promptMsg = loadMore ? "已加载全部！":"尚无数据！";
        }
        return promptMsg;
    }

    @Override
    public final void setRefreshing(boolean refreshing) {
        adapter2.clearData(refreshing);
    }

    @Override
    public final View createHeaderView() {
        return null;
    }

    @Override
    public final Object getData2() {
        // 跳转H5 等级说明
        Intent intent = new Intent(context, StringWebActivity.class);
        BundleBean mBean2 = new BundleBean();
        // The address comes from the help-preview helper with the page key shopgrade-agreement;
        // title and type travel in the same BundleBean under the extra key bean.
        mBean2.setUrl(""+ CommonUtils.mUtils.getHTTP_LXQ_HELP_PREVIEW("shopgrade-agreement"));
        mBean2.setTitle("等级说明");
        mBean2.setType(10);
        intent.putExtra("bean", mBean2);
        startActivity(intent);
        // The activity is started first, then the base class result is returned unchanged.
        return super.getData2();
    }

}
