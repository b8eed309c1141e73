/*
 * Shows one shop style as two images, a style show picture and a custom or default background
 * picture, both sized from the screen width. The parent passes the style in through handleBean.
 * The first non-null bean sets the title and starts both loads, and a later bean reloads only when
 * its background URL differs. Each load tags its ImageView with the requested URL, which the
 * listener classes compare before setting the bitmap, and they report progress and failure through
 * the shared loader.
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
import com.velriro.lxq.manager.bean.ShopCustomStyle;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 描述： 预览展示
 */
public final class StylePreviewFragment extends BaseFragment2 {
    private ImageView customPhotoView;
    private ImageView defaultPhotoView;

    private int photoWidth;
    private int defaultPhotoHeight;
    private int customPhotoHeight;
    private TextView hintView;
    private TextView titleView;
    /**
     * Shared by every instance and by both images: default_big covers loading, failure and an
     * empty URI, and results fade in over 100 ms and are cached in memory and on disk as RGB_565
     * bitmaps.
     */
    private static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.default_big).showImageOnLoading(R.drawable.default_big)
            .showImageForEmptyUri(R.drawable.default_big).displayer(new FadeInBitmapDisplayer(100))
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheOnDisk(true)
            .cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Null until handleBean first receives a bean; PreviewClickListener reads it.
     */
    ShopCustomStyle style; // 当前的背景风格
    /**
     * Created in initView; the load listeners hide it on success or show a message through it on
     * failure.
     */
    EmptyViewHelper loader;
    private boolean initialized = false;
    private String pendingUrl = null;
    /**
     * Read from the "type" argument; the load listeners use gray failure text for type 1.
     */
    int type = -1;
    /**
     * The background URL currently shown, compared in handleBean to skip reloading the same URL.
     */
    private String customPicUrl = null;

    /**
     * 方法描述：新建信息页
     */
    public static StylePreviewFragment newInstance() {
        StylePreviewFragment addFragment = new StylePreviewFragment();
        Bundle bundle = new Bundle();
        // Every instance created here gets type 1.
        bundle.putInt("type", 1);
        addFragment.setArguments(bundle);
        return addFragment;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.h5_signage_photo_priview_item, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public final void initView() {
        hintView = (TextView) rootView.findViewById(R.id.tv_edt_hint);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        hintView.setVisibility(View.GONE);
        customPhotoView = (ImageView) rootView.findViewById(R.id.iv_custom_photo);
        defaultPhotoView = (ImageView) rootView.findViewById(R.id.iv_default_photo);
        // Example: a 1080 px screen at density 3 loses 270 px for 90 dp, giving width 810, default
        // height 1174 and custom height 465.
        photoWidth = AppContext.getScreenWidth() - DensityUtils.dpToPx(context, 90.0F);
        defaultPhotoHeight = (int) (photoWidth * 1.45);
        customPhotoHeight = (int) (photoWidth * 0.575);
        RelativeLayout.LayoutParams payLayout = new RelativeLayout.LayoutParams(photoWidth, customPhotoHeight);
        payLayout.addRule(RelativeLayout.BELOW, R.id.tv_title);
        payLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams defaultLayout = new RelativeLayout.LayoutParams(photoWidth, defaultPhotoHeight);
        // The show picture is aligned to the top of the custom picture, so the two views overlap,
        // both centred horizontally.
        defaultLayout.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_custom_photo);
        defaultLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        customPhotoView.setLayoutParams(payLayout);
        defaultPhotoView.setLayoutParams(defaultLayout);
        // The loader must exist before handleBean runs, since both the null-bean branch and the
        // listeners use it.
        loader = new EmptyViewHelper(rootView, context);
    }

    @Override
    public final void initListener() {
        hintView.setOnClickListener(new PreviewClickListener(this));
    }

    @Override
    public final void initEvent() {

    }

    // 打开更换背景页面
    void changeBackground(ShopCustomStyle style) {
        // A null style opens nothing.
        if (style != null) {
            openActivityWithType(ShopManagerActivity.class, 90, "\u66f4\u6362\u80cc\u666f", style);
        }
    }

    @Override
    public final void handleBean(BaseBean bean) {
        if (style == null) {
            if (bean != null) {
                style = (ShopCustomStyle) bean;
                titleView.setText(style.getTemplateTitle());
                // 当前使用底纹或默认底纹(优先)
                customPicUrl = style.getCustomPic();
                // With isDefault 1, the default background URL replaces the custom one.
                if (style.getIsDefault() == 1)
                    customPicUrl = style.getPicUrl();
                // 样式展示图片
                loadShowPic(CommonUtils.mUtils.getLXQ_H5_STYLE_PIC(style.getTemplateShowPic()), defaultPhotoView);
                // 默认与自定义都用自定义图片加载
                loadCustomPic(resolvePicUrl(style.getIsDefault(), customPicUrl), customPhotoView);
            } else {
                // A null first bean leaves style null, so the next call is again handled as the
                // first.
                loader.setMessage("\u56fe\u7247\u52a0\u8f7d\u5931\u8d25\uff01");
                loader.hideProgress();
            }

        } else if (bean != null) {
            ShopCustomStyle newer = (ShopCustomStyle) bean;
            String curBack = newer.getCustomPic();
            if (newer.getIsDefault() == 1) {
                // 使用默认底纹
                curBack = newer.getPicUrl();
            }
            // A later bean reloads only when its URL is non-empty and either no URL was stored or
            // it differs ignoring case; the same URL keeps the style, title and images as they
            // were.
            if (!CommonUtils.mUtils.isEmptys(curBack)
                    && (CommonUtils.mUtils.isEmptys(customPicUrl) || !curBack.equalsIgnoreCase(customPicUrl))) {
                customPicUrl = curBack;
                style = (ShopCustomStyle) bean;
                titleView.setText(style.getTemplateTitle());
                loadShowPic(CommonUtils.mUtils.getLXQ_H5_STYLE_PIC(style.getTemplateShowPic()),
                        defaultPhotoView);
                // 默认与自定义都用自定义图片加载
                loadCustomPic(resolvePicUrl(newer.getIsDefault(), customPicUrl),
                        customPhotoView);
            }
        }
        // 模板有属性时显示提示
        if (style != null) {
            // Runs after either branch, so the hint follows the stored style even when nothing was
            // reloaded.
            if (style.getTemplateHasAttr() == 1)
                hintView.setVisibility(View.VISIBLE);
            else hintView.setVisibility(View.GONE);
        }
    }

    /**
     * 方法描述：确定背景的URL地址(分有默认底纹与自定义底纹)
     */
    private static String resolvePicUrl(int isDefault, String url) {
        // isDefault 1 resolves through the style picture path; any other value goes through the
        // custom style path.
        if (isDefault == 1)
            return CommonUtils.mUtils.getLXQ_H5_STYLE_PIC(url);
        else return CommonUtils.mUtils.getLXQ_H5_CUSTOM_STYLE_PIC(url);
    }

    // 图片可能需要转换比例(加载时加下后缀)
    private void loadShowPic(String url, ImageView imageView) {
        int width = imageView.getLayoutParams().width;
        // 1.45 matches defaultPhotoHeight, so an 810 px wide view requests 810 by 1174.
        String middle = CommonUtils.mUtils.getOSS_Pic_Add_Style(url, width, (int) (width * 1.45));
        // DefaultPicLoadListener compares this tag with the loaded URI.
        imageView.setTag(middle); // 当前显示的图片
        ImageLoaderUtil.getImageLoader().displayImage(middle, imageView, imageOptions,
                new DefaultPicLoadListener(this));
    }

    private void loadCustomPic(String url, ImageView imageView) {
        int width = imageView.getLayoutParams().width;
        // 0.575 matches customPhotoHeight, so an 810 px wide view requests 810 by 465;
        // CustomPicLoadListener checks the tag set next.
        String low = CommonUtils.mUtils.getOSS_Pic_Add_Style(url, width, (int) (width * 0.575));
        imageView.setTag(low); // 当前显示的图片
        ImageLoaderUtil.getImageLoader().displayImage(low, imageView, imageOptions,
                new CustomPicLoadListener(this));
    }
}
