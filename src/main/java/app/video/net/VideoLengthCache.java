package app.video.net;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Full length in bytes of each video url, as learnt from ranged responses (range start plus
 * Content-Length).
 */
public final class VideoLengthCache {
    private static final VideoLengthCache INSTANCE = new VideoLengthCache();

    private final ConcurrentHashMap<String, Long> lengths = new ConcurrentHashMap<>();

    private VideoLengthCache() {
    }

    public static VideoLengthCache getInstance() {
        return INSTANCE;
    }

    /** Records the length of url; a later value for the same url replaces the earlier one. */
    public void putVideoLength(String url, long length) {
        if (url != null) {
            lengths.put(url, length);
        }
    }
}
