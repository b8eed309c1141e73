/*
 * Fragment that shows the start page: a title, an edit hint and a fixed-ratio preview photo.
 * initView sizes the photo from the screen width and creates the loading overlay, and it must run
 * before handleBean, which reads that size. The first non-null bean fills the views and starts the
 * image load through ImageLoadListener. Later beans only replace starPage, which EditClickListener
 * reads on each tap to decide whether to open the edit screen.
 */
package com.velriro.lxq.manager.fragment.starpage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.StarPageBean;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 启动页
 */
public final class StarPageFragment extends com.velriro.lxq.manager.base.BaseFragment2 {
    private TextView hintView;//编辑提示
    private TextView titleView;//标题
    private ImageView photoView;//照片
    /**
     * Loading and failure overlay over rootView, created in initView and driven by handleBean and
     * ImageLoadListener.
     */
    com.velriro.lxq.manager.utils.EmptyViewHelper loadingHelper;
    private int photoWidth;
    private int photoHeight;
    private boolean dataLoaded = false;
    private String cachedUrl = null;
    /**
     * Set from the "type" argument in onCreate; it stays -1 when the fragment has no arguments.
     */
    int pageType = -1;

    // 打开启动页编辑界面
    void openEditPage(StarPageBean bean) {
        if (bean != null) {
            String Title = bean.getTitle();

            Title = com.velriro.lxq.manager.utils.CommonUtils.mUtils.isEmptys(Title) ? "启动页" : Title;
            // An empty title falls back to the default name, so the screen heading becomes
            // "启动页编辑"; type 55 and the bean go to ShopManagerActivity.
            openActivityWithType(ShopManagerActivity.class, 55, Title + "编辑", bean);
        }
    }

    public static StarPageFragment newInstance() {
        StarPageFragment instance = new StarPageFragment();
        Bundle args = new Bundle();
        args.putInt("type", 1);
        instance.setArguments(args);
        return instance;
    }
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.h5_photo_priview_item, parent, false);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getInt("type");
        }
    }
    @Override
    public final void initView() {
        hintView = (TextView) rootView.findViewById(R.id.tv_edt_hint);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        photoView = (ImageView) rootView.findViewById(R.id.iv_photo);
        // The photo takes the screen width minus 90dp, with height 1.45 times that; for example, a
        // 1080px screen at density 3 gives 1080 - 270 = 810 wide and (int) 1174.5 = 1174 high.
        photoWidth = AppContext.getScreenWidth() - com.velriro.lxq.manager.utils.DensityUtils.dpToPx(context, 90.0F);
        photoHeight = (int) (photoWidth * 1.45);
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(photoWidth, photoHeight);
        lparams.addRule(RelativeLayout.BELOW, R.id.tv_title);
        lparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        photoView.setLayoutParams(lparams);
        loadingHelper = new com.velriro.lxq.manager.utils.EmptyViewHelper(rootView, context);
    }
    @Override
    public final void initListener() {
        hintView.setOnClickListener(new EditClickListener(this));
    }
    @Override
    public final void initEvent() {
    }
    /**
     * Shared by every instance: the same placeholder shows while loading, on failure and for an
     * empty URI, and RGB_565 halves bitmap memory compared with ARGB_8888.
     */
    private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.default_big)
            .showImageOnLoading(R.drawable.default_big)
            .showImageForEmptyUri(R.drawable.default_big).displayer(new FadeInBitmapDisplayer(100))
            .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
    StarPageBean starPage = null;
    @Override
    public final void handleBean(BaseBean bean) {
        // Only the first non-null bean updates the views. If the first bean is null, the failure
        // message is shown and starPage stays null, so a later bean can still fill the page.
        if (starPage == null) {
            if (bean != null) {
                starPage = (StarPageBean) bean;
                // 标题
                titleView.setText(starPage.getTitle());
                int flag = starPage.getStartCate();
                // A start category of 0 hides the edit hint, so EditClickListener cannot fire for
                // that page.
                hintView.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);
                // 图片
                String starUrl = com.velriro.lxq.manager.utils.CommonUtils.mUtils.getLXQ_STAR_PAGE(starPage.getDefaultPic());
                int width = photoView.getLayoutParams().width;
                // The width comes from the layout params set in initView, and the URL requests the
                // same 1.45 ratio, e.g. 810 x 1174.
                String url = com.velriro.lxq.manager.utils.CommonUtils.mUtils.getOSS_Pic_Add_Style(starUrl, width, (int) (width * 1.45));
                // The tag lets ImageLoadListener skip a bitmap whose URL no longer matches this
                // view.
                photoView.setTag(url);
                com.velriro.lxq.manager.utils.ImageLoaderUtil.getImageLoader().displayImage(url, photoView, displayOptions,
                        new ImageLoadListener(this));
            } else {
                loadingHelper.setMessage("图片加载失败！");
                loadingHelper.hideProgress();
            }
        } else {
            if (bean != null) {
                // Replaces the bean without redrawing, so taps on the hint use the newest status
                // while the title and photo stay from the first bean.
                starPage = (StarPageBean) bean;
            }
        }
    }
}
