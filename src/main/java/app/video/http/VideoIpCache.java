package app.video.http;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the video HTTP clients learned about each play url: the CDN address that served it,
 * whether the CDN cache hit, the pre-cache speed in bytes per second, the failed pre-cache
 * attempts and the video's full length in bytes. Play reports and the developer page read it.
 */
public final class VideoIpCache {
    private static final VideoIpCache INSTANCE = new VideoIpCache();

    public final Map<String, String> cdnIpMap = new ConcurrentHashMap<>();
    public final Map<String, Boolean> hitCdnMap = new ConcurrentHashMap<>();
    public final Map<String, Long> preCacheSpeedMap = new ConcurrentHashMap<>();
    public final Map<String, Integer> errorCountMap = new ConcurrentHashMap<>();
    public final Map<String, Long> videoLengthMap = new ConcurrentHashMap<>();

    public static VideoIpCache getInstance() {
        return INSTANCE;
    }

    /** The CDN address for the url, "" when none is known. */
    public String getCdnIp(String url) {
        String ip = url == null ? null : cdnIpMap.get(url);
        return ip == null ? "" : ip;
    }

    public long getPreCacheSpeed(String url) {
        Long speed = url == null ? null : preCacheSpeedMap.get(url);
        return speed == null ? 0L : speed;
    }

    public int getErrorCount(String url) {
        Integer count = url == null ? null : errorCountMap.get(url);
        return count == null ? 0 : count;
    }

    public long getVideoLength(String url) {
        Long length = url == null ? null : videoLengthMap.get(url);
        return length == null ? 0L : length;
    }

    /** Caps the url-to-CDN-address map: drops entries until at most 50 remain. */
    public void trimIpMap(Map<String, String> map) {
        trim(map);
    }

    /** Caps one of the per-url maps: drops entries until at most 50 remain. */
    public <V> void trim(Map<String, V> map) {
        java.util.Iterator<String> it = map.keySet().iterator();
        while (map.size() > 50 && it.hasNext()) {
            it.next();
            it.remove();
        }
    }
}
