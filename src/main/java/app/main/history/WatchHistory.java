package app.main.history;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * docIds of the videos watched in this run, oldest first, at most MAX_SIZE of them.
 */
public final class WatchHistory {
    public static final int MAX_SIZE = 200;
    private static final LinkedHashSet<String> DOC_IDS = new LinkedHashSet<>();

    private WatchHistory() {
    }

    public static synchronized void add(String docId) {
        if (docId == null || docId.isEmpty()) {
            return;
        }
        // Re-watching moves the id to the end.
        DOC_IDS.remove(docId);
        DOC_IDS.add(docId);
        while (DOC_IDS.size() > MAX_SIZE) {
            DOC_IDS.remove(DOC_IDS.iterator().next());
        }
    }

    public static synchronized boolean contains(String docId) {
        return DOC_IDS.contains(docId);
    }

    public static synchronized List<String> list() {
        return new ArrayList<>(DOC_IDS);
    }
}
