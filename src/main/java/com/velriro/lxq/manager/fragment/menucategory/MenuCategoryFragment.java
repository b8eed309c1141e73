/*
 * Shows the shop's menu categories in a list and lets the user add, rename, delete and pin them to
 * the top. Loading uses fetchData and each change uses postForm, each with its own callback class
 * in this package. Those callbacks read and update the package-private fields here, chiefly
 * adapter, selectedPosition, selectedBean, pendingName and listLoader. A tap on a row's action
 * button stores the row, then a confirm dialog or name dialog leads to onPositiveButtonClicked or
 * onResult, which sends the request. The edit button switches the rows into action mode through
 * getItem2 and menuHidden.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseSwipeFragment;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.MenuCategoryBean;
import com.velriro.lxq.manager.callback.LoadingView;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.timedialog.TimeOneDialog;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.velriro.lxq.manager.widget.ToastUtils;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品分类
 */
public final class MenuCategoryFragment extends BaseSwipeFragment implements View.OnClickListener, TimeOneDialog.ResultListener, ISimpleDialogListener {

    private BundleBean bundleBean = null;
    private ListView listView;
    private TextView addView;
    private TextView editView;
    private LinearLayout bottomMenu;

    /**
     * Row of the last tapped item or action button; -1 until one is chosen. The delete, top and
     * update callbacks act on this row.
     */
    int selectedPosition = -1;
    MenuCategoryBean selectedBean;

    /* 菜品分类列表 */
    AbsCommonAdapter<MenuCategoryBean> adapter;
    /**
     * True while rows show their action strip and the bottom bar is hidden;
     * MenuCategoryAdapter.convert reads it on every bind.
     */
    boolean menuHidden = false;

    /* 弹出动画 */
    TranslateAnimation showAnimation;
    /* 缩回动画 */
    TranslateAnimation hideAnimation;

    EmptyViewHelper listLoader;
    /**
     * Name sent in the last update request; UpdateCallback applies it to selectedBean once the
     * reply arrives.
     */
    String pendingName;

    private BroadcastReceiver refreshReceiver = new CategoryRefreshReceiver(this);

    /**
     * Each callback is created once per fragment and reused for every request of its kind.
     */
    SimpleResultCallback loadCallback = new LoadCategoriesCallback(this);
    SimpleResultCallback deleteCallback = new DeleteCallback(this);
    SimpleResultCallback updateCallback = new UpdateCallback(this);
    SimpleResultCallback topCallback = new TopCallback(this);
    SimpleResultCallback addCallback = new AddCallback(this);

    /**
     * Passes type and, when given, the bean as arguments; onCreate reads the bean back under the
     * same "bean" key.
     */
    public static Fragment newInstance(int type, BaseBean mBean) {
        Fragment fragment = new MenuCategoryFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        if (mBean != null) args.putSerializable("bean", mBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            bundleBean = (BundleBean) args.getSerializable("bean");
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.menu_category_list, container, false);
    }

    @Override
    public final void initViews() {
        addView = (TextView) rootView.findViewById(R.id.tv_add);
        editView = (TextView) rootView.findViewById(R.id.tv_edt);

        listView = (ListView) rootView.findViewById(R.id.mListView);
        // 10 dp of vertical padding, converted to pixels for the screen density.
        int padding = DensityUtils.dpToPx(context, 10.0F);
        listView.setPadding(0, padding, 0, padding);

        bottomMenu = (LinearLayout) rootView.findViewById(R.id.linLay_bottom_menu);

        // Shows the loading state until the first load reply; tapping the empty view reloads
        // through RetryClickListener.
        listLoader = new EmptyViewHelper(listView, context);
        if (listLoader != null) {
            listLoader.showLoading();
            listLoader.setOnEmptyClickListener(new RetryClickListener(this));
        }
    }

    @Override
    public final void initListeners() {
        // Uses the views found in initViews, so this must run after it.
        addView.setOnClickListener(this);
        editView.setOnClickListener(this);
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public final void initData() {
        // The adapter holds the fragment so that row buttons report their clicks to onClick here.
        adapter = new MenuCategoryAdapter(this, context);
        listView.setAdapter(adapter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velriro.zjs.shopmanager.action.refresh.menu");
        // Local receiver for the refresh-menu action; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, filter);
    }

    @Override
    public final void loadData() {
        loadCategories();
    }

    @Override
    public final void onCancel() {
        startRefreshDelayed();
    }

    private void showConfirmDialog(String message, int requestCode) {
        // The request code comes back in onPositiveButtonClicked through the target fragment,
        // which is how delete (5002) and top (5005) are told apart.
        SimpleDialogFragment.createBuilder(activity, getChildFragmentManager())
                .setCancelableOnTouchOutside(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButtonText("确定")
                .setCancelableOnTouchOutside(false)
                .setTargetFragment(this, requestCode)
                .show();
    }

    /**
     * 添加或修改分类
     */
    @Override
    public final void onResult(int requestCode, Intent data) {
        // 5001 comes from the add button and 5003 from the edit button, both passed through
        // CategoryNameDialog.show.
        String cateId = "";
        String addName = "";
        if (requestCode == 5001) {
            // The dialog returns the name under the "string" extra; an empty or missing name sends
            // nothing.
            addName = data.getStringExtra("string");
            if (!TextUtils.isEmpty(addName)) {
                List<OkHttpUtils.Param> params = new ArrayList<>();
                // Here cateId holds the shop id, which is sent as shopId.
                cateId = appContext.getShopId() + "";
                params.add(new OkHttpUtils.Param("shopId", cateId));
                params.add(new OkHttpUtils.Param("name", addName));
                // 添加分类
                postForm("addGoodsCate", params, addCallback, this);
            }
        } else if (requestCode == 5003) {
            // The renamed bean comes back under the "bean" extra; a null bean sends nothing.
            MenuCategoryBean bean = (MenuCategoryBean) data.getSerializableExtra("bean");
            if (bean != null) {
                showLoadingDialog("提交数据......");
                // Kept for UpdateCallback, which applies the name to selectedBean, the row chosen
                // in onClick, not to this returned bean.
                pendingName = bean.getName();
                cateId = bean.getId() + "";
                List<OkHttpUtils.Param> params = new ArrayList<>();
                params.add(new OkHttpUtils.Param("goodsCateId", cateId));
                params.add(new OkHttpUtils.Param("name", bean.getName()));
                // 更新菜品分类
                postForm("updateGoodsCate", params, updateCallback, this);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                CategoryNameDialog.show(activity, this, 5001, null);
                break;
            case R.id.tv_menu_del:
                // The tag is the row position set by MenuCategoryAdapter.convert.
                selectedPosition = (Integer) v.getTag();
                selectedBean = adapter.getItem(selectedPosition);
                // 如果是默认未分类的不能被删除
                if (CommonUtils.mUtils.isEmptys(selectedBean.getIsDefault())) {
                    showConfirmDialog("确定要移除", 5002);
                } else {
                    ToastUtils.showToast(context, "默认未分类无法删除");
                }
                break;
            case R.id.tv_menu_edt:
                selectedPosition = (Integer) v.getTag();
                selectedBean = adapter.getItem(selectedPosition);
                // 如果是默认未分类的不能被编辑
                if (selectedBean != null && CommonUtils.mUtils.isEmptys(selectedBean.getIsDefault())) {
                    CategoryNameDialog.show(activity, this, 5003, selectedBean);
                } else {
                    ToastUtils.showToast(context, "默认未分类无法编辑");
                }
                break;
            case R.id.tv_edt:
                // Only when the host activity is a LoadingView: switches the rows into action mode
                // and passes the new menuHidden value, true, to setLoading.
                if (activity instanceof LoadingView) {
                    getItem2(1);
                    ((LoadingView) activity).setLoading(menuHidden);
                }
                break;
            case R.id.tv_menu_top:
                selectedPosition = (Integer) v.getTag();
                // Only the position is kept; onPositiveButtonClicked reads the bean from the
                // adapter after confirmation.
                showConfirmDialog("确定要置顶", 5005);
                break;
            default:
                break;
        }
    }

    @Override
    public final Object getItem2(int position) {
        // 1 hides the bottom bar and shows the row action strips; -1 scrolls to the top and brings
        // the bar back; any other value only refreshes the rows. The result is the menuHidden
        // value after the change.
        if (position == 1) {
            int height = bottomMenu.getHeight();
            // Moves the bar down by its own height over 200 ms and marks it GONE.
            ObjectAnimator.ofFloat(bottomMenu, "translationY", height).setDuration(200).start();
            bottomMenu.setVisibility(View.GONE);
            menuHidden = true;
        } else if (position == -1) {
            listView.setSelection(0);

            ObjectAnimator.ofFloat(bottomMenu, "translationY", 0).setDuration(200).start();
            bottomMenu.setVisibility(View.VISIBLE);
            menuHidden = false;
        }
        // Rebinding every row lets MenuCategoryAdapter.convert run the slide animation for the new
        // mode.
        adapter.notifyDataSetChanged();
        return menuHidden;
    }

    /**
     * 加载所有分类
     */
    final void loadCategories() {
        // Sends the shop id and a fixed order value; the reply goes to LoadCategoriesCallback.
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("shopId", appContext.getShopId() + ""));
        params.add(new OkHttpUtils.Param("order", "0,0"));
        // 菜品分类
        fetchData("getGoodsCateByShop", params, loadCallback, this);
    }

    @Override
    public final void onPositiveButtonClicked(int requestCode) {
        MenuCategoryBean dataBean;
        if (requestCode == 5002) {
            // Re-reads the bean at the stored position so it matches the current list; with no
            // position chosen (-1) the earlier selectedBean is used.
            if (selectedPosition >= 0) selectedBean = adapter.getItem(selectedPosition);
            dataBean = selectedBean;
            // A null bean sends nothing and shows no loading dialog.
            if (dataBean != null) {
                showLoadingDialog("提交数据......");
                List<OkHttpUtils.Param> params = new ArrayList<>();
                params.add(new OkHttpUtils.Param("goodsCateId", dataBean.getId() + ""));
                // 删除菜品分类
                postForm("deleteGoodsCate", params, deleteCallback, this);
            }
        } else if (requestCode == 5005) {
            // Same lookup as for delete; TopCallback later moves this row to index 0 and reloads.
            if (selectedPosition >= 0) selectedBean = adapter.getItem(selectedPosition);
            dataBean = selectedBean;
            if (dataBean != null) {
                showLoadingDialog("提交数据......");
                List<OkHttpUtils.Param> params = new ArrayList<>();
                params.add(new OkHttpUtils.Param("goodsCateId", dataBean.getId() + ""));
                // 菜品分类置顶
                postForm("topGoodsCate", params, topCallback, this);
            }
        }
    }

    @Override
    public final void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public final void onNeutralButtonClicked(int requestCode) {

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check and reset stop a second onDestroy from unregistering again.
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }
}
