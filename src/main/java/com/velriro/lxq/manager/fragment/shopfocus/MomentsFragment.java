/*
 * Shows a paged list of shop conversation posts, filtered by the MomentsFilter given to
 * newInstance, on top of BaseListFragment. createAdapter builds a MomentsAdapter, requestData
 * sends the page request through imageHelper, and parseResult puts the returned posts into the
 * adapter or shows an empty state. It also draws comment rows through showReplies and opens a
 * popup comment box in showCommentInput. The dialog callbacks copy or delete selectedComment. A
 * local broadcast receiver is registered in loadInitialData and unregistered in onDestroy.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.base.PopupDismissListener;
import com.velriro.lxq.manager.bean.CommentBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.MomentsBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.fragment.main.MomentsFragment.MomentsFilter;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.EmptyViewHelper2;
import com.velriro.lxq.manager.utils.ApiClient;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.easemob.easeui.widget.WeakHandler;
import com.lidroid.xutils.http.client.HttpRequest;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class MomentsFragment extends BaseListFragment<MomentsBean> implements ISimpleDialogListener {

    /**
     * Created in initViews over listView; it shows the no-shop and empty states and carries the
     * click listener set in initListeners.
     */
    EmptyViewHelper2 statusView;
    /**
     * Reassigned each time showCommentInput inflates a new popup, so it refers to the latest input
     * box.
     */
    ClearEditText commentInput;
    int currentPage;
    //类型1.全部,2.与我有关,3.我发布的
    private com.velriro.lxq.manager.fragment.main.MomentsFragment.MomentsFilter momentsType = com.velriro.lxq.manager.fragment.main.MomentsFragment.MomentsFilter.MOMENTS_ALL;
    /**
     * Created in createAdapter only while still null, so a rebuilt adapter keeps the same array.
     */
    SparseBooleanArray checkedStates = null;
    AbsCommonAdapter<MomentsBean> adapter6;
    /**
     * The comment acted on by onPositiveButtonClicked; while it is null, both copy and delete do
     * nothing.
     */
    CommentBean selectedComment;
    /**
     * Set to null after unregistering in onDestroy, so the null check there skips a second
     * unregister.
     */
    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);
    List<Integer> idList = new LinkedList<>();
    WeakHandler refreshHandler = new WeakHandler(new MomentsHandlerCallback(this));
    /**
     * deleteHandler receives the response of the delete-comment request sent from
     * onPositiveButtonClicked.
     */
    WeakHandler deleteHandler = new WeakHandler(new CommentHandlerCallback(this));

    //拼接评论者的商家名称
    static String joinShopNames(List list) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                builder.append(((CommentBean) list.get(i)).getShopName());
                if (i < size - 1) {
                    builder.append("、");
                }
            }
        }
        return builder.toString();
    }

    //填充评论/回复列表
    void showReplies(List list, ViewGroup group) {
        group.setVisibility(View.VISIBLE);
        group.removeAllViews();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CommentBean bean = (CommentBean) list.get(i);
            List<CommentBean> converComments = bean.getConverComments();
            // A comment with conversation replies uses moments_replay2, which shows the reply-shop
            // name, the author shop name and the content. Other comments use moments_replay1, and
            // only those rows get click and long-click listeners.
            if (converComments != null && converComments.size() > 0) {
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.moments_replay2, group, false);
                TextView tv_replayName = (TextView) layout.findViewById(R.id.tv_replayName);
                TextView tv_releaseName = (TextView) layout.findViewById(R.id.tv_releaseName);
                tv_replayName.setText(bean.getReplyShopName());
                tv_releaseName.setText(bean.getShopName());
                ((TextView) layout.findViewById(R.id.tv_content)).setText("：" + bean.getContent());
                group.addView(layout);
            } else {
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.moments_replay1, group, false);
                TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
                TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
                tv_content.setText("：" + bean.getContent());
                tv_name.setText(bean.getShopName());
                group.addView(layout);
                // The CommentBean is attached to the row as its tag.
                layout.setTag(bean);
                layout.setOnClickListener(new ReplyClickListener(this));
                layout.setOnLongClickListener(new CommentLongClickListener(this));
            }
        }
    }

    public static Fragment newInstance(MomentsFilter momentsType) {
        Fragment fragment = new MomentsFragment();
        Bundle bundle = new Bundle();
        // The filter is stored as a Serializable under "type", and onCreate reads it back.
        bundle.putSerializable("type", momentsType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without a "type" entry, momentsType becomes null, and none of the filter branches in
            // requestData match, so no type parameter is sent.
            momentsType = (MomentsFilter) bundle.getSerializable("type");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.common_pull_listview, container, false);
    }

    @Override
    public void initViews() {
        statusView = new EmptyViewHelper2(listView, context);
        listView.setClickable(false);
        // loadingDialog is a field of the base class, set up here with the host activity.
        loadingDialog = new LoadingDialog(activity);
    }

    @Override
    public void initListeners() {
        statusView.setClickListener(new ToolbarClickListener(this));
    }

    @Override
    public void loadInitialData() {
        IntentFilter filter = new IntentFilter();
        // refreshReceiver gets local broadcasts with exactly this action string, registered
        // through LocalBroadcastManager.
        filter.addAction("com.velriro.zjs.shopmanager.action.refresh.moments");
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, filter);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public ListAdapter createAdapter() {
        if (checkedStates == null) {
            // A negative shop id means there is no shop: the adapter is cleared, a no-restaurant
            // message is shown and no request is sent.
            checkedStates = new SparseBooleanArray();
        }
        adapter6 = new MomentsAdapter(this, context, appContext);
        return adapter6;
    }

    @Override
    public void requestData(WeakHandler handler, int currentPage, int status) {
        if(appContext.getShopId()<0){//没有店铺
            adapter6.clearData(true);
            statusView.showEmpty("暂无餐厅");
            return;
        }
        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("shopId", "" + appContext.getShopId()));
        // The filter maps to type 1, 2 or 3: all, related to me, or published by me, per the field
        // comment.
        if (momentsType == MomentsFilter.MOMENTS_ALL) {
            params.add(new BasicNameValuePair("type", "1"));
        } else if (momentsType == MomentsFilter.MOMENTS_WITH_ME) {
            params.add(new BasicNameValuePair("type", "2"));
        } else if (momentsType == MomentsFilter.MOMENTS_ME_RELEASE) {
            params.add(new BasicNameValuePair("type", "3"));
        }
        // currentPage here is the method parameter passed in by BaseListFragment, not the field of
        // the same name.
        params.add(new BasicNameValuePair("pageNo", String.valueOf(currentPage)));
        params.add(new BasicNameValuePair("pageSize", "20"));
        ApiClient helper = imageHelper;
        // The URL is looked up under "shopapp_conversation" in imageHelper's urlMap, and the
        // params are logged before sending. The status value travels with the request to the
        // handler.
        String url = helper.urlMap.get("shopapp_conversation");
        helper.logParams(url, params);
        helper.send(HttpRequest.HttpMethod.GET, handler, params, url, GetResult.class, status);
    }

    @Override
    public Object parseResult(GetResult resultObj, boolean isLoadMore) {
        // A non-empty page is added with the isLoadMore flag, and the method returns null. An
        // empty load-more returns the all-loaded message string. An empty first load clears the
        // adapter and shows an empty state with a create-topic button.
        ResultObj result = resultObj.getResultObj();
        if (result != null) {
            List<MomentsBean> list = result.getConversationList();
            if (list != null && list.size() > 0) {
                adapter6.addData(list, isLoadMore);
                return null;
            }
        }
        if (isLoadMore) {
            return "已加载全部！";
        } else {
            if (!isLoadMore) {
                // setRefreshing(true) clears the adapter data before the empty state is shown.
                setRefreshing(!isLoadMore);
            }
            statusView.showEmptyWithButton("发话题、点赞、评论\n建立起自己的圈子", "创建新的话题", R.drawable.empty_moments);
            return null;
        }
    }

    @Override
    public void setRefreshing(boolean refresh) {
        // Clears the adapter, passing the refresh flag straight to clearData.
        adapter6.clearData(refresh);
    }

    //评论弹窗
    public void showCommentInput(final int position, String replayStr, CommentBean item) {
        // The layout is inflated without a parent, so its size comes from the MATCH_PARENT popup.
        // The hint is replayStr when given, otherwise the default prompt text.
        View layout = inflater.inflate(R.layout.comment_input, null);
        if (layout != null) {
            TextView tv_comment = (TextView) layout.findViewById(R.id.tv_comment);
            commentInput = (ClearEditText) layout.findViewById(R.id.edt_input);
            if (replayStr != null) {
                commentInput.setHint(replayStr);
            } else {
                commentInput.setHint("请输入评论内容");
            }
            commentInput.addTextChangedListener(new ButtonEnableWatcher(this, tv_comment));
            // ButtonEnableWatcher is given the submit view to update on text changes. The submit
            // click listener gets the row position and the comment being replied to, which may be
            // null.
            tv_comment.setOnClickListener(new SubmitCommentClickListener(this, position, item));
        }
        //创建并显示popWindow
        View parent = rootView;
        // The popup is full-screen. Being focusable with INPUT_METHOD_NEEDED lets its edit box
        // take keyboard input, and SOFT_INPUT_ADJUST_RESIZE resizes the window around the
        // keyboard.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        // Semi-transparent black background covering the screen behind the input box.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The base PopupDismissListener is attached to this fragment for when the popup closes.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        AppTools.tools.inputEditText(commentInput);
    }

    @Override
    public View createHeaderView() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Request code 103 copies the selected comment's text and toasts; 104 deletes it. Either
        // does nothing without a selected comment.
        if (requestCode == 103) {//复制
            if (selectedComment != null) {
                AppTools.tools.copy(selectedComment.getContent(), context);
                AppTools.tools.showToast(context, getString(R.string.copy_txt));
            }
        } else if (requestCode == 104) {//删除
            if (selectedComment != null) {
                List<NameValuePair> params = new LinkedList<>();
                params.add(new BasicNameValuePair("commentId", "" + selectedComment.getId()));
                // The delete sends the comment's own shopId, not the current shop's. The response
                // goes to deleteHandler under request code 5002.
                params.add(new BasicNameValuePair("shopId", "" + selectedComment.getShopId()));
                imageHelper.postByKey("shopapp_delhtComment", deleteHandler, params, GetResult.class, 5002);
            }
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }

}
