/*
 * Turns a timestamp into text relative to now, counted in minutes or larger units.
 */
package com.devlomi.fireapp.utils;

import android.text.format.DateUtils;

public class TimeHelper {
    //e.g. "5 minutes ago"
    public static String getStatusTime(long timestamp) {
        return DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
