/*
 * Builds the shop-manager guide overlay from its layout and shows it on a caller's FrameLayout.
 * The root view consumes touches through ShopManagerTouchListener, and the OK image closes the
 * overlay through ShopManagerCloseListener. show() must come first, since it assigns the parent
 * that the close listener removes view from.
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

public final class ShopManagerGuide {
    public String guideKey = null;
    public Activity activity;
    public View view;
    FrameLayout parent;
    private int state = 0;
    private int layoutRes = 0;
    private LayoutInflater inflater;

    public ShopManagerGuide(LayoutInflater inflater, Activity activity) {
        this.inflater = inflater;
        this.activity = activity;
        layoutRes = R.layout.guide_shop_manager;
        view = this.inflater.inflate(layoutRes, null);
        view.setOnTouchListener(new ShopManagerTouchListener(this));


        ImageView okImage = (ImageView) view.findViewById(R.id.iv_ok);
        okImage.setOnClickListener(new ShopManagerCloseListener(this));
    }


    public void show(FrameLayout frameLayout, View view) {
        parent = frameLayout;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(view, layoutParams);

        CacheStore.getInstance();
        // Marks the guide in the "Guide" preferences under guideKey, so guideKey should be set
        // before show().
        CacheStore.setFlagInPrefsOf(activity, "Guide", guideKey);

    }
}
