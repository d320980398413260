package app.main.record;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * docIds of the "ssss_popular" videos shown in this run, so the next popular request can leave
 * them out. At most MAX_SIZE are kept, newest last.
 */
public final class PopularRecorder {
    public static final int MAX_SIZE = 100;
    private static final LinkedHashSet<String> DOC_IDS = new LinkedHashSet<>();

    private PopularRecorder() {
    }

    public static synchronized void add(String docId) {
        if (docId == null || docId.isEmpty()) {
            return;
        }
        DOC_IDS.remove(docId);
        DOC_IDS.add(docId);
        while (DOC_IDS.size() > MAX_SIZE) {
            DOC_IDS.remove(DOC_IDS.iterator().next());
        }
    }

    public static synchronized List<String> list() {
        return new ArrayList<>(DOC_IDS);
    }

    public static synchronized void clear() {
        DOC_IDS.clear();
    }
}
