/*
 * Shows the goods in one menu category as a paged list. The user can batch-select goods to remove
 * them from the category or move them to another, and can add goods or new categories. Paging goes
 * through BaseListFragment's requestData and parseResult, while category, add, remove and move
 * replies travel through a WeakHandler to GoodsResultHandler. The receiver, adapter, item listener
 * and result handler all reach back into this fragment's package fields: selectionMode,
 * selectedGoods, goodsAdapter, categoryList and clickedPosition.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.MenuCategoryBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.exteranal.timedialog.TimeOneDialog;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.popup.CategoryPopup;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class MenuCategoryGoodsFragment extends BaseListFragment<Commonbean>
        implements View.OnClickListener, CategoryPopup.CategoryCallback, TimeOneDialog.ResultListener, ISimpleDialogListener{
    /**
     * Registered in loadInitialData and unregistered in onDestroy, after which it is nulled so a
     * second destroy does not unregister it again.
     */
    private BroadcastReceiver receiver = new GoodsActionReceiver(this);

    private CategoryPopup categoryPopup;
    /**
     * Filled by the category-list reply in GoodsResultHandler. It stays null until that reply
     * arrives, and it is what the move-to popup offers.
     */
    List<MenuCategoryBean> categoryList = null;
    /**
     * The category whose goods are listed, read from the arguments. initViews and the add button
     * use it without a null check, so the fragment must be created with a bean.
     */
    private MenuCategoryBean category;
    /**
     * Carries add-category, category-list, remove and move replies to GoodsResultHandler; paged
     * goods requests use the handler BaseListFragment passes in.
     */
    private WeakHandler resultHandler = new WeakHandler(new GoodsResultHandler(this));

    /**
     * Swaps the normal bottom bar for the batch bar: showNext on entering selection mode and
     * showPrevious on leaving it.
     */
    private ViewSwitcher bottomSwitcher;
    private TextView cancelButton;
    private TextView addButton;
    private TextView deleteButton;
    private TextView moveToButton;
    private TextView batchButton;
    /**
     * onCreate reads back only the bean, casting it to MenuCategoryBean, so any other BaseBean
     * subtype would fail there.
     */
    public static Fragment newInstance(int type, BaseBean bean) {
        MenuCategoryGoodsFragment instance;
        Bundle args;

        instance = new MenuCategoryGoodsFragment();

        args = new Bundle();
        args.putInt("type", type);
        if (bean != null) {
            args.putSerializable("bean", bean);
        }
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle;
        super.onCreate(savedInstanceState);

        bundle = getArguments();
        if (bundle != null) {
            category = (MenuCategoryBean) bundle.getSerializable("bean");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.menu_category_goods, container, false);
    }

    @Override
    public View createHeaderView() {
        return null;
    }

    @Override
    public void onAddRequested() {
        // The entered name comes back through onResult with this same request code.
        CategoryNameDialog.show(activity, this, REQUEST_CODE_ADD_CATEGORY, null);
    }

    @Override
    public void onResult(int requestCode, Intent data) {
        String name;

        switch (requestCode) {
            case REQUEST_CODE_ADD_CATEGORY:
                // A blank name sends nothing; otherwise the shop id and name are posted, and the
                // reply reaches GoodsResultHandler under the same code, which reloads categories
                // on success.
                name = data.getStringExtra("string");
                if (!TextUtils.isEmpty(name)) {
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("shopId", "" + appContext.getShopId()));
                    params.add(new BasicNameValuePair("name", name));
                    imageHelper.postByKey("shopapp_addGoodsCate", resultHandler, params,
                            GetResult.class, REQUEST_CODE_ADD_CATEGORY);
                }
                break;

        }
    }

    @Override
    public void initViews() {
        // A fresh, empty selection map keyed by goods id; selection state lives only here.
        selectedGoods = new SparseArray<Commonbean>();
        tipHelper = createTipHelper();
        tipHelper.showLoading();
        batchButton = (TextView) rootView.findViewById(R.id.tv_menu_batch);
        addButton = (TextView) rootView.findViewById(R.id.tv_menu_add);
        deleteButton = (TextView) rootView.findViewById(R.id.tv_menu_del);
        moveToButton = (TextView) rootView.findViewById(R.id.tv_menu_moveTo);
        cancelButton = (TextView) rootView.findViewById(R.id.tv_menu_cancle);
        bottomSwitcher = (ViewSwitcher) rootView.findViewById(R.id.vs_bottom_menus);

        bottomSwitcher.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
        bottomSwitcher.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_out));
        // A category whose isDefault is non-empty hides the add-goods button.
        if(!CommonUtils.mUtils.isEmptys(category.getIsDefault())){
            addButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new GoodsItemClickListener(this));
        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        batchButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        moveToButton.setOnClickListener(this);
    }

    @Override
    public ListAdapter createAdapter() {
        RelativeLayout.LayoutParams layoutParams;
        int size;
        // The goods picture is a 76dp square with an 8dp top margin, converted to pixels once and
        // shared by every row.
        size = DensityUtils.dpToPx(context, 76.0F);
        layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.setMargins(0, DensityUtils.dpToPx(context, 8.0F), 0, 0);
        goodsAdapter = new GoodsAdapter(this, context, layoutParams);
        return goodsAdapter;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onCancel() {
        // The loading flag keeps a second manual pull-to-refresh from starting while this one is
        // marked as running.
        if (!loading) {
            loading = true;
            listView.pull2RefreshManually();
        }
    }

    @Override
    public void requestData(WeakHandler handler, int pageNo, int requestCode) {
        List<NameValuePair> params;

        // Without a category, no request is sent. Pages hold 20 goods, the same size parseResult
        // uses to detect the last page; status and order are fixed filters.
        if (category != null) {
            params = new LinkedList<NameValuePair>();

            params.add(new BasicNameValuePair("shopId", "" + appContext.getShopId()));
            params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
            params.add(new BasicNameValuePair("pageSize", "" + 20));
            if (category.getId() == 0) {
                params.add(new BasicNameValuePair("goodsCateId", "0"));
            } else {
                params.add(new BasicNameValuePair("goodsCateId", "" + category.getId()));
            }
            params.add(new BasicNameValuePair("status", "1")); //商品状态
            params.add(new BasicNameValuePair("order", "6,0")); //排序
            imageHelper.postByKey("shopapp_getGoodsByAttr", handler, params, GetResult.class, requestCode);
        }
    }

    @Override
    public void loadInitialData() {
        IntentFilter ifilter;

        // Categories are fetched up front so the move-to popup has a list. The receiver is
        // registered for the list-refresh and selection-clear actions that GoodsActionReceiver
        // handles.
        requestCategories();
        ifilter = new IntentFilter();
        ifilter.addAction(REFRESH_MANAGER_MENU_LIST_ACTION); //刷新商品列表
        ifilter.addAction(REFRESH_MANAGER_MENU_LIST_ADD_ACTION); //清除已选商品

        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, ifilter);
    }

    @Override
    public Object parseResult(GetResult result, boolean clearData) {
        String msg;
        ResultObj resultObj;
        List<Commonbean> list;

        msg = null;
        resultObj = result.getResultObj();
        if (resultObj != null) {
            list = resultObj.getGoodsList();
            if (list != null) {
                int size;

                size = list.size();
                // A full page of 20 returns null; a short page, e.g. 7 goods, is still added but
                // returns the fully-loaded message.
                if (size > 0) {
                    if (size < 20) {
                        msg = "已加载全部！";
                    }
                    goodsAdapter.addData(list, clearData);
                    return msg;
                }
            }
        }

        // When there are no goods and the load is clearing, only the fully-loaded message is
        // returned. Otherwise clearData is false here, so the adapter is cleared with true and the
        // empty tip is shown.
        if (clearData) {
            msg = "已加载全部！";
        } else {
            goodsAdapter.clearData(clearData == false);
            if (tipHelper != null) {
                tipHelper.showMessage("暂无菜品添加", 0);
            }

            msg = "暂无会员!";
        }

        return msg;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        goodsAdapter.clearData(refreshing);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Entering batch mode flips the bottom bar and clears any earlier selection through
            // setSelectionMode.
            case R.id.tv_menu_batch:
                bottomSwitcher.showNext();
                setSelectionMode(true);
                break;
            case R.id.tv_menu_add:
                // Opens the goods picker with type 87, passing this category's id as arg1.
                BundleBean bundleBean = new BundleBean();
                bundleBean.setTitle("选择菜品");
                bundleBean.setType(87); //用于选择商品
                bundleBean.setArg1(category.getId()+""); // 栏目ID
                startBeanActivity(ShopManagerActivity.class,bundleBean);
                break;
            case R.id.tv_menu_del:
                // Removal first asks for confirmation. The dialog targets this fragment with the
                // remove code, and its positive button lands in onPositiveButtonClicked.
                if (selectedGoods != null && selectedGoods.size() > 0) {
                    SimpleDialogFragment.createBuilder(activity, getChildFragmentManager())
                            .setCancelableOnTouchOutside(false)
                            .setTitle("提示").setMessage("确定移出分类")
                            .setPositiveButtonText("确定")
                            .setNegativeButtonText("取消")
                            .setCancelableOnTouchOutside(false)
                            .setTargetFragment(this,REQUEST_CODE_REMOVE_GOODS).show();
                } else {
                    ToastUtils.showToast(context, "请先选择菜品");
                }
                break;
            case R.id.tv_menu_moveTo:
                // One popup instance is reused, refilled with categoryList each time and
                // preselected on the current category; the choice comes back through
                // onCategorySelected.
                if (selectedGoods != null && selectedGoods.size() > 0) {
                    if (categoryPopup == null) {
                        categoryPopup = new CategoryPopup(activity, this);
                    }
                    categoryPopup.addCategories(categoryList);
                    if (category != null) {
                        categoryPopup.selectedId = category.getId();
                    }
                    categoryPopup.showPopup();
                } else {
                    ToastUtils.showToast(context, "请选择菜品");
                }
                break;
            case R.id.tv_menu_cancle:
                // Leaving batch mode flips the bar back and drops the selection.
                bottomSwitcher.showPrevious();
                setSelectionMode(false);
                break;
        }
    }

    /**
     * Clearing the selection on every switch means entering or leaving batch mode never carries
     * old ticks over, and the redraw lets the adapter show or hide the tick column.
     */
    private void setSelectionMode(boolean isSelecting) {
        selectionMode = isSelecting;
        selectedGoods.clear();
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * Uses what code 11, the case GoodsResultHandler treats as the category-list reply. It is
     * called on first load and again after a category is added.
     */
    final void requestCategories() {
        List<NameValuePair> params;

        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("shopId", "" + appContext.getShopId()));
        params.add(new BasicNameValuePair("order", "0,0"));
        imageHelper.postByKey("shopapp_getGoodsCateByShop", resultHandler, params,
                GetResult.class, 11);
    }

    //确定移出分类
    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Both dialogs target this fragment. The remove confirmation uses the remove code, while
        // the tip shown after a move uses the move code and so does nothing here.
        if(requestCode==REQUEST_CODE_REMOVE_GOODS){
            if (selectedGoods != null && selectedGoods.size() > 0) {
                List<NameValuePair> params;
                int size;
                int i;
                int goodsId;
                StringBuilder builder = new StringBuilder();

                size = selectedGoods.size();
                // SparseArray keeps its keys in ascending order, so selected ids 56, 12 and 34 are
                // joined as "12::34::56".
                for (i = 0; i < size; ++i) {
                    goodsId = selectedGoods.keyAt(i);
                    if (i != 0) {
                        builder.append("::");
                    }
                    builder.append(goodsId);
                }
                if (builder.length() > 0) {
                    // The loading dialog is created once and reused; GoodsResultHandler dismisses
                    // it when the reply arrives.
                    if(loadingDialog==null){
                        loadingDialog = new LoadingDialog(activity);
                    }
                    if (!TextUtils.isEmpty("提交数据......")) {
                        loadingDialog.setMessage("提交数据......");
                    }
                    loadingDialog.show();

                    params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("goodsIds", builder.toString()));

                    // Type 2 goes with removal here, while the move in onCategorySelected posts
                    // type 1 to the same key.
                    params.add(new BasicNameValuePair("type", "2"));

                    imageHelper.postByKey("shopapp_pushGoodsAttr", resultHandler, params,
                            GetResult.class, REQUEST_CODE_REMOVE_GOODS);
                }
            } else {
                ToastUtils.showToast(context, "请先选择菜品");
            }
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
        OkHttpUtils.cancelTag(this);
    }

    @Override
    public void onCategorySelected(MenuCategoryBean bean) {

        // Builds the same "::"-joined id list as the removal path, e.g. "12::34"; a null bean
        // sends nothing.
        if (selectedGoods != null && selectedGoods.size() > 0) {
            List<NameValuePair> params;
            int size;
            int i;
            int goodsId;
            StringBuilder builder = new StringBuilder();

            size = selectedGoods.size();
            for (i = 0; i < size; ++i) {
                goodsId = selectedGoods.keyAt(i);
                if (i != 0) {
                    builder.append("::");
                }
                builder.append(goodsId);
            }
            if (builder.length() > 0) {
                String ids = builder.toString();

                if (bean != null) {
                    if (TextUtils.isEmpty(ids)) {
                        ToastUtils.showToast(context, "请先选择菜品");
                    } else {
                        params = new ArrayList<NameValuePair>();
                        // Choosing the category with id 0 leaves out goodsCateId entirely. Unlike
                        // removal, no loading dialog is shown here, though the handler still calls
                        // dismissLoadingDialog.
                        if (bean.getId() != 0) {
                            params.add(new BasicNameValuePair("goodsCateId", "" + bean.getId()));
                        }
                        params.add(new BasicNameValuePair("goodsIds", ids));
                        params.add(new BasicNameValuePair("type", "1"));
                        imageHelper.postByKey("shopapp_pushGoodsAttr", resultHandler, params,
                                GetResult.class, REQUEST_CODE_MOVE_CATEGORY);
                    }
                }
            }
        } else {
            ToastUtils.showToast(context, "请先选择菜品");
        }

    }

    /**
     * Targets the move request code, so its confirm button reaches onPositiveButtonClicked, which
     * ignores that code.
     */
    void showTipDialog(String message) {
        SimpleDialogFragment.createBuilder(activity, getChildFragmentManager())
                .setCancelableOnTouchOutside(false)
                .setTitle("提示").setMessage(message)
                .setPositiveButtonText("确定")
                .setCancelableOnTouchOutside(false)
                .setTargetFragment(this, REQUEST_CODE_MOVE_CATEGORY).show();
    }

    /**
     * These action strings must match the literals GoodsActionReceiver compares against.
     */
    private static final String REFRESH_MANAGER_MENU_LIST_ACTION = "com.velriro.zjs.shopmanager.action.refresh.menu.list";
    private static final String REFRESH_MANAGER_MENU_LIST_ADD_ACTION = "com.velriro.zjs.shopmanager.action.refresh.menu.list.sel";


    /**
     * Shared with GoodsResultHandler as what codes and with the dialogs as request codes; they
     * must stay distinct from 10 to 14, which the handler uses for its own cases.
     */
    static final int REQUEST_CODE_ADD_CATEGORY = 5001;
    static final int REQUEST_CODE_REMOVE_GOODS = 5002;
    static final int REQUEST_CODE_MOVE_CATEGORY = 5003;

    /**
     * Read by the adapter to choose what each row shows and by the item listener to decide whether
     * taps toggle selection.
     */
    boolean selectionMode = false;
    /**
     * Maps goods id to bean; null until initViews runs.
     */
    SparseArray<Commonbean> selectedGoods = null;

    AbsCommonAdapter<Commonbean> goodsAdapter;
    /**
     * Adapter index of the last tapped row, set by GoodsItemClickListener.
     */
    int clickedPosition;
}
