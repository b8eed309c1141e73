/*
 * Shows one custom style as a titled preview picture sized to the screen. initView must run first,
 * because it fixes the picture's size and creates the status helper that handleBean and
 * PhotoLoadListener use. handleBean binds the first non-null style it gets. It builds the picture
 * URL at the view's width and 1.45 times that height, tags the view with that URL and passes
 * loading to the image loader with a PhotoLoadListener.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.ShopCustomStyle;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;

public final class PhotoPreviewFragment extends BaseFragment2 {
    /**
     * Shared display options: one placeholder for loading, empty URI and failure, memory and disk
     * caching, exact scaling, RGB_565 bitmaps (two bytes per pixel, no alpha) and a 100 ms
     * fade-in.
     */
    private static DisplayImageOptions photoOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_big)
            .showImageForEmptyUri(R.drawable.default_big)
            .showImageOnFail(R.drawable.default_big)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new FadeInBitmapDisplayer(100)).build();

    private TextView titleView, hintView;
    private ImageView photoView;
    /**
     * Package-visible so PhotoLoadListener can hide it or show the failure message.
     */
    EmptyViewHelper statusHelper;

    private int photoWidth;
    private int photoHeight;
    private ShopCustomStyle.ListEntity style;

    private boolean dataBound = false;
    private String imageUrl = null;

    /**
     * PhotoLoadListener tints the failure message gray when this is 1 and white otherwise.
     */
    int type = -1;

    /**
     * Always stores type 1, so a fragment made here shows a gray failure message.
     */
    public static PhotoPreviewFragment newInstance() {
        PhotoPreviewFragment fragment = new PhotoPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return this.inflater.inflate(R.layout.h5_photo_priview_item, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without type give 0, and
            // type stays -1 only when there are no arguments.
            type = getArguments().getInt("type");
        }
    }

    @Override
    public final void initView() {
        hintView = (TextView) rootView.findViewById(R.id.tv_edt_hint);
        hintView.setVisibility(View.GONE);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        photoView = (ImageView) rootView.findViewById(R.id.iv_photo);

        // For example, with a 1080 px screen and 90 dp coming to 270 px, the width is 810 and the
        // height is (int) 1174.5 = 1174.
        photoWidth = AppContext.getScreenWidth() - DensityUtils.dpToPx(context, 90.0F);
        photoHeight = (int) (photoWidth * 1.45);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(photoWidth, photoHeight);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_title);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        photoView.setLayoutParams(layoutParams);

        statusHelper = new EmptyViewHelper(rootView, context);

    }

    @Override
    public final void initListener() {

    }

    @Override
    public final void initEvent() {

    }

    @Override
    public void handleBean(BaseBean bean) {
        // Only the first non-null bean is bound. Once style is set, later calls do nothing, null
        // ones included. The bean must be a ShopCustomStyle.ListEntity or the cast throws.
        if (style == null) {
            if (bean != null) {
                style = (ShopCustomStyle.ListEntity) bean;
                titleView.setText(style.getTitle());
                String url = CommonUtils.mUtils.getLXQ_H5_STYLE_PIC(style.getShowPic());
                ImageView imageView = photoView;
                // Reads the width set in initView, so the requested image keeps the view's 1.45
                // ratio.
                int width = imageView.getLayoutParams().width;
                url = CommonUtils.mUtils.getOSS_Pic_Add_Style(url, width, (int) (width * 1.45));
                imageView.setTag(url);
                ImageLoaderUtil.getImageLoader().displayImage(url, imageView,
                        photoOptions, new PhotoLoadListener(this));
            } else {
                // A null bean before any style is bound only shows the failure message.
                statusHelper.setMessage("图片加载失败！");
                statusHelper.hideProgress();

            }

        }

    }
}
