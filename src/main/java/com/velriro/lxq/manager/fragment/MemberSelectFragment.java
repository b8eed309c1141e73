/*
 * Lets the user pick the members who will receive a push message, then sends it. loadPage fills
 * the main list with 20 members per page. The listener classes in this package run name searches
 * and swap between the two lists as the search box changes, and taps on either list toggle entries
 * in selectedMembers. getData2 joins the selected ids and posts them together with the PushBean
 * received in the arguments. initData attaches listeners to views that initViews looks up, so
 * initViews must run first.
 */
package com.velriro.lxq.manager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.PushBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.velriro.lxq.manager.widget.ToastUtils;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员选择
 */
public final class MemberSelectFragment extends RefreshFragment implements ISimpleDialogListener {
    ListView selectedListView;
    ListView memberListView;// 会员列表
    EditText searchEdit;
    TextView searchButton;

    /**
     * selectedAdapter drives selectedListView and memberAdapter drives memberListView; each list's
     * click listener toggles selection and refreshes its own adapter.
     */
    AbsCommonAdapter<Member> selectedAdapter;
    AbsCommonAdapter<Member> memberAdapter;
    EmptyViewHelper memberPager;
    EmptyViewHelper selectedPager;
    /**
     * Shared by every row's avatar in both adapters; stays null until initViews.
     */
    RelativeLayout.LayoutParams itemLayoutParams = null;
    /**
     * 保存被选中的会员信息
     */
    SparseArray<Member> selectedMembers = null;
    /**
     * The avatar edge in pixels, converted from 40dp in initViews.
     */
    private int avatarSize = 0;

    /**
     * Each callback keeps a reference to this fragment. memberListCallback receives loadPage
     * results, searchCallback receives search results and sendCallback receives the push send
     * result.
     */
    SimpleResultCallback memberListCallback = new MemberListCallback(this);
    SimpleResultCallback searchCallback = new MoreMemberListCallback(this);
    SimpleResultCallback sendCallback = new PushCallback(this);
    /**
     * Set in onCreate from the "bean" argument; stays null when there are no arguments or no bean,
     * and getData2 then refuses to send.
     */
    private PushBean pushBean;

    /**
     * Targets this fragment with request code 101, so the dialog's buttons reach this class's
     * ISimpleDialogListener methods. Confirming ends in onPositiveButtonClicked, and touching
     * outside cannot dismiss the dialog.
     */
    static void showTipDialog(MemberSelectFragment fragment, String message) {
        SimpleDialogFragment.createBuilder(fragment.activity, fragment.getChildFragmentManager()).setCancelableOnTouchOutside(false)
                .setTitle("提示").setMessage(message).setPositiveButtonText("确定")
                .setCancelableOnTouchOutside(false).setTargetFragment(fragment, 101).show();
    }

    /**
     * The type is stored but onCreate reads only "bean". That bean is cast to PushBean there, so
     * any other BaseBean subtype would throw ClassCastException.
     */
    public static Fragment newInstance(int type, BaseBean bean) {
        MemberSelectFragment f = new MemberSelectFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        if (bean != null)
            args.putSerializable("bean", bean);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args == null) return;
        pushBean = (PushBean) args.getSerializable("bean");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.push_custom_sel, container, false);
    }

    @Override
    public void initViews() {
        // Created only when missing, so calling initViews again keeps the current selection.
        if (selectedMembers == null) {
            selectedMembers = new SparseArray<>();
        }
        searchEdit = (EditText) rootView.findViewById(R.id.edt_input);
        searchEdit.setFilters(AppTools.tools.InputFilterEdt());
        searchButton = (TextView) rootView.findViewById(R.id.tv_search);
        avatarSize = DensityUtils.dpToPx(context, 40.0F);
        itemLayoutParams = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
        memberListView = (ListView) rootView.findViewById(R.id.mListView);
        memberAdapter = new MemberSearchAdapter(this, context, appContext);
        memberListView.setAdapter(memberAdapter);
        selectedListView = (ListView) rootView.findViewById(R.id.commit_ListView);
        selectedAdapter = new MemberSelectAdapter(this, context, appContext);
        selectedListView.setAdapter(selectedAdapter);

        // The second list starts hidden with an empty message, because SearchTextWatcher only
        // shows it once the search box has text.
        selectedPager = new EmptyViewHelper(selectedListView, context);
        selectedPager.hide();
        selectedPager.showMessage("", 0);
        selectedListView.setOnItemClickListener(new MemberSelectItemClickListener(this));

        // Tapping the main list's empty view calls autoRefresh and shows the loading state through
        // RefreshClickListener.
        EmptyViewHelper pager = new EmptyViewHelper(memberListView, context);
        pager.setOnEmptyClickListener(new RefreshClickListener(this, pager));
        memberPager = pager;
    }

    @Override
    public void initData() {
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
        memberListView.setOnItemClickListener(new MemberSearchItemClickListener(this));
    }

    /**
     * Requests page `page` of 20 members for the current shop, with fixed type "1" and order
     * "0,0"; results go to memberListCallback.
     */
    @Override
    public void loadPage(int page) {
        //获取会员发送列表
        List<OkHttpUtils.Param> params;
        params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("shopId", appContext.getCurrentShopId() + ""));
        params.add(new OkHttpUtils.Param("type", "1"));
        params.add(new OkHttpUtils.Param("pageSize", "20"));
        params.add(new OkHttpUtils.Param("pageNo", page + ""));
        params.add(new OkHttpUtils.Param("order", "0,0"));
        String url = OkHttpUtils.JoinLXQURl("memberList");
        getListModel(url, GetResult.class, params, memberListCallback, this);
    }

    @Override
    public boolean hasLoadMore() {
        return false;
    }

    @Override
    public void initListeners() {

    }

    /**
     * Any positive click closes the host activity; the request code is not checked.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode) {
        activity.finish();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    /**
     * 作用： 确认发送
     */
    @Override
    public Object getData2() {
        // The checks run in order, each returning early with a toast: first the push message, then
        // at least one selected member.
        if (pushBean == null) {
            ToastUtils.show(activity, "请先设置推送消息");
            return super.getData2();
        }

        if (selectedMembers == null || selectedMembers.size() <= 0) {
            ToastUtils.show(activity, "请先选择会员");
            return super.getData2();
        }
        // Joins the ids in SparseArray key order, which is ascending, with "&&". For example,
        // selecting members 7 and then 3 gives "3&&7".
        int size = selectedMembers.size();
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < size; i++) {
            if (i != 0) str.append("&&");
            str.append(selectedMembers.keyAt(i));
        }
        if (str.length() > 0) {
            pushBean.setMembers(str.toString());
        } else {
            ToastUtils.show(activity, "请先选择会员");
            return super.getData2();
        }
        if (pushBean != null) {
            // Posts the joined member ids together with the push bean's receiver, target, message
            // type and content; sendCallback handles the reply.
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("shopId", appContext.getCurrentShopId() + ""));
            params.add(new OkHttpUtils.Param("members", pushBean.getMembers()));
            params.add(new OkHttpUtils.Param("receiverMerchants", pushBean.getReceiverMerchants()));
            params.add(new OkHttpUtils.Param("targetId", pushBean.getTargetId()));
            params.add(new OkHttpUtils.Param("msgType", pushBean.getMsgType()));
            params.add(new OkHttpUtils.Param("content", pushBean.getContent()));

            String url = OkHttpUtils.JoinLXQURl("pushMessageToCustomers");
            postModel(url, GetResult.class, params, sendCallback, this);
        }
        // Every path returns the base value whether or not a request was sent; the send outcome
        // arrives later through sendCallback.
        return super.getData2();
    }
}
