/*
 * Lists the merchant's shops and switches the active shop when one is tapped. initData hides the
 * ad child fragment, starts a load and registers a local receiver for the add-shop-success action.
 * loadData requests the first page of merchantsShops, and ShopListRequestCallback then sorts and
 * fills ShopListAdapter or shows an empty or error view. A tap through ShopItemClickListener sets
 * selectedShop and shopId and calls getData2, which logs out of IM with ExchangeCallback to finish
 * the switch. getAuditState ranks each shop, and that rank drives sorting, grouping and label
 * text.
 */
package com.velriro.lxq.manager.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseSwipeFragment;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.ease.EaseImManager;
import com.velriro.lxq.manager.exteranal.guide.ExchangeShopGuide;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper2;
import com.velriro.lxq.manager.utils.LoginHelper;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.ArrayList;
import java.util.List;

public class ExchangeShopFragment extends BaseSwipeFragment {
    private ListView listView;
    /**
     * Package-visible so the callback, listener and adapter classes in this package can read and
     * fill it.
     */
    AbsCommonAdapter<Commonbean> adapter;
    /**
     * Set by ShopItemClickListener, and getData2 only switches when it is non-null.
     */
    Commonbean selectedShop;
    /**
     * Registered in initData and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new ExchangeShopFragment_Receiver(this);
    /**
     * Stays -1 when there are no arguments, and becomes 1 when the bundle lacks the key.
     */
    private int type = -1;
    private Commonbean bean;
    /**
     * Id of the highlighted shop. The adapter compares it with each item's id to choose the
     * check-mark drawable, so -1 highlights no row unless some shop has that id.
     */
    int shopId = -1;
    private ExchangeShopGuide guideView;

    /**
     * The bean is optional, but when given it must be a Commonbean, because onCreate casts it back
     * to one.
     */
    public static Fragment newInstance(int type, BaseBean bean) {
        Fragment fragment = new ExchangeShopFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        if (bean != null)
            args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The guide is built at most once per fragment instance, and only when the user has no
        // shops.
        if (guideView==null){
            if (appContext.userInfo.getShopList()==null||appContext.userInfo.getShopList().size()<=0){
                if (activity != null) {
                    guideView = new ExchangeShopGuide(inflater, getActivity());
                    ExchangeShopGuide guide = guideView;
                    // The guide is laid over the activity only when R.id.relay_root exists and its
                    // parent is a FrameLayout; otherwise it is created but not added to any view.
                    View root = activity.getWindow().getDecorView().findViewById(R.id.relay_root);
                    guide.guideKey = ExchangeShopFragment.class.getName();
                    //将引导层添加到activity根布局之上
                    if (root != null) {
                        ViewParent parent = root.getParent();
                        if (parent instanceof FrameLayout) {
                            guide.parent = (FrameLayout) parent;
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                            guide.parent.addView(guide.view, params);
                            CacheStore.getInstance();
                            // Stores a flag for guideKey in the activity's Guide preferences.
                            CacheStore.setFlagInPrefsOf(guide.activity, "Guide", guide.guideKey);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing type defaults to 1 here, unlike the field's initial -1 when no arguments
            // exist at all.
            type = bundle.getInt("type", 1);
            bean = (Commonbean) bundle.getSerializable("bean");
            // Preselects the passed-in shop, so its row shows the selected check mark.
            if (bean != null)
                shopId = bean.getId();
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_exchange_shop, parent, false);
    }


    Fragment adFragment;
    EmptyViewHelper2 statusView;

    @Override
    public final void initViews() {
        listView = (ListView) rootView.findViewById(R.id.mListView);
        // The adapter is kept in the field so the callback and listeners can reach it.
        listView.setAdapter(adapter = new ShopListAdapter(this, context));
        // May be null when the layout has no such child; every use checks for null first.
        adFragment = getChildFragmentManager().findFragmentById(R.id.fragmt_ad);
        statusView = new EmptyViewHelper2(rootView, context);
        listView.setItemsCanFocus(false);
    }

    @Override
    public final void initListeners() {
        listView.setOnItemClickListener(new ShopItemClickListener(this));
    }

    @Override
    public final void initData() {
        // The ad starts hidden, and the callback shows it again only for an empty type-201 result
        // or after a failure.
        hideAdFragment();
        triggerRefresh();


        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velriro.zjs.shopmanager.action.addshopsuccess");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    /**
     * One shared callback receives every list request made by loadData.
     */
    SimpleResultCallback listCallback = new ShopListRequestCallback(this);

    @Override
    public final void loadData() {
        List<OkHttpUtils.Param> params = new ArrayList<>();
        // The merchant id comes from the logged-in member, and only page 0 with up to 20 shops is
        // requested.
        params.add(new OkHttpUtils.Param("merchantsId", "" + appContext.userInfo.getMember().getId()));

        params.add(new OkHttpUtils.Param("pageSize", "20"));
        params.add(new OkHttpUtils.Param("pageNo", "0"));
        fetchData("merchantsShops", params, listCallback, this);
    }

    @Override
    public final Object getData2() {
        // The dialog is shown before the null check, so each path must dismiss it: the else branch
        // here, or ExchangeCallback once logout finishes.
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage("切换餐厅中...");
        loadingDialog.show();
        if (selectedShop != null) {
            // Hands the chosen shop to LoginHelper before the IM logout, whose callback then
            // reopens MainActivity.
            LoginHelper.mHelp.exchangeShop(appContext, selectedShop);
            EaseImManager.InstanceHolder.getInstance().logout2(true, new ExchangeCallback(this, loadingDialog));
        } else {
            ToastUtils.showToast(context, "切换餐厅失败");
            loadingDialog.dismiss();
        }
        return super.getData2();
    }

    /**
     * Receives the failure message from ExchangeCallback.onError and shows the toast through
     * ExchangeFailHandlerCallback.
     */
    WeakHandler handler11 = new WeakHandler(new ExchangeFailHandlerCallback(this));

    /**
     * Called from initData and for every non-empty list result, and does nothing when the layout
     * has no ad fragment. commitAllowingStateLoss lets the transaction run even after state has
     * been saved.
     */
    final void hideAdFragment() {
        if (adFragment != null) {
            FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
            mTransaction.hide(adFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Ranks a shop for sorting and display. auditStatus 0 gives 2 and auditStatus 2 gives 3.
     * auditStatus 1 gives 4 with status 0 and 1 with status 1. Any other combination, and a null
     * bean, gives 5. For example, auditStatus 1 with status 1 yields 1, which sorts first.
     */
    public static int getAuditState(@NonNull Commonbean bean) {
        int res;
        if (bean != null) {
            int auditStatus = bean.getAuditStatus();
            int status = bean.getStatus();
            if (auditStatus == 0) {
                res = 2;
            } else if (auditStatus == 1) {
                if (status == 0)
                    res = 4;
                else if (status == 1)
                    res = 1;
                else
                    res = 5;
            } else if (auditStatus == 2) {
                res = 3;
            } else
                res = 5;
        } else
            res = 5;
        return res;
    }

    /**
     * Maps a rank from getAuditState to its label. Ranks 1 and 4 get an empty label, 2 and 3 get
     * their audit texts, and any other value gets the unknown text.
     */
    public static String getAuditStateText(int key) {
        String res;
        switch (key) {
            case 1:
                res = "";
                break;
            case 2:
                res = "待审核";
                break;
            case 3:
                res = "审核失败";
                break;
            case 4:
                res = "";
                break;
            default:
                res = "未知";
                break;
        }
        return res;
    }
}
