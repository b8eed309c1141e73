/*
 * Shows either a swipeable guide of three welcome images or a timed splash image, chosen by the
 * boolean argument from newInstance. In guide mode the last page gets a start button that pulses
 * after a short delay and hands off to GuideClickListener when tapped. In splash mode a 2.5 second
 * fade-in ends in SplashAnimationListener. Both handlers read userInfo, which initEvent parses
 * from the cached JSON, so the next screen depends on a stored login.
 */
package com.shop.manager;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.UserInfo;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SplashFragment extends BaseFragment2 {
    /**
     * The page count and page order follow this array, and createGuidePage indexes it directly.
     */
    private int[] welcomeImages = new int[]{R.drawable.welcome1, R.drawable.welcome2, R.drawable
            .welcome3};
    private final int pageCount = welcomeImages.length;
    private List<View> pageViews = new ArrayList<>();
    private ViewPager pager;
    /**
     * onCreate reads this from the arguments, so the fragment must be built through newInstance or
     * be given a bundle with the "boolean" key.
     */
    private boolean showGuide = false;
    private WeakHandler handler;
    /**
     * Parsed in initEvent from the JSON cache and read by both navigation listeners; stays null
     * when the cache is empty.
     */
    UserInfo userInfo = null;
    /**
     * Built only in guide mode, and PageRunnable skips its work while this is null.
     */
    AnimationSet guideAnimation;

    public static SplashFragment newInstance(boolean bol) {
        SplashFragment fragment = new SplashFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("boolean", bol);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        showGuide = bundle.getBoolean("boolean");
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        if (showGuide) {
            rootView = inflater.inflate(R.layout.activity_start, container, false);
            CacheStore.getInstance().markAppFirstLaunched(context);
            for (int i = 0; i < pageCount; i++) {
                // With three images, pages 0 and 1 are plain images, and page 2 is wrapped in a
                // FrameLayout so the start button can sit over it.
                if (i == (pageCount - 1)) {
                    FrameLayout frameLayout = new FrameLayout(context);
                    frameLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT));
                    frameLayout.addView(createGuidePage(i));
                    View button = new TextView(context);
                    android.widget.FrameLayout.LayoutParams buttonFrameLayout =
                            new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                    button.setLayoutParams(buttonFrameLayout);
                    // The margin and gravity are set on the params object the button already
                    // holds, so they apply when the button is laid out; setMargins works in
                    // pixels.
                    buttonFrameLayout.setMargins(0, 0, 0, 32);
                    button.setBackgroundResource(R.drawable.btn_star_sel);
                    buttonFrameLayout.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

                    frameLayout.addView(button);
                    pageViews.add(frameLayout);
                    button.setOnClickListener(new GuideClickListener(this));

                    // Scales the button from 1.0 to 1.3 about its centre while fading alpha from
                    // 1.0 to 0.8 over 500 ms, and fill-after keeps that end state.
                    guideAnimation = new AnimationSet(true);
                    guideAnimation.addAnimation(new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f));
                    guideAnimation.addAnimation(new AlphaAnimation(1.0f, 0.8f));
                    guideAnimation.setDuration(500);
                    guideAnimation.setInterpolator(new AccelerateInterpolator());
                    guideAnimation.setFillAfter(true);
                    guideAnimation.setAnimationListener(new GuideAnimationListener(this, button));
                    if (handler == null) {
                        handler = new WeakHandler();
                    }
                    // The pulse starts 500 ms after the page is built, through PageRunnable and a
                    // handler created lazily above.
                    handler.postDelayed(new PageRunnable(this, button), 500);
                } else {
                    pageViews.add(createGuidePage(i));
                }
            }

            pager = (ViewPager) rootView.findViewById(R.id.pager);
            // The adapter holds this same list, so each page view is built once and re-added as
            // the pager needs it.
            GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(pageViews);
            pager.setAdapter(guidePagerAdapter);
        } else {
            View view = inflater.inflate(R.layout.splash_layout, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_splash);
            android.widget.RelativeLayout.LayoutParams rlayout = new android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams
                    .MATCH_PARENT, (int) (AppContext.getScreenWidth() * 1.41));
            rlayout.addRule(RelativeLayout.ABOVE, R.id.iv_bottom);
            rlayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imageView.setLayoutParams(rlayout);
            // The stored image is shown only if its path is non-empty and the file still exists;
            // otherwise the view is left as inflated and a flag is set in the "splash" prefs.
            String localPath = CacheStore.getInstance().getStringPrefOf(context, "splash", "splashLocalPath");
            if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                imageView.setImageURI(Uri.parse(localPath));
            } else {
                CacheStore.getInstance().setFlagInPrefsOf(appContext, "splash", "splashVersion");

            }
            rootView = view;
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
            alphaAnimation.setDuration(2500);
            rootView.startAnimation(alphaAnimation);
            // Navigation waits for this fade to end, so the splash stays up for 2.5 seconds.
            alphaAnimation.setAnimationListener(new SplashAnimationListener(this));

        }
        return rootView;
    }

    @Override
    public final void beforeInit() {

    }

    @Override
    public final void initView() {

    }

    @Override
    public final void initListener() {

    }

    @Override
    public final void initEvent() {
        String json = CacheStore.getInstance().getJsonCache(context);
        // An empty cache leaves userInfo null, which sends both listeners to the login screen.
        if (!CommonUtils.mUtils.isEmptys(json)) {
            userInfo = JSONObject.parseObject(json, UserInfo.class);
        }
    }

    /**
     * imageId is an index into welcomeImages rather than a resource id, so it must be below
     * pageCount.
     */
    private ImageView createGuidePage(int imageId) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(welcomeImages[imageId]);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }


    /**
     * Serves a fixed list of prebuilt views, so each view object acts as its own key.
     */
    public static final class GuidePagerAdapter extends PagerAdapter {

        private List<View> pages;

        public GuidePagerAdapter(List<View> pageViews) {
            pages = pageViews;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view it added and leaves it in the list for reuse.
            container.removeView(pages.get(position));
        }


        @Override
        public final void finishUpdate(ViewGroup container) {
        }

        @Override
        public final int getCount() {
            return pages.size();
        }


        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // Inserts the view at index 0 and returns the view itself, which isViewFromObject then
            // compares by identity.
            container.addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public final boolean isViewFromObject(View views, Object object) {
            return views == object;
        }

        @Override
        public final void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public final Parcelable saveState() {
            // No state is saved, so there is nothing for restoreState to restore.
            return null;
        }

        @Override
        public final void startUpdate(ViewGroup container) {
        }
    }

}
