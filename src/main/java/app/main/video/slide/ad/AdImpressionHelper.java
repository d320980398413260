package app.main.video.slide.ad;

import android.view.View;

import com.alnevia.data.beans.ZalsaViaItem;

import java.util.Map;
import java.util.WeakHashMap;

import core.common.report.event.EventReport;

/**
 * Counts a video ad in the slide feed as seen once it has played a while, and reports that once
 * per showing of its ad layout.
 */
public final class AdImpressionHelper {
    /** The share of the ad video that must have played. */
    public static final float IMPRESSION_PROGRESS = 0.2f;
    private static final Map<View, Boolean> reported = new WeakHashMap<>();

    private AdImpressionHelper() {
    }

    public static boolean shouldReport(ZalsaViaItem item, float progress) {
        return item != null && item.isAd() && progress >= IMPRESSION_PROGRESS;
    }

    public static void report(View adLayout) {
        if (adLayout == null || Boolean.TRUE.equals(reported.get(adLayout))) {
            return;
        }
        reported.put(adLayout, Boolean.TRUE);
        new EventReport().name("ad_video_impression").put("position", "slide").send();
    }

    /** The layout shows another ad: its next impression is reported again. */
    public static void reset(View adLayout) {
        if (adLayout != null) {
            reported.remove(adLayout);
        }
    }
}
