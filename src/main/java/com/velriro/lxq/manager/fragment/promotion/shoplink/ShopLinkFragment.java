/*
 * Lets a shop edit its related links as rows inside linkContainer, whose last child is the add
 * button. initEvent loads the existing links (message 11), and LinkResultHandler adds a row for
 * each one. The add and delete listeners change the rows, and LinkListChangeListener relabels
 * them. When the host calls getData2, submitLinks validates the rows, joins their fields with &&
 * and posts them (message 5005). Incomplete rows raise dialog 201; confirming it sets
 * submitConfirmed and resubmits, skipping those rows.
 */
package com.velriro.lxq.manager.fragment.promotion.shoplink;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.FriendLink;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.velriro.lxq.manager.widget.LoadingDialog;
import com.easemob.easeui.widget.WeakHandler;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ShopLinkFragment extends BaseFragment2 implements
        ISimpleDialogListener {

    LinearLayout linkContainer; // 链接容器
    TextView addButton; // 添加新链接按钮

    private final String linkNameFormat = "相关链接%1$s";

    /**
     * Both lists run parallel to the container's rows: index n in deleteButtons and nameViews is
     * row n, so a delete removes all three at one index. Both stay null until the first
     * addLinkRow.
     */
    List<ImageView> deleteButtons = null;
    List<TextView> nameViews = null;

    private WeakHandler handler30 = new WeakHandler(
            new LinkResultHandler(this));

    /**
     * Number of rows included in the last build, read by LinkResultHandler for its broadcast.
     */
    int linkCount = 0;
    /**
     * Set only by confirming dialog 201. Nothing shown here clears it, so later submissions also
     * skip incomplete rows without asking.
     */
    private boolean submitConfirmed = false;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.shop_link, container, false);
    }

    @Override
    public void beforeInit() {
        linkContainer = (LinearLayout) rootView
                .findViewById(R.id.linLay_shop_group_link);
        addButton = (TextView) rootView.findViewById(R.id.tv_link_add);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        addButton.setOnClickListener(new OnAddClickListener(this));
        linkContainer
                .setOnHierarchyChangeListener(new LinkListChangeListener(this));

    }

    @Override
    public void initEvent() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("shopId", appContext.getShopId() + ""));
        sessionManager.getByKey("shopapp_linkNavigationList", handler30,
                params, GetResult.class, 11);
    }

    /**
     * 添加链接项
     *
     */
    void addLinkRow(FriendLink link) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.shop_link_edt_item,
                linkContainer, false);
        if (view != null) {
            ImageView deleteButton = (ImageView) view
                    .findViewById(R.id.iv_link_delete);
            TextView nameView = (TextView) view.findViewById(R.id.tv_linkName);
            // Before insertion the container holds the existing rows plus the add button, so
            // childCount already equals the new row's 1-based number. For example, two rows and
            // the button give 3.
            nameView.setText(String.format(linkNameFormat, linkContainer
                    .getChildCount() + ""));

            ClearEditText edt_name = (ClearEditText) view
                    .findViewById(R.id.edt_name);
            ClearEditText edt_link = (ClearEditText) view
                    .findViewById(R.id.edt_link);
            EditText edt_desc = (EditText) view.findViewById(R.id.edt_desc);

            edt_name.setFilters(AppTools.tools.InputFilterEdt());
            edt_link.setFilters(AppTools.tools.InputFilterEdt());
            edt_desc.setFilters(AppTools.tools.InputFilterEdt());

            // siteName goes to edt_name, linkUrl to edt_link and linkName to edt_desc, the same
            // mapping buildLinkParams reads back.
            if (link != null) {
                edt_name.setText(link.getSiteName());
                edt_link.setText(link.getLinkUrl());
                edt_desc.setText(link.getLinkName());
            }

            deleteButton.setOnClickListener(new OnDeleteClickListener(this));
            if (deleteButtons == null) {
                deleteButtons = new ArrayList<ImageView>();
            }
            if (nameViews == null) {
                nameViews = new ArrayList<TextView>();
            }
            // 新项插在加号按钮之前
            nameViews.add(linkContainer.getChildCount() - 1, nameView);
            deleteButtons.add(linkContainer.getChildCount() - 1, deleteButton);
            linkContainer.addView(view, linkContainer.getChildCount() - 1);
        }
    }

    @Override
    public Object getData2() {
        // Submission starts as a side effect of the host asking for data, and its result arrives
        // later through handler30.
        submitLinks();
        return super.getData2();
    }

    /**
     * 提交链接信息
     *
     */
    private void submitLinks() {

        linkCount = 0;
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("shopId", appContext.getShopId() + ""));
        // buildLinkParams adds to params itself and returns that same list. It returns null when
        // it stopped for a dialog, a bad URL or no complete row.
        List<NameValuePair> linkParams = buildLinkParams(linkContainer, params);
        int count = linkContainer.getChildCount() - 1;
        // With zero rows the request is still sent, carrying only shopId. A null result with rows
        // present sends nothing and waits for the user.
        if (linkParams != null || count == 0) {
            sessionManager.postByKey("shopapp_createLinkNavigation",
                    handler30, params, GetResult.class, 5005);
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.setMessage("提交数据");
            loadingDialog.show();
        }

    }

    /**
     * 构造链接提交参数
     *
     */
    private List<NameValuePair> buildLinkParams(ViewGroup parent,
                                                List<NameValuePair> params) {
        if (parent == null) {
            toastUtil.log("父控件不存在");
            return null;
        }
        int count = parent.getChildCount() - 1; // 除去加号按钮
        if (count <= 0) {
            return null;
        }
        StringBuilder siteNames = new StringBuilder();
        StringBuilder linkNames = new StringBuilder();
        StringBuilder linkUrls = new StringBuilder();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            ClearEditText e_siteName = (ClearEditText) view
                    .findViewById(R.id.edt_name);
            ClearEditText e_linkUrl = (ClearEditText) view
                    .findViewById(R.id.edt_link);
            EditText e_linkName = (EditText) view.findViewById(R.id.edt_desc);
            String siteName = e_siteName.getText().toString();
            String linkUrl = e_linkUrl.getText().toString();
            String linkName = e_linkName.getText().toString();
            // Fields are checked in the order name, URL, description. Before confirmation the
            // first incomplete row opens dialog 201 and aborts the build; after confirmation that
            // row is skipped.
            if (TextUtils.isEmpty(siteName)) {
                if (!submitConfirmed) {
                    showIncompleteDialog(i);
                    return null;
                } else {
                    continue;
                }
            }
            if (TextUtils.isEmpty(linkUrl)) {
                if (!submitConfirmed) {
                    showIncompleteDialog(i);
                    return null;
                } else {
                    continue;
                }
            }
            if (TextUtils.isEmpty(linkName)) {
                if (!submitConfirmed) {
                    showIncompleteDialog(i);
                    return null;
                } else {
                    continue;
                }
            }
            // A malformed URL aborts the whole build even after confirmation, because this check
            // has no skip branch.
            if (!CommonUtils.mUtils.isURL(linkUrl)) {
                ToastUtils.show(context, String.format("相关链接%1$d的地址填写格式不正确",
                        i + 1));
                return null;
            }
            // The separator goes before every included entry except the first, so skipped rows
            // leave no gap. For example, rows A, incomplete, B give siteNames A&&B.
            if (0 != i && siteNames.length() > 0) {
                siteNames.append("&&");
                linkNames.append("&&");
                linkUrls.append("&&");
            }
            siteNames.append(siteName.trim());
            linkNames.append(linkName.trim());
            linkUrls.append(linkUrl.trim());
            linkCount++;
        }
        // siteNames is empty only when every row was skipped, and then the caller gets null.
        boolean completed = siteNames.length() > 0;
        if (completed) {
            params.add(new BasicNameValuePair("siteNames", siteNames
                    .toString()));
            params.add(new BasicNameValuePair("linkNames", linkNames
                    .toString()));
            params.add(new BasicNameValuePair("linkUrls", linkUrls
                    .toString()));
        } else {
            ToastUtils.show(context, "没有完整数据链接可以提交的");
            params = null;
        }
        return params;
    }


    private void showIncompleteDialog(int pos) {
        // pos is the 0-based row index, shown as pos + 1. Request code 201 sends the choice back
        // to onPositiveButtonClicked.
        SimpleDialogFragment
                .createBuilder(activity, getChildFragmentManager())
                .setTitle("提示")
                .setMessage(
                        String.format(
                                "第%1$d链接填写不完整，填写不完整链接将不会被提交，是否继续提交，",
                                pos + 1))
                .setPositiveButtonText("继续提交").setNegativeButtonText("取消")
                .setTargetFragment(this, 201).show();
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Only 201 is handled; Confirm on the post-submit dialog 202 is ignored here, which leaves
        // the user on the screen to keep adding.
        if (requestCode == 201) {
            submitConfirmed = true;
            submitLinks();
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        // Close on dialog 202, shown after a successful submit, leaves the screen; Cancel on 201
        // keeps the user editing.
        if (requestCode == 202) {
            activity.finish();
        }
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }
}
