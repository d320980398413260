/*
 * Holds reported docIds in an insertion-ordered static set capped at MAX_SIZE. Every method locks
 * on the class, so the set changes one call at a time.
 */
package app.main.record;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import com.alnevia.data.beans.ZalsaViaItem;

/**
 * docIds of the videos watched past 80 % in this run ("almost complete"), newest last.
 */
public final class WatchRecorder {
    public static final int MAX_SIZE = 200;
    private static final LinkedHashSet<String> DOC_IDS = new LinkedHashSet<>();

    private WatchRecorder() {
    }

    public static synchronized void onAlmostComplete(ZalsaViaItem item) {
        if (item == null || item.isAd() || item.docId == null || item.docId.isEmpty()) {
            return;
        }
        // A docId already held is not added again and does not move. When a new id would make 201
        // entries, the oldest one is evicted.
        if (DOC_IDS.add(item.docId) && DOC_IDS.size() > MAX_SIZE) {
            DOC_IDS.remove(DOC_IDS.iterator().next());
        }
    }

    public static synchronized boolean isAlmostComplete(String docId) {
        return DOC_IDS.contains(docId);
    }

    public static synchronized List<String> list() {
        return new ArrayList<>(DOC_IDS);
    }
}
