/*
 * Holds time-unit constants in milliseconds and estimates the server clock from a saved pair of
 * timestamps. setServerTime stores a server timestamp together with the local time it was
 * received. getServerTime adds the local time elapsed since then to that server value.
 * getTimeFormatText uses that estimate to turn a past timestamp into a relative-age label.
 */
package com.cocos.vs.core.utils;

import android.content.Context;
import android.content.res.Resources;

import com.cocos.lib.R;

import sdk.android.api.base.ApiJsonUtils;

public class Setting {
    public static final long minute = 60 * 1000L;
    public static final long hour = 60 * minute;
    public static final long day = 24 * hour;
    public static final long week = 7 * day;
    /**
     * month is fixed at 31 days and year at 12 such months, that is 372 days.
     */
    public static final long month = 31 * day;
    public static final long year = 12 * month;

    public static long one_time = 1 * day;

    public static long getServerTime() {
        long server_time_last = PreferencesUtils.getLong(ApiJsonUtils.appContext, "server_time");
        long server_time_local = PreferencesUtils.getLong(ApiJsonUtils.appContext, "local_time");
        // Example: saved server 1,000,000, saved local 400,000 and now 460,000 give 1,060,000.
        return server_time_last + System.currentTimeMillis() - server_time_local;
    }

    public static String getTimeFormatText(Context context, long time) {
        if (context == null) {
            return "";
        }

        Resources resources = context.getResources();
        // Units are checked from largest to smallest with integer division, so 90 minutes
        // (5,400,000 ms) is shown as 1 plus the hour suffix.
        long timeDiff = getServerTime() - time;
        // The comparison is strict, so exactly one week falls through to the day branch as 7 days.
        if (timeDiff > week) {
            return resources.getString(R.string.vs_time_format_week);
        }

        if (timeDiff > day) {
            return timeDiff / day + resources.getString(R.string.vs_time_format_day);
        }
        if (timeDiff > hour) {
            return timeDiff / hour + resources.getString(R.string.vs_time_format_hour);
        }

        if (timeDiff > minute) {
            return timeDiff / minute + resources.getString(R.string.vs_time_format_minute);
        }

        return resources.getString(R.string.vs_time_format_sec);

    }

    public static void setServerTime(String serverTime) {
        try {
            // A non-numeric string throws before anything is stored and is only printed, so the
            // previously saved pair stays unchanged.
            long server_time_last = Long.parseLong(serverTime);
            PreferencesUtils.putLong(ApiJsonUtils.appContext, "server_time", server_time_last);
            long server_time_local = System.currentTimeMillis();
            PreferencesUtils.putLong(ApiJsonUtils.appContext, "local_time", server_time_local);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
