/*
 * Gives each thread its own yyyy-MM-dd HH:mm:ss SimpleDateFormat in the default locale, which
 * friendly_time uses for dates more than five days old.
 */
package com.velriro.lxq.manager.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class DateFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {
    final CommonUtils utils;

    DateFormatThreadLocal(CommonUtils utils) {
        this.utils = utils;
    }

    @Override
    protected final SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }
}
