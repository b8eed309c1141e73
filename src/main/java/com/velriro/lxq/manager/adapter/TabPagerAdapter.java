/*
 * Backs a ViewPager of fragment tabs built from ViewPageInfo entries added with addPage, and
 * listens for page changes through the tab strip. Every fragment the adapter creates or reattaches
 * is kept in a map keyed by position. When a page is selected, a fragment implementing
 * ValueListener receives selectedName in mode 1, selectedId in mode 2, or onCancel in any other
 * mode. Callers set selectedName or selectedId before the page change for the value to arrive.
 */
package com.velriro.lxq.manager.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.velriro.lxq.manager.bean.ViewPageInfo;
import com.velriro.lxq.manager.callback.ValueListener;
import com.velriro.lxq.manager.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    protected PagerSlidingTabStrip tabStrip;
    public final ArrayList<ViewPageInfo> pageInfos = new ArrayList<>();
    public int selectedId;
    public String selectedName;

    private final Context context;
    private final ViewPager viewPager;
    private SparseArray<Fragment> fragments = new SparseArray<>();
    private int mode;

    public TabPagerAdapter(int mode, FragmentManager fm, PagerSlidingTabStrip tabStrip, ViewPager viewPager) {
        super(fm);
        this.mode = mode;
        context = viewPager.getContext();
        this.tabStrip = tabStrip;
        this.viewPager = viewPager;
        // The page listener is registered only through the tab strip; with a null strip, this
        // constructor registers none.
        if (tabStrip != null) {
            this.tabStrip.setOnPageChangeListener(this);
        }
    }

    public void addPage(String url, String title, Class<?> clss, Bundle args) {
        ViewPageInfo info = new ViewPageInfo(url, title, clss, args);
        // Pages keep the order they were added, which is also their position for getItem and
        // getPageTitle.
        pageInfos.add(info);
    }

    @Override
    public int getCount() {
        return pageInfos.size();
    }

    @Override
    public Fragment getItem(int position) {
        ViewPageInfo info = pageInfos.get(position);
        // Creates a new fragment of the page's class with its args. FragmentPagerAdapter calls
        // this only when the FragmentManager holds no fragment for the position yet.
        Fragment fragment = Fragment.instantiate(context, info.clss.getName(), info.args);
        // Pages are also recorded in instantiateItem. A page with no entry is skipped in onPageSelected,
        // because null fails instanceof.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageInfos.get(position).title;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Fragment fragment = fragments.get(position);
        if (mode == 1) {
            if (fragment instanceof ValueListener) {
                ((ValueListener) fragment).onStringValue(selectedName);
            }
        } else if (mode == 2) {
            if (fragment instanceof ValueListener) {
                ((ValueListener) fragment).onIntValue(selectedId);
            }
        } else {
            if (fragment instanceof ValueListener) {
                ((ValueListener) fragment).onCancel();
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns either a fragment restored from the FragmentManager or a new one from
        // getItem. Recording it here also covers restored fragments, which never pass through
        // getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed whenever notifyDataSetChanged
        // is called.
        return PagerAdapter.POSITION_NONE;
    }

}
