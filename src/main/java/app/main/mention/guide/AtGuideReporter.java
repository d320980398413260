package app.main.mention.guide;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * Analytics for the "@ a friend" comment guide on the slide feed.
 */
public final class AtGuideReporter {
    public static final String EVENT_SHOW = "comment_at_guide_show";

    private AtGuideReporter() {
    }

    public static void reportShow() {
        SensorsDataAPI.sharedInstance().track(EVENT_SHOW, new JSONObject());
    }
}
