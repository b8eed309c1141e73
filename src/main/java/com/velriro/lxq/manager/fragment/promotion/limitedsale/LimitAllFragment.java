/*
 * Shows the shop's limited-time sales as a list. Each row shows a sale's first batch of time slots
 * and can expand to show the remaining batches. RefreshFragment drives loading: loadPage requests
 * discountSaleList, and SaleResultCallback fills saleAdapter or shows a message in the empty-state
 * helper. LimitSaleAdapter binds each row by calling back into fillSaleBatches and addTimeItems
 * here. The fragment is also the click listener for each row's menu icon and goods area: the icon
 * toggles a sale's expansion in place, and the goods area opens ShopManagerActivity to edit it.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.DiscountSale;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.LimitimeBean;
import com.velriro.lxq.manager.bean.TimerBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.scroll.ScrollFloatingButtonController;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.velriro.lxq.manager.widget.FlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 限时惠购列表
 */
public class LimitAllFragment extends RefreshFragment implements View.OnClickListener {

    /**
     * Created once with the fragment and reused for every page load.
     */
    SimpleResultCallback resultCallback = new SaleResultCallback(this);
    AbsCommonAdapter<DiscountSale> saleAdapter;
    EmptyViewHelper stateView;
    private ListView listView;
    /**
     * Both params are created on first use and then shared by every batch title and time item
     * view, so they all get the same size and margins.
     */
    private ViewGroup.MarginLayoutParams batchTitleParams, timeItemParams;
    private RelativeLayout bottomBar;
    /**
     * Reloads the list when the limitime.all action is broadcast. onDestroy sets it to null so it
     * is unregistered only once.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            autoRefresh();
        }
    };

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.limit_all_list, container, false);
    }

    @Override
    public final void initViews() {
        bottomBar = (RelativeLayout) rootView.findViewById(R.id.relay_bottom);
        listView = (ListView) rootView.findViewById(R.id.mListView);
        // The divider drawable is removed but its height is set to 10dp, so rows are separated by
        // 10dp of blank space. Top padding of 10dp and bottom padding of 64dp, with clipToPadding
        // off, let the last row scroll clear of the 64dp bottom bar. At density 3 that is 30px and
        // 192px.
        listView.setDivider(null);
        int offset = DensityUtils.dpToPx(context, 10);
        int bottomBarHeight = DensityUtils.dpToPx(context, 64);
        listView.setClipToPadding(false);
        listView.setPadding(0, offset, 0, bottomBarHeight);
        listView.setDividerHeight(offset);
        int width = DensityUtils.dpToPx(context, 76);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        params.setMargins(0, DensityUtils.dpToPx(context, 8), 0, 0);
        saleAdapter = new LimitSaleAdapter(this, context, params);
        listView.setAdapter(saleAdapter);
        // The same controller is the list's touch listener and is also given to
        // BottomBarScrollListener, which calls show() on it when scrolling stops.
        ScrollFloatingButtonController touchListener = new ScrollFloatingButtonController(bottomBar);
        listView.setOnTouchListener(touchListener);
        AbsListView.OnScrollListener scrollListener = new BottomBarScrollListener(this, touchListener);
        listView.setOnScrollListener(scrollListener);
        // Tapping the empty view runs SaleRetryClickListener, which refreshes and switches this
        // same helper to loading.
        EmptyViewHelper helper = new EmptyViewHelper(listView, context);
        helper.setOnEmptyClickListener(new SaleRetryClickListener(this, helper));
        stateView = helper;
    }

    /**
     * Rebuilds the expandable area of a sale row. When the sale is open and has more than one
     * batch, each batch after the first gets a 12sp single-line title with date and weekday,
     * followed by its time items. When open with one or no batch, the area is emptied and hidden;
     * when closed, it is emptied and hidden too. The first batch is skipped because
     * LimitSaleAdapter already shows it in the row's fixed area.
     */
    void fillSaleBatches(FlowLayout container, DiscountSale sale) {
        if (sale == null || sale == null) {
            return;
        }
        boolean open = sale.isOpen();
        if (open) {
            // Cleared before refilling, because rows are recycled and toggled repeatedly and
            // addView only appends.
            container.removeAllViews();
            LinkedHashMap<String, List<LimitimeBean>> map = sale.getSaleBatchMap();
            // A single batch is already shown in the fixed area, so the expanded area stays hidden
            // even when the sale is open.
            if (map != null && map.size() > 1) {
                container.setVisibility(View.VISIBLE);
                // The counter starts at -1 so the first entry gets 0 and is skipped. LinkedHashMap
                // keeps insertion order, so "first" matches the entry the adapter shows. For
                // example, three batches produce two titles, each followed by its items.
                int i = -1;
                for (Map.Entry<String, List<LimitimeBean>> entry : map.entrySet()) {
                    i++;
                    if (i == 0) {
                        continue;
                    }
                    String batchTime = entry.getKey();
                    TextView titleView = new TextView(context);
                    titleView.setSingleLine();
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    titleView.setTextColor(0xff000000);
                    // The first title built sets these params with a 10dp left margin; every later
                    // title reuses the same object.
                    if (batchTitleParams == null) {
                        batchTitleParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int offset = DensityUtils.dpToPx(context, 10);
                        batchTitleParams.leftMargin = offset;
                    }
                    titleView.setLayoutParams(batchTitleParams);
                    titleView.setText(formatBatchTitle(batchTime));
                    container.addView(titleView);
                    addTimeItems(container, entry.getValue());
                }
            } else {
                // Reached when the sale is open but the map is null or has one entry; the
                // container was already emptied above.
                container.setVisibility(View.GONE);
            }
        } else {
            container.removeAllViews();
            // A closed sale is emptied as well as hidden, so a recycled row never keeps another
            // sale's batches.
            container.setVisibility(View.GONE);
        }
    }

    /**
     * 将时间点对应的任务项按照时间点添加到容器中
     */
    void addTimeItems(FlowLayout container, List<LimitimeBean> list) {
        // A null or empty list adds nothing and leaves the container as it is.
        if (list == null || list.size() <= 0) {
            return;
        }

        for (LimitimeBean limitimeBean : list) {
            // Inflating with the container as parent but without attaching gives proper layout
            // params. The view is added only further down, when a sale time exists.
            View itemView = inflater.inflate(R.layout.limit_times_item, container, false);
            if (timeItemParams == null) {
                // Width is half the screen minus 14dp, so two items fit per FlowLayout line with
                // their 8dp and 4dp side margins. At 1080px and density 3: 540 − 42 = 498px, plus
                // 24px and 12px margins gives 534px per item and 1068px for two. The screen width
                // is read only once, when the params are first built.
                int width = AppContext.getScreenWidth() / 2 - DensityUtils.dpToPx(context, 14);
                timeItemParams = new ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                timeItemParams.leftMargin = DensityUtils.dpToPx(context, 8);
                timeItemParams.rightMargin = DensityUtils.dpToPx(context, 4);
                timeItemParams.bottomMargin = DensityUtils.dpToPx(context, 6);
            }
            itemView.setLayoutParams(timeItemParams);
            TextView timeView = (TextView) itemView.findViewById(R.id.tv_timesOne);
            // The time text and the selection image both start hidden; only the time text is shown
            // again below.
            timeView.setVisibility(View.GONE);
            ImageView view = (ImageView) itemView.findViewById(R.id.vstub_OneSel);
            view.setVisibility(View.GONE);
            TimerBean mShceduleTime = limitimeBean.getSaleTime();
            // Items without a sale time are skipped and never added to the container.
            if (limitimeBean != null && mShceduleTime != null) {
                timeView.setVisibility(View.VISIBLE);
                String openTime = mShceduleTime.getOpenTime();
                String closeTime = mShceduleTime.getCloseTime();
                // Open and close times are reformatted with mDateFormat_Hm, then joined as "open -
                // close".
                openTime = CommonUtils.mUtils.getData(CommonUtils.mUtils.mDateFormat_Hm, openTime);
                closeTime = CommonUtils.mUtils.getData(CommonUtils.mUtils.mDateFormat_Hm, closeTime);
                String timeRange = String.format("%1$s - %2$s", openTime, closeTime);
                timeView.setText(timeRange);
                container.addView(itemView);
            } else {
                continue;
            }

            // Styles by status. Status 1 and -1 share the underway background and status 0 uses
            // the over background, all with white text. Any other value gets the normal background
            // with grey text.
            int status = limitimeBean.getStatus();
            if (status == 1) {
                timeView.setBackgroundResource(R.drawable.btn_shap_limitime_underway);
                timeView.setTextColor(0xFFFFFFFF);
            } else if (status == 0) {
                timeView.setBackgroundResource(R.drawable.btn_shap_limitime_over);
                timeView.setTextColor(0xFFFFFFFF);
            } else if (status == -1) {
                timeView.setBackgroundResource(R.drawable.btn_shap_limitime_underway);
                timeView.setTextColor(0xFFFFFFFF);
            } else {
                timeView.setBackgroundResource(R.drawable.btn_shap_limitime_normal);
                timeView.setTextColor(0xFF888888);
            }
        }
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initListeners() {
        IntentFilter filter = new IntentFilter();
        // Only this action reaches refreshReceiver, and only when sent through
        // LocalBroadcastManager inside the app.
        filter.addAction("com.velriro.zjs.shopmanager.action.refresh.limitime.all");
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, filter);
    }

    @Override
    public final boolean hasLoadMore() {
        // Returning false reports that the sale list does not load further pages.
        return false;
    }

    /**
     * 加载列表数据
     */
    @Override
    public final void loadPage(int page) {
        //获取数据
        List<OkHttpUtils.Param> params = new ArrayList<>();
        // Parameters are type "1", the current shop id, 20 per page, the requested page number and
        // order "0,0". Passing this pairs with cancelTag(this) in onDestroy.
        params.add(new OkHttpUtils.Param("type", "1"));
        params.add(new OkHttpUtils.Param("shopId", appContext.getCurrentShopId() + ""));
        params.add(new OkHttpUtils.Param("pageSize", "20"));
        params.add(new OkHttpUtils.Param("pageNo", String.valueOf(page)));
        params.add(new OkHttpUtils.Param("order", "0,0"));
        String url = OkHttpUtils.JoinLXQURl("discountSaleList");

        getListModel(url, GetResult.class, params, resultCallback, this);
    }

    /**
     * Parses the batch key with dateFormater2 into a time value, gets its weekday text from
     * getWeek, and returns the key followed by a space and that text. It is static so
     * LimitSaleAdapter can format its fixed-area title the same way.
     */
    @NonNull
    static String formatBatchTitle(String batchTime) {
        String weekStr = CommonUtils.mUtils.getWeek(CommonUtils.mUtils.stringToLong(batchTime, CommonUtils.mUtils.dateFormater2));
        return batchTime + " " + weekStr;
    }

    @Override
    public void onDestroy() {
        //取消网络连接
        OkHttpUtils.cancelTag(this);
        // The null check plus reset makes the unregister run at most once.
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * 展开收起切换
     * 编辑
     */
    @Override
    public void onClick(View v) {
        // Both clickable views carry the adapter position as an Integer tag, set in
        // LimitSaleAdapter.convert. A view without such a tag would fail this cast.
        int position = (Integer) v.getTag();
        if (v.getId() == R.id.ic_menu) {
            //展开或者收起
            DiscountSale item = saleAdapter.getItem(position);
            if (item != null) {
                // taggle() runs before the redraw, so fillSaleBatches reads the new isOpen value.
                item.taggle();
            }
            // Only the tapped row is rebuilt instead of notifying the whole adapter. The child
            // index is the adapter position minus the first visible position; for example,
            // position 7 with 5 first visible gives child 2. The row is on screen because it was
            // just tapped.
            int first = listView.getFirstVisiblePosition();
            int index = position - first;
            View itemView = listView.getChildAt(index);
            FlowLayout container = (FlowLayout) itemView.findViewById(R.id.linLay_times_more);
            fillSaleBatches(container, item);
        } else if (v.getId() == R.id.incd_goodMsg) {
            //编辑
            DiscountSale item = saleAdapter.getItem(position);
            if (item != null) {
                // The sale is passed in mBean with type 100 and an editing title when
                // ShopManagerActivity opens.
                BundleBean bean = new BundleBean();
                bean.setTitle("编辑限时惠购");
                bean.setType(100);
                bean.setmBean(item);
                startActivityWithBean(ShopManagerActivity.class, bean);
            }
        }
    }

}
