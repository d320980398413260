package app.official.message;

import android.text.TextUtils;

import com.alnevia.data.beans.ZalsaViaItem;

import app.message.model.PlayUrlHelper;

/**
 * Picks the play URL of an item for a configured quality and tells which rendition a URL (or the
 * resolution string returned by getResolution) names. The URL tests are those of PlayUrlHelper.
 */
public final class VideoQualityHelper {

    private VideoQualityHelper() {
    }

    /**
     * A quality of the form "<digits>p" (e.g. "360p", "720p") swaps the trailing resolution of the
     * item's play URL; any other or empty quality gives the URL the play strategy would choose.
     */
    public static String getPlayUrl(ZalsaViaItem item, String quality) {
        if (item == null || TextUtils.isEmpty(item.playUrl)) {
            return "";
        }
        if (quality != null && quality.matches("\\d+p")) {
            return PlayUrlHelper.replaceResolutionSuffix(item.playUrl, quality);
        }
        return PlayUrlHelper.getPlayUrl(item, false);
    }

    /** The URL that would be played for the given quality; the is... tests below read it. */
    public static String getResolution(ZalsaViaItem item, String quality) {
        return getPlayUrl(item, quality);
    }

    public static boolean isH2650pUrl(String url) {
        return PlayUrlHelper.isH265Url(url);
    }

    public static boolean isH2651080pUrl(String url) {
        return PlayUrlHelper.isH2651080pUrl(url);
    }

    public static boolean isH265720pUrl(String url) {
        return PlayUrlHelper.isH265720pUrl(url);
    }

    public static boolean isH265576pUrl(String url) {
        return PlayUrlHelper.isH265576pUrl(url);
    }

    public static boolean isH265480pUrl(String url) {
        return PlayUrlHelper.isH265480pUrl(url);
    }

    public static boolean is360pUrl(String url) {
        return PlayUrlHelper.is360pUrl(url);
    }

    public static boolean isH2650p(String resolution) {
        return isH2650pUrl(resolution);
    }

    public static boolean isH2651080p(String resolution) {
        return isH2651080pUrl(resolution);
    }

    public static boolean isH265720p(String resolution) {
        return isH265720pUrl(resolution);
    }

    public static boolean isH265576p(String resolution) {
        return isH265576pUrl(resolution);
    }

    public static boolean isH265480p(String resolution) {
        return isH265480pUrl(resolution);
    }

    public static boolean is360p(String resolution) {
        return is360pUrl(resolution);
    }
}
