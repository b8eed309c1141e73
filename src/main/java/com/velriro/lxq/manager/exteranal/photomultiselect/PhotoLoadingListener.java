/*
 * Image loading listener for one preview page: a loaded bitmap goes into the PhotoView only if the
 * view's tag still equals the loaded URI, so a slow earlier load cannot replace a newer photo.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoView;

final class PhotoLoadingListener extends SimpleImageLoadingListener {
    final PhotoPreviewFragment fragment;
    final PhotoView photoView;

    PhotoLoadingListener(PhotoPreviewFragment fragment, PhotoView photoView) {
        this.fragment = fragment;
        this.photoView = photoView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // loadPhoto sets the tag to the path before it starts the load, so a mismatch here means
        // the view has since been given another path.
        if (imageUri.equals(photoView.getTag())) {
            photoView.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        int index = fragment.currentIndex;
    }
}
