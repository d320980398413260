package ad.media.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the download speed measured for each pre-cached ad video URL (bits per second). Once
 * enough URLs are held, flushSpeedRecords folds them into one average and starts over.
 */
public final class HttpRequestManager {
    private static final HttpRequestManager INSTANCE = new HttpRequestManager();

    /** Speed per URL, in bits per second; a URL measured again keeps its latest speed. */
    public final Map<String, Long> speedRecords = new HashMap<>();

    /** The average of the last flushed records, in bits per second; 0 before the first flush. */
    public volatile long averageSpeed;

    private HttpRequestManager() {
    }

    public static HttpRequestManager getInstance() {
        return INSTANCE;
    }

    /** Averages the given records into averageSpeed and empties them. */
    public synchronized void flushSpeedRecords(Map<String, Long> records) {
        if (records.isEmpty()) {
            return;
        }
        long total = 0;
        for (Long speed : records.values()) {
            total += speed;
        }
        averageSpeed = total / records.size();
        records.clear();
    }
}
