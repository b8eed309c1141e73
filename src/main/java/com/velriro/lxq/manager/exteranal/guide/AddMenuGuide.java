/*
 * Builds a full-screen guide overlay for the add-menu step from a layout and places its menu image
 * from the screen size. A caller then attaches it to a FrameLayout. The constructor wires
 * AddMenuTouchListener on the root view and AddMenuClickListener on the OK image. show() records
 * the parent that the click listener later removes view from, and it writes a flag under guideKey
 * in the "Guide" preferences.
 */
package com.velriro.lxq.manager.exteranal.guide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shop.manager.AppContext;
import com.shop.manager.CacheStore;
import com.shop.manager.R;
import com.velriro.lxq.manager.utils.DensityUtils;

public final class AddMenuGuide {
    public String guideKey = null;
    public Activity activity;
    public View view;
    FrameLayout parent;
    private int state = 0;
    private int layoutRes = 0;
    private LayoutInflater inflater;

    public AddMenuGuide(LayoutInflater inflater, Activity activity) {
        this.inflater = inflater;
        this.activity = activity;
        layoutRes = R.layout.guide_home_addmenu;
        view = this.inflater.inflate(layoutRes, null);
        view.setOnTouchListener(new AddMenuTouchListener(this));

        ImageView okImage = (ImageView) view.findViewById(R.id.iv_ok);
        ImageView menuImage = (ImageView) view.findViewById(R.id.iv_menu);
        menuImage.setScaleType(ImageView.ScaleType.CENTER);

        // Vertical position is half the height left after 260dp, raised by 24dp. If those come to
        // 780 and 72 px on a 1920px screen, y is (1920-780)/2-72 = 498.
        menuImage.setY((AppContext.getScreenHeight() - DensityUtils.dpToPx(activity, 260.0F)) / 2 - DensityUtils.dpToPx(activity, 24.0F));
        // Horizontal position uses half the screen width. With 1080px width, 86dp as 258px and
        // 16dp as 48px, x is (540-258)/2-48 = 93.
        menuImage.setX((AppContext.getScreenWidth() / 2 - DensityUtils.dpToPx(activity, 86.0F)) / 2 - DensityUtils.dpToPx(activity, 16.0F));
        okImage.setOnClickListener(new AddMenuClickListener(this,menuImage));


    }


    public void show(FrameLayout frameLayout, View view) {
        parent = frameLayout;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(view, layoutParams);

        CacheStore.getInstance();
        // guideKey should be set before show(), because the flag is stored under whatever it holds
        // at this point.
        CacheStore.setFlagInPrefsOf(activity, "Guide", guideKey);

    }
}
