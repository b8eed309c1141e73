/*
 * A ViewPager whose touch interception catches IllegalArgumentException from the base
 * implementation and logs it.
 */
package com.velriro.lxq.manager.exteranal.photomultiselect;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoViewPager extends ViewPager {


	public PhotoViewPager(Context context) {
		super(context);
	}

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Stays false when the base call throws, so the pager does not intercept that event.
		boolean b = false;
		try {
			b = super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return b;
	}
}
