/*
 * Shows the shop's notices as a paged pull-to-refresh list and runs the actions on one notice.
 * Tapping a row stores its index and selects that notice in presenter, and the chosen action
 * arrives in onChanged: 0 edits, 1 asks to delete, 2 shares, 3 opens the detail page. Confirming
 * the dialog posts deleteArticle, after which NewsDeleteCallback removes the row at
 * selectedPosition. A local refresh broadcast is registered in loadInitialData and unregistered in
 * onDestroy.
 */
package com.velriro.lxq.manager.fragment.news;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.base.DefaultShareCallback;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.NewsBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;
import com.velriro.lxq.manager.okhttp.OkHttpHelper;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.ui.StringWebActivity;
import com.velriro.lxq.manager.utils.ApiClient;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper2;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ShopNewsFragment extends BaseListFragment<NewsBean> implements IntPairListener, ISimpleDialogListener {
    /**
     * ShopNewsItemClickListener reads this adapter and NewsDeleteCallback changes it.
     */
    AbsCommonAdapter<NewsBean> adapter;
    private int type;

    DefaultShareCallback<NewsBean> presenter;

    /**
     * Adapter index of the tapped notice. ShopNewsItemClickListener sets it, and
     * NewsDeleteCallback removes that row and then resets it to -1.
     */
    int selectedPosition;
    EmptyViewHelper2 emptyView;


    public static ShopNewsFragment newInstance(int type, BaseBean mBean) {
        ShopNewsFragment fragment = new ShopNewsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        if (mBean != null)
            args.putSerializable("bean", mBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.common_pull_listview, container, false);
    }

    @Override
    public View createHeaderView() {
        return null;
    }

    @Override
    public void initViews() {
        // The listeners, the share flow and NewsDeleteCallback all use these two objects.
        emptyView = new EmptyViewHelper2(listView, context);
        presenter = new NewsShareMenu(context, this);
    }


    @Override
    public void initListeners() {
        emptyView.setClickListener(new ShopNewsClickListener(this));
        listView.setOnItemClickListener(new ShopNewsItemClickListener(this));
        // The share popup's choice goes to ShareResultListener, which shares the notice selected
        // in presenter.
        shareHelper = new SharePopup();
        shareHelper.setShareListener(new ShareResultListener(this));
    }

    @Override
    public ListAdapter createAdapter() {
        adapter = new NewsListAdapter(this, context);
        return adapter;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }


    @Override
    public void requestData(WeakHandler handler, int pageNum, int codes) {
        // With a negative shop id, message 20 goes straight to the handler and no network call is
        // made.
        if (appContext.getShopId() < 0) {
            // shop id not known yet
            handler.sendEmptyMessage(20);
            return;
        }
        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("shopId", "" + appContext.getShopId()));
        params.add(new BasicNameValuePair("category", "1"));
        params.add(new BasicNameValuePair("clientFlag", "04"));
        // Pages are requested 20 items at a time, with pageNum sent as pageNo.
        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNum)));
        params.add(new BasicNameValuePair("pageSize", "20"));
        params.add(new BasicNameValuePair("order", "0,0"));
        ApiClient helper = this.imageHelper;
        String url = helper.urlMap.get("shopapp_shopArticle");
        // The params are signed against the looked-up URL before they are sent with it.
        ApiClient.signParams(url, params);
        helper.send(HttpRequest.HttpMethod.GET, handler, params, url, GetResult.class, codes);
    }

    @Override
    public void loadInitialData() {
        // Registers refreshReceiver for the notice refresh action only.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velriro.zjs.shopmanager.action.refresh.news");
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver,filter);
    }

    private  BroadcastReceiver refreshReceiver = new NewsRefreshReceiver(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is nulled after unregistering, so a second onDestroy skips the unregister.
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        adapter.clearData(isRefresh);
    }

    /**
     * Logs the analytics event and opens the add screen, then returns what the base class returns.
     */
    @Override
    public Object getData2() {
        MobclickAgent.onEvent(context,"ShopNewsUI_AddNewsClick");
        openAddNotice();
        return super.getData2();
    }

    /**
     * Opens ShopManagerActivity with type 31 and other_type 1. The edit action in onChanged sends
     * type 31 with other_type 2 and the selected notice.
     */
    void openAddNotice() {
        BundleBean bundleBean=new BundleBean();
        bundleBean.setType(31);
        bundleBean.setOther_type(1);
        bundleBean.setTitle("添加公告");
        startBeanActivity(ShopManagerActivity.class, bundleBean);
    }


    /**
     * Returns a message for the list to show, or null. An empty page returns the all-loaded
     * message when mRefresh is true; otherwise the adapter is cleared and the empty view is shown.
     * A non-empty page is passed to addData with the same flag.
     */
    @Override
    public Object parseResult(GetResult result, boolean mRefresh) {
        ResultObj resultObj = result.getResultObj();
        String msg = null;
        if (resultObj == null
                || resultObj.getJsonShopArticleList() == null
                || resultObj.getJsonShopArticleList().size() <= 0) {
            if (mRefresh)
                msg = "已加载全部！";
            else {
                adapter.clearData(!mRefresh);
                emptyView.showEmptyWithButton("实时发布,餐厅公告、招聘信息", "发布公告", R.drawable.empty_moments);
            }
        } else
            adapter.addData(resultObj.getJsonShopArticleList(), mRefresh);

        return msg;
    }

    @Override
    public void onChanged(int index, int type) {
        switch (type) {
            case 0:
                // modify
                NewsBean mBean = presenter.getSelected();
                // Same type 31 as openAddNotice, but with other_type 2 and the selected notice
                // attached.
                BundleBean bundleBean=new BundleBean();
                bundleBean.setType(31);
                bundleBean.setTitle("修改公告");
                bundleBean.setOther_type(2);
                bundleBean.setmBean(mBean);
                startBeanActivity(ShopManagerActivity.class, bundleBean);
                break;
            // Setting this fragment as the target lets the dialog call onPositiveButtonClicked
            // here. Code 306 is not checked there.
            case 1:
                // ask before deleting
                SimpleDialogFragment.createBuilder(activity, getChildFragmentManager())
                        .setTitle("确定删除该公告")
                        .setPositiveButtonText("确定")
                        .setNegativeButtonText("取消")
                        .setTargetFragment(this, 306)
                        .setTag("news-tag").show();

                break;
            case 2:
                // do share
                shareHelper.show(activity);
                break;
            case 3:
                // show detail
                Intent intent = new Intent(context, StringWebActivity.class);
                // The detail screen gets a preview URL built from the notice and shop ids, the
                // notice's HTML detail and the notice itself.
                BundleBean webBean = new BundleBean();
                NewsBean news = presenter.getSelected();
                String data = news.getContentDetail();
                webBean.setUrl(CommonUtils.mUtils.getHTTP_LXQ_Preview_("articledetail", new String[]{"articleId", "shopId"}, "" + news.getId(), "" + appContext.getShopId()));
                webBean.setHtmlString(data);
                webBean.setTitle("公告详情");
                webBean.setmBean(news);
                intent.putExtra("bean", webBean);
                startActivity(intent);
                break;
        }
    }

    SimpleResultCallback deleteCallback = new NewsDeleteCallback(this);

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // do delete
        NewsBean current = presenter.getSelected();
        // Deletes the notice selected in presenter, while the reply removes the row at
        // selectedPosition; the same row tap sets both. With no selection nothing is sent.
        if (current != null) {
            List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
            params.add(new OkHttpUtils.Param("shopArticleId", "" + current.getId()));
            OkHttpHelper.getInstance().requestPost("deleteArticle", params, deleteCallback, this);
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }

}
