package com.velriro.lxq.manager.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Per-thread day formatter (yyyy-MM-dd); friendly_time compares two times by this text to tell
 * whether they fall on the same day.
 */
final class DayFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {
    DayFormatThreadLocal(CommonUtils utils) {
    }

    @Override
    protected final SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }
}
