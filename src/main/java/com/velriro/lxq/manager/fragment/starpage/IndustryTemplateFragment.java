/*
 * Lets the user browse the shop's industry templates in a ViewPager and choose one to use. The
 * first onCancel call fetches the list, and TemplateListCallback fills the adapter, records the
 * in-use index in selectedIndex and posts SelectFirstTemplateTask. That task drives
 * onPageSelected, which sets pagerAdapter.selectedIndustry, restyles the star button, shows or
 * hides the arrows and hands the Industry to the page. Pressing the star button on a template that
 * is not in use posts useIndustryTemplat, and EnableIndustryCallback then updates the isUsing
 * flags and the button.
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
import com.velriro.lxq.manager.bean.Industry;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.widget.BanViewPager;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.callback.ValueListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业模板切换页
 */
public class IndustryTemplateFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Index of the page to open after loading; TemplateListCallback sets it to the in-use template
     * or -1, and SelectFirstTemplateTask reads it.
     */
    int selectedIndex = -1;

    TextView starButton;
    ImageView leftArrow;
    ImageView rightArrow;

    private int type = -1;
    BanViewPager pager;
    IndustryPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type", -1);
        }
    }


    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.h5decoration_item, container, false);
    }

    @Override
    public final void beforeInit() {
    }

    @Override
    public final void initView() {
        starButton = (TextView) rootView.findViewById(R.id.btn_star);
        leftArrow = (ImageView) rootView.findViewById(R.id.iv_toLeft);
        rightArrow = (ImageView) rootView.findViewById(R.id.iv_toRight);
        pager = (BanViewPager) rootView.findViewById(R.id.pager);
        pagerAdapter = new IndustryPagerAdapter(context, getChildFragmentManager(), pager);
        pager.setAdapter(pagerAdapter);
        // The list is still empty at this point, so TemplateListCallback sets this limit again
        // once templates arrive, keeping every page alive.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toLeft:
                if (pagerAdapter.getCount() > 0) {
                    int index = pager.getCurrentItem();
                    // Moves back one page only when not already on the first page.
                    if (index > 0) {
                        pager.setCurrentItem(--index);
                    }
                }
                break;
            case R.id.iv_toRight:
                if (pagerAdapter.getCount() > 0) {
                    int index = pager.getCurrentItem();
                    // Moves forward one page only when not already on the last page; for example,
                    // with 3 pages, index 1 goes to 2 and index 2 stays put.
                    if (index >= 0 && index < pagerAdapter.getCount() - 1) {
                        pager.setCurrentItem(++index);
                    }
                }
                break;
            case R.id.btn_star:
                Industry industry = pagerAdapter.selectedIndustry;
                // selectedIndustry stays null until onPageSelected has run for a page, for example
                // while the list is still loading.
                if (industry == null) {
                    ToastUtils.show(context, "暂时无法点击");
                    return;
                }
                // Only a template that is not in use is submitted; tapping the button on the
                // in-use one does nothing.
                if (industry.getIsUsing() == 0) {
                    showLoading("提交数据...");
                    List<OkHttpUtils.Param> paramList = new ArrayList<>();
                    paramList.add(new OkHttpUtils.Param("shopId", "" + appContext.getCurrentShopId()));
                    paramList.add(new OkHttpUtils.Param("industryTemplatId", "" + industry.getId()));
                    postRequest("useIndustryTemplat", paramList, enableCallback, this);
                }
                break;
        }
    }


    @Override
    public final void onCancel() {
        // The loaded flag makes the list request go out only on the first call.
        if (!loaded) {
            loaded = true;
            List<OkHttpUtils.Param> paramList = new ArrayList<>();
            paramList.add(new OkHttpUtils.Param("shopId", "" + appContext.getCurrentShopId()));
            paramList.add(new OkHttpUtils.Param("industryTemlateFlag", "1"));
            getRequest("industryTemplatList", paramList, loadCallback, this);
        }
    }

    /**
     * Both callbacks keep a reference to this fragment and write its pager, adapter, button and
     * arrows directly.
     */
    SimpleResultCallback loadCallback = new TemplateListCallback(this);

    SimpleResultCallback enableCallback = new EnableIndustryCallback(this);

    /**
     * Maps 1 to yellow, 2 to red and -1 to gray; any other value leaves the background unchanged.
     * The state is returned as given.
     */
    int setButtonState(int state) {
        if (state == 1) {
            starButton.setBackgroundResource(R.drawable.h5_yellow_btn_circle_selected);
        } else if (state == 2) {
            starButton.setBackgroundResource(R.drawable.h5_red_btn_circle_selected);
        } else if (state == -1) {
            starButton.setBackgroundResource(R.drawable.h5_gray_btn_circle_selected);
        }
        return state;
    }

    /*
     * 适配器
     */
    final class IndustryPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

        private Context context;

        private SparseArray<BaseFragment2> fragmentCache = null;

        private BaseFragment2 currentFragment;

        /**
         * Filled and replaced in place by TemplateListCallback, and updated in place by
         * EnableIndustryCallback.
         */
        List<Industry> industries;

        public IndustryPagerAdapter(
                Context context, FragmentManager fm, ViewPager pager) {
            super(fm);
            this.context = context;
            this.industries = new ArrayList<Industry>();
            this.fragmentCache = new SparseArray<BaseFragment2>();
            pager.addOnPageChangeListener(this);
        }

        @Override
        public final Fragment getItem(int position) {
            // A new fragment is created for every call, and it overwrites any cache entry already
            // stored at that position.
            currentFragment = IndustryPhotoFragment.newInstance();
            fragmentCache.put(position, currentFragment);
            return currentFragment;
        }

        @Override
        public final int getCount() {
            return industries == null ? 0 : industries.size();
        }

        @Override
        public final void destroyItem(ViewGroup container, int position,
                                      Object object) {
            super.destroyItem(container, position, object);

            // Dropping the cache entry means onPageSelected will not hand data to a page the pager
            // has destroyed.
            if (fragmentCache != null && fragmentCache.size() > 0) {
                if (fragmentCache.indexOfKey(position) >= 0) {
                    fragmentCache.remove(position);
                }
            }
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        Industry selectedIndustry;

        @Override
        public final void onPageSelected(int position) {
            // With an empty cache nothing happens, not even the arrow updates, which is why
            // SelectFirstTemplateTask runs after a delay.
            if (fragmentCache.size() > 0) {
                // When the cached page does not implement ValueListener, the selection, button
                // update and bean handoff are skipped, but the arrows below are still updated.
                if (fragmentCache.get(position) instanceof ValueListener) {
                    selectedIndustry = industries.get(position);
                    if (selectedIndustry != null) {
                        if (selectedIndustry.getIsUsing() == 1) {
                            starButton.setText("正在\n使用");
                            setButtonState(1);
                        } else {
                            starButton.setText("确认\n使用");
                            setButtonState(2);
                        }
                    } else {
                        starButton.setText("确认\n使用");
                        setButtonState(-1);
                    }
                    fragmentCache.get(position).handleBean(selectedIndustry);
                }
                // For example, with 3 pages, position 0 hides the left arrow and position 2 hides
                // the right one; with a single page both are hidden.
                if (position == 0) {
                    leftArrow.setVisibility(View.INVISIBLE);
                } else if (position > 0) {
                    leftArrow.setVisibility(View.VISIBLE);
                }

                if (position == pagerAdapter.getCount() - 1) {
                    rightArrow.setVisibility(View.INVISIBLE);
                } else if (position < pagerAdapter.getCount() - 1) {
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
