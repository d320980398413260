/*
 * Pre-downloads the videos just ahead of a feed position on a worker pool sized by remote config,
 * and can cancel that work when the channel or position changes or playback starts. preCache finds
 * the window's channel, may clear everything, prunes finished jobs, starts new ones and then
 * cancels those outside the window; lastChannelId and lastStart carry state between calls. Each
 * job sits both in the disposables composite, for bulk cancel, and in the tasks list, for matching
 * by docId. sizeCache keeps measured cache sizes per url for the play hooks.
 */
package app.norteria;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;

import app.abtest.RemoteConfigHelper;
import app.ad.PlayerSources;
import ad.media.MediaCacheUtils;
import app.fans.FansInfo;
import app.official.message.VideoQualityHelper;
import app.util.SizeUtils;

import com.didiglobal.booster.instrument.ShadowExecutors;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public class PreCacheManager {
    public static PreCacheManager instance;
    /**
     * Holds each started job until it is pruned or cleared, so clear() can cancel them all at
     * once.
     */
    public CompositeDisposable disposables;
    public Scheduler scheduler;
    /**
     * Read once in the constructor, so later pre_cache_cancel changes do not reach this instance.
     */
    public RemoteConfigHelper.PreCacheCancelConfig cancelConfig;
    /**
     * Measured cache size per url. A ConcurrentHashMap rejects null keys, which is why each access
     * first checks TextUtils.isEmpty.
     */
    public Map<String, Long> sizeCache;
    /**
     * Started jobs with their docId and feedType, kept beside the composite so the cancel step can
     * match them to the new window.
     */
    public List<PreCacheTask> tasks;
    /**
     * Channel and start of the previous preCache call. preCache writes both only at its end, so
     * its checks compare against the prior call.
     */
    public String lastChannelId;
    public int lastStart;

    /**
     * Pairs one job's subscription with its item's docId and feedType; dispose and isDisposed pass
     * straight through to that subscription.
     */
    public class PreCacheTask implements Disposable {
        public Disposable task;
        public String docId;
        public String feedType;

        public PreCacheTask(Disposable disposable, String docId, String feedType, int position) {
            this.task = disposable;
            this.docId = docId;
            this.feedType = feedType;
        }

        @Override
        public void dispose() {
            AppMethodBeat.i(32827);
            this.task.dispose();
            AppMethodBeat.o(32827);
        }

        @Override
        public boolean isDisposed() {
            AppMethodBeat.i(32830);
            boolean disposed = this.task.isDisposed();
            AppMethodBeat.o(32830);
            return disposed;
        }
    }

    /**
     * Uses a single-thread executor when pre_cache_thread reports a count of 1, and a fixed pool
     * of that many threads otherwise; for example, a count of 3 gives three workers sharing the
     * jobs.
     */
    public PreCacheManager() {
        AppMethodBeat.i(32771);
        this.disposables = new CompositeDisposable();
        RemoteConfigHelper remoteConfigHelper = RemoteConfigHelper.INSTANCE;
        AppMethodBeat.i(40880);
        RemoteConfigHelper.ThreadCountConfig threadCountConfig = RemoteConfigHelper.configs.getConfig("pre_cache_thread", RemoteConfigHelper.ThreadCountConfig.class);
        AppMethodBeat.o(40880);
        ExecutorService executorService;
        if (threadCountConfig.getCount() == 1) {
            executorService = ShadowExecutors.newSingleThreadExecutor("\u200bcom.alnevia.video.norteria.VideoCacheManager");
        } else {
            AppMethodBeat.i(40880);
            RemoteConfigHelper.ThreadCountConfig threadCountConfig2 = RemoteConfigHelper.configs.getConfig("pre_cache_thread", RemoteConfigHelper.ThreadCountConfig.class);
            AppMethodBeat.o(40880);
            executorService = ShadowExecutors.newFixedThreadPool(threadCountConfig2.getCount(), "\u200bcom.alnevia.video.norteria.VideoCacheManager");
        }
        Scheduler singleScheduler = Schedulers.single();
        // Wraps the executor so that subscribeOn in preCache runs each job on it.
        this.scheduler = new ExecutorScheduler(executorService, false);
        AppMethodBeat.i(40885);
        RemoteConfigHelper.PreCacheCancelConfig preCacheCancelConfig = RemoteConfigHelper.configs.getConfig("pre_cache_cancel", RemoteConfigHelper.PreCacheCancelConfig.class);
        AppMethodBeat.o(40885);
        this.cancelConfig = preCacheCancelConfig;
        this.sizeCache = new ConcurrentHashMap<>();
        this.tasks = new ArrayList<>();
        this.lastChannelId = null;
        this.lastStart = 0;
        AppMethodBeat.o(32771);
    }

    public static synchronized PreCacheManager getInstance() {
        AppMethodBeat.i(32774);
        if (PreCacheManager.instance == null) {
            PreCacheManager.instance = new PreCacheManager();
        }
        PreCacheManager cacheManager = PreCacheManager.instance;
        AppMethodBeat.o(32774);
        return cacheManager;
    }

    /**
     * Starts jobs for up to the configured number of positions from start and, when checkCancel is
     * set, cancels work that no longer fits. The list is copied first, so the loops run on a fixed
     * snapshot.
     */
    public void preCache(List<BaseFlowItem> list, int start, boolean checkCancel) {
        AppMethodBeat.i(32781);
        List<BaseFlowItem> items = new ArrayList<>(list);
        // First non-empty channel id from the start position
        AppMethodBeat.i(32843);
        // Every item from start onward is cast to ZalsaViaItem, so the list must hold only that
        // type in this range. channelId stays null if no item from start has one.
        int position = start;
        String channelId;
        // Example: items at start and start+1 with channel ids "" and "c1" give "c1".
        while (true) {
            if (position >= items.size()) {
                channelId = null;
                AppMethodBeat.o(32843);
                break;
            }
            ZalsaViaItem zalsaViaItem = (ZalsaViaItem) items.get(position);
            if (!TextUtils.isEmpty(zalsaViaItem.channelId)) {
                channelId = zalsaViaItem.channelId;
                AppMethodBeat.o(32843);
                break;
            }
            position++;
        }
        boolean cleared;
        // Clearing needs a channel now and one from the previous call, the two must differ, and
        // cancel-on-channel-change must be enabled. So "a" then "b" clears, while "a" then "a"
        // does not.
        if (checkCancel) {
            AppMethodBeat.i(32841);
            String previousChannelId;
            if (channelId != null && (previousChannelId = this.lastChannelId) != null) {
                if (!previousChannelId.equals(channelId) && this.cancelConfig.isCancelOnChannelChange()) {
                    clearCache();
                    AppMethodBeat.o(32841);
                    cleared = true;
                } else {
                    AppMethodBeat.o(32841);
                    cleared = false;
                }
            } else {
                AppMethodBeat.o(32841);
                cleared = false;
            }
        } else {
            cleared = false;
        }
        // Jobs that already finished leave both the list and the composite.
        Iterator<PreCacheTask> finished = this.tasks.iterator();
        while (finished.hasNext()) {
            PreCacheTask finishedTask = finished.next();
            if (finishedTask.isDisposed()) {
                // delete drops the job from the composite without disposing it again, unlike
                // remove.
                this.disposables.delete(finishedTask);
                finished.remove();
            }
        }
        List<String> docIds = new ArrayList<>();
        RemoteConfigHelper remoteConfigHelper = RemoteConfigHelper.INSTANCE;
        AppMethodBeat.i(40874);
        RemoteConfigHelper.VideoPreCacheNumberConfig videoPreCacheNumberConfig = RemoteConfigHelper.configs.getConfig("pre_cache_number2", RemoteConfigHelper.VideoPreCacheNumberConfig.class);
        AppMethodBeat.o(40874);
        int currentNumber = videoPreCacheNumberConfig.getNumber();
        int count = 0;
        // count rises for skipped items too, so the window covers currentNumber positions rather
        // than jobs. For example, start 5 and a number of 3 cover indexes 5 to 7, and a video ad
        // at 6 leaves two jobs.
        for (int index = start; index < items.size() && count < currentNumber; index++, count++) {
            ZalsaViaItem zalsaViaItem = (ZalsaViaItem) items.get(index);
            // Null entries and video ads get no job. An ad whose adInfo is not a video ad still
            // gets one.
            if (zalsaViaItem != null && (!zalsaViaItem.isAd() || !zalsaViaItem.adInfo.isVideoAd())) {
                AppMethodBeat.i(32785);
                PreCacheSubscriber preCacheSubscriber = new PreCacheSubscriber(this, zalsaViaItem);
                // subscribeOn moves the PreCacheSubscriber work onto the pre-cache executor;
                // subscribe returns at once with the handle used to cancel it.
                Disposable disposable = new ObservableCreate<>(preCacheSubscriber).subscribeOn(this.scheduler).subscribe();
                String docId = zalsaViaItem.docId;
                String feedType = zalsaViaItem.feedType;
                PreCacheTask preCacheTask = new PreCacheTask(disposable, docId, feedType, index);
                this.disposables.add(preCacheTask);
                this.tasks.add(preCacheTask);
                AppMethodBeat.o(32785);
                docIds.add(zalsaViaItem.docId);
            }
        }
        if (!cleared && checkCancel) {
            // Cancel tasks that are no longer in the pre-cache window
            AppMethodBeat.i(32849);
            // Needs position-change cancel enabled, a start that moved, and a channel from the
            // previous call. The new jobs were added above, so their docIds are in the window and
            // they stay.
            if (this.cancelConfig.isCancelOnPositionChange() && this.lastStart != start && this.lastChannelId != null) {
                Iterator<PreCacheTask> it = this.tasks.iterator();
                while (it.hasNext()) {
                    PreCacheTask next = it.next();
                    // Only jobs with a docId outside the related feed are matched against the
                    // window. The others leave the list here but stay in the composite, where
                    // clear() can still cancel them.
                    if (!TextUtils.isEmpty(next.docId) && !"related".equals(next.feedType)) {
                        if (!docIds.contains(next.docId)) {
                            // A failing dispose is ignored so the loop continues, and the job
                            // still leaves the list.
                            try {
                                next.dispose();
                            } catch (Exception ignored) {
                            }
                            it.remove();
                        }
                        continue;
                    }
                    it.remove();
                }
                AppMethodBeat.o(32849);
            } else {
                AppMethodBeat.o(32849);
            }
        }
        // A null channelId stored here makes the next call skip both cancel checks, since each
        // needs a previous channel.
        this.lastChannelId = channelId;
        this.lastStart = start;
        AppMethodBeat.o(32781);
    }

    /**
     * Cancels all jobs, empties the list, wipes the media cache through MediaCacheUtils.clearAll
     * and calls remove(0) on PlayerSources.playbackSession. Unlike stop, cached data is lost.
     */
    public void clearCache() {
        AppMethodBeat.i(32795);
        AppMethodBeat.i(32800);
        this.disposables.clear();
        this.tasks.clear();
        AppMethodBeat.o(32800);
        AppMethodBeat.i(32798);
        MediaCacheUtils.clearAll();
        PlayerSources.playbackSession.remove(0);
        AppMethodBeat.o(32798);
        AppMethodBeat.o(32795);
    }

    /**
     * Returns the size measureAndCache last stored for key, or 0 when key is null, empty or never
     * measured.
     */
    public long getCachedSize(String key) {
        long size;
        AppMethodBeat.i(32813);
        if (TextUtils.isEmpty(key)) {
            AppMethodBeat.o(32813);
            return 0;
        }
        Long cached = this.sizeCache.get(key);
        if (cached != null) {
            size = cached.longValue();
        } else {
            size = 0;
        }
        AppMethodBeat.o(32813);
        return size;
    }

    /**
     * Returns true once the size MediaCacheUtils reports for the chosen resolution reaches the
     * size SizeUtils derives from that stream's bit rate and the item's duration. An equal size
     * counts as reached.
     */
    public boolean needsPreload(ZalsaViaItem zalsaViaItem) {
        boolean z;
        long expectedSize;
        AppMethodBeat.i(32822);
        AppMethodBeat.i(32839);
        String quality = VideoQualityHelper.getResolution(zalsaViaItem, RemoteConfigHelper.getPreCacheChangeConfig().getValue());
        long cachedSize = MediaCacheUtils.getCachedSize(quality);
        long bitRates = zalsaViaItem.bitRates;
        long bitRates360p = zalsaViaItem.get360pBitRates();
        long h2650pBitRates = zalsaViaItem.getH2650pBitRates();
        long h2651080pBitRates = zalsaViaItem.getH2651080pBitRates();
        long h265720pBitRates = zalsaViaItem.getH265720pBitRates();
        int h265576pBitRates = zalsaViaItem.getH265576pBitRates();
        int h265480pBitRates = zalsaViaItem.getH265480pBitRates();
        long duration = zalsaViaItem.duration;
        // The first matching quality picks the bit rate; a value that matches none falls back to
        // the item's plain bitRates.
        if (VideoQualityHelper.isH2650p(quality)) {
            expectedSize = SizeUtils.calculateByteSize(h2650pBitRates, duration);
        } else if (VideoQualityHelper.isH2651080p(quality)) {
            expectedSize = SizeUtils.calculateByteSize(h2651080pBitRates, duration);
        } else if (VideoQualityHelper.isH265720p(quality)) {
            expectedSize = SizeUtils.calculateByteSize(h265720pBitRates, duration);
        } else if (VideoQualityHelper.isH265576p(quality)) {
            expectedSize = SizeUtils.calculateByteSize(h265576pBitRates, duration);
        } else if (VideoQualityHelper.isH265480p(quality)) {
            expectedSize = SizeUtils.calculateByteSize(h265480pBitRates, duration);
        } else if (VideoQualityHelper.is360p(quality)) {
            expectedSize = SizeUtils.calculateByteSize(bitRates360p, duration);
        } else {
            expectedSize = SizeUtils.calculateByteSize(bitRates, duration);
        }
        AppMethodBeat.o(32839);
        if (cachedSize < expectedSize) {
            z = false;
        } else {
            z = true;
        }
        AppMethodBeat.o(32822);
        return z;
    }

    /**
     * Reports isEnabled of the cancel config captured in the constructor; onPlayStart consults it.
     */
    public boolean canCancel() {
        AppMethodBeat.i(32852);
        boolean enabled = this.cancelConfig.isEnabled();
        AppMethodBeat.o(32852);
        return enabled;
    }

    /**
     * Stores the byte count MediaCacheUtils reports for url in sizeCache and returns it. A null or
     * empty url returns 0 and stores nothing.
     */
    public long measureAndCache(String url) {
        AppMethodBeat.i(32811);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(32811);
            return 0;
        }
        long size = MediaCacheUtils.getCachedSize(url);
        this.sizeCache.put(url, Long.valueOf(size));
        AppMethodBeat.o(32811);
        return size;
    }

    /** Cancels the pre-cache jobs that are running, keeping what they cached. */
    public void stop() {
        // clear() disposes each job yet leaves the composite usable, so later preCache calls can
        // still add jobs.
        this.disposables.clear();
        this.tasks.clear();
    }

    /**
     * A video starts playing: how much of it was pre-cached is measured, and where cancelling is
     * enabled the other pre-cache jobs stop so that the play gets the bandwidth.
     */
    public void onPlayStart(String url) {
        measureAndCache(url);
        if (canCancel()) {
            stop();
        }
    }

    /** A video stopped playing: its cached size is measured again for the next play's report. */
    public void onPlayEnd(String url) {
        measureAndCache(url);
    }

    /** A play failed: its measured size no longer holds. */
    public void onPlayError(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.sizeCache.remove(url);
        }
    }
}
