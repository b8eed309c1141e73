/*
 * Shows five statistics charts in a paged view with a dot indicator, plus a time-period filter in
 * the title bar. Tapping the filter opens a full-screen popup whose four period items call back
 * into onClick. onClick stores the chosen period, copies it to the adapter's selectedId and
 * replays onPageSelected for the visible page. It then closes the popup and relabels the filter.
 * selectedPeriod is shared by the popup builder, which disables the active item, and by onClick,
 * which ignores a repeat choice.
 */
package com.velriro.lxq.manager.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.TabPagerAdapter;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.fragment.chart.ChartFragment;
import com.velriro.lxq.manager.fragment.chart.CouponOrderChartFragment;
import com.velriro.lxq.manager.fragment.chart.DishOrderChartFragment;
import com.velriro.lxq.manager.fragment.chart.DiningFocusChartFragment;
import com.velriro.lxq.manager.fragment.chart.TradeAmountChartFragment;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.BanViewPager;
import com.velriro.lxq.manager.widget.CircleIndicator;

public class ChartActivity extends TitleActivity implements View.OnClickListener {
    private CircleIndicator indicator;
    TabPagerAdapter pagerAdapter;
    PopupWindow popupWindow;
    /**
     * Period code: 1 this week, 2 this month, 3 last week, 4 last month, matching the popup item
     * ids handled in onClick.
     */
    int selectedPeriod = 1;
    private TextView filterText;

    // 弹出筛选时间段的菜单，当前选中的时间段不可点击
    static void showFilterPopup(ChartActivity activity, View anchor) {
        View popView = activity.inflater.inflate(R.layout.chart_pop, null);
        TextView tvThisWeek = (TextView) popView.findViewById(R.id.tv_thisWeek);
        TextView tvThisMonth = (TextView) popView.findViewById(R.id.tv_thisMonth);
        TextView tvLastWeek = (TextView) popView.findViewById(R.id.tv_lastWeek);
        TextView tvLastMonth = (TextView) popView.findViewById(R.id.tv_lastMonth);
        tvThisWeek.setOnClickListener(activity);
        tvThisMonth.setOnClickListener(activity);
        tvLastWeek.setOnClickListener(activity);
        tvLastMonth.setOnClickListener(activity);
        // Exactly one item is disabled: for example, selectedPeriod 3 leaves this week, this month
        // and last month clickable. An unknown value leaves all four as inflated.
        switch (activity.selectedPeriod) {
            case 1:
                tvThisWeek.setEnabled(false);
                tvThisMonth.setEnabled(true);
                tvLastWeek.setEnabled(true);
                tvLastMonth.setEnabled(true);
                break;
            case 2:
                tvThisWeek.setEnabled(true);
                tvThisMonth.setEnabled(false);
                tvLastWeek.setEnabled(true);
                tvLastMonth.setEnabled(true);
                break;
            case 3:
                tvThisWeek.setEnabled(true);
                tvThisMonth.setEnabled(true);
                tvLastWeek.setEnabled(false);
                tvLastMonth.setEnabled(true);
                break;
            case 4:
                tvThisWeek.setEnabled(true);
                tvThisMonth.setEnabled(true);
                tvLastWeek.setEnabled(true);
                tvLastMonth.setEnabled(false);
                break;
            default:
                break;
        }
        // -1 is MATCH_PARENT for both width and height; a new window replaces the field on every
        // call.
        activity.popupWindow = new PopupWindow(popView, -1, -1);
        activity.popupWindow.setFocusable(true);
        // 半透明黑色背景
        ColorDrawable drawable = new ColorDrawable(-1342177280);
        activity.popupWindow.setBackgroundDrawable(drawable);
        activity.popupWindow.setOutsideTouchable(true);
        activity.popupWindow.setAnimationStyle(R.style.Popup_Animation_Alpha);
        activity.popupWindow.update();
        activity.popupWindow.showAsDropDown(anchor, 0, 0);
        popView.setOnTouchListener(new PopupDismissTouchListener(activity));
    }

    /**
     * Resets the shared popup reference and always returns null.
     */
    static PopupWindow clearPopupWindow(ChartActivity activity) {
        activity.popupWindow = null;
        return null;
    }

    @Override
    public final void initArgs() {
        setContentView(R.layout.chart_activity);
    }

    @Override
    public final void initViews() {
        inflateView(R.layout.common_title_two_txt);
        ((TextView) findViewById(R.id.common_title)).setText("餐厅统计");
        filterText = (TextView) findViewById(R.id.common_two_right_one);
        filterText.setText("筛选");

        ((ImageButton) findViewById(R.id.common_left_one)).setOnClickListener(
                new FinishClickListener(ChartActivity.this));
        filterText.setOnClickListener(new ChartMenuClickListener(ChartActivity.this));
    }

    @Override
    public final void initListeners() {
        BanViewPager pager = (BanViewPager) findViewById(R.id.pager);
        // 16 dp on the sides and bottom and 32 dp on top, converted to pixels for the current
        // density.
        int padding = DensityUtils.dpToPx(appContext,16);
        pager.setPadding(padding,DensityUtils.dpToPx(appContext,32),padding,padding);
        indicator = (CircleIndicator) findViewById(R.id.indicator_default);
        pagerAdapter = new TabPagerAdapter(2,getSupportFragmentManager(),null, pager);
        TabPagerAdapter adapter = pagerAdapter;
        // STEP：设置Tab的标题
        String[] tabTitles = new String[]{"浏览量","关注量","优惠券订单量","菜品订单量","交易额"};
        // STEP：一步添加适配器
        adapter.addPage(tabTitles[0], tabTitles[0], ChartFragment.class, null);
        adapter.addPage(tabTitles[1], tabTitles[1], DiningFocusChartFragment.class, null);
        adapter.addPage(tabTitles[2], tabTitles[2], CouponOrderChartFragment.class, null);
        adapter.addPage(tabTitles[3], tabTitles[3], DishOrderChartFragment.class, null);
        adapter.addPage(tabTitles[4], tabTitles[4], TradeAmountChartFragment.class, null);
        pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(pagerAdapter);
        // The limit equals the page count, 5 here, so every chart fragment stays retained while
        // the user swipes between tabs.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());

    }

    @Override
    public final void initData() {

    }

    @Override
    public final void loadData() {
        // Page setup runs 100 ms later on the activity handler instead of inline in loadData.
        handler.postDelayed(new ChartPageInitTask(ChartActivity.this),100);
    }


    @Override
    public void onClick(View v) {
        // Default label; this week counts as the unfiltered state and restores it.
        String text = "筛选";
        switch (v.getId()){
            case R.id.tv_thisWeek:
                // Choosing the period that is already active returns at once, which leaves the
                // popup open and refreshes nothing.
                if (selectedPeriod!=1){
                    selectedPeriod = 1;
                    text = "筛选";
                }else {
                    return;
                }
                break;
            case R.id.tv_thisMonth:
                if (selectedPeriod!=2){
                    selectedPeriod = 2;
                    // The other periods show the tapped item's own text in the title bar, for
                    // example the this-month item's label.
                    text = ((TextView) v).getText().toString();
                }else {
                    return;
                }

                break;
            case R.id.tv_lastWeek:
                if (selectedPeriod!=3){
                    selectedPeriod = 3;
                    text = ((TextView) v).getText().toString();
                }else {
                    return;
                }
                break;
            case R.id.tv_lastMonth:
                if (selectedPeriod!=4){
                    selectedPeriod =4;
                    text = ((TextView) v).getText().toString();
                }else {
                    return;
                }

                break;
            default:
                // Any other view id resets to this week, the same as tapping that item.
                selectedPeriod = 1;
                text = "筛选";
                break;
        }
        // The adapter holds the period in selectedId, and calling onPageSelected for the
        // indicator's current position re-runs its page-selected handling for the visible page
        // with the new value.
        pagerAdapter.selectedId = selectedPeriod;
        pagerAdapter.onPageSelected(indicator.getmCurrentPosition());
        // The null check covers a click that arrives when no popup was built or after it was
        // already cleared.
        if (popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow = null;
        }
        filterText.setText(text);
    }
}
