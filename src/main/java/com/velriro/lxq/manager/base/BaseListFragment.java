/*
 * Provides a base fragment for paged lists backed by a SingleLayoutListView. It builds the view
 * once, wires pull-to-refresh and optional load-more, and leaves fetching and parsing to
 * subclasses. refresh asks requestData for page 0 through the first-page handler, and loadMore
 * asks for pageIndex + 1 through the more-page handler. Those handler callbacks then call
 * parseResult, update pageIndex and show errors in the tip helper, the list footer or a toast,
 * reading adapter, listView, tipHelper, activity and pageIndex directly. Subclass hooks run in
 * onCreateView in a fixed order: createView, createHeaderView, createAdapter, initViews,
 * initListeners, loadInitialData.
 */
package com.velriro.lxq.manager.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.ValueListener;
import com.velriro.lxq.manager.callback.ViewBinder;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;
import com.velriro.lxq.manager.utils.ApiClient;
import com.velriro.lxq.manager.utils.BottomDialog;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.velriro.lxq.manager.utils.LibraryProvider;
import com.velriro.lxq.manager.utils.Logger;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.SingleLayoutListView;
import com.easemob.easeui.widget.WeakHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseListFragment<T extends BaseBean> extends Fragment implements ValueListener, ViewBinder,
        SingleLayoutListView.RefreshListener, SingleLayoutListView.LoadMoreListener {

    /**
     * Routes refresh replies to FirstPageHandlerCallback, which closes the pull-to-refresh header
     * and resets pageIndex on a first-page reply.
     */
    private WeakHandler firstPageHandler = new WeakHandler(new FirstPageHandlerCallback(this));

    /**
     * Routes load-more replies to MorePageHandlerCallback, which ends the load-more state and
     * writes messages to the list footer instead.
     */
    private WeakHandler morePageHandler = new WeakHandler(new MorePageHandlerCallback(this));

    public FragmentActivity activity;

    /**
     * Holds the application context, not the activity, as set in onAttach.
     */
    public Context context;

    public AppContext appContext;

    public ApiClient imageHelper;

    public LayoutInflater inflater;

    public Logger netHelper;

    public View rootView;

    public Resources resources;

    private DisplayMetrics displayMetrics;

    public SharePopup shareHelper;

    public PopupWindow popupWindow;

    public EmptyViewHelper tipHelper;

    /**
     * Index of the last page merged in; the handler callbacks reset it to 0 on a first-page reply
     * and add one on each further-page reply.
     */
    public int pageIndex = 0;

    protected int pageSize = 0;

    public LoadingDialog loadingDialog;

    protected List<T> items = new ArrayList<T>();

    public SingleLayoutListView listView;

    /**
     * Package-private so the handler callbacks can check getCount() to choose between the
     * empty-list tip and a toast.
     */
    ListAdapter adapter;

    /**
     * Guard used by onCancel so a second cancel does not start another refresh while this flag is
     * set.
     */
    public boolean loading = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreate reads activity to get the AppContext, so this must already be set; the
        // framework calls onAttach before onCreate.
        this.activity = getActivity();
        this.context = getActivity().getApplicationContext();
        this.inflater = LayoutInflater.from(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        netHelper = LibraryProvider.getUtilLibrary();
        resources = getResources();
        displayMetrics = resources.getDisplayMetrics();
        // The cast throws ClassCastException if the application object is not an AppContext.
        appContext = (AppContext) activity.getApplicationContext();
        imageHelper = ApiClient.getInstance(appContext);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        if (null != shareHelper) {
            // Drops the share popup reference so it is not kept past destruction.
            shareHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        // Handler callbacks treat a null activity as not finishing, so replies arriving after
        // detach still show their messages.
        this.activity = null;
        super.onDetach();
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract View createHeaderView();

    public abstract ListAdapter createAdapter();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract boolean isLoadMoreEnabled();

    public abstract void loadInitialData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view hierarchy only once per fragment instance; later calls reuse rootView,
        // so neither the subclass hooks nor loadInitialData run again.
        if (rootView == null) {
            rootView = createView(inflater, container);

            // Every subclass layout must contain a SingleLayoutListView with id mListView, or the
            // calls below fail with a NullPointerException.
            listView = (SingleLayoutListView) rootView.findViewById(R.id.mListView);

            View headerView = createHeaderView();
            if (headerView != null) {
                // The header is added as not selectable and with no data object, before the
                // adapter is attached.
                listView.addHeaderView(headerView, null, false);
            }

            adapter = createAdapter();
            listView.setAdapter(adapter);
            listView.setCanRefresh(true);
            listView.setOnRefreshListener(this);
            if (isLoadMoreEnabled()) {
                listView.setOnLoadListener(this);
                listView.setCanLoadMore(true);
                // Whether load-more fires automatically follows appContext.firstLocation.
                listView.setAutoLoadMore(appContext.firstLocation);
            } else {
                listView.setCanLoadMore(false);
                listView.setAutoLoadMore(false);
            }
            initViews();
            initListeners();

            loadInitialData();
        }

        // cache the rootView
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so the cached rootView is detached from its previous
        // container before the framework adds it again.
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    /**
     * The helper is returned, not stored; the caller must assign it to tipHelper for the handler
     * callbacks to show empty-list messages in it. Clicking its empty view pulls the list into
     * refresh and shows the loading state.
     */
    public EmptyViewHelper createTipHelper() {
        EmptyViewHelper tipHelper = new EmptyViewHelper(listView, context);
        tipHelper.setOnEmptyClickListener(new RefreshTipClickListener(this, tipHelper));
        return tipHelper;
    }

    /**
     * Called by the handler callbacks for result code 1, with showTip false on a first-page reply
     * and true on a further page; a non-null return is shown as a message through its toString().
     */
    public abstract Object parseResult(GetResult result, boolean showTip);

    public abstract void setRefreshing(boolean refreshing);

    public abstract void requestData(WeakHandler handler, int pageIndex, int pageSize);

    public final void startBeanActivity(Class<?> clazz, BundleBean bean) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }

    public final void startBeanActivityForResult(Class<?> clazz, BundleBean bean) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("bean", bean);
        // Request code 888 is what onActivityResult receives for launches started here.
        startActivityForResult(intent, 888);
    }

    public static BundleBean newBundle() {
        return new BundleBean();
    }

    public static List<NameValuePair> newParamList() {
        return new LinkedList<NameValuePair>();
    }

    /**
     * Appends, so a repeated key is kept as a separate pair.
     */
    public static void addParam(List<NameValuePair> params, String key, String value) {
        params.add(new BasicNameValuePair(key, value));
    }

    @Override
    public Object createHolder(View root) {
        return null;
    }

    @Override
    public Object getData2() {
        return null;
    }

    @Override
    public void onStringValue(String string) {
    }

    @Override
    public final void onIntValue(int value) {
    }

    @Override
    public final Object getItem2(int index) {
        return null;
    }

    @Override
    public void onCancel() {
        // Starts a refresh only when loading is false, then leaves loading set; a subclass resets
        // it to let a later cancel refresh again.
        if (!loading) {
            loading = true;
            refresh();
        }
    }

    public static BottomDialog createBottomDialog(Context context) {
        BottomDialog bottomHelper = new BottomDialog(context, R.layout.dialog_bottom_one);
        bottomHelper.animations = R.style.Popup_Animation_Bottom;
        bottomHelper.cancelable = true;
        return bottomHelper;
    }

    public final void startActivityWithType(Class<?> clazz, int type) {
        BundleBean bundle = new BundleBean();
        bundle.setType(type);
        startBeanActivity(clazz, bundle);
    }

    public final void startActivityWithTitle(Class<?> clazz, int type, String title, BaseBean bean) {
        BundleBean bundle = new BundleBean();
        bundle.setType(type);
        bundle.setTitle(title);
        bundle.setmBean(bean);
        startBeanActivity(clazz, bundle);
    }

    public final void startActivityWithOtherType(Class<?> clazz, int other_type, String title, BaseBean bean) {
        BundleBean bundle = new BundleBean();
        // The type is always 62 here; only other_type, title and bean vary with the caller.
        bundle.setType(62);
        bundle.setOther_type(other_type);
        bundle.setTitle(title);
        bundle.setmBean(bean);
        startBeanActivity(clazz, bundle);
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void loadMore() {
        // Asks for the page after pageIndex. After a refresh pageIndex is 0, so this requests page
        // 1, and the 202 reply then raises pageIndex to 1. The 202 passed in the pageSize slot is
        // the code both callbacks handle as a further page.
        requestData(morePageHandler, pageIndex + 1, 202);
    }

    @Override
    public final void refresh() {
        // Always restarts from page 0; the 201 passed in the pageSize slot matches the callbacks'
        // first-page case, which resets pageIndex to 0.
        requestData(firstPageHandler, 0, 201);
    }
}
