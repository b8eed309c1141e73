/*
 * Shows one industry template's preview picture as a single page inside the template pager. The
 * parent adapter creates each page through newInstance, which stores type 1, and later passes the
 * page its Industry through handleBean. handleBean builds a sized image URL, tags the ImageView
 * with it and loads the image through Universal Image Loader, with PhotoImageLoadingListener
 * reporting the result. Taps on the hint text go to PhotoUseClickListener. Both helpers read this
 * fragment's fields directly.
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
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.Industry;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 行业模板图片预览
 */
public final class IndustryPhotoFragment extends BaseFragment2 {

    private boolean loaded2 = false;

    private String pendingTitle = null;

    private TextView title;
    private TextView hint;
    private ImageView photo;

    /**
     * Shared with PhotoImageLoadingListener, which hides it or shows the failure message once the
     * image load ends.
     */
    EmptyViewHelper statusView;

    private int width;
    private int height;

    public static IndustryPhotoFragment newInstance() {
        IndustryPhotoFragment fragment = new IndustryPhotoFragment();
        Bundle args = new Bundle();
        // onCreate copies this into the type field, and PhotoImageLoadingListener uses type 1 to
        // pick gray failure text instead of white.
        args.putInt("type", 1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.h5_photo_priview_item, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    /**
     * Stays -1 when no arguments were set; pages built through newInstance always get 1.
     */
    int type = -1;

    @Override
    public final void initView() {
        hint = (TextView) rootView.findViewById(R.id.tv_edt_hint);
        hint.setVisibility(View.VISIBLE);
        hint.setText("编辑店招和展示形式");
        title = (TextView) rootView.findViewById(R.id.tv_title);
        photo = (ImageView) rootView.findViewById(R.id.iv_photo);
        // The picture is the screen width less 90dp, at a 1.45 height ratio; for example, on a
        // 1080px screen at density 3 that gives 1080 - 270 = 810 wide and 1174 tall.
        width = AppContext.getScreenWidth() - DensityUtils.dpToPx(context, 90.0F);
        height = (int) (width * 1.45);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.BELOW, R.id.tv_title);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        photo.setLayoutParams(params);
        statusView = new EmptyViewHelper(rootView, context);
    }

    /**
     * Shared by all pages: the same placeholder shows while loading, on failure and for an empty
     * URI, results are cached in memory and on disk, and bitmaps are decoded as RGB_565 with a
     * 100ms fade-in.
     */
    private static DisplayImageOptions IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.default_big)
            .showImageOnLoading(R.drawable.default_big)
            .showImageForEmptyUri(R.drawable.default_big).cacheOnDisk(true)
            .cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new FadeInBitmapDisplayer(100))
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Set by the first non-null bean passed to handleBean; PhotoUseClickListener reads it to
     * decide what a tap does.
     */
    Industry industry;

    @Override
    public final void initListener() {
        hint.setOnClickListener(new PhotoUseClickListener(this));
    }

    @Override
    public final void initEvent() {
    }

    @Override
    public final void handleBean(BaseBean baseBean) {
        // Only the first bean is taken, so when onPageSelected fires again for a page that already
        // has its industry, the image is not reloaded.
        if (industry == null) {
            if (baseBean != null) {
                industry = (Industry) baseBean;
                title.setText(industry.getTitle());

                String url = CommonUtils.mUtils.getLXQ_H5_INDUSTRY_STYLE_PIC(industry.getShowPic());
                // The height is recomputed from the width applied in initView at the same 1.45
                // ratio, so the requested image size matches the view.
                int photoWidth = photo.getLayoutParams().width;
                int height = (int) (photoWidth * 1.45);
                String style = CommonUtils.mUtils.getOSS_Pic_Add_Style(url, photoWidth, height);
                // The tag lets PhotoImageLoadingListener ignore a finished load whose URI no
                // longer matches the view.
                photo.setTag(style);
                ImageLoaderUtil.getImageLoader().displayImage(style, photo, IMAGE_OPTIONS, new PhotoImageLoadingListener(this));
            } else {
                // A null bean (an unfilled list slot) shows the failure message instead of a
                // picture.
                statusView.setMessage("图片加载失败！");
                statusView.hideProgress();
            }
        }
    }
}
