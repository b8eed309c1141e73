/*
 * Full-screen photo viewer that reads a serialized ShopPhotos list and a start index from the
 * intent. It pages through them in a HackyViewPager with a ScrollPageTransformer and keeps a
 * "current/total" counter and a title text in step. The inner adapter creates an empty
 * PhotoPreviewFragment for each position and remembers it by position in a SparseArray. On each
 * page selection it builds that photo's URL and pushes it into the page's fragment through
 * ValueListener. The adapter reports the 1-based index back to the activity through selectPage,
 * which rebuilds the counter in one shared StringBuilder.
 */
package com.velriro.lxq.manager.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.ShopPhotos;
import com.velriro.lxq.manager.callback.ValueListener;
import com.velriro.lxq.manager.fragment.photo.PhotoPreviewFragment;
import com.velriro.lxq.manager.scroll.ScrollPageTransformer;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.HackyViewPager;

import java.util.List;

/**
 * 图片详情
 * 含有自定义 ViewPager 的Activity
 */
public class PhotoLocalDateActiviy extends TitleActivity implements PageSelectListener {
    private TextView titleText;
    /**
     * Index of the photo to open first, read from the "int" extra with 0 as the default.
     */
    int position;
    HackyViewPager viewPager;
    PhotoPagerAdapter pagerAdapter;
    private int count;
    private TextView indexText;
    /**
     * Reused for every counter update, so each update first empties it before appending.
     */
    private StringBuilder indexBuilder = new StringBuilder();

    @Override
    public void initArgs() {
        setContentView(R.layout.activity_photo);
    }

    @Override
    public void initViews() {
        //左边按钮（返回键）
        ImageButton common_left = (ImageButton) findViewById(R.id.common_left_one);
        common_left.setOnClickListener(new PhotoLocalFinishListener(this));
    }

    @Override
    public void initListeners() {
        // Precondition: the intent must carry a "list" extra, because its size is read on the next
        // lines.
        List<ShopPhotos> imageUrls = (List<ShopPhotos>) getIntent().getSerializableExtra("list");
        position = getIntent().getIntExtra("int", 0);
        count = imageUrls.size();
        viewPager = (HackyViewPager) findViewById(R.id.mHackyViewPager);
        viewPager.setPageTransformer(true, new ScrollPageTransformer());
        // With count photos, up to count pages stay attached on each side, so no page is destroyed
        // while swiping. For example, with 5 photos and a limit of 5 all five fragments stay
        // alive. This matters because a fragment only receives its URL in onPageSelected.
        viewPager.setOffscreenPageLimit(count); // 设置缓存的页面数量
        // The adapter constructor also registers the adapter as the pager's page-change listener,
        // so selection events reach onPageSelected.
        pagerAdapter = new PhotoPagerAdapter(activity, getSupportFragmentManager(), viewPager, imageUrls);
        viewPager.setAdapter(pagerAdapter);
        indexText = (TextView) findViewById(R.id.tv_showCurrentIndext);//页码
        titleText = (TextView) findViewById(R.id.tv_title);//图片title
        indexBuilder.delete(0, indexBuilder.toString().length()); // 页码清空
        // position is 0-based and the counter is 1-based: a start index of 2 in a list of 5 shows
        // "3/5".
        indexBuilder.append(position + 1).append("/").append(count); // 设置当前页
        indexText.setText(indexBuilder.toString());
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        handler.postDelayed(new PhotoLocalPageTask(this), 100);
    }

    @Override
    public void selectPage(int index) {
        indexBuilder.delete(0, indexBuilder.toString().length()); // 页码清空
        indexBuilder.append(index).append("/").append(count); // 设置当前页
        indexText.setText(indexBuilder.toString());
    }

    /**
     * Inner rather than static so that onPageSelected can write to the activity's titleText. It
     * serves as both the pager's adapter and its page-change listener.
     */
    final class PhotoPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
        private Context context;
        private List<ShopPhotos> photos;
        /** 当前fargment */
        private Fragment currentFragment;
        /**
         * Fragments created by getItem, keyed by page position, so that onPageSelected can find
         * the page that should receive its URL.
         */
        private SparseArray<Fragment> fragments = null;

        public PhotoPagerAdapter(Context context, FragmentManager fm, ViewPager pager, List<ShopPhotos> photos) {
            super(fm);
            this.context = context;
            this.photos = photos;
            fragments = new SparseArray<Fragment>();
            pager.addOnPageChangeListener(this);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) { // 每滑动一次调用一次
            // context is the object given at construction (activity); when it implements
            // PageSelectListener it gets arg0 + 1, so page 0 shows "1/n".
            if (context instanceof PageSelectListener) {
                ((PageSelectListener) context).selectPage(arg0 + 1);
            }
            ShopPhotos photo = photos.get(arg0);
            titleText.setText(photo.getTitle());
            // The URL is built from the photo's foto value and its shop id by
            // CommonUtils.mUtils.getLXQ_SJURL.
            String url = CommonUtils.mUtils.getLXQ_SJURL(photo.getFoto(), photo.getShopId());
            // 当前页设置图片链接
            Fragment fragment = null;
            // The lookup yields null when no fragment is stored for this position. In that case
            // the instanceof test below is false and no URL is pushed.
            if (fragments != null && fragments.size() > 0) {
                fragment = fragments.get(arg0);
            }
            if (fragment instanceof ValueListener) {
                ((ValueListener) fragment).onStringValue(url);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public Fragment getItem(int arg0) {
            // FragmentStatePagerAdapter calls getItem only when a page needs a new fragment. Each
            // new fragment replaces the map entry for its position, and currentFragment always
            // holds the most recently created one.
            currentFragment = new PhotoPreviewFragment();
            fragments.put(arg0, currentFragment);
            return currentFragment;
        }

        @Override
        public int getCount() {
            // The page count follows the photo list size, the same value stored in count.
            return photos.size();
        }

        @Override
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
            // After super detaches the page, the map entry is removed only when the map is
            // non-empty and the position is below the map's current size.
            super.destroyItem(arg0, arg1, arg2);
            if (fragments != null && fragments.size() > 0) {
                if (arg1 < fragments.size()) {
                    fragments.remove(arg1);
                }
            }
        }
    }
}
