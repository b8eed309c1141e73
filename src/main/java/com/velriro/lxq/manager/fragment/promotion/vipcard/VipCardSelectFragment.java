/*
 * Lists the current shop's cards with status 1 in one unpaged request and lets the user mark one,
 * keeping the choice in selected and selectedId, which VipCardItemClickListener2 writes and
 * VipCardAdapter2 reads to draw the check mark. getData2 then acts on the type argument read in
 * onCreate: a negative type returns the card to the calling activity, and any other type opens
 * ShopManagerActivity with a BundleBean naming the card. parseResult fills the list or shows an
 * empty-card tip.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.Intent;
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
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.VipCard;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class VipCardSelectFragment extends BaseListFragment<VipCard> implements ISimpleDialogListener {

    AbsCommonAdapter<VipCard> adapter;
    RelativeLayout.LayoutParams itemParams;
    /**
     * -1 means no card is marked.
     */
    int selectedId = -1;
    private int itemWidth;
    /**
     * Decides what getData2 does; stays -1 when no argument is given.
     */
    private int type = -1;

    VipCard selected = null;

    List<VipCard> cards = null;

    public static Fragment newInstance(int type, BaseBean bean) {
        Fragment f = new VipCardSelectFragment();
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
            type = b.getInt("type", -1);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.common_pull_listview, container, false);
    }

    @Override
    public void initViews() {
        tipHelper = createTipHelper();
        int p = DensityUtils.dpToPx(context, 10);
        itemWidth = AppContext.getScreenWidth() - p - p;
        // Same sizing as the template picker: screen width less 10dp on each side, height 0.63 of
        // the width.
        itemParams = new RelativeLayout.LayoutParams(itemWidth, (int) (itemWidth * 0.63));

        listView.setDivider(resources.getDrawable(R.color.transparent));
        listView.setDividerHeight(DensityUtils.dpToPx(context, 10));
        // Unlike the template picker, bottom padding is set too.
        listView.setPadding(p, p, p, p);
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new VipCardItemClickListener2(this));
    }

    @Override
    public ListAdapter createAdapter() {
        adapter = new VipCardAdapter2(this, context, appContext);
        return adapter;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // No paging: all cards come from one request.
        return false;
    }

    @Override
    public void requestData(WeakHandler handler, int requestType, int direction) {
        List<NameValuePair> params = new LinkedList<>();
        // Cards of the current shop with status 1 are requested.
        params.add(new BasicNameValuePair("shopId", appContext.getCurrentShopId() + ""));
        params.add(new BasicNameValuePair("status", "1"));
        imageHelper.getByKey("shopapp_shopCardList", handler, params, GetResult.class, direction);
    }

    @Override
    public void loadInitialData() {
    }

    /**
     * Returns the toast text or null. A non-empty list goes to addData, and fewer than 20 cards
     * also sets the all-loaded toast, so 3 cards show it and 25 do not. An empty or missing list
     * only sets the toast when isRefresh is true; otherwise it clears the adapter and shows the
     * empty-card tip through the base tipHelper.
     */
    @Override
    public Object parseResult(GetResult result, boolean isRefresh) {
        ResultObj obj = result.getResultObj();
        String toastMsg = null;
        if (obj != null) {
            List<VipCard> list = obj.getShopCardList();
            if (list != null) {
                int size = list.size();
                if (size > 0) {
                    if (size < 20) {
                        toastMsg = "已加载全部！";
                    }
                    this.adapter.addData(list, isRefresh);
                } else {
                    toastMsg = "已加载全部！";
                    if (isRefresh) {
                        toastMsg = "已加载全部！";
                    } else {
                        this.adapter.clearData(!isRefresh);
                        this.tipHelper.showMessage("暂无会员卡\n添加一个吧~", R.drawable.empty_card);
                    }
                }
            } else {
                if (isRefresh) {
                    toastMsg = "已加载全部！";
                } else {
                    this.adapter.clearData(!isRefresh);
                    this.tipHelper.showMessage("暂无会员卡\n添加一个吧~", R.drawable.empty_card);
                }

            }
        } else {
            if (isRefresh) {
                toastMsg = "已加载全部！";
            } else {
                this.adapter.clearData(!isRefresh);
                this.tipHelper.showMessage("暂无会员卡\n添加一个吧~", R.drawable.empty_card);
            }
        }
        return toastMsg;
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        this.adapter.clearData(isRefresh);
    }

    @Override
    public View createHeaderView() {
        return null;
    }

    @Override
    public Object getData2() {
        // With no card chosen it toasts and returns false, leaving the screen open.
        if (selected == null) {
            ToastUtils.show(context, "请选择一张会员卡");
            return false;
        } else {
            // A negative type, including the default -1, hands the card back under "bean" with
            // result code 886.
            if (type < 0) {
                Intent data = new Intent();
                data.putExtra("bean", selected);
                activity.setResult(886, data);
            } else {
                // Otherwise the next screen gets a BundleBean with the card id as a string in
                // arg1, the field MemberSelectFragment sends as shopCardId, plus type 67 and a
                // fixed title.
                BundleBean bean = new BundleBean();
                bean.setArg1("" + selected.getId());
                bean.setType(67);
                bean.setTitle("发放会员卡");
                startBeanActivity(ShopManagerActivity.class, bean);
            }
            // Both branches finish this activity, after setting the result or starting the next
            // screen.
            activity.finish();
        }
        return super.getData2();
    }

    /**
     * Finishes the activity for any request code.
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
