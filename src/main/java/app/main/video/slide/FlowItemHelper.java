package app.main.video.slide;

import android.text.TextUtils;

import com.alnevia.data.beans.ZalsaViaItem;

import app.sync.ItemSync;

/**
 * Rules about feed items that the slide page asks: where the comment guide may show, when the
 * home tab shows no effect, and keeping changed items for pages built later.
 */
public final class FlowItemHelper {
    public static final FlowItemHelper INSTANCE = new FlowItemHelper();

    private FlowItemHelper() {
    }

    /** The comment guide shows only in the main feeds: popular and following. */
    public static boolean supportsCommentGuide(String channelId) {
        return "ssss_popular".equals(channelId) || "ssss_follow".equals(channelId);
    }

    /** Ads and videos shot without an effect leave the home tab's effect empty. */
    public boolean shouldHideEffect(ZalsaViaItem item) {
        return item == null || item.isAd() || TextUtils.isEmpty(item.effectIcon);
    }

    public void updateCache(ZalsaViaItem item) {
        ItemSync.update(item);
    }
}
