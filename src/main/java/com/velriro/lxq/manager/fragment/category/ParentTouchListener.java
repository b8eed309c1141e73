/*
 * Keeps the grandparent scroll container from taking over touches that start in the description
 * field, so the field can scroll its own text, and hands touch handling back to that container
 * when the gesture ends or is cancelled.
 */
package com.velriro.lxq.manager.fragment.category;

import android.view.MotionEvent;
import android.view.View;

final class ParentTouchListener implements View.OnTouchListener {

    final ShopAddFragment fragment;

    ParentTouchListener(ShopAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        //当在editText中点击时父控件不拦截
        v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP://为了不影响布局中滚动控件--如果为ACTION_UP则父控件重新拦截ACTION_UP事件传递给自己处理
            case MotionEvent.ACTION_CANCEL:
                v.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }

        // Returning false leaves the event unconsumed, so the EditText still handles it for cursor
        // placement and scrolling.
        return false;
    }
}
