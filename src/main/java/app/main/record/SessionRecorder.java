package app.main.record;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-stock watch records of the videos opened from a push in this session: total watched ms and
 * named actions (such as "is_clk"), to be sent with the next push feedback.
 */
public final class SessionRecorder {
    private static final SessionRecorder INSTANCE = new SessionRecorder();

    private final Map<String, Long> durations = new HashMap<>();
    private final Map<String, Map<String, Integer>> actions = new HashMap<>();

    private SessionRecorder() {
    }

    public static SessionRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void recordDuration(String stockId, long durationMs) {
        if (stockId == null) {
            return;
        }
        Long old = durations.get(stockId);
        durations.put(stockId, (old != null ? old : 0L) + Math.max(0L, durationMs));
    }

    public synchronized void recordAction(String stockId, String action, int value) {
        if (stockId == null || action == null) {
            return;
        }
        Map<String, Integer> map = actions.get(stockId);
        if (map == null) {
            map = new HashMap<>();
            actions.put(stockId, map);
        }
        map.put(action, value);
    }

    public synchronized long getDuration(String stockId) {
        Long d = durations.get(stockId);
        return d != null ? d : 0L;
    }

    public synchronized Map<String, Integer> getActions(String stockId) {
        Map<String, Integer> map = actions.get(stockId);
        return map != null ? new HashMap<>(map) : new HashMap<String, Integer>();
    }

    public synchronized void clear() {
        durations.clear();
        actions.clear();
    }

    /** The name the feed's push reporting uses for recordDuration. */
    public void reportPlayDuration(String stockId, long durationMs) {
        recordDuration(stockId, durationMs);
    }

    /** The name the feed's push reporting uses for recordAction. */
    public void reportEvent(String stockId, String action, int value) {
        recordAction(stockId, action, value);
    }
}
