package com.velriro.lxq.manager.scroll;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change effect: the page being scrolled away shrinks to 85% and fades to half alpha, the
 * incoming one grows back.
 */
public final class ScrollPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
