/*
 * Shows a paged list of fee records for one VIP card member, loaded from the server twenty at a
 * time through the base list fragment. newInstance stores the card in the arguments and onCreate
 * reads it back. requestData builds the query from that card and the current shop, and parseResult
 * puts each page into the adapter or shows an empty message. createHolder builds a filter popup
 * under the header; its options go through FilterClickListener, which records filterType, toasts
 * the choice, starts a manual refresh and closes the popup. PopupTouchListener closes the popup on
 * touch, and RefreshClickListener retries from the empty view.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.Vip_Card_Use_assets_adapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.OrderBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.VipCardMember;
import com.velriro.lxq.manager.callback.LoadingView;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.easemob.easeui.widget.WeakHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 会员卡费用记录页面
 */
public final class CardUseFragment extends BaseListFragment<OrderBean>{
    /**
     * The filter popup now on screen. It is set in createHolder and set back to null by whichever
     * of FilterClickListener or PopupTouchListener closes it, so null means no popup is open.
     */
    PopupWindow popup;//弹出框
    private VipCardMember card;
    private Vip_Card_Use_assets_adapter adapter;
    /**
     * 筛选类型<br/>
     * <p>
     * filterType 0：所有 <br/>
     * filterType 1：收入	<br/>
     * filterType 2：现金	<br/>
     * filterType 3：消费	<br/>
     * filterType 4：手续费	<br/>
     */
    private int filterType = 0;

    /**
     * Empty-state helper over listView. It is created in initViews, and initListeners uses it, so
     * it depends on initViews having run first.
     */
    EmptyViewHelper loader;

    /**
     * Puts the card type under "type" and, only when it is non-null, the card under "bean".
     */
    public static Fragment newInstance(int cardType, BaseBean card){
        final CardUseFragment fragment = new CardUseFragment();
        Bundle args = new Bundle();
        args.putInt("type", cardType);
        if (null != card)
            args.putSerializable("bean", card);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            // The argument is cast to VipCardMember, so callers must pass that type as card. If it
            // was left out, card stays null and requestData sends nothing.
            card = (VipCardMember)args.getSerializable("bean");
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.common_pull_listview, parent, false);
    }

    @Override
    public final void initViews() {
        loader = new EmptyViewHelper(listView, context);
    }

    @Override
    public final void initListeners() {
        loader.setOnEmptyClickListener(new RefreshClickListener(this));
    }

    @Override
    public final ListAdapter createAdapter() {
        adapter = new Vip_Card_Use_assets_adapter(context, appContext);
        return adapter;
    }

    @Override
    public final boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Each page is requested with the shop id, this card's member id, payStatus and useState fixed
     * at 1, the given pageNo and a page size of 20. handler and reqWhat are passed straight to
     * imageHelper.getByKey with the key of the fee-list call.
     */
    @Override
    public final void requestData(WeakHandler handler, int pageNo, int reqWhat) {
        // Without a card no request is made, and the list is left as it is.
        if (null != card) {
            final List<NameValuePair> params = new LinkedList<>();
            params.add(new BasicNameValuePair("shopId", "" + appContext.getCurrentShopId()));
            params.add(new BasicNameValuePair("memberId", "" + card.getMember().getId()));
            params.add(new BasicNameValuePair("payStatus", "1"));
            params.add(new BasicNameValuePair("useState", "1"));
            params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
            params.add(new BasicNameValuePair("pageSize", "20"));
            imageHelper.getByKey("shopapp_memberCardFeeList", handler,
                    params, GetResult.class, reqWhat);
        }
    }

    @Override
    public final void loadInitialData() {

    }

    @Override
    public final void setRefreshing(boolean shouldClear) {
        // Delegates to the adapter. parseResult calls it with true to empty the list.
        adapter.clearData(shouldClear);
    }

    @Override
    public final View createHeaderView() {
        return null;
    }

    /**
     * Inflates the filter popup, wires its five options to one shared FilterClickListener, shows
     * the popup as a full-size drop-down under header, and then returns the base holder. The popup
     * is a side effect of building the holder.
     */
    @Override
    public final Object createHolder(View header) {
        final View frameLayout = inflater.inflate(R.layout.cash_assets_pop, null);
        TextView tvAll = (TextView) frameLayout.findViewById(R.id.tv_all);
        TextView tvIncome = (TextView) frameLayout.findViewById(R.id.tv_income);
        TextView tvCash = (TextView) frameLayout.findViewById(R.id.tv_cash);
        TextView tvSpending = (TextView) frameLayout.findViewById(R.id.tv_spending);
        TextView tvPoundage = (TextView) frameLayout.findViewById(R.id.tv_poundage);

        final FilterClickListener listener = new FilterClickListener();
        tvAll.setOnClickListener(listener);
        tvIncome.setOnClickListener(listener);
        tvCash.setOnClickListener(listener);
        tvSpending.setOnClickListener(listener);
        tvPoundage.setOnClickListener(listener);

        // The option matching the current filterType is disabled so that it shows as the chosen
        // one. For example, filterType 3 disables only tvSpending. A value outside 0 to 4 changes
        // none of the five.
        switch (filterType) {
            case 0:
                tvAll.setEnabled(false);
                tvIncome.setEnabled(true);
                tvCash.setEnabled(true);
                tvSpending.setEnabled(true);
                tvPoundage.setEnabled(true);
                break;
            case 1:
                tvAll.setEnabled(true);
                tvIncome.setEnabled(false);
                tvCash.setEnabled(true);
                tvSpending.setEnabled(true);
                tvPoundage.setEnabled(true);
                break;
            case 2:
                tvAll.setEnabled(true);
                tvIncome.setEnabled(true);
                tvCash.setEnabled(false);
                tvSpending.setEnabled(true);
                tvPoundage.setEnabled(true);
                break;
            case 3:
                tvAll.setEnabled(true);
                tvIncome.setEnabled(true);
                tvCash.setEnabled(true);
                tvSpending.setEnabled(false);
                tvPoundage.setEnabled(true);
                break;
            case 4:
                tvAll.setEnabled(true);
                tvIncome.setEnabled(true);
                tvCash.setEnabled(true);
                tvSpending.setEnabled(true);
                tvPoundage.setEnabled(false);
                break;
        }

        //生成一个PopupWindow对象
        popup = new PopupWindow(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //设置获取焦点
        popup.setFocusable(true);
        //设置背景色
        ColorDrawable cd = new ColorDrawable(-1342177280);
        // The background drawable together with setOutsideTouchable lets a touch outside the
        // window close the popup.
        popup.setBackgroundDrawable(cd);
        popup.setOutsideTouchable(true);
        //设置动画
        popup.setAnimationStyle(R.style.Popup_Animation_Alpha);
        //刷新状态
        popup.update();
        //在浮动下拉框底部显示
        popup.showAsDropDown(header, 0, 0);

        //点击隐藏下拉框
        frameLayout.setOnTouchListener(new PopupTouchListener(this));

        // The returned holder comes from the base class, not from the popup.
        return super.createHolder(header);
    }

    /**
     * A non-empty page is added to the adapter and null is returned. A null result object or an
     * empty or null list falls through. If clear is true, a fixed message is returned. If clear is
     * false, the adapter is emptied through setRefreshing(true), loader shows a tap-to-refresh
     * message, and null is returned.
     */
    @Override
    public final Object parseResult(GetResult result, boolean clear) {
        String message = null;
        ResultObj obj = result.getResultObj();
        if (null != obj){
            List<OrderBean> list = obj.getMemberCardFeeList();
            if(null != list && list.size() > 0){
                adapter.addData(list, clear);
                return message;
            }
        }
        if(clear) {
            message = "已加载全部！";
        } else {
            if(!clear) setRefreshing(!clear);

            loader.showMessage("暂无数据，点击刷新", 0);
        }
        return message;
    }

    /**
     * Handles a tap on any popup option. It maps the view id to filterType 0 to 4 and picks the
     * toast text: the option's own label, or a fixed word for the all option. It then refreshes
     * and closes the popup.
     */
    private final class FilterClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            String message;
            // An id that is none of the five options is treated as the all option, giving
            // filterType 0.
            switch (v.getId())
            {
                case R.id.tv_all:
                    filterType = 0;
                    message = "筛选";
                    break;
                case R.id.tv_income:
                    filterType = 1;
                    message = ((TextView)v).getText().toString();
                    break;
                case R.id.tv_cash:
                    filterType = 2;
                    message = ((TextView)v).getText().toString();
                    break;
                case R.id.tv_spending:
                    filterType = 3;
                    message = ((TextView)v).getText().toString();
                    break;
                case R.id.tv_poundage:
                    filterType = 4;
                    message = ((TextView)v).getText().toString();
                    break;
                default:
                    filterType = 0;
                    message = "筛选";
                    break;
            }
            // The toast appears only when the fragment is attached to an activity that implements
            // LoadingView. Otherwise it is skipped without notice.
            if (getActivity() != null) {
                if (getActivity() instanceof LoadingView) {
                    ((LoadingView) getActivity()).showToast(message);
                }
            }
            // The reload starts before the popup is closed.
            listView.pull2RefreshManually();

            //点击筛选项后隐藏popWindow
            if (popup != null && popup.isShowing()) {
                // Setting the field to null after dismiss keeps PopupTouchListener's null check
                // from acting on a closed popup.
                popup.dismiss();
                popup = null;
            }
        }
    }
}
