/*
 * Shows a paged, searchable list of member comments on top of BaseListFragment. createAdapter
 * builds the adapter, requestData sends shop id, mapped type, keyword and page to
 * imageHelper.requestMemberList, and parseResult feeds the returned comments into the adapter. The
 * adapter reports delete taps through onIndexChanged, which stores the position and posts a delete
 * whose reply CommentHandlerCallback handles on this fragment's handler. adapter10 and
 * deletePosition are package-visible so that callback and the click listener can reach them.
 */
package com.velriro.lxq.manager.fragment.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.MemberManager_CommentAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.CommentBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.IndexListener;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 会员管理---评论列表
 */
public class MemberCommentFragment extends BaseListFragment<CommentBean> implements IndexListener {

    /**
     * In this class it is used only for the delete reply (code 11); list pages come back through
     * the responseHandler passed into requestData.
     */
    private WeakHandler handler = new WeakHandler(new CommentHandlerCallback(this));

    /**
     * The search nickname, null until onStringValue supplies one, and sent with every page
     * request.
     */
    private String keyword = null;
    MemberManager_CommentAdapter adapter10;

    /**
     * Stays 0 when the fragment has no arguments, and then requestData sends no type pair;
     * arguments without a "type" key give 1.
     */
    private int type;
    /**
     * -1 means no delete is pending; onIndexChanged sets it and the handler callback reads it and
     * resets it after a removal.
     */
    int deletePosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            this.type = bundle.getInt("type", 1);
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.common_pull_listview,container,false);
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initListeners() {
        listView.setOnItemClickListener(new CommentItemClickListener(this));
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
        // this is passed as the IndexListener so delete taps in the adapter reach onIndexChanged.
        adapter10 = new MemberManager_CommentAdapter(context, type, this);
        return adapter10;
    }

    @Override
    public final void requestData(WeakHandler responseHandler, int pageNo, int requestCode) {
        List<NameValuePair> pairs = new LinkedList<>();
        // Worked example of the mapping below: fragment type 2 sends type=3, type 3 sends type=2,
        // and any value other than 1, 2 or 3 sends no type pair.
        pairs.add(new BasicNameValuePair("shopId", "" + appContext.getShopId()));
        // the request uses types 2 and 3 swapped
        if (type == 1) {
            pairs.add(new BasicNameValuePair("type", "" + 1));
        } else if (type == 2) {
            pairs.add(new BasicNameValuePair("type", "" + 3));
        } else if (type == 3) {
            pairs.add(new BasicNameValuePair("type", "" + 2));
        }
        pairs.add(new BasicNameValuePair("nickname", keyword));
        pairs.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
        // Each page asks for a fixed 20 rows, and pageNo comes from the base class.
        pairs.add(new BasicNameValuePair("pageSize", "20"));
        imageHelper.requestMemberList(responseHandler, pairs, GetResult.class, requestCode);
    }

    @Override
    public final void setRefreshing(boolean isRefreshing) {
        adapter10.clearData(isRefreshing);
    }

    @Override
    public final void onStringValue(String value) {
        keyword = value;
        // A new keyword starts a manual pull-to-refresh, so the list reloads with the new nickname
        // filter.
        listView.pull2RefreshManually();
    }

    @Override
    public final View createHeaderView() {
        return null;
    }

    @Override
    public final Object parseResult(GetResult result, boolean isRefresh) {
        String message = null;
        ResultObj obj = result.getResultObj();
        if (null != obj) {
            List<CommentBean> commentList = obj.getCommentList();
            if (null != commentList && commentList.size() > 0) {
                adapter10.addData(commentList, isRefresh);
                return message;
            }
        }
        if (isRefresh) {
            message = "已加载全部！";
        } else {
            adapter10.clearData(!isRefresh);
            message = "尚无数据！";
        }

        return message;
    }


    @Override
    public final void onIndexChanged(int position) {
        // Built on the first delete and reused for later ones.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setMessage("删除数据.....");
        loadingDialog.show();

        deletePosition = position;
        List<NameValuePair> pairs = new LinkedList<>();
        pairs.add(new BasicNameValuePair("shopId", "" + appContext.getShopId()));
        // position is used directly as an adapter index here, unlike the one-lower lookup in
        // CommentItemClickListener.
        CommentBean bean = (CommentBean) adapter10.getItem(position);
        pairs.add(new BasicNameValuePair("commentIds", "" + bean.getId()));
        pairs.add(new BasicNameValuePair("memberId", "" + bean.getMemberId()));
        // Request code 11 routes the reply to the delete branch of CommentHandlerCallback, which
        // then removes the row at deletePosition.
        imageHelper.send(HttpRequest.HttpMethod.POST, handler, pairs, imageHelper.urlMap
                .get("shopapp_delComment"), GetResult.class, 11);
    }
}
