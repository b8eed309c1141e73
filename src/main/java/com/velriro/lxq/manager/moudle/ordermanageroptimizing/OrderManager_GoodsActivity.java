/*
 * Builds a five-tab order list screen with a header title, a verify button and a search icon.
 * bindAdapter adds one page per tab, using the fragment class from getTabFragmentClass and passing
 * each page its tab type in a bundle. initData schedules SelectFirstPageTask a short time after
 * setup. Subclasses change the titles, fragment class, header, search type and check type by
 * overriding the protected hooks, so one layout serves each order kind.
 */
package com.velriro.lxq.manager.moudle.ordermanageroptimizing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.TabPagerAdapter;
import com.velriro.lxq.manager.base.TabPagerActivity;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode.OrderCheckManagerActivity;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.coupon.GoodsOrderListFragment;
import com.velriro.lxq.manager.moudle.searchopt.SearchOrderHistoryActivity;

public class OrderManager_GoodsActivity extends TabPagerActivity implements
        View.OnClickListener {


    /**
     * Tab types 1 to 5, passed in order to the pages. They are public, static and not final, so a
     * change made anywhere alters the types that every later bindAdapter call sends.
     */
    public static int tabTypeOne = 1;
    public static int tabTypeTwo = 2;
    public static int tabTypeThree = 3;
    public static int tabTypeFour = 4;
    public static int tabTypeFive = 5;



    @Override
    public final void initArgs() {
        setContentView(R.layout.ordermanager_activity_list);
    }

    @Override
    public final void initViews() {
        String title=getHeaderTitle();
        ((TextView) findViewById(R.id.common_title)).setText(title);
        ImageButton backView = (ImageButton) findViewById(R.id.common_left_one);
        TextView misView = (TextView) findViewById(R.id.common_two_right_one);
        misView.setText("验证");
        backView.setOnClickListener(this);
        misView.setOnClickListener(this);
        findViewById(R.id.ic_search).setOnClickListener(this);
    }

    @Override
    public final void initListeners() {
    }

    @Override
    public final void initData() {
        // SelectFirstPageTask runs on handler 100 ms later instead of running at once.
        handler.postDelayed(new SelectFirstPageTask(this), 100);
    }

    @Override
    protected final void bindAdapter(TabPagerAdapter pagerAdapter) {
        String[] tabTitles = getTabTitles();
        int[] type=new int[]{tabTypeOne, tabTypeTwo, tabTypeThree, tabTypeFour, tabTypeFive};
        Class<?> fragClass=getTabFragmentClass();
        // The loop always adds five pages, so getTabTitles must return at least five titles. Tab i
        // gets type[i], for example the third tab gets 3.
        for (int i = 0; i < 5; i++) {
            Bundle goodsOne = new Bundle();
            goodsOne.putInt("type", type[i]);
            pagerAdapter.addPage(tabTitles[i], tabTitles[i],
                    fragClass, goodsOne);
        }
    }

    protected String[] getTabTitles(){
        return new String[]{"未消费", "未付款", "已完成", "退款","无效"};
    }

    protected Class<?> getTabFragmentClass(){
        return GoodsOrderListFragment.class;
    }

    @Override
    public void onClick(View v) {
        // The verify button and the search icon call the overridable hooks, so subclasses change
        // where they lead without touching this switch.
        switch (v.getId()) {
            case R.id.common_left_one:
                finish();
                break;
            case R.id.common_two_right_one:
                openCheckCode();
                break;
            case R.id.ic_search:
                openSearchHistory();
                break;
            default:
                break;
        }
    }

    protected void openSearchHistory() {
        Intent intent = new Intent(this, SearchOrderHistoryActivity.class);
        // Type 0 selects the search history for this screen; the coupon and event subclasses send
        // 1 and 2.
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    protected void openCheckCode() {
        Intent intent = new Intent(this, OrderCheckManagerActivity.class);
        BundleBean bundle = new BundleBean();
        // Check type 4, the same type the order detail screen sends.
        bundle.setType(4);
        intent.putExtra("bean", bundle);
        startActivity(intent);
    }

    protected String getHeaderTitle(){
        return "餐厅订单";
    }
}
