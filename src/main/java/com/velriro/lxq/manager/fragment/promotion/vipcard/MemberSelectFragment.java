/*
 * Lets the user pick members listed for one shop card, either from a paged main list or from a
 * name search, and submit them in one post. The card comes from the BundleBean argument read in
 * onCreate. Choices are kept in selectedMembers keyed by member id; MemberItemClickListener
 * toggles entries and MemberAdapter checks rows against it. Search requests return through
 * searchHandler while the base list machinery loads the main list through requestData and
 * parseResult, and getData2 joins the chosen ids and posts them with the response going to
 * createHandler.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class MemberSelectFragment extends BaseListFragment<Member> implements ISimpleDialogListener {
    /**
     * Its arg1 is sent as shopCardId in every request; getData2 refuses to submit while it is
     * null.
     */
    BundleBean cardBundle;
    AbsCommonAdapter<Member> memberAdapter;
    AbsCommonAdapter<Member> searchAdapter;
    EmptyViewHelper emptyTips;
    EmptyViewHelper searchTips;
    ListView searchList;
    EditText searchInput;
    TextView searchButton;
    RelativeLayout.LayoutParams avatarParams = null;
    /**
     * Selection keyed by member id, read and written by the search adapter, its click listener,
     * isSelected and getData2.
     */
    SparseArray<Member> selectedMembers = null;
    private int avatarSize = 0;
    private int selectedId = -1;

    /**
     * Search responses come back through this handler, apart from the handler the base list passes
     * to requestData.
     */
    WeakHandler searchHandler = new WeakHandler(new MemberResultCallback(this));
    /**
     * Receives the response to the create-card post made in getData2.
     */
    private WeakHandler createHandler = new WeakHandler(new SendResultCallback(this));

    // Confirming this dialog finishes the activity (see onPositiveButtonClicked)
    void showTipDialog(String message) {
        // Setting this fragment as target with request code 101 lets the dialog report its buttons
        // to the ISimpleDialogListener methods below.
        SimpleDialogFragment.createBuilder(activity, getChildFragmentManager()).setCancelableOnTouchOutside(false)
                .setTitle("提示").setMessage(message).setPositiveButtonText("确定")
                .setCancelableOnTouchOutside(false).setTargetFragment(this, 101).show();
    }

    /**
     * True only when the member's id is a key in a non-empty selection.
     */
    boolean isSelected(Member member) {
        return selectedMembers != null && selectedMembers.size() > 0 && selectedMembers.get(member.getId()) != null;
    }

    // Searches the card's members by the name typed into the input field
    void searchMembers() {
        String keyword = searchInput.getText().toString();
        // An empty keyword only shows a toast; no request is sent.
        if (CommonUtils.mUtils.isEmptys(keyword)) {
            ToastUtils.show(context, "请输入搜索内容");
        } else {
            List<NameValuePair> params = new LinkedList<>();
            params.add(new BasicNameValuePair("shopId", appContext.getCurrentShopId() + ""));
            params.add(new BasicNameValuePair("shopCardId", cardBundle.getArg1()));
            params.add(new BasicNameValuePair("memberName", keyword));
            // Search asks only for page 0 with a page size of 100; there is no paging for search
            // results.
            params.add(new BasicNameValuePair("pageNo", "0"));
            params.add(new BasicNameValuePair("pageSize", "100"));
            // The fixed 11 takes the place of the direction argument that requestData passes
            // through.
            imageHelper.getByKey("shopapp_memberConcernShopByShopCardList", searchHandler, params, GetResult.class, 11);
        }
    }

    public static Fragment newInstance(int type, BaseBean bean) {
        Fragment f = new MemberSelectFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        if (bean != null) {
            b.putSerializable("bean", bean);
        }
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            // The bean argument must be a BundleBean or the cast throws.
            cardBundle = (BundleBean) b.getSerializable("bean");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.vip_card_send, container, false);
    }

    @Override
    public void initViews() {
        // Created only once, so rebuilding the views on the same instance keeps earlier choices.
        if (selectedMembers == null) {
            selectedMembers = new SparseArray<>();
        }

        searchInput = (EditText) rootView.findViewById(R.id.edt_input);
        searchButton = (TextView) rootView.findViewById(R.id.tv_search);

        avatarSize = DensityUtils.dpToPx(context, 50);
        avatarParams = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
        emptyTips = createTipHelper();

        searchList = (ListView) rootView.findViewById(R.id.commit_ListView);
        // The search list uses MemberAdapter and MemberItemClickListener, while the main list gets
        // MemberAdapter2 from createAdapter and MemberClickListener.
        searchAdapter = new MemberAdapter(this, context, appContext);
        searchList.setAdapter(searchAdapter);

        searchTips = new EmptyViewHelper(searchList, context);
        searchTips.hide();
        searchTips.showMessage("", 0);
        searchList.setOnItemClickListener(new MemberItemClickListener(this));
    }

    @Override
    public void initListeners() {
        searchInput.setOnEditorActionListener(new SearchActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
        listView.setOnItemClickListener(new MemberClickListener(this));
    }

    @Override
    public ListAdapter createAdapter() {
        memberAdapter = new MemberAdapter2(this, context, appContext);
        return memberAdapter;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void requestData(WeakHandler handler, int requestType, int direction) {
        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("shopId", appContext.getCurrentShopId() + ""));
        params.add(new BasicNameValuePair("shopCardId", cardBundle.getArg1()));
        // Since load-more is enabled, requestType is sent as the page number, with 20 members per
        // page.
        params.add(new BasicNameValuePair("pageNo", String.valueOf(requestType)));
        params.add(new BasicNameValuePair("pageSize", "20"));
        imageHelper.getByKey("shopapp_memberConcernShopByShopCardList", handler, params, GetResult.class, direction);
    }

    @Override
    public void loadInitialData() {
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        memberAdapter.clearData(isRefresh);
    }

    @Override
    public View createHeaderView() {
        return null;
    }

    /**
     * Returns the toast text or null. Any non-empty list goes to addData, and unlike the card
     * pickers a short page sets no all-loaded toast. An empty or missing list sets the toast when
     * isRefresh is true; otherwise it clears the adapter and shows the no-data, tap-to-refresh
     * message.
     */
    @Override
    public Object parseResult(GetResult result, boolean isRefresh) {
        String toastMsg = null;
        ResultObj data = result.getResultObj();
        if (data != null) {
            List<Member> list = data.getMemberList();
            if (list != null && list.size() > 0) {
                memberAdapter.addData(list, isRefresh);
            } else {
                if (isRefresh) {
                    toastMsg = "已加载全部！";
                } else {
                    memberAdapter.clearData(!isRefresh);
                    emptyTips.showMessage("暂无数据，点击刷新", 0);
                }
            }
        } else {
            if (isRefresh) {
                toastMsg = "已加载全部！";
            } else {
                memberAdapter.clearData(!isRefresh);
                emptyTips.showMessage("暂无数据，点击刷新", 0);
            }
        }
        return toastMsg;
    }

    /**
     * Returns false without any request when no card or no member is chosen.
     */
    @Override
    public Object getData2() {
        if (cardBundle == null) {
            ToastUtils.show(context, "请先选择会员卡");
            return false;
        } else {
            if (selectedMembers != null && selectedMembers.size() > 0) {
                StringBuilder sb = new StringBuilder();
                // Ids are joined with "::"; SparseArray keeps its keys in ascending order, so
                // picking members 12 then 7 sends "7::12".
                for (int i = 0; i < selectedMembers.size(); i++) {
                    if (i != 0) {
                        sb.append("::");
                    }
                    sb.append(selectedMembers.keyAt(i));
                }
                netHelper.log("--" + sb.toString());
                if (sb.length() > 0) {
                    // The loading dialog is built on first use and reused for later submissions.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(activity);
                    }
                    loadingDialog.setMessage("添加数据.....");
                    loadingDialog.show();
                    List<NameValuePair> params = new LinkedList<>();
                    params.add(new BasicNameValuePair("shopCardId", cardBundle.getArg1()));
                    params.add(new BasicNameValuePair("members", sb.toString()));
                    params.add(new BasicNameValuePair("status", "1"));
                    // The post answers through createHandler; this method does not finish the
                    // activity itself.
                    imageHelper.postByKey("shopapp_createMemCard", createHandler, params, GetResult.class, 11);
                } else {
                    ToastUtils.show(context, "请选择会员");
                }
                return super.getData2();
            } else {
                ToastUtils.show(context, "请选择会员");
                return false;
            }
        }
    }

    /**
     * Ignores the request code and finishes the activity.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode) {
        activity.finish();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int i) {

    }
}
