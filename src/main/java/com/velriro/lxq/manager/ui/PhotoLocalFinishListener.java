/*
 * Click listener that closes the local photo activity it was built with by calling finish on it.
 */
package com.velriro.lxq.manager.ui;

import android.view.View;

final class PhotoLocalFinishListener implements View.OnClickListener {

    final PhotoLocalDateActiviy photoLocalActivity;

    PhotoLocalFinishListener(PhotoLocalDateActiviy photoLocalActivity) {
        this.photoLocalActivity = photoLocalActivity;
    }

    @Override
    public final void onClick(View button) {
        photoLocalActivity.finish();
    }
}
