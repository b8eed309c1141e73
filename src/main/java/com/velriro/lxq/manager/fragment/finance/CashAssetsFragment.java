/*
 * Shows a paged list of shop account records for the cash-assets screen, filtered by a type the
 * user picks from a popup. requestData sends the shopId, the current filterType and the page
 * number under the "shopapp_shopAccountDetailList" key. parseResult feeds each returned page into
 * adapter3. createHolder opens the filter popup over a given view. A pick in FilterClickListener
 * stores a new filterType, asks the list to refresh and closes the popup, while PopupTouchListener
 * closes it on touches that miss the options. filterType and popupWindow2 are the state shared
 * across these paths.
 */
package com.velriro.lxq.manager.fragment.finance;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.Finance_Cash_assets_adapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.AccountBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.LoadingView;
import com.easemob.easeui.widget.WeakHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * description:现金资产
 */
public final class CashAssetsFragment extends BaseListFragment<AccountBean> {

    /**
     * Filter code sent as the "type" request parameter. FilterClickListener sets 0 for tv_all, 1
     * for tv_income, 2 for tv_cash, 3 for tv_spending, 4 for tv_poundage and 5 for tv_bz_poundage.
     * The value persists across refreshes and paging until another pick.
     */
    private int filterType = 0;
    /**
     * Created in createAdapter; setRefreshing and parseResult dereference it, so createAdapter
     * must have run before either is called.
     */
    private Finance_Cash_assets_adapter adapter3;
    /**
     * The filter popup now on screen, or null. It is package-visible so PopupTouchListener can
     * dismiss and clear it, and both dismiss paths check for null and isShowing before acting.
     */
    PopupWindow popupWindow2;

    public CashAssetsFragment() {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.common_pull_listview, parent, false);
        return view;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initViews() {
        // parseResult uses tipHelper to show the empty-list message, so it has to exist before the
        // first response is parsed.
        tipHelper = createTipHelper();
    }

    /**
     * 初始化监听器
     */
    @Override
    public void initListeners() {

    }

    /**
     * 创建适配器
     */
    @Override
    public ListAdapter createAdapter() {
        adapter3 = new Finance_Cash_assets_adapter(context);
        return adapter3;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * 请求数据
     */
    @Override
    public void requestData(WeakHandler mHandler, int pageNumber, int requestId) {

        // The parameters are rebuilt on every call, so each page request reads the filterType
        // current at that moment. For example, filterType 3 on page 2 sends type=3, pageNo=2,
        // pageSize=20 and order=0,0.
        List<NameValuePair> valuePairs2 = new LinkedList<NameValuePair>();
        valuePairs2.add(new BasicNameValuePair("shopId", appContext.getShopId() + ""));
        valuePairs2.add(new BasicNameValuePair("type", filterType + ""));
        valuePairs2.add(new BasicNameValuePair("pageNo", String.valueOf(pageNumber)));
        valuePairs2.add(new BasicNameValuePair("pageSize", "20"));
        valuePairs2.add(new BasicNameValuePair("order", "0,0"));
        // The handler and requestId are passed along with the key and parameters, and the reply is
        // typed as GetResult, which is what parseResult reads.
        imageHelper.getByKey("shopapp_shopAccountDetailList", mHandler, valuePairs2, GetResult.class, requestId);

    }

    @Override
    public void loadInitialData() {

    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Forwards the flag to adapter3.clearData. parseResult calls this with true when a
        // non-refresh load comes back empty, just before it shows the empty tip.
        adapter3.clearData(isRefreshing);
    }

    @Override
    public View createHeaderView() {
        // This list uses no header view.
        return null;
    }

    /**
     * 显示筛选弹窗
     */
    @Override
    public Object createHolder(View v) {

        // A fresh content view and PopupWindow are built on each call, so the option states always
        // reflect the current filterType.
        View contentView = inflater.inflate(R.layout.cash_assets_pop, null);
        TextView tv_all = (TextView) contentView.findViewById(R.id.tv_all);
        TextView tv_income = (TextView) contentView.findViewById(R.id.tv_income);
        TextView tv_cash = (TextView) contentView.findViewById(R.id.tv_cash);
        TextView tv_spending = (TextView) contentView.findViewById(R.id.tv_spending);
        TextView tv_poundage = (TextView) contentView.findViewById(R.id.tv_poundage);
        TextView tv_bz_poundage = (TextView) contentView.findViewById(R.id.tv_bz_poundage);
        // One listener instance serves all six options and tells them apart by view id.
        FilterClickListener cl = new FilterClickListener();
        tv_all.setOnClickListener(cl);
        tv_income.setOnClickListener(cl);
        tv_cash.setOnClickListener(cl);
        tv_spending.setOnClickListener(cl);
        tv_poundage.setOnClickListener(cl);
        tv_bz_poundage.setOnClickListener(cl);
        // Disables only the option that matches the current filter and enables the other five; for
        // example, filterType 2 disables tv_cash. A value outside 0–5 leaves every option as
        // inflated.
        switch (filterType) {
            case 0:
                tv_all.setEnabled(false);
                tv_income.setEnabled(true);
                tv_cash.setEnabled(true);
                tv_spending.setEnabled(true);
                tv_poundage.setEnabled(true);
                tv_bz_poundage.setEnabled(true);
                break;
            case 1:
                tv_all.setEnabled(true);
                tv_income.setEnabled(false);
                tv_cash.setEnabled(true);
                tv_spending.setEnabled(true);
                tv_poundage.setEnabled(true);
                tv_bz_poundage.setEnabled(true);
                break;
            case 2:
                tv_all.setEnabled(true);
                tv_income.setEnabled(true);
                tv_cash.setEnabled(false);
                tv_spending.setEnabled(true);
                tv_poundage.setEnabled(true);
                tv_bz_poundage.setEnabled(true);
                break;
            case 3:
                tv_all.setEnabled(true);
                tv_income.setEnabled(true);
                tv_cash.setEnabled(true);
                tv_spending.setEnabled(false);
                tv_poundage.setEnabled(true);
                tv_bz_poundage.setEnabled(true);
                break;
            case 4:
                tv_all.setEnabled(true);
                tv_income.setEnabled(true);
                tv_cash.setEnabled(true);
                tv_spending.setEnabled(true);
                tv_poundage.setEnabled(false);
                tv_bz_poundage.setEnabled(true);
                break;
            case 5:
                tv_all.setEnabled(true);
                tv_income.setEnabled(true);
                tv_cash.setEnabled(true);
                tv_spending.setEnabled(true);
                tv_poundage.setEnabled(true);
                tv_bz_poundage.setEnabled(false);
                break;
        }

        // The window fills the parent in both directions and is anchored below v. It is focusable
        // so it takes key input such as back.
        popupWindow2 = new PopupWindow(contentView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        popupWindow2.setFocusable(true);
        // 0xb0000000 is black at alpha 0xb0 (176 of 255), which dims the screen behind the
        // options. The background is set together with setOutsideTouchable so that outside touches
        // can dismiss the window.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow2.setBackgroundDrawable(dw);
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setAnimationStyle(R.style.Popup_Animation_Alpha);
        popupWindow2.update();

        popupWindow2.showAsDropDown(v, 0, 0);

        // Touches on the dimmed area that no option consumes reach this listener, which dismisses
        // the popup.
        contentView.setOnTouchListener(new PopupTouchListener(this));
        // The popup is only a side effect here; the returned holder comes from the base class.
        return super.createHolder(v);
    }

    /**
     * 解析数据
     */
    @Override
    public Object parseResult(GetResult mResult, boolean isRefreshing) {
        // A non-empty list is appended through addData and null is returned. A missing ResultObj,
        // or a null or empty list, falls through to the end handling.
        ResultObj rstObj = mResult.getResultObj();
        if (rstObj != null) {
            List<AccountBean> datas = rstObj.getShopAccountDetailList();
            if (datas != null && datas.size() > 0) {
                adapter3.addData(datas, isRefreshing);
                return null;
            } else {
                // When refreshing, an empty page returns 已加载全部！ to the caller. Otherwise
                // setRefreshing(true) is called, the tap-to-refresh tip is shown and null is
                // returned.
                if (isRefreshing) {
                    return "已加载全部！";
                } else {
                    if (!isRefreshing) setRefreshing(!isRefreshing);
                    tipHelper.showMessage("暂无数据,点击刷新", 0);
                    return null;
                }
            }
        }
        // Same end handling as above, for a response that carries no ResultObj.
        if (isRefreshing) {
            return "已加载全部！";
        } else {
            if (!isRefreshing) setRefreshing(!isRefreshing);
            tipHelper.showMessage("暂无数据,点击刷新", 0);
            return null;
        }
    }

    /**
     * Handles a pick in the filter popup built by createHolder.
     */
    private final class FilterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // tip is 筛选 for tv_all or an unknown id; otherwise it is the tapped option's own label
            // text.
            String tip = "";
            switch (v.getId()) {
                case R.id.tv_all:
                    filterType = 0;
                    tip = "筛选";
                    break;

                case R.id.tv_income:
                    filterType = 1;
                    tip = ((TextView) v).getText().toString();
                    break;

                case R.id.tv_cash:
                    filterType = 2;
                    tip = ((TextView) v).getText().toString();
                    break;

                case R.id.tv_spending:
                    filterType = 3;
                    tip = ((TextView) v).getText().toString();
                    break;

                case R.id.tv_poundage:
                    filterType = 4;
                    tip = ((TextView) v).getText().toString();
                    break;

                case R.id.tv_bz_poundage:
                    filterType = 5;
                    tip = ((TextView) v).getText().toString();
                    break;
                // Unknown ids fall back to the unfiltered type 0.
                default:
                    filterType = 0;
                    tip = "筛选";
                    break;
            }
            // The toast appears only when the hosting activity implements LoadingView; otherwise
            // the pick is silent.
            if (getActivity() != null && getActivity() instanceof LoadingView) {
                ((LoadingView) getActivity()).showToast(tip);
            }
            // filterType has already been updated at this point, so a request issued by this
            // refresh sends the new type.
            listView.pull2RefreshManually();
            // Closes the popup and drops the reference. The checks make this a no-op if
            // PopupTouchListener has already dismissed it.
            if (popupWindow2 != null && popupWindow2.isShowing()) {
                popupWindow2.dismiss();
                popupWindow2 = null;
            }
        }

    }
}
