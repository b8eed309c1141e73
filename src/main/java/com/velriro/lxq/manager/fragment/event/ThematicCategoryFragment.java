/*
 * Paged list of thematic activity categories, shown as full-width image cards and driven through
 * the BaseListFragment hooks. createAdapter builds a ThematicCategoryAdapter with a fixed image
 * size, and requestData sends a GET for one page of 20. parseResult appends the returned
 * thematicList, or reports the end of the list or an empty list. A tap on a card is handled by
 * ThematicCategoryItemClickListener, which reads the package-private adapter field.
 */
package com.velriro.lxq.manager.fragment.event;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.utils.ApiClient;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ThematicCategoryFragment extends BaseListFragment<ActivityBean> {
    AbsCommonAdapter<ActivityBean> adapter;

    /**
     * Stores the type in the arguments, and stores the bean only when it is non-null.
     */
    public static Fragment newInstance(int paramInt, BaseBean paramBaseBean) {
        ThematicCategoryFragment localThemeticCategoryFragment = new ThematicCategoryFragment();
        Bundle localBundle = new Bundle();
        localBundle.putInt("type", paramInt);
        if (paramBaseBean != null) {
            localBundle.putSerializable("bean", paramBaseBean);
        }
        localThemeticCategoryFragment.setArguments(localBundle);
        return localThemeticCategoryFragment;
    }

    @Override
    public final View createView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup) {
        return paramLayoutInflater.inflate(R.layout.common_pull_listview, paramViewGroup, false);
    }

    @Override
    public final void initViews() {
        // An 8dp side padding plus an 8dp transparent divider spaces the cards; the 16dp
        // subtracted in createAdapter equals the two side paddings.
        int px8dp = DensityUtils.dpToPx(context, 8.0F);
        this.listView.setPadding(px8dp, 0, px8dp, 0);
        this.listView.setDivider(this.resources.getDrawable(R.color.transparent));
        this.listView.setDividerHeight(px8dp);
    }

    @Override
    public final void initListeners() {
        this.listView.setOnItemClickListener(new ThematicCategoryItemClickListener(this));
    }

    @Override
    public final void loadInitialData() {
    }

    @Override
    public final boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public final ListAdapter createAdapter() {
        // Card width is the screen width minus the 16dp of side padding, and height is 5/16 of
        // that width with integer division. A 1080px screen at density 3 gives 1080 - 48 = 1032
        // wide and 5160 / 16 = 322 high.
        int screenWidth = AppContext.getScreenWidth() - DensityUtils.dpToPx(context, 16.0F);
        int height = 5 * screenWidth / 16;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, height);
        adapter = new ThematicCategoryAdapter(this, context, lp);
        return adapter;
    }

    @Override
    public final void requestData(WeakHandler handler, int pageIndex, int page) {
        // The query holds page number pageIndex, a fixed page size of 20 and order "0,0". The URL
        // is looked up under shopapp_thematicCateList, and signParams is called with that URL and
        // the list before the GET is sent, with page passed through to send.
        List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("pageNo", String.valueOf(pageIndex)));
        nameValuePairs.add(new BasicNameValuePair("pageSize", String.valueOf(20)));
        nameValuePairs.add(new BasicNameValuePair("order", "0,0"));
        ApiClient apiClient = this.imageHelper;
        String url = apiClient.urlMap.get("shopapp_thematicCateList");
        ApiClient.signParams(url, nameValuePairs);
        apiClient.send(HttpRequest.HttpMethod.GET, handler, nameValuePairs, url, GetResult.class, page);
    }

    @Override
    public final void setRefreshing(boolean paramBoolean) {
        this.adapter.clearData(paramBoolean);
    }

    /**
     * A non-empty thematicList is appended through addData and null is returned. With an empty or
     * missing list, a true flag returns the all-loaded text and leaves the adapter alone, while a
     * false flag clears the adapter and returns the no-data-yet text.
     */
    @Override
    public final Object parseResult(GetResult paramGetResult, boolean paramBoolean) {
        Object localObject = null;
        ResultObj localResultObj = paramGetResult.getResultObj();
        if (localResultObj != null) {
            List<ActivityBean> list = localResultObj.getThematicList();
            if ((list != null) && (list.size() > 0)) {
                adapter.addData(list, paramBoolean);
                return localObject;
            }
        }
        if (paramBoolean) {
            localObject = "已加载全部！";
            return localObject;
        }
        // paramBoolean is false at this point, so this is always clearData(true).
        this.adapter.clearData(!paramBoolean);
        localObject = "尚无数据！";
        return localObject;
    }

    @Override
    public final View createHeaderView() {
        return null;
    }
}
