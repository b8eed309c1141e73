/*
 * Builds the exchange-shop guide overlay from its layout and lifts the add-shop image with a
 * bottom margin derived from screen height. The OK image is set to close the overlay. There is no
 * show(), so the caller must add view to a FrameLayout and assign the public parent before OK is
 * clicked.
 */
package com.velriro.lxq.manager.exteranal.guide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.utils.DensityUtils;

public final class ExchangeShopGuide {
    public String guideKey = null;
    public Activity activity;
    public View view;
    public FrameLayout parent;
    private int state = 0;
    private int layoutRes = 0;
    private LayoutInflater inflater;

    public ExchangeShopGuide(LayoutInflater inflater, Activity activity) {
        this.inflater = inflater;
        this.activity = activity;
        layoutRes = R.layout.guide_exchange_shop;
        view = this.inflater.inflate(layoutRes, null);
        view.setOnTouchListener(new ExchangeShopTouchListener(this));

        ImageView okImage = (ImageView) view.findViewById(R.id.iv_ok);
        ImageView addShopImage = (ImageView) view.findViewById(R.id.iv_addShop);
        // Margin is half the height left after 48dp, minus 52dp. With 1920px height, 48dp as 144px
        // and 52dp as 156px, it is (1920-144)/2-156 = 732.
        int margin = (AppContext.getScreenHeight() - DensityUtils.dpToPx(AppContext.getInstance(), 48.0F)) / 2 - DensityUtils.dpToPx(AppContext.getInstance(), 52.0F);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addShopImage.getLayoutParams();
        params.bottomMargin = margin;

        okImage.setOnClickListener(new ExchangeShopCloseListener(this));
    }


}
