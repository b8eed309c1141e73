/*
 * Configures the shared Universal Image Loader instance and wraps its displayImage calls with
 * fixed option sets for placeholders, fade-in or rounded corners, and RGB_565 decoding. init2 must
 * run once before any display method, since the library rejects display calls on an uninitialised
 * ImageLoader. Network URLs are first rewritten by CommonUtils.mUtils.getOSS_Pic_Add_Style using
 * the view's layout width and height, while local ones pass through unchanged. The display methods
 * load only when AppContext.pageSize equals 1 or AppContext.logEnabled is false; otherwise they
 * leave the view untouched.
 */
package com.velriro.lxq.manager.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.constants.Constants;
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public final class ImageLoaderUtil {

    /**
     * Gray avatar for failed loads and empty URIs but no loading placeholder; RGB_565 uses 2 bytes
     * per pixel instead of the 4 of ARGB_8888 and drops alpha.
     */
    private static DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.ic_avatar_gray)
            .showImageForEmptyUri(R.drawable.ic_avatar_gray)
            .displayer(new FadeInBitmapDisplayer(100))
            .imageScaleType(ImageScaleType.EXACTLY)
            .cacheOnDisk(true).cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    /**
     * Public so callers can pass it straight to the loader; the logo drawable covers loading,
     * failure and empty URI alike.
     */
    public static DisplayImageOptions defaultLogoOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.home_defaut_logo)
            .showImageForEmptyUri(R.drawable.home_defaut_logo)
            .showImageOnLoading(R.drawable.home_defaut_logo)
            .displayer(new FadeInBitmapDisplayer(100))
            .imageScaleType(ImageScaleType.EXACTLY)
            .cacheOnDisk(true).cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    /**
     * Rounds corners with a 20 pixel radius instead of fading in, with default_big for every
     * placeholder state.
     */
    private static DisplayImageOptions roundedOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.default_big)
            .showImageOnLoading(R.drawable.default_big)
            .showImageForEmptyUri(R.drawable.default_big)
            .displayer(new RoundedBitmapDisplayer(20))
            .imageScaleType(ImageScaleType.EXACTLY)
            .cacheOnDisk(true).cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Shared by displayWithBigDefault, displayBig and displayFadeBig.
     */
    private static DisplayImageOptions defaultBigOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.default_big)
            .showImageOnLoading(R.drawable.default_big)
            .showImageForEmptyUri(R.drawable.default_big)
            .displayer(new FadeInBitmapDisplayer(100))
            .imageScaleType(ImageScaleType.EXACTLY)
            .cacheOnDisk(true).cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Sets only a failure image; no loading or empty-URI drawable is configured.
     */
    private static DisplayImageOptions plainOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.default_big)
            .displayer(new FadeInBitmapDisplayer(100))
            .imageScaleType(ImageScaleType.EXACTLY)
            .cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();


    public static void init2(Context mContext) {
        int memoryCacheSize;
        // 3 * 24 * 60 * 60 = 259200 seconds, the age LimitedAgeDiskCache compares each cached file
        // against.
        final int diskMinAge = 3 * 24 * 60 * 60;//大于3天的缓存会在运行时被清除掉
        ActivityManager am = ((ActivityManager) mContext.getSystemService(
                Context.ACTIVITY_SERVICE));
        int memClass = am.getMemoryClass();
        // One eighth of the app's heap class, converted to bytes; integer division floors first,
        // so a memClass of 100 gives 12 MB and 64 gives 8 MB.
        memoryCacheSize = (memClass / 8) * 1024 * 1024;

        String packageName = AppTools.tools.getPackageName(mContext);
        String cacheFolder = packageName + "/cache";
        // Creates the folder under Constants.externalStoragePath before StorageUtils resolves the
        // same relative path, which falls back to the app's internal cache directory if the
        // external one is unusable.
        FileUtils.mUtils.CreatFile(Constants.externalStoragePath + "/" + cacheFolder);
        File cacheDir = StorageUtils.getOwnCacheDirectory(mContext, cacheFolder);

        // Keeps one decoded size per URI in memory, evicts the least frequently used bitmaps
        // beyond the size above, and with LIFO starts the most recently requested image first on
        // three below-normal priority threads.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
                .denyCacheImageMultipleSizesInMemory()
                //设置缓存大小
                .memoryCache(new UsingFreqLimitedMemoryCache(memoryCacheSize))
                .diskCache(new LimitedAgeDiskCache(cacheDir, diskMinAge))
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // The library ignores a second init on an already initialised loader, so the first
        // configuration stays in effect.
        ImageLoader.getInstance().init(config);
    }

    /**
     * 根据是否是本地文件加载
     */
    @SuppressWarnings("ConstantConditions")
    public static void displayWithFlag(String url, ImageView targetView, boolean isNetworkUrl) {
        // Rewrites only network URLs; the result is shown with default_big placeholders and a tag
        // check, so a late result cannot overwrite a view that was rebound meanwhile.
        String img = applyOssStyle(url, targetView, isNetworkUrl);
        // When pageSize is not 1 and logEnabled is true, nothing is requested and the view keeps
        // its current image.
        if (AppContext.pageSize == 1) {
            displayWithBigDefault(img, targetView);
        } else {
            if (!AppContext.logEnabled) {
                displayWithBigDefault(img, targetView);
            }
        }
    }

    /**
     * displayWithFlag checks the same condition again, which this branch has already passed.
     */
    public static void displayDefault(String uri, ImageView targetView) {
        if (AppContext.pageSize == 1) {
            displayLocalOrRemote(uri, targetView);
        } else {
            if (!AppContext.logEnabled) {
                displayLocalOrRemote(uri, targetView);
            }
        }

    }

    /**
     * Goes straight to displayLocalOrRemote, so the image uses defaultBigOptions and default_big
     * rather than avatarOptions, gated once inside displayWithFlag.
     */
    public static void displayAvatar(String url, ImageView avatar) {
        displayLocalOrRemote(url, avatar);
    }

    private static void displayLocalOrRemote(String url, ImageView targetView) {
        //本地
        if (url.contains("file://")) {
            displayWithFlag(url, targetView, false);
            //网络请求
        } else {
            displayWithFlag(url, targetView, true);
        }
    }

    /**
     * 如果是网络图片，则加上阿里云图片裁剪合成处理
     */
    private static String applyOssStyle(String url, ImageView targetView, boolean isNetworkUrl) {
        if (isNetworkUrl) {
            // Layout params hold the requested size, so MATCH_PARENT (-1) or WRAP_CONTENT (-2)
            // reach the rewrite as negative values rather than a measured size; the view needs
            // layout params already set.
            int targetViewWidth = targetView.getLayoutParams().width;
            int targetViewHeight = targetView.getLayoutParams().height;
            //如果是网络图片，则加上阿里云图片裁剪合成处理
            url = CommonUtils.mUtils.getOSS_Pic_Add_Style(url, targetViewWidth,
                    targetViewHeight);
        }
        return url;
    }

    /**
     * default_big is also the drawable TagCheckLoadingListener sets on failure.
     */
    private static void displayWithBigDefault(String img, ImageView targetView) {
        displayWithOptions(img, targetView, defaultBigOptions, R.drawable.default_big);
    }

    /**
     * Shows the image with 20 pixel rounded corners through displayWithOptionsAndStyle.
     */
    public static void displayRounded(String img, ImageView targetView) {
        displayWithOptionsAndStyle(img, targetView, roundedOptions);
    }


    public static void displayBig(String imageUri, ImageView imageView) {
        displayWithOptionsAndStyle(imageUri, imageView, defaultBigOptions);
    }

    public static void displayPlain(String img, ImageView targetView) {
        DisplayImageOptions options = plainOptions;
        // Passing false leaves the URL unchanged, so no OSS style is added even for network
        // addresses.
        String url = applyOssStyle(img, targetView, false);
        if (AppContext.pageSize == 1) {
            ImageLoader.getInstance().displayImage(url, targetView, options);
        } else {
            if (!AppContext.logEnabled) {
                ImageLoader.getInstance().displayImage(url, targetView, options);
            }
        }
    }

    /**
     * Uses avatarOptions and, through the listener, ic_avatar_gray on failure; the caller decides
     * whether the path is rewritten as a network URL.
     */
    public static void displayAvatarWithStyle(String imgPath, ImageView targetView, boolean isNetworkUrl) {
        if (AppContext.pageSize == 1) {
            displayAvatarOptions(applyOssStyle(imgPath, targetView, isNetworkUrl), targetView, avatarOptions);
        } else {
            if (!AppContext.logEnabled) {
                displayAvatarOptions(applyOssStyle(imgPath, targetView, isNetworkUrl), targetView, avatarOptions);
            }
        }
    }

    private static void displayAvatarOptions(String img, ImageView targetView, DisplayImageOptions options) {
        displayWithOptions(img, targetView, options, R.drawable.ic_avatar_gray);
    }


    private static void displayWithOptions(final String img, final ImageView targetView,
                                           final DisplayImageOptions options, final int defaultRes) {
        // The tag records which URL this view now expects; TagCheckLoadingListener compares it
        // with the finished URI before touching the view.
        targetView.setTag(img);
        ImageLoader.getInstance().displayImage(img, targetView, options, new TagCheckLoadingListener(defaultRes));
    }


    /**
     * Same call as displayBig.
     */
    public static void displayFadeBig(String img, ImageView targetView) {
        displayWithOptionsAndStyle(img, targetView, defaultBigOptions);
    }

    public static void displayWithOptionsAndStyle(String img, ImageView targetView, DisplayImageOptions options) {
        String imgPath;
        // Unlike displayWithFlag, no tag or listener is set here, so the loader applies the result
        // with its own view handling.
        if (img.contains("file://")) {
            imgPath = applyOssStyle(img, targetView, false);
        } else {
            imgPath = applyOssStyle(img, targetView, true);
        }
        if (AppContext.pageSize == 1) {
            ImageLoader.getInstance().displayImage(imgPath, targetView, options);
        } else {
            if (!AppContext.logEnabled) {
                ImageLoader.getInstance().displayImage(imgPath, targetView, options);
            }
        }
    }

    /**
     * Returns the same singleton that init2 configures.
     */
    public static ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }
}
