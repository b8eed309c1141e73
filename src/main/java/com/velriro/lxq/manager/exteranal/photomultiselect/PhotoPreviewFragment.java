/*
 * Fragment for a single preview page that shows one photo in a zoomable PhotoView. Its view is
 * inflated once and reused, and loadPhoto starts an asynchronous load whose bitmap
 * PhotoLoadingListener applies only while the view's tag still matches the path.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.manager.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import uk.co.senab.photoview.PhotoView;

public final class PhotoPreviewFragment extends Fragment implements PhotoPickDetailActivity.PhotoPathLoader {
    /**
     * Shared options: a default image for empty or failed URIs, RGB_565 bitmaps, disk caching
     * without memory caching, EXIF orientation respected and exact scaling.
     */
    public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_big)
            .showImageOnFail(R.drawable.default_big)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheOnDisk(true).resetViewBeforeLoading(true).cacheInMemory(false)
            .considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).build();
    private View rootView;
    private boolean loaded = false;
    private PhotoView photoView;
    private String currentPath = null;
    int currentIndex = -1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // photoView exists only after the first onCreateView, and loadPhoto relies on it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.picture_preview,container,false);
            photoView = (PhotoView) rootView.findViewById(R.id.iv_photo);
        }
        // A kept view may still be attached to its old parent, and adding a view that has a parent
        // throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    public void loadPhoto(String photoPath) {
        // Paths are compared ignoring case, so a repeat call for the same path does not restart
        // the load.
        if (currentPath == null || !currentPath.equalsIgnoreCase(photoPath)) {
            currentPath = photoPath;
            photoView.setTag(currentPath);
            ImageLoader.getInstance().loadImage(photoPath, displayOptions, new PhotoLoadingListener(this, photoView));
        }
    }
}
