/*
 * A ViewPager whose touch handling catches IllegalArgumentException from the base class, prints
 * its stack trace and reports the event as unhandled instead of letting it propagate.
 */
package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HackyViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean flag = false;
		try {
			flag = super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException arg) {
			arg.printStackTrace();
			// Returning false means the pager neither intercepts nor consumes this event, so its
			// children keep receiving it.
			return false;
		}

		return flag;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flag = false;
		try {
			flag = super.onTouchEvent(event);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
			return false;
		}
		return flag;
	}
}
