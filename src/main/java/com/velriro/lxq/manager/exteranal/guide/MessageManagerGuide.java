/*
 * Builds the two-step message-manager guide overlay and shows it on a caller's FrameLayout. The
 * constructor looks up the menu, item, promotion and OK images and passes them all to
 * MessageManagerClickListener, which switches steps and finally removes view from parent. The root
 * view consumes other touches. show() must run before OK is clicked, because it assigns parent; it
 * also writes a flag under guideKey in the "Guide" preferences.
 */
package com.velriro.lxq.manager.exteranal.guide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shop.manager.CacheStore;
import com.shop.manager.R;

public final class MessageManagerGuide {
    public String guideKey = null;
    public Activity activity;
    public View view;
    FrameLayout parent;
    private int state = 0;
    private int layoutRes = 0;
    private LayoutInflater inflater;

    public MessageManagerGuide(LayoutInflater inflater, Activity activity) {
        this.inflater = inflater;
        this.activity = activity;
        layoutRes = R.layout.guide_message_manager;
        view = this.inflater.inflate(layoutRes, null);
        view.setOnTouchListener(new MessageManagerTouchListener(this));

        ImageView menuImage = (ImageView) view.findViewById(R.id.iv_menu);
        ImageView itemImage = (ImageView) view.findViewById(R.id.iv_item);
        ImageView promotionImage = (ImageView) view.findViewById(R.id.iv_promotion);

        ImageView okImage = (ImageView) view.findViewById(R.id.iv_ok);

        okImage.setOnClickListener(new MessageManagerClickListener(this,promotionImage,okImage,itemImage,menuImage));
    }


    public void show(FrameLayout frameLayout, View view) {
        parent = frameLayout;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both directions makes the overlay cover the whole frame.
        parent.addView(view, layoutParams);

        CacheStore.getInstance();
        // guideKey should be set before this call, because the flag is stored under its current
        // value.
        CacheStore.setFlagInPrefsOf(activity, "Guide", guideKey);

    }
}
