package app.main.reward.points.source;

import android.text.TextUtils;

/**
 * Sources of the z-points (alteno) reward feature. An upload started from one of its entries
 * ("alteno", "alteno_times", "alteno_page" …) reports that source as its alteno_source.
 */
public final class ZPointsSourceUtils {
    public static final String PREFIX = "alteno";

    private ZPointsSourceUtils() {
    }

    public static boolean isValidSource(String source) {
        return !TextUtils.isEmpty(source) && source.startsWith(PREFIX);
    }
}
