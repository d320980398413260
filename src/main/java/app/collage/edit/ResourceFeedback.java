package app.collage.edit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The resources (stickers, filters, collages, quotes) used in the video being made, by kind, kept
 * until the video's save or share event has been reported.
 */
public final class ResourceFeedback {
    public static final Map<String, List<Object>> records = new LinkedHashMap<>();

    private ResourceFeedback() {
    }

    public static synchronized void addResourceInfo(String kind, Object resource) {
        List<Object> list = records.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            records.put(kind, list);
        }
        if (!list.contains(resource)) {
            list.add(resource);
        }
    }

    public static synchronized void reset() {
        records.clear();
    }
}
