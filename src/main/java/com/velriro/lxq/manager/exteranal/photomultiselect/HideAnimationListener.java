/*
 * Animation listener for hiding the folder list: the list is set to INVISIBLE only when the hide
 * animation ends, so it stays on screen while it animates out.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    final PhotoPickActivity activity;

    HideAnimationListener(PhotoPickActivity activity) {
        this.activity = activity;
    }

    /**
     * Animation start and repeat need no action.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.folderListView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
