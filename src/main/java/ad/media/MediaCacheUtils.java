/*
 * Pre-downloads the first bytes of a video URL into the player's shared SimpleCache, then keeps or
 * deletes that data depending on the outcome. preCache lists the URL in preCaching, waits behind
 * higher-priority work on PlayerManager.sharedPlaybackState, and writes through a CacheWriter held
 * in activeTask. Afterwards it moves the URL into retryQueue or deletes its partial data, and it
 * may post a SpeedRecordTask to the main thread. Lookups and deletions use the key from
 * normalizeUrl. removeCache and clearAll cancel activeTask first, so they stop whatever pre-cache
 * is running, not only one for their own URL.
 */
package ad.media;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.executor.MainThread;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.PriorityTaskManager;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import miui.common.log.LogRecorder;

public class MediaCacheUtils {

    // 当前正在预缓存的链接
    public static final List<String> preCaching = new CopyOnWriteArrayList<>();

    // 重试队列
    public static final List<String> retryQueue = new CopyOnWriteArrayList<>();

    // 当前活跃的缓存任务
    public static CacheWriter activeTask;

    static {
        AppMethodBeat.i(59397);
        AppMethodBeat.o(59397);
    }

    /**
     * 预缓存入口
     * @param videoUrl 视频地址
     * @param alreadyCachedSize 当前已有缓存大小
     * @param maxCapacity 本次预缓存的长度
     * @param cacheMinLen 最低进度要求，失败时缓存小于该值则直接清理
     */
    public static void preCache(String videoUrl, long alreadyCachedSize, long maxCapacity, long cacheMinLen) {
        // The URL stays in preCaching for the whole call, and every branch of the finally block
        // below removes it again.
        AppMethodBeat.i(59377);
        preCaching.add(videoUrl);

        // Single-element arrays let the progress lambda write these values, because a lambda can
        // capture only effectively final locals.
        long[] firstByteTime = {0};
        boolean[] receivedData = {false};
        String status = null;
        try {
            // 以 -1000 优先级登记预缓存任务
            PriorityTaskManager taskManager = PlayerManager.sharedPlaybackState;
            // proceed blocks while a higher priority than -1000 is registered, so playback at a
            // higher priority holds this download back. It throws InterruptedException if the
            // thread is interrupted, which the first catch handles.
            taskManager.add(-1000);
            taskManager.proceed(-1000);

            Map<String, String> headers = Collections.emptyMap();
            Uri uri = Uri.parse(videoUrl);
            Assertions.checkNotNull(uri, "The uri must be set.");
            // Method 1 is an HTTP GET, and the length maxCapacity limits the writer to the first
            // maxCapacity bytes from position 0.
            DataSpec dataSpec = new DataSpec.Builder().setUri(uri).setUriPositionOffset(0L).setHttpMethod(1).setHttpRequestHeaders(headers).setPosition(0L).setLength(maxCapacity).setFlags(0).build();

            CacheWriter.ProgressListener progressListener = (bytesCached, totalBytes, downloadBytes) -> {
                AppMethodBeat.i(59835);
                // Only the first callback with newly downloaded bytes sets the start time, so
                // costTime runs from the first received byte rather than from the start of the
                // call.
                if (downloadBytes > 0 && !receivedData[0]) {
                    receivedData[0] = true;
                    firstByteTime[0] = SystemClock.elapsedRealtime();
                }
                AppMethodBeat.o(59835);
            };

            // 获取预下载用的数据源工厂
            CacheDataSource.Factory preloadFactory = PlayerManager.getPreloadPlayer();

            // 构建 DataSource 并启动预下载任务
            CacheDataSource dataSource = preloadFactory.createDataSource();
            // A 64 KiB buffer the writer reuses for each read.
            byte[] buffer = new byte[64 * 1024];

            // The writer is kept in the shared field so cancelActiveTask can stop it from another
            // thread. Cancelling makes cache() end with an InterruptedIOException.
            activeTask = new CacheWriter(dataSource, dataSpec, buffer, progressListener);
            activeTask.cache();
            LogRecorder.d(3,"MediaCacheUtils", "pre-cache end " + videoUrl + ", costTime="
                    + (firstByteTime[0] == 0 ? 0 : SystemClock.elapsedRealtime() - firstByteTime[0]));
            status = "success";
        } catch (InterruptedIOException | InterruptedException e) {
            status = "interrupted";
            LogRecorder.d(3,"MediaCacheUtils", "pre-cache interrupted " + videoUrl);
        } catch (Exception e) {
            // An exception caused by EOFException is counted like success below, so the URL leaves
            // the retry queue instead of being retried.
            if (e.getCause() instanceof EOFException) {
                status = "EOF";
                LogRecorder.d(3,"MediaCacheUtils", "pre-cache EOF " + videoUrl);
            } else {
                status = "exception";
                LogRecorder.logWithThrowable(3, "MediaCacheUtils", "pre-cache " + videoUrl, e);
            }
        } finally {
            // The priority is released in finally, so a failed or cancelled download does not
            // leave -1000 registered.
            PlayerManager.sharedPlaybackState.remove(-1000);

            // 统计本次下载耗时
            long costTime = firstByteTime[0] == 0 ? 0 : SystemClock.elapsedRealtime() - firstByteTime[0];

            // 读取本地缓存大小
            long totalCacheSize = getCachedSize(videoUrl);
            if ("success".equals(status) || "EOF".equals(status)) {
                retryQueue.remove(videoUrl);
            } else {
                // 失败或中断：决定是否加入重试队列
                boolean enoughProgress = totalCacheSize >= cacheMinLen;
                // For example, with cacheMinLen 300000, an interrupted download that left 200000
                // bytes is deleted, while one that left 500000 bytes is queued for retry.
                // removeCache also takes the URL off retryQueue.
                if (!enoughProgress) {
                    // 缓存数据过小，直接清理
                    removeCache(videoUrl);
                } else {
                    // 加入重试队列
                    retryQueue.add(videoUrl);
                }
                LogRecorder.d(3,"MediaCacheUtils", "cache interrupted or exception " + videoUrl
                        + ", costTime=" + costTime
                        + ", totalCacheSize" + totalCacheSize
                        + ", cacheMinLen" + cacheMinLen);
            }
            // 成功拿到数据：上报网速记录
            if (!receivedData[0] || costTime <= 0) {
                // No speed is recorded unless new bytes arrived and the elapsed time is positive,
                // which also keeps SpeedRecordTask from dividing by zero.
                preCaching.remove(videoUrl);
            } else {
                // These are the bytes gained in this call. For example, 600000 cached after
                // starting from 100000 gives 500000, which is posted with costTime 2000 ms.
                long cacheLen = totalCacheSize - alreadyCachedSize;
                if (cacheLen <= 0) {
                    preCaching.remove(videoUrl);
                } else {
                    MainThread.post(new SpeedRecordTask(videoUrl, totalCacheSize, alreadyCachedSize, costTime));
                    preCaching.remove(videoUrl);
                }
            }
            AppMethodBeat.o(59377);
        }
    }

    public static void cancelActiveTask() {
        AppMethodBeat.i(59339);
        cancelActiveTaskSafely();
        AppMethodBeat.o(59339);
    }

    private static void cancelActiveTaskSafely() {
        AppMethodBeat.i(59343);
        // Reading the field once means the null check and cancel act on the same writer, even if
        // the field changes in between.
        CacheWriter task = activeTask;
        if (task != null) {
            task.cancel();
            activeTask = null;
        }
        AppMethodBeat.o(59343);
    }

    /**
     * Returns Uri.parse(url).toString() as the cache key, which is the string
     * CacheKeyFactory.DEFAULT uses for a data spec that sets no explicit key. The assertions and
     * the map built in between leave the result unchanged.
     */
    public static String normalizeUrl(String url) {
        AppMethodBeat.i(59386);
        CacheKeyFactory defaultKeyFactory = CacheKeyFactory.DEFAULT;
        Uri uri = Uri.parse(url);
        Map<String, String> headers = Collections.emptyMap();
        Assertions.checkArgument(0L + 0L >= 0L);
        Assertions.checkArgument(0L >= 0L);
        Assertions.checkArgument(-1L > 0L || -1L == -1L);
        Collections.unmodifiableMap(new HashMap<>(headers));
        // 缓存键即解析后的 url 本身
        String canonicalizedKey = uri.toString();
        AppMethodBeat.o(59386);
        return canonicalizedKey;
    }

    public static long getCachedSize(String videoUrl) {
        AppMethodBeat.i(59382);
        // Null or empty URLs return 0 without touching the cache.
        if (TextUtils.isEmpty(videoUrl)) {
            AppMethodBeat.o(59382);
            return 0;
        }
        String mUrl = normalizeUrl(videoUrl);
        // Sums the bytes cached for the key from position 0, where length -1 means no upper bound.
        // Gaps between cached spans add nothing.
        long cachedSize = PlayerManager.cacheDataSourceFactory
                .getCachedBytes(mUrl, 0L, -1L);
        AppMethodBeat.o(59382);
        return cachedSize;
    }

    /**
     * 删除指定url的缓存
     *
     * @param url 缓存地址
     */
    public static void removeCache(String url) {
        AppMethodBeat.i(59336);
        // This cancels whichever pre-cache is running, even one for another URL, before any spans
        // are deleted.
        cancelActiveTask();

        SimpleCache cache = PlayerManager.cacheDataSourceFactory;
        String key = normalizeUrl(url);
        // Listing and removing spans while holding the cache's monitor keeps other synchronized
        // cache calls from interleaving with the removal.
        synchronized (cache) {
            Assertions.checkState(true);

            for (CacheSpan cachedSpan : cache.getCachedSpans(key)) {
                cache.removeSpan(cachedSpan);
            }
        }

        // retryQueue stores raw URLs, so the unnormalized url is the one removed here.
        retryQueue.remove(url);
        AppMethodBeat.o(59336);
    }

    // Names under which the pre-cache code reads this store.

    /** URLs being pre-cached right now (the same list as preCaching). */
    public static final List<String> loadingUrls = preCaching;

    /** URLs whose pre-cache stopped early and may be resumed (the same list as retryQueue). */
    public static final List<String> pendingUrls = retryQueue;

    /** Bytes of this URL already in the player cache. */
    public static long getCachedLength(String videoUrl) {
        return getCachedSize(videoUrl);
    }

    /** Stops the running pre-cache and drops every cached video and the retry queue. */
    public static void clearAll() {
        cancelActiveTask();
        SimpleCache cache = PlayerManager.cacheDataSourceFactory;
        synchronized (cache) {
            // The keys are copied first because removeResource changes the key set being iterated.
            for (String key : new java.util.ArrayList<>(cache.getKeys())) {
                cache.removeResource(key);
            }
        }
        // preCaching is left as it is here, because a cancelled preCache removes its own URL in
        // its finally block.
        retryQueue.clear();
    }
}
