/*
 * Builds a popup menu of icon-and-title rows and places it next to an anchor view. Items are
 * collected with addItem; show then inflates one row per item and measures the content. It picks a
 * horizontal position that stays on screen and opens on the side of the anchor with more room,
 * capping the scroller when the rows don't fit. Finally it chooses an enter animation from that
 * side and the mode. The popup window, window manager and anchor come from BasePopup.
 */
package com.velriro.lxq.manager.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.shop.manager.R;

import java.util.ArrayList;

public final class PopDownMenu extends BasePopup
{

    /**
     * The anchor supplies the inflation context and is what the menu is positioned against. Mode 5
     * makes show choose the animation from the arrow's horizontal position.
     */
    public PopDownMenu(View anchor)
    {
        super(anchor);
        items = new ArrayList<PopItem>();
        context = anchor.getContext();
        inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        contentView = inflater.inflate(R.layout.popup, null);
        arrowDownView = (ImageView)contentView.findViewById(R.id.arrow_down);
        arrowUpView = (ImageView)contentView.findViewById(R.id.arrow_up);
        setContentView(contentView);
        tracksLayout = (ViewGroup)contentView.findViewById(R.id.tracks);
        scroller = (ScrollView)contentView.findViewById(R.id.scroller);
        animationMode = 5;
    }

    /**
     * Items are rendered only by show, so they must be added before it. List order becomes row
     * order.
     */
    public final void addItem(PopItem popitem)
    {
        items.add(popitem);
    }

    @SuppressLint("NewApi")
    public final void show()
    {
        preShow();
        int location[] = new int[2];
        // Anchor bounds in screen pixels: an anchor at (100, 400), 200 by 60, gives a rect from
        // 100,400 to 300,460.
        anchor.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
        fillItems();
        contentView.setLayoutParams(new android.view.ViewGroup.LayoutParams(-2, -2));
        // Rows are filled in first so this measured size includes them. It is used for all
        // placement below, and it also sizes the arrow view.
        contentView.measure(-2, -2);
        int popupHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        // From API 13 on, getSize replaces the older getWidth and getHeight values.
        if (Build.VERSION.SDK_INT >= 13)
        {
            Point point = new Point();
            display.getSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
        }
        int x;
        int spaceAbove;
        int spaceBelow;
        int y;
        // Screen 1080 wide, anchor left 900 and 100 wide, popup 300 wide: 1200 > 1080, so x = 900
        // - 200 = 700, and the popup's right edge meets the anchor's at 1000.
        if (rect.left + popupWidth > screenWidth)
        {
            x = rect.left - (popupWidth - anchor.getWidth());
        } else
        if (anchor.getWidth() > popupWidth)
        {
            // An anchor wider than the popup centres it; otherwise the popup starts at the
            // anchor's left edge.
            x = rect.centerX() - popupWidth / 2;
        } else
        {
            x = rect.left;
        }
        spaceAbove = rect.top;
        spaceBelow = screenHeight - rect.bottom;
        boolean onTop;
        // Ties go below.
        if (spaceAbove > spaceBelow)
        {
            onTop = true;
        } else
        {
            onTop = false;
        }
        if (onTop)
        {
            // When the popup is too tall above, it is pinned 15 pixels from the top and the
            // scroller is shrunk to that space minus the anchor height.
            if (popupHeight > spaceAbove)
            {
                y = 15;
                scroller.getLayoutParams().height = spaceAbove - anchor.getHeight();
            } else
            {
                y = rect.top - popupHeight;
            }
        } else
        {
            y = rect.bottom;
            // Below the anchor, the scroller is capped only when the popup exceeds the room to the
            // screen bottom.
            if (popupHeight > spaceBelow)
            {
                scroller.getLayoutParams().height = spaceBelow;
            }
        }
        int arrowX = rect.centerX() - arrowUpView.getMeasuredWidth() / 2;
        int animStyle;
        // Modes 1 to 4 fix the side and take the up or down variant from onTop. Any other mode
        // leaves the animation style unchanged.
        switch (animationMode)
        {
        case 1:
            if (onTop)
            {
                animStyle = R.style.Animations_PopUpMenu_Left;
            } else
            {
                animStyle = R.style.Animations_PopDownMenu_Left;
            }
            popupWindow.setAnimationStyle(animStyle);
            break;

        case 2:
            if (onTop)
            {
                animStyle = R.style.Animations_PopUpMenu_Right;
            } else
            {
                animStyle = R.style.Animations_PopDownMenu_Right;
            }
            popupWindow.setAnimationStyle(animStyle);
            break;

        case 3:
            if (onTop)
            {
                animStyle = R.style.Animations_PopUpMenu_Center;
            } else
            {
                animStyle = R.style.Animations_PopDownMenu_Center;
            }
            popupWindow.setAnimationStyle(animStyle);
            break;

        case 4:
            if (onTop)
            {
                animStyle = R.style.Animations_PopUpMenu_Reflect;
            } else
            {
                animStyle = R.style.Animations_PopDownMenu_Reflect;
            }
            popupWindow.setAnimationStyle(animStyle);
            break;

        case 5:
            // pick the animation by where the arrow sits horizontally on screen
            if (arrowX <= screenWidth / 4)
            {
                if (onTop)
                {
                    animStyle = R.style.Animations_PopUpMenu_Left;
                } else
                {
                    animStyle = R.style.Animations_PopDownMenu_Left;
                }
                popupWindow.setAnimationStyle(animStyle);
            } else
            if (arrowX > screenWidth / 4 && arrowX < screenWidth / 4 * 3)
            {
                if (onTop)
                {
                    animStyle = R.style.Animations_PopUpMenu_Center;
                } else
                {
                    animStyle = R.style.Animations_PopDownMenu_Center;
                }
                popupWindow.setAnimationStyle(animStyle);
            } else
            {
                if (onTop)
                {
                    animStyle = R.style.Animations_PopUpMenu_Right;
                } else
                {
                    animStyle = R.style.Animations_PopDownMenu_Right;
                }
                popupWindow.setAnimationStyle(animStyle);
            }
            break;
        }
        popupWindow.showAtLocation(anchor, 0, x, y);
    }

    /**
     * Inflates one pop_item row per item in list order and appends it to tracksLayout, after any
     * rows already there.
     */
    private void fillItems()
    {
        int size = items.size();
        for (int i = 0; i < size; i++)
        {
            String title = items.get(i).title;
            Drawable drawable = items.get(i).icon;
            android.view.View.OnClickListener onclicklistener = items.get(i).listener;
            LinearLayout linearlayout = (LinearLayout)inflater.inflate(R.layout.pop_item, null);
            LinearLayout linearlayout1 = (LinearLayout)linearlayout.findViewById(R.id.lin_item);
            ImageView imageview = (ImageView)linearlayout.findViewById(R.id.icon);
            TextView textview = (TextView)linearlayout.findViewById(R.id.title);
            ImageView imageview1 = (ImageView)linearlayout.findViewById(R.id.line);
            // The divider is hidden on the last row only.
            if(i == size - 1)
            {
                imageview1.setVisibility(View.GONE);
            }
            if (drawable != null)
            {
                imageview.setImageDrawable(drawable);
                imageview.setVisibility(View.VISIBLE);
            } else
            {
                imageview.setVisibility(View.GONE);
            }
            if (title != null)
            {
                textview.setText(title);
                textview.setTextSize(14F);
            }
            // The listener goes on the inner lin_item view, not the row. Rows without a listener
            // are still focusable and clickable.
            if (onclicklistener != null)
            {
                linearlayout1.setOnClickListener(onclicklistener);
            }
            linearlayout.setFocusable(true);
            linearlayout.setClickable(true);
            tracksLayout.addView(linearlayout);
        }

    }

    private final ScrollView scroller;
    private final View contentView;
    private final LayoutInflater inflater;
    private final ImageView arrowUpView;
    private final ImageView arrowDownView;
    private ViewGroup tracksLayout;
    private int animationMode;
    private ArrayList<PopItem> items;
    private final Context context;
}
