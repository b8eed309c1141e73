package com.velriro.lxq.manager.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One row of a PopDownMenu: a title, an optional icon and what a tap does.
 */
public final class PopItem {
    public String title;
    public Drawable icon;
    public View.OnClickListener listener;
}
