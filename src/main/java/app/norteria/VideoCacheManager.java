/*
 * Manages pre-caching of videos for the whole process through a lazily created singleton.
 * Pre-cache and size work runs on its own scheduler, backed by one thread or a fixed pool sized by
 * the remote pre_cache_thread value. preloadItems queues downloads for items from the current
 * position onward, and clearCache and cancelCacheFor stop them. updateCachedSize records sizes in
 * cachedSizes, which getCachedSize and cancelCacheIfNeed consult. isEnoughCached compares the
 * bytes cached for an item's play url with a size derived from its bitrate and duration.
 */
package app.norteria;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;

import app.abtest2.RemoteConfig;
import app.message.model.PlayUrlHelper;
import app.util.NetCheckUtils;
import app.util.SizeUtil;
import app.feed.state.VideoRefactorSwitch;
import ad.media.MediaCacheUtils;
import ad.media.PlayerManager;
import com.didiglobal.booster.instrument.ShadowExecutors;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import miui.common.log.LogRecorder;

public class VideoCacheManager {
    private static final String TAG = "VideoCacheManager";
    public static VideoCacheManager instance;
    /**
     * Holds the last measured cached byte count per url and is written only by updateCachedSize.
     * Those writes happen on the pre-cache scheduler or the io scheduler, so the map is
     * concurrent.
     */
    public Map<String, Long> cachedSizes;
    /**
     * Volatile, so a write on one thread is visible to the others. cancelCacheFor compares it with
     * the url it is asked to cancel.
     */
    public volatile String currentUrl;
    /**
     * Collects the subscriptions of queued pre-cache tasks so that clearCache can dispose of all
     * of them in one call.
     */
    public CompositeDisposable disposables;
    /**
     * Executor-backed scheduler shared by preload, cache-removal and size-refresh tasks, so all of
     * them queue on the pre-cache threads.
     */
    public Scheduler scheduler;

    public VideoCacheManager() {
        AppMethodBeat.i(22756);
        this.disposables = new CompositeDisposable();
        AppMethodBeat.i(30829);
        RemoteConfig.PreCacheThreadConfig threadConfig = RemoteConfig.ConfigCenter.getConfig("pre_cache_thread", RemoteConfig.PreCacheThreadConfig.class);
        AppMethodBeat.o(30829);
        ExecutorService service;
        // a value of 1 means a single pre-cache thread, otherwise a pool of that size
        if (threadConfig.getValue() == 1) {
            service = ShadowExecutors.newSingleThreadExecutor("\u200bcom.alnevia.video.norteria.VideoCacheManager");
        } else {
            AppMethodBeat.i(30829);
            // The config is fetched a second time to size the pool. For example, a value of 3
            // gives a fixed pool of three threads.
            RemoteConfig.PreCacheThreadConfig poolConfig = RemoteConfig.ConfigCenter.getConfig("pre_cache_thread", RemoteConfig.PreCacheThreadConfig.class);
            AppMethodBeat.o(30829);
            service = ShadowExecutors.newFixedThreadPool(poolConfig.getValue(), "\u200bcom.alnevia.video.norteria.VideoCacheManager");
        }
        Scheduler defaultScheduler = io.reactivex.schedulers.Schedulers.computation();
        // Wrapping the executor lets subscribeOn(this.scheduler) run tasks on the pre-cache
        // threads chosen above.
        this.scheduler = new io.reactivex.internal.schedulers.ExecutorScheduler(service, false);
        this.cachedSizes = new ConcurrentHashMap<>();
        this.currentUrl = "";
        AppMethodBeat.o(22756);
    }

    /**
     * Static and synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized VideoCacheManager getInstance() {
        VideoCacheManager videoCacheManager;
        AppMethodBeat.i(22758);
        if (instance == null) {
            instance = new VideoCacheManager();
        }
        videoCacheManager = instance;
        AppMethodBeat.o(22758);
        return videoCacheManager;
    }

    /**
     * Queues one pre-cache task per eligible item, looking at up to pre_cache_number2 positions
     * starting at currentPosition itself. Null entries and video ads are skipped but still count
     * toward the limit. For example, with a limit of 3, position 5 and seven entries, only
     * positions 5 and 6 are looked at.
     */
    public void preloadItems(List<? extends BaseFlowItem> list, int currentPosition) {
        ZalsaViaItem item;
        AppMethodBeat.i(22762);
        // The loop works on a copy, so later changes to the caller's list do not affect which
        // items are queued.
        ArrayList arrayList = new ArrayList(list);
        AppMethodBeat.i(30824);
        RemoteConfig.PreCacheNumberConfig numberConfig = RemoteConfig.ConfigCenter.getConfig("pre_cache_number2", RemoteConfig.PreCacheNumberConfig.class);
        AppMethodBeat.o(30824);
        int num = numberConfig.getValue();
        int nextPosition = currentPosition;
        int currentNum = 0;
        while (nextPosition < arrayList.size() && currentNum < num) {
            // Non-null entries are cast to ZalsaViaItem. An ad is skipped only when its adInfo is
            // a video ad, so other ads are pre-cached like normal items.
            if (!(arrayList.get(nextPosition) == null || (item = (ZalsaViaItem) arrayList.get(nextPosition)) == null || (item.isAd() && item.adInfo.isVideoAd()))) {
                AppMethodBeat.i(22766);
                // Each task wraps a PreCacheSubscriber for the shared PreCacheManager and runs on
                // the pre-cache scheduler. Its disposable is kept so clearCache can cancel it.
                this.disposables.add(new io.reactivex.internal.operators.observable.ObservableCreate(new PreCacheSubscriber(PreCacheManager.getInstance(), item)).subscribeOn(this.scheduler).subscribe());
                AppMethodBeat.o(22766);
            }
            nextPosition++;
            currentNum++;
        }
        AppMethodBeat.o(22762);
    }

    /**
     * Drops every queued pre-cache task, cancels the active download and releases the pre-cache
     * priority (-1000) in the shared playback task manager.
     */
    public void clearCache() {
        AppMethodBeat.i(22774);
        // clear disposes every task but keeps the container usable, so preloadItems can add new
        // tasks afterwards.
        this.disposables.clear();
        AppMethodBeat.i(22777);
        MediaCacheUtils.cancelActiveTask();
        PlayerManager.sharedPlaybackState.remove(-1000);
        AppMethodBeat.o(22777);
        AppMethodBeat.o(22774);
    }

    /**
     * Returns nothing. On the pre-cache scheduler it checks for a network and, if the url has
     * cached bytes, removes that cached copy.
     */
    public void getCacheUrl(String url) {
        AppMethodBeat.i(22770);
        new io.reactivex.internal.operators.observable.ObservableCreate(new io.reactivex.ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Object> lVar) throws Exception {
                AppMethodBeat.i(22780);
                // Without a network the task only logs and returns, leaving the cache untouched.
                if (!NetCheckUtils.isNetworkAvailable()) {
                    LogRecorder.d(4, VideoCacheManager.TAG, "no network");
                    AppMethodBeat.o(22780);
                    return;
                }
                List<String> cacheUrls = MediaCacheUtils.loadingUrls;
                AppMethodBeat.i(59332);
                // An empty or null url counts as not cached and is left alone.
                boolean isCached = false;
                if (TextUtils.isEmpty(url)) {
                    AppMethodBeat.o(59332);
                } else {
                    isCached = MediaCacheUtils.getCachedSize(url) > 0;
                    AppMethodBeat.o(59332);
                }
                // Called after a playback failure: a url with cached bytes has its cached copy
                // dropped, so the next attempt loads it afresh.
                if (isCached) {
                    MediaCacheUtils.removeCache(url);
                }
                AppMethodBeat.o(22780);
            }
        }).subscribeOn(this.scheduler).subscribe();
        AppMethodBeat.o(22770);
    }

    /**
     * Cancels pre-caching when the url has no cached bytes. A size already in cachedSizes decides
     * at once. An unknown url is measured on the io scheduler through updateCachedSize, which also
     * stores the size, and any cancellation happens in the result callback.
     */
    public void cancelCacheIfNeed(String url) {
        AppMethodBeat.i(22783);
        Long cachedSize = this.cachedSizes.get(url);
        if (cachedSize == null) {
            new io.reactivex.internal.operators.observable.ObservableCreate(new io.reactivex.ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(io.reactivex.ObservableEmitter<Boolean> lVar) throws Exception {
                    AppMethodBeat.i(22797);
                    // Emits true only when at least one byte is cached. For example, a size of 0
                    // emits false, which leads to cancelCacheFor.
                    lVar.onNext(Boolean.valueOf(VideoCacheManager.this.updateCachedSize(url) > 0));
                    lVar.onComplete();
                    AppMethodBeat.o(22797);
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object obj) throws Exception {
                    AppMethodBeat.i(22845);
                    Boolean isOk = (Boolean) obj;
                    AppMethodBeat.i(22841);
                    if (!isOk.booleanValue()) {
                        AppMethodBeat.i(22818);
                        VideoCacheManager.this.cancelCacheFor(url);
                        AppMethodBeat.o(22818);
                        LogRecorder.d(3, "video_player", "isCached: false, url=" + url);
                    }
                    AppMethodBeat.o(22841);
                    AppMethodBeat.o(22845);
                }
            }, new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object obj) throws Exception {
                    AppMethodBeat.i(22565);
                    Throwable throwable = (Throwable) obj;
                    AppMethodBeat.i(22558);
                    // Errors from the size lookup are only logged, so a failed lookup cancels
                    // nothing.
                    LogRecorder.d(6, VideoCacheManager.TAG, "cancelCacheIfNeed " + throwable);
                    AppMethodBeat.o(22558);
                    AppMethodBeat.o(22565);
                }
            }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        } else if (cachedSize.longValue() <= 0) {
            // A stored size of 0 or less cancels right away without measuring again. A positive
            // stored size does nothing.
            cancelCacheFor(url);
        }
        AppMethodBeat.o(22783);
    }

    /**
     * With the video refactor switch on, a url equal to currentUrl cancels only the active
     * download and its -1000 entry, while any other url runs clearCache and also drops every
     * queued task. With the switch off, every call runs clearCache.
     */
    public final void cancelCacheFor(String url) {
        AppMethodBeat.i(22796);
        if (VideoRefactorSwitch.isVideoRefactorEnabled()) {
            if (TextUtils.equals(this.currentUrl, url)) {
                AppMethodBeat.i(22777);
                MediaCacheUtils.cancelActiveTask();
                PlayerManager.sharedPlaybackState.remove(-1000);
                AppMethodBeat.o(22777);
            } else {
                clearCache();
            }
        } else {
            clearCache();
        }
        AppMethodBeat.o(22796);
    }

    /**
     * Reads only the stored map, never MediaCacheUtils. An empty url or one never measured gives
     * 0, the same as a url measured with no bytes.
     */
    public long getCachedSize(String url) {
        AppMethodBeat.i(22793);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(22793);
            return 0;
        }
        Long cachedSize = this.cachedSizes.get(url);
        long cachedSizeValue = cachedSize == null ? 0 : cachedSize.longValue();
        AppMethodBeat.o(22793);
        return cachedSizeValue;
    }

    /**
     * Returns true when the cached bytes reach SizeUtil.computeBytes of the matching bitrate and
     * the item's duration. Equality counts as enough.
     */
    public boolean isEnoughCached(ZalsaViaItem item) {
        AppMethodBeat.i(22804);
        // The cached size and the bitrate are both taken for the url getUsedPlayUrl picks.
        AppMethodBeat.i(22808);
        String url = PlayUrlHelper.getUsedPlayUrl(item, false);
        long cachedSize = MediaCacheUtils.getCachedSize(url);
        long bitRates = item.bitRates;
        long bitRates360p = item.get360pBitRates();
        long bitRatesH2650p = item.getH2650pBitRates();
        long bitRatesH2651080p = item.getH2651080pBitRates();
        long bitRatesH265720p = item.getH265720pBitRates();
        int bitRatesH265576p = item.getH265576pBitRates();
        int bitRatesH265480p = item.getH265480pBitRates();
        long duration = item.duration;
        // The bitrate comes from the first url check that matches, in this order: H265 (paired
        // with getH2650pBitRates), 1080p, 720p, 576p, 480p and 360p, falling back to
        // item.bitRates. For example, a url matching only is360pUrl uses get360pBitRates.
        long minSize = PlayUrlHelper.isH265Url(url) ? SizeUtil.computeBytes(bitRatesH2650p, duration) : PlayUrlHelper.isH2651080pUrl(url) ? SizeUtil.computeBytes(bitRatesH2651080p, duration) : PlayUrlHelper.isH265720pUrl(url) ? SizeUtil.computeBytes(bitRatesH265720p, duration) : PlayUrlHelper.isH265576pUrl(url) ? SizeUtil.computeBytes((long) bitRatesH265576p, duration) : PlayUrlHelper.isH265480pUrl(url) ? SizeUtil.computeBytes((long) bitRatesH265480p, duration) : PlayUrlHelper.is360pUrl(url) ? SizeUtil.computeBytes(bitRates360p, duration) : SizeUtil.computeBytes(bitRates, duration);
        AppMethodBeat.o(22808);
        boolean ret = cachedSize >= minSize;
        AppMethodBeat.o(22804);
        return ret;
    }

    /**
     * Measures on the caller's thread and overwrites any earlier entry for the url. An empty url
     * is neither measured nor stored and gives 0.
     */
    public long updateCachedSize(String url) {
        AppMethodBeat.i(22789);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(22789);
            return 0;
        }
        long cachedSize = MediaCacheUtils.getCachedSize(url);
        this.cachedSizes.put(url, Long.valueOf(cachedSize));
        AppMethodBeat.o(22789);
        return cachedSize;
    }

    /**
     * Performs the same update as updateCachedSize, but queued on the pre-cache scheduler. The
     * caller does not wait, and the new value appears in getCachedSize only after the task has
     * run.
     */
    public void refreshCacheSize(String url) {
        AppMethodBeat.i(22785);
        new io.reactivex.internal.operators.observable.ObservableCreate(new io.reactivex.ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Object> lVar) throws Exception {
                AppMethodBeat.i(22925);
                VideoCacheManager.this.updateCachedSize(url);
                AppMethodBeat.o(22925);
            }
        }).subscribeOn(this.scheduler).subscribe();
        AppMethodBeat.o(22785);
    }
}
