/*
 * Finds a child view by id and returns it as the view type the caller expects.
 */
package com.velriro.lxq.manager.utils;

import android.view.View;

public final class ViewUtils {
	public static final <E extends View> E findView(View view, int id) {
		try {
			return (E) view.findViewById(id);
		} catch (ClassCastException ex) {
			throw ex;
		}
	}
}
