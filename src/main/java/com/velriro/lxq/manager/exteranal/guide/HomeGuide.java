/*
 * Builds the home guide overlay from its layout. HomeTouchListener consumes touches on the root,
 * and HomeCloseListener on the OK image closes the overlay. There is no show(), so the caller adds
 * view to a FrameLayout and must assign the public parent so the close listener can remove it.
 */
package com.velriro.lxq.manager.exteranal.guide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shop.manager.R;

public final class HomeGuide {
    public String guideKey = null;
    public Activity activity;
    public View view;
    public FrameLayout parent;
    private int state = 0;
    private int layoutRes = 0;
    private LayoutInflater inflater;

    public HomeGuide(LayoutInflater inflater, Activity activity) {
        this.inflater = inflater;
        this.activity = activity;
        layoutRes = R.layout.guide_home;
        view = this.inflater.inflate(layoutRes, null);
        view.setOnTouchListener(new HomeTouchListener(this));

        ImageView okImage = (ImageView) view.findViewById(R.id.iv_ok);
        view.findViewById(R.id.iv_shopManager);



        okImage.setOnClickListener(new HomeCloseListener(this));
    }


}
