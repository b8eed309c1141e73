/*
 * Lets the user page through the shop styles of one industry and enable one of them. The type and
 * the industry come from the fragment arguments, and onCancel sends a single getShopSale request
 * whose response goes to loadCallback. showStyles fills the pager adapter. Each page selection
 * updates the star button and the arrows and hands the style to that page's fragment. Tapping the
 * star button posts saveShopSale for a style that is not yet in use.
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
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.ShopCustomStyle;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.callback.ValueListener;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.widget.BanViewPager;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 配置页面控制器
 */
public class StyleBrowserFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Read from the "type" argument; stays -1 when the argument is absent.
     */
    private int fragmentType = -1;
    /**
     * Derived in onCancel and reused by the save request, so loading and saving send the same
     * type.
     */
    private int shopType;
    TextView starButton;
    // 左右控制按钮
    ImageView leftArrow;
    ImageView rightArrow;
    // 页面滑动代理控件
    BanViewPager pager;
    // 页面适配器
    StylePagerAdapter pagerAdapter;
    // 行业样式
    private Industry industry;
    // 加载样式数据响应回调
    SimpleResultCallback loadCallback = new PageListCallback(this);
    // 保存响应回调
    SimpleResultCallback saveCallback = new StyleEnableCallback(this);

    // 页面传递而来的参数
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key leaves the type at -1 and the industry null, and a null industry makes
            // onCancel skip the load.
            fragmentType = bundle.getInt("type", -1);
            industry = (Industry) bundle.getSerializable("bean");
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
        // 设置快捷控制按钮不可见
        rightArrow.setVisibility(View.INVISIBLE);
        leftArrow.setVisibility(View.INVISIBLE);
        pager = (BanViewPager) rootView.findViewById(R.id.pager);
        // The adapter registers itself as the pager's page-change listener in its constructor.
        pagerAdapter = new StylePagerAdapter(context, getChildFragmentManager(), pager);
        pager.setAdapter(pagerAdapter);
        // Keeps every page alive off screen. The list is still empty at this point, so showStyles
        // repeats this once styles arrive.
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

    /**
     * 方法描述：查看指定分类的商城样式列表
     */
    @Override
    public final void onCancel() {
        // The loaded flag lets the request go out once per fragment instance. It is set before the
        // industry check, so a null industry also blocks later attempts.
        if (!loaded) {
            loaded = true;
            if (industry != null) {
                List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
                params.add(new OkHttpUtils.Param("shopId", "" + appContext.getCurrentShopId()));
                shopType = -1;
                // 查询类型
                switch (fragmentType) {
                    case 2:
                        shopType = 3;
                        break;
                    case 3:
                        shopType = 4;
                        break;
                    case 4:
                        shopType = 5;
                        break;
                }
                params.add(new OkHttpUtils.Param("type", "" + shopType));
                params.add(new OkHttpUtils.Param("industryTemplatId", "" + industry.getId()));
                // Sends shopId, type and industryTemplatId, and the response goes to loadCallback.
                getRequest("getShopSale", params, loadCallback, this);
            }
        }
    }

    /**
     * 方法描述：设置按钮的显示状态、针对不同启用状态，显示不同的背景色
     */
    private int setStateBackground(int state) {
        // State 1 sets yellow, 2 red and -1 gray; any other value leaves the background unchanged,
        // and the state is returned as given.
        if (state == 1) {
            starButton.setBackgroundResource(R.drawable.h5_yellow_btn_circle_selected);
        } else if (state == 2) {
            starButton.setBackgroundResource(R.drawable.h5_red_btn_circle_selected);
        } else if (state == -1) {
            starButton.setBackgroundResource(R.drawable.h5_gray_btn_circle_selected);
        }
        return state;
    }

    /**
     * 方法描述：展示加载到的样式列表，无数据时隐藏快捷按钮
     */
    void showStyles(ResultObj result) {
        ShopCustomStyle shopSaleStyle = result.getShopSaleStyle();
        // Only a non-empty list replaces the adapter contents. A null or empty result keeps any
        // earlier styles, but hides both arrows and greys the star button.
        if (shopSaleStyle != null && shopSaleStyle.getList() != null && shopSaleStyle.getList().size() > 0) {
            List<ShopCustomStyle.ListEntity> list = shopSaleStyle.getList();
            if (list != null && list.size() > 0) {
                // Clearing and refilling the same list keeps the adapter's reference to it, and
                // notifyDataSetChanged then rebuilds the pages.
                pagerAdapter.styles.clear();
                pagerAdapter.styles.addAll(list);
                pagerAdapter.notifyDataSetChanged();
                // Raises the off-screen limit to the new page count so that every style page stays
                // created.
                pager.setOffscreenPageLimit(pagerAdapter.getCount());
            }
            handler.postDelayed(new ResetPageRunnable(this), 100L);
        } else {
            rightArrow.setVisibility(View.INVISIBLE);
            leftArrow.setVisibility(View.INVISIBLE);
            setStateBackground(-1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_star://当前风格展示
                // selected is set only in onPageSelected, so it stays null until a page has been
                // selected, and until then the toast is shown instead.
                ShopCustomStyle.ListEntity selected = pagerAdapter.selected;
                if (selected != null) {
                    // 只能是启用新样式
                    if (selected.getIsUsed() == 0) {
                        showLoading("\u63d0\u4ea4\u6570\u636e...");
                        List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
                        params.add(new OkHttpUtils.Param("shopId", "" + appContext.getCurrentShopId()));
                        params.add(new OkHttpUtils.Param("type", "" + shopType));
                        // The code comes from the selected style, while shopType and the industry
                        // id are the ones the list was loaded with.
                        params.add(new OkHttpUtils.Param("code", pagerAdapter.selected.getCode()));
                        params.add(new OkHttpUtils.Param("industryTemplatId", "" + industry.getId()));
                        postRequest("saveShopSale", params, saveCallback, this);
                    }
                } else ToastUtils.show(context, "\u6682\u65f6\u65e0\u6cd5\u70b9\u51fb");
                break;
            case R.id.iv_toLeft:
                // Moves one page left unless already on the first page; with an empty adapter
                // nothing happens.
                if (pagerAdapter.getCount() > 0) {
                    int currentItem = pager.getCurrentItem();
                    if (currentItem > 0) pager.setCurrentItem(--currentItem);
                }
                break;
            case R.id.iv_toRight:
                // Moves one page right only while the index is below count - 1: with 5 styles,
                // index 3 goes to 4 and index 4 stays.
                if (pagerAdapter.getCount() > 0) {
                    int currentItem = pager.getCurrentItem();
                    if (currentItem >= 0 && currentItem < pagerAdapter.getCount() - 1)
                        pager.setCurrentItem(++currentItem);
                }
                break;
        }
    }

    /**
     * 描述： 风格页面适配器
     */
    final class StylePagerAdapter extends FragmentStatePagerAdapter implements
            ViewPager.OnPageChangeListener {
        /**
         * Holds only the page created most recently.
         */
        private BaseFragment2 currentFragment;
        private SparseArray<BaseFragment2> fragments = null;
        private Context context;
        /**
         * Filled by showStyles; its size is the page count.
         */
        List<ShopCustomStyle.ListEntity> styles;
        /**
         * The style of the last selected page, read by the star button handler.
         */
        ShopCustomStyle.ListEntity selected;

        public StylePagerAdapter(Context context, FragmentManager fm, ViewPager pager) {
            super(fm);
            this.context = context;
            styles = new ArrayList<>();
            fragments = new SparseArray<>();
            pager.addOnPageChangeListener(this);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment and records it under its position, replacing any
            // earlier entry.
            currentFragment = PhotoPreviewFragment.newInstance();
            fragments.put(position, currentFragment);
            return currentFragment;
        }

        @Override
        public int getCount() {
            return styles == null ? 0 : styles.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Dropping the entry stops fragments from holding a page the adapter has already
            // destroyed.
            if (fragments != null && fragments.size() > 0
                    && fragments.indexOfKey(position) >= 0) fragments.remove(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {//当前viewpager选中的页
            // Nothing changes until at least one page has been created.
            if (fragments.size() > 0) {
                // Only a page that is a ValueListener updates the star button and receives the
                // style; the arrow logic below runs either way.
                if (fragments.get(position) instanceof ValueListener) {
                    selected = styles.get(position);
                    if (selected != null) {
                        // 已启用
                        if (selected.getIsUsed() == 1) {
                            starButton.setText("\u6b63\u5728\n\u4f7f\u7528");
                            setStateBackground(1);
                        } else {  //未启用
                            starButton.setText("\u786e\u8ba4\n\u4f7f\u7528");
                            setStateBackground(2);
                        }
                    } else {  //不可选
                        starButton.setText("\u786e\u8ba4\n\u4f7f\u7528");
                        setStateBackground(-1);
                    }
                    BaseFragment2 fragmentlistener = fragments.get(position);
                    // Hands the selected style to the page fragment at this position.
                    fragmentlistener.handleBean(selected);
                }
                // 差不多到边缘时，手动控制快捷按钮
                if (position == 0) {
                    leftArrow.setVisibility(View.INVISIBLE);
                } else if (position > 0) leftArrow.setVisibility(View.VISIBLE);
                if (position == pagerAdapter.getCount() - 1) {
                    rightArrow.setVisibility(View.INVISIBLE);
                } else if (position < pagerAdapter.getCount() - 1)
                    rightArrow.setVisibility(View.VISIBLE);

            }
        }
    }
}
