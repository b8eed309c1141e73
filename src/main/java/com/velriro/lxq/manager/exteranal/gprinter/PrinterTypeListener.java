/*
 * Saves the printer type chosen in the settings radio group as 1, 2 or 3 under "shopPrinter". This
 * is the key loadData reads to restore the checked button.
 */
package com.velriro.lxq.manager.exteranal.gprinter;

import android.widget.RadioGroup;

import com.shop.manager.CacheStore;
import com.shop.manager.R;

final class PrinterTypeListener implements RadioGroup.OnCheckedChangeListener {

	final PrinterSetActivity activity;

	PrinterTypeListener(PrinterSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int type) {
		// A checked id that matches none of the three buttons writes nothing and leaves the stored
		// type unchanged.
		if (type == R.id.radioBtn_one) {
				CacheStore
						.getInstance()
						.putIntPref(CacheStore
								.getInstance()
								.getDefaultPrefs(activity.appContext), "shopPrinter", 1);
		} else if (type == R.id.radioBtn_two) {
				CacheStore
						.getInstance()
						.putIntPref(CacheStore
								.getInstance()
								.getDefaultPrefs(activity.appContext), "shopPrinter", 2);
		} else if (type == R.id.radioBtn_three) {
				CacheStore
						.getInstance()
						.putIntPref(CacheStore
								.getInstance()
								.getDefaultPrefs(activity.appContext), "shopPrinter", 3);
		}
	}
}
