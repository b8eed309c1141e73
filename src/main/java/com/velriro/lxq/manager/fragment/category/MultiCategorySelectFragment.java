/*
 * Multi-choice version of the two-level picker: choices build up in a three-column grid
 * (gridAdapter) across any number of parents, instead of in a single child code. Loading follows
 * the same 27/28 split but posts to handler28. The child adapter works out each row's checked
 * state from the grid, so the grid's items are the source of truth for selection, and getData2
 * returns them as a serializable list.
 */
package com.velriro.lxq.manager.fragment.category;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.CategoryAdapter;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Categorytype;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.PageListener;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DataCacheManager;
import com.velriro.lxq.manager.utils.FileUtils;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @Description: 多选选择器
 */
final public class MultiCategorySelectFragment extends BaseFragment2
        implements PageListener<CategoryAdapter.CategoryItem> {

    ListView parentListView;
    private ListView childListView;

    /**
     * Parent nodes in display order; MultiParentItemClickListener reads children from this list by
     * row position.
     */
    List<Categorytype> categories;
    int type;


    AbsCommonAdapter<Categorytype> parentAdapter;
    AbsCommonAdapter<Categorytype> childAdapter;

    /**
     * Id and name of the current parent; each new grid item copies them into its level and code
     * fields.
     */
    int parentCode = -1;
    String parentName = null;
    private int pendingCode = -1;
    private String pendingName = null;


    private BundleBean bundleBean;

    //城市代码
    private String cityCode;

    private RecyclerView recyclerView;

    /**
     * Holds the chosen CategoryItem entries, and MultiChildItemClickListener caps additions at
     * three.
     */
    CategoryAdapter gridAdapter;

    // 取出网络返回消息中的结果对象
    static ResultObj getResultFromMessage(Message message) {
        // Returns null when msg.obj is null or carries no result object; an obj of another type
        // throws ClassCastException on this cast.
        GetResult result = (GetResult) message.obj;
        if (result != null) {
            ResultObj resultObj = result.getResultObj();
            if (resultObj != null) {
                return resultObj;
            }
        }
        return null;
    }

    // 延迟选中默认父级
    static void refreshSelection(MultiCategorySelectFragment fragment) {
        // Schedules CategorySelectTask on handler28 500 ms later, and each call queues one more
        // task.
        fragment.handler28.postDelayed(new CategorySelectTask(fragment), 500L);
    }

    /**
     * Uses the same argument packing as the single picker; the bean must be a BundleBean or null,
     * because onCreate casts it.
     */
    public static MultiCategorySelectFragment newInstance(int type, BaseBean mBean) {
        MultiCategorySelectFragment f = new MultiCategorySelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        if (null != mBean) {
            bundle.putSerializable("bean", mBean);
        }
        f.setArguments(bundle);
        return f;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        if (null != argument) {
            type = argument.getInt("type");
            bundleBean = (BundleBean) argument.getSerializable("bean");
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.shop_category_double_list, container, false);
    }

    @Override
    public void beforeInit() {
    }

    @Override
    public void initView() {

        categories = new ArrayList<>();
        parentListView = (ListView) rootView.findViewById(R.id.mList_one);
        childListView = (ListView) rootView.findViewById(R.id.mList_two);


        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        gridAdapter = new CategoryAdapter(context);
        // Registered so the grid's PageListener callbacks reach onPageChanged.
        gridAdapter.deleteListener = this;

        recyclerView.setAdapter(gridAdapter);


        //设置已选的
        if (null != bundleBean) {
            List<CategoryAdapter.CategoryItem> selects = bundleBean.getmList();
            if (null != selects && selects.size() > 0) {
                this.gridAdapter.items.addAll(selects);
                this.gridAdapter.notifyDataSetChanged();
                //设置第一个项的父级分类代码
                parentCode=selects.get(0).level;
                // Items keep the parent id in level and the parent name in code, so this makes the
                // first preselected item's parent the highlighted one.
                parentName=selects.get(0).code;
            }
        }


        parentListView.setDivider(null);
        childListView.setDivider(null);

        parentAdapter = new MultiParentCategoryAdapter(this, context);
        childAdapter = new MultiChildCategoryAdapter(this, context);
        parentListView.setAdapter(parentAdapter);
        childListView.setAdapter(childAdapter);

    }

    @Override
    public void initListener() {
        parentListView.setOnItemClickListener(new MultiParentItemClickListener(this));
        childListView.setOnItemClickListener(new MultiChildItemClickListener(this));

    }

    @Override
    public void initEvent() {
        try {

            // Same cache-first, asset-fallback load as the single picker, with messages posted to
            // handler28.
            if (type == 27) {
                categories.clear();
                String res = CacheStore.getInstance().getCategory(context);
                if (CommonUtils.mUtils.isEmptys(res)) {
                    InputStream inputStream = context.getResources().getAssets().open("shopCates.json");
                    List<Categorytype> list = JSONArray.parseArray(FileUtils.mUtils.InputStreamToString(inputStream), Categorytype.class);
                    if (null != list && list.size() > 0) {
                        categories.addAll(list);
                        CacheStore.getInstance().saveCategory(context, JSONArray.toJSONString(categories));
                        CacheStore.getInstance().saveCategoryCacheTime(context, System.currentTimeMillis());

                        handler28.sendEmptyMessage(1);
                    } else {
                        handler28.sendEmptyMessage(2);
                    }

                } else {
                    List<Categorytype> list = JSONArray.parseArray(res, Categorytype.class);
                    if (null != list && list.size() > 0) {
                        categories.addAll(list);
                        handler28.sendEmptyMessage(1);
                    } else {
                        handler28.sendEmptyMessage(2);
                    }
                    //检测缓存更新情况
                    DataCacheManager.mUtils.CheckCategoryCacheTime(sessionManager, context);
                }

            } else if (type == 28) {
                if (null == loadingDialog) {
                    loadingDialog = new LoadingDialog(activity);
                }
                loadingDialog.show();

                List<NameValuePair> pairs = null;
                if (!CommonUtils.mUtils.isEmptys(cityCode)) {
                    pairs = new LinkedList<>();
                    pairs.add(new BasicNameValuePair("cityCode", cityCode));
                }

                // pairs is null when cityCode is empty, and the reply goes to handler28.
                sessionManager.requestAllArea(handler28, pairs, GetResult.class);
            }

        } catch (IOException e) {
            // A failed asset read leaves the lists empty, and no message is posted.
            e.printStackTrace();
        }

    }

    @Override
    public Object getData2() {

        // Example: with two items chosen, the "list" extra carries those two CategoryItems and the
        // activity finishes with resultCode type; an empty grid prompts only for type 27, and type
        // 28 gets no toast.
        if (null != gridAdapter && gridAdapter.getItemCount() > 0) {
            Intent mIntent = new Intent();
            // The cast requires gridAdapter.items to be a Serializable list implementation,
            // otherwise it throws ClassCastException.
            mIntent.putExtra("list", (Serializable) gridAdapter.items);
            getActivity().setResult(type, mIntent);
            activity.finish();
        } else if (type == 27) {
            ToastUtils.show(context, "请选择餐厅类别");
        }

        return super.getData2();
    }

    /**
     * Created during construction, so it exists before initEvent posts to it.
     */
    WeakHandler handler28 = new WeakHandler(new AreaListHandlerCallback(this));

    @Override
    public void onPageChanged(int position) {
        if (null != gridAdapter) {
            MultiCategorySelectFragment.this.gridAdapter.removeItem(position);
            // Removing the grid item alone would leave its child row checked; refreshing
            // childAdapter reruns MultiChildCategoryAdapter.convert, which recomputes the checks
            // from the grid.
            MultiCategorySelectFragment.this.childAdapter.notifyDataSetChanged();
        }
    }
}
