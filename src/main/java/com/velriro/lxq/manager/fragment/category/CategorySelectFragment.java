/*
 * Single-choice two-level picker that shows parent entries beside the chosen parent's children.
 * Type 27 loads the tree from a local cache or the bundled shopCates.json asset, and type 28
 * requests it through sessionManager. Results reach handler27, whose CategoryHandlerCallback binds
 * the parent adapter and schedules SelectDefaultRunnable. The package-private fields (categories,
 * parentCode, childCode and their names) are the selection state shared with the adapters and
 * click listeners, and getData2 hands that state back to the calling activity.
 */
package com.velriro.lxq.manager.fragment.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Categorytype;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DataCacheManager;
import com.velriro.lxq.manager.utils.FileUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.easemob.easeui.widget.WeakHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final public class CategorySelectFragment extends BaseFragment2 {

    ListView parentListView;
    private ListView childListView;

    /**
     * Top-level nodes; parent clicks read children from this list by the clicked row position, so
     * it must keep the same order as parentAdapter's data.
     */
    List<Categorytype> categories;
    /**
     * Holds 27 or 28 from the arguments and picks the load source, the child getter (getShopCates
     * or getSubAreaList) and which prompt getData2 shows.
     */
    int type;
    AbsCommonAdapter<Categorytype> parentAdapter;
    AbsCommonAdapter<Categorytype> childAdapter;

    /**
     * -1 means nothing selected, and getData2 only returns a result once childCode is 0 or more.
     */
    int parentCode = -1;
    String parentName = null;
    int childCode = -1;
    String childName = null;

    private BundleBean bundleBean;

    //城市代码
    private String cityCode;

    /**
     * Packs type and an optional bean into the arguments; onCreate casts the bean to BundleBean,
     * so callers must pass a BundleBean or null.
     */
    public static CategorySelectFragment newInstance(int type, BaseBean mBean) {
        CategorySelectFragment f = new CategorySelectFragment();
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
        return inflater.inflate(R.layout.double_list, container, false);
    }

    @Override
    public void beforeInit() {

    }

    @Override
    public void initView() {
        // arg1 and arg2 preselect the parent and child codes and must be numeric strings, since
        // Integer.parseInt throws on anything else; empty ones leave the -1 defaults.
        if (null != bundleBean) {
            String pCode = bundleBean.getArg1();
            String cCode = bundleBean.getArg2();

            //父级代码
            if (!CommonUtils.mUtils.isEmptys(pCode)) {
                this.parentCode = Integer.parseInt(pCode);
            }
            //二级代码
            if (!CommonUtils.mUtils.isEmptys(cCode)) {
                this.childCode = Integer.parseInt(cCode);
            }
            //城市代码
            cityCode = bundleBean.getReuslt();
        }
        categories = new ArrayList<>();
        parentListView = (ListView) rootView.findViewById(R.id.mList_one);
        childListView = (ListView) rootView.findViewById(R.id.mList_two);

        parentListView.setDivider(null);
        childListView.setDivider(null);

        parentAdapter = new ParentCategoryAdapter(this, context);
        childAdapter = new ChildCategoryAdapter(this, context);
        parentListView.setAdapter(parentAdapter);
        childListView.setAdapter(childAdapter);

    }

    @Override
    public void initListener() {
        parentListView.setOnItemClickListener(new ParentItemClickListener(this));
        childListView.setOnItemClickListener(new ChildItemClickListener(this));

    }

    @Override
    public void initEvent() {
        try {

            // The cached JSON wins, and the asset is read only when the cache string is empty; the
            // parsed asset list is written back with the current time so the next open uses the
            // cache.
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

                        // Posting instead of binding directly sends the adapter update and the
                        // delayed default selection through CategoryHandlerCallback, the same as
                        // the server path.
                        handler27.sendEmptyMessage(1);
                    } else {
                        handler27.sendEmptyMessage(2);
                    }

                } else {
                    List<Categorytype> list = JSONArray.parseArray(res, Categorytype.class);
                    if (null != list && list.size() > 0) {
                        categories.addAll(list);
                        handler27.sendEmptyMessage(1);
                    } else {
                        handler27.sendEmptyMessage(2);
                    }
                    //检测缓存更新情况
                    DataCacheManager.mUtils.CheckCategoryCacheTime(sessionManager, context);
                }

            } else if (type == 28) {
                // The dialog is created once and reused, and CategoryHandlerCallback dismisses it
                // when the reply is handled.
                if (null == loadingDialog) {
                    loadingDialog = new LoadingDialog(activity);
                }
                loadingDialog.show();

                // pairs is passed as null when cityCode is empty.
                List<NameValuePair> pairs = null;
                if (!CommonUtils.mUtils.isEmptys(cityCode)) {
                    pairs = new LinkedList<>();
                    pairs.add(new BasicNameValuePair("cityCode", cityCode));
                }

                sessionManager.requestAllArea(handler27, pairs, GetResult.class);
            }

        } catch (IOException e) {
            // An unreadable asset ends the load here: no message is posted, so the lists stay
            // empty and no toast appears.
            e.printStackTrace();
        }

    }

    @Override
    public Object getData2() {
        // Example: after picking parent 3 and child 12, the intent holds both names and codes and
        // the activity finishes with resultCode equal to type; with childCode still -1, only a
        // prompt toast appears.
        if (childCode >= 0) {
            Intent mIntent = new Intent();
            mIntent.putExtra("parentName", parentName);
            mIntent.putExtra("parentCode", parentCode);
            mIntent.putExtra("childName", childName);
            mIntent.putExtra("childCode", childCode);
            getActivity().setResult(type, mIntent);
            activity.finish();
        } else if (type == 27) {
            ToastUtils.show(context, "请选择餐厅类别");
        } else if (type == 28) {
            ToastUtils.show(context, "请选择所在选择区域");
        }

        return super.getData2();
    }

    WeakHandler handler27 = new WeakHandler(new CategoryHandlerCallback(this));
}
