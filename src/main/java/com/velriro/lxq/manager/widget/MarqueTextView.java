/*
 * A TextView that always reports itself as focused and ignores focus changes, so behaviour
 * TextView ties to focus stays active.
 */
package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueTextView extends TextView {

	public MarqueTextView(Context context) {
		super(context);
	}

	public MarqueTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isFocused() {
		return true;
	}

	/**
	 * Empty body skips the base focus handling entirely.
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
	}
}
