/*
 * Shows toasts on the application context and reports ad playback through Sensors Data. Both ad
 * reports start from the ad fields that adProps builds, add their own value and send the event. A
 * JSONException from a put is swallowed, so the event still goes out with whatever properties were
 * already set.
 */
package app.main.util;

import android.widget.Toast;

import com.alnevia.NewsApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Toasts and the ad playback reports of the slide feed.
 */
public final class CommonUtils {
    public static final String EVENT_AD_DURATION = "ad_play_duration";
    public static final String EVENT_AD_PROGRESS = "ad_play_progress";

    private CommonUtils() {
    }

    public static void showToast(int resId) {
        Toast.makeText(NewsApplication.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToastRes(int resId) {
        showToast(resId);
    }

    /** How long the ad stayed on screen, in ms. */
    public static void reportAdDuration(long durationMs, AdInfo adInfo) {
        // Without ad info nothing is reported, so no event is sent without its ad fields.
        if (adInfo == null) {
            return;
        }
        JSONObject props = adProps(adInfo);
        try {
            props.put("duration", durationMs);
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track(EVENT_AD_DURATION, props);
    }

    /**
     * How far the ad video got: 0 above 95 %, 1 above 80 %, 3 above 50 %, 2 below 20 % (the
     * buckets the feed passes).
     */
    public static void reportAdProgress(AdInfo adInfo, int bucket) {
        // The bucket is sent exactly as passed; this method does not check it against the
        // documented values.
        if (adInfo == null) {
            return;
        }
        JSONObject props = adProps(adInfo);
        try {
            props.put("progress", bucket);
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track(EVENT_AD_PROGRESS, props);
    }

    /**
     * All four puts sit in one try, so a put that throws skips the fields after it.
     */
    private static JSONObject adProps(AdInfo adInfo) {
        JSONObject props = new JSONObject();
        try {
            props.put("ad_title", adInfo.getTitle());
            props.put("ad_type", adInfo.getType());
            props.put("is_video", adInfo.isVideoAd());
            props.put("video_duration", adInfo.getVideoDuration());
        } catch (JSONException ignored) {
        }
        return props;
    }
}
