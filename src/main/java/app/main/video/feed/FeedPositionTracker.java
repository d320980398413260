package app.main.video.feed;

import java.util.List;

import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;

/**
 * Where the user is in the home slide feed: the current position and docId, and the furthest
 * position reached since the list was last replaced.
 */
public final class FeedPositionTracker {
    public static int currentPosition = -1;
    public static int maxPosition = -1;
    public static String currentDocId;
    public static int listSize;

    private FeedPositionTracker() {
    }

    public static synchronized void onPositionChanged(List<? extends BaseFlowItem> items, int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        // A shorter list than before means it was replaced: the furthest position starts again.
        if (items.size() < listSize) {
            maxPosition = -1;
        }
        listSize = items.size();
        currentPosition = position;
        BaseFlowItem item = items.get(position);
        currentDocId = item instanceof ZalsaViaItem ? ((ZalsaViaItem) item).docId : null;
        if (position > maxPosition) {
            maxPosition = position;
        }
    }

    public static synchronized void reset() {
        currentPosition = -1;
        maxPosition = -1;
        currentDocId = null;
        listSize = 0;
    }
}
