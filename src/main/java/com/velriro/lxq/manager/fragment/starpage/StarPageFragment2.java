/*
 * Pages through the shop's star-page templates and lets the user make the shown one active.
 * onCancel sends one list request, and StarListCallback passes the reply to handleStartList.
 * handleStartList fills the adapter and finds the first active template, then InitialPageRunnable
 * selects that page 100 ms later. Each page selection runs StarPagerAdapter.onPageSelected, which
 * records selectedBean, recolors the star button, hands the bean to the page's fragment and
 * updates the arrows. The star button posts updateStartState, and StartStateCallback rewrites the
 * cached statuses from selectedBean.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.StarPageBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.callback.ValueListener;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.BanViewPager;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StarPageFragment2 extends BaseFragment2 implements View.OnClickListener {

    private int type = -1;

    private int defaultPage = 1;

    TextView starButton;
    /**
     * Hidden in initView until a page is selected, then managed by updatePageArrows.
     */
    ImageView leftArrow, rightArrow;

    BanViewPager pager;
    StarPagerAdapter adapter;
    SimpleResultCallback starListCallback = new StarListCallback(this);
    SimpleResultCallback startCallback = new StartStateCallback(this);
    SimpleResultCallback stopCallback = new StopStateCallback(this);

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.h5decoration_item, container, false);
    }

    @Override
    public final void beforeInit() {

    }

    @Override
    public final void initView() {
        Bundle b = getArguments();
        if (b != null) {
            type = b.getInt("type", -1);
        }

        starButton = (TextView) rootView.findViewById(R.id.btn_star);
        leftArrow = (ImageView) rootView.findViewById(R.id.iv_toLeft);
        rightArrow = (ImageView) rootView.findViewById(R.id.iv_toRight);
        rightArrow.setVisibility(View.INVISIBLE);
        leftArrow.setVisibility(View.INVISIBLE);

        pager = (BanViewPager) rootView.findViewById(R.id.pager);

        adapter = new StarPagerAdapter(context, getChildFragmentManager(), pager);
        pager.setAdapter(adapter);
        // The adapter is still empty here. handleStartList raises the limit to the page count once
        // pages arrive.
        pager.setOffscreenPageLimit(adapter.getCount());

    }

    @Override
    public final void initListener() {
        starButton.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
    }

    @Override
    public final void initEvent() {


    }

    //正在使用的页面位置，-1表示没有
    int currentIndex = -1;

    /**
     * Fallback used by InitialPageRunnable when no template is active; it sets and returns 0.
     */
    int resetCurrentIndex() {
        currentIndex = 0;
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toLeft:
                if (adapter.getCount() > 0) {
                    int i = pager.getCurrentItem();
                    // Moves by the pager's own index, not currentIndex, and stops at the first
                    // page.
                    if (i > 0) {
                        i--;
                        pager.setCurrentItem(i);
                    }
                }
                break;
            case R.id.iv_toRight:
                if (adapter.getCount() > 0) {
                    int i = pager.getCurrentItem();
                    if (i >= 0 && i < adapter.getCount() - 1) {
                        i++;
                        pager.setCurrentItem(i);
                    }
                }
                break;
            case R.id.btn_star:

                StarPageBean bean = adapter.selectedBean;
                if (bean != null) {
                    String state = bean.getShopStartStatus();
                    // Only a template whose status is empty or not 1 is submitted. Pressing the
                    // button on the active template sends nothing.
                    if (CommonUtils.mUtils.isEmptys(state) || Integer.parseInt(state) != 1) {
                        showLoading("提交数据...");
                        List<OkHttpUtils.Param> params = new ArrayList<>();
                        params.add(new OkHttpUtils.Param("templatId", "" + adapter.selectedBean.getTemplatId()));
                        params.add(new OkHttpUtils.Param("shopId", "" + appContext.getCurrentShopId()));
                        params.add(new OkHttpUtils.Param("status", "1"));
                        postRequest("updateStartState", params, startCallback, this);
                    }
                } else {
                    ToastUtils.show(context, "暂时无法点击");
                }


                break;

        }
    }

    /**
     * Loads the template list. The first call sets loaded, so later calls send no request while
     * loaded stays true. The reply goes to starListCallback.
     */
    @Override
    public void onCancel() {

        if (!loaded) {
            loaded = true;
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("shopId", "" + appContext.getCurrentShopId()));
            params.add(new OkHttpUtils.Param("status", "1"));
            getRequest("shopStartTemplateList", params, starListCallback, this);
        }

    }


    //设置星星状态底色
    private int setStatusBackground(int status) {
        // 1 gives yellow, 2 red and -1 gray; any other value leaves the background unchanged. The
        // value is returned so callers can assign it.
        if (status == 1) {
            starButton.setBackgroundResource(R.drawable.h5_yellow_btn_circle_selected);
        } else if (status == 2) {
            starButton.setBackgroundResource(R.drawable.h5_red_btn_circle_selected);
        } else if (status == -1) {
            starButton.setBackgroundResource(R.drawable.h5_gray_btn_circle_selected);
        }
        return status;
    }

    /**
     * Null gives the confirm label on gray (-1), an empty or non-1 status gives the confirm label
     * on red (2), and status 1 gives the in-use label on yellow (1). Returns that code.
     */
    int refreshStatus(StarPageBean starPageBean) {
        int status;
        if (starPageBean != null) {
            String state = starPageBean.getShopStartStatus();
            if (CommonUtils.mUtils.isEmptys(state) || Integer.parseInt(state) != 1) {
                starButton.setText("确认\n使用");
                status = setStatusBackground(2);

            } else {
                starButton.setText("正在\n使用");
                status = setStatusBackground(1);
            }
        } else {
            starButton.setText("确认\n使用");
            status = setStatusBackground(-1);
        }

        return status;
    }

    /**
     * With one page, page 0 is also the last, so both arrows hide. A negative page leaves the left
     * arrow unchanged and shows the right one.
     */
    void updatePageArrows(int page) {

        if (page == 0) {
            leftArrow.setVisibility(View.INVISIBLE);
        } else if (page > 0) {
            leftArrow.setVisibility(View.VISIBLE);
        }
        if (page == adapter.getCount() - 1) {
            rightArrow.setVisibility(View.INVISIBLE);

        } else if (page < adapter.getCount() - 1) {
            rightArrow.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A non-empty list replaces the adapter's pages. An empty or null list only hides both arrows
     * and grays the button, keeping any earlier pages and the button text.
     */
    void handleStartList(ResultObj result) {
        List<StarPageBean> list = result.getShopStartList();
        if (list != null && list.size() > 0) {

            adapter.add(list);
            // Keeping every page offscreen stops the pager from destroying fragments. Destroyed
            // fragments would be dropped from fragmentCache, where onPageSelected looks them up.
            pager.setOffscreenPageLimit(adapter.getCount());


            //根据实际情况要找出开启的初始页面
            int i = 0;
            // Leaves currentIndex at the first bean whose status is 1, or at -1 if there is none.
            // For statuses "0","1","1" it ends at 1.
            for (StarPageBean bean : list) {
                String string = bean.getShopStartStatus();
                if (!CommonUtils.mUtils.isEmptys(string) && Integer.parseInt(string) == 1) {
                    currentIndex = i;

                    break;
                }
                currentIndex = -1;
                i++;
            }


            // Delayed rather than run now, because onPageSelected does nothing while fragmentCache
            // is empty. The cache only fills when the pager calls getItem for the new pages.
            handler.postDelayed(new InitialPageRunnable(this), 100);


        } else {
            rightArrow.setVisibility(View.INVISIBLE);
            leftArrow.setVisibility(View.INVISIBLE);
            setStatusBackground(-1);

        }
    }

    /**
     * Creates one StarPageFragment per template and listens to its own pager, so page changes
     * drive the star button and arrows. fragmentCache maps each live position to its fragment.
     */
    final class StarPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
        private SparseArray<BaseFragment2> fragmentCache = null;
        List<StarPageBean> pages;
        private Context context;
        private BaseFragment2 currentFragment;

        public StarPagerAdapter(Context context, FragmentManager fm, ViewPager pager) {
            super(fm);
            this.context = context;
            pages = new ArrayList<>();
            fragmentCache = new SparseArray<BaseFragment2>();
            pager.addOnPageChangeListener(this);
        }


        @Override
        public Fragment getItem(int position) {
            // A new fragment is made on each call and recorded under its position for
            // onPageSelected.
            currentFragment = StarPageFragment.newInstance();
            fragmentCache.put(position, currentFragment);
            return currentFragment;
        }


        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            if (fragmentCache != null) {
                if (fragmentCache.size() > 0 && fragmentCache.indexOfKey(position) >= 0) {
                    fragmentCache.remove(position);
                }
            }

        }

        /**
         * Set only when the selected page's cached fragment is a ValueListener; the star button
         * and StartStateCallback read it.
         */
        StarPageBean selectedBean;

        @Override
        public void onPageSelected(int position) {
            // If the position has no cached fragment, get returns null, the instanceof test fails
            // and selectedBean keeps its old value. The arrows are still updated.
            if (fragmentCache.size() > 0) {
                if (fragmentCache.get(position) instanceof ValueListener) {
                    selectedBean = pages.get(position);
                    refreshStatus(selectedBean);
                    fragmentCache.get(position).handleBean(selectedBean);
                }
                updatePageArrows(position);
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


        /**
         * A non-empty list replaces all pages and notifies the pager, while null or empty is
         * ignored. Returns this adapter for chaining.
         */
        public StarPagerAdapter add(List<StarPageBean> list) {
            if (list != null && list.size() > 0) {
                pages.clear();
                pages.addAll(list);
                notifyDataSetChanged();
            }
            return StarPagerAdapter.this;
        }


    }

}
