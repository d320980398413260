/*
 * Reads the play quality plus two sizing configs from RemoteConfigHelper, taking the low_rom_ keys
 * when storage is low. It resolves the item's play URL for that quality and picks maximum and
 * minimum byte lengths and a percentage, chosen by the URL's codec and resolution. The maximum is
 * then clamped against a share of the estimated video size. Then it decides whether to start
 * caching from zero, resume from the cached length, or skip. Early exits happen when the emitter
 * is disposed, there is no network, or the URL is empty.
 */
package app.norteria;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.abtest.RemoteConfigHelper;
import ad.media.MediaCacheUtils;
import app.official.message.VideoQualityHelper;
import app.util.NetworkCheckUtil;
import app.util.SizeUtils;
import app.util.StorageUtils;
import miui.common.log.LogRecorder;

/**
 * On subscription, works out how many bytes of the item's play URL to pre-cache. It then starts or
 * resumes caching and records the URL with the manager. Nothing is emitted; the job completes
 * when done, so the manager can drop it.
 */
public final class PreCacheSubscriber implements io.reactivex.ObservableOnSubscribe {
    /**
     * Notified with the resolved URL after any caching decision.
     */
    public final PreCacheManager manager;
    /**
     * Source of the bitrates, duration and quality flags that drive the sizing.
     */
    public final ZalsaViaItem item;

    public PreCacheSubscriber(PreCacheManager preCacheManager, ZalsaViaItem zalsaViaItem) {
        this.manager = preCacheManager;
        this.item = zalsaViaItem;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        AppMethodBeat.i(32859);
        // A disposed emitter returns without completing and without calling measureAndCache.
        if (emitter.isDisposed()) {
            AppMethodBeat.o(32859);
            return;
        }
        // Without a network it completes right away, skipping caching and measureAndCache.
        if (!NetworkCheckUtil.hasNetwork()) {
            emitter.onComplete();
            AppMethodBeat.o(32859);
            return;
        }
        RemoteConfigHelper.PlayQualityConfig qualityConfig = RemoteConfigHelper.getPlayQualityConfig();
        RemoteConfigHelper.PreCacheSizeStrategy sizeStrategy;
        RemoteConfigHelper.H265PreCacheSize h265Size;
        if (StorageUtils.isLowStorage()) {
            AppMethodBeat.i(41055);
            // These objects are used below without null checks, so whichever key set is chosen
            // must resolve to an object.
            sizeStrategy = RemoteConfigHelper.store.getObject("low_rom_video_pre_cache_size_strategy",
                    RemoteConfigHelper.PreCacheSizeStrategy.class);
            AppMethodBeat.o(41055);
            AppMethodBeat.i(41068);
            h265Size = RemoteConfigHelper.store.getObject("low_rom_pre_cache_size_h265",
                    RemoteConfigHelper.H265PreCacheSize.class);
            AppMethodBeat.o(41068);
        } else {
            AppMethodBeat.i(40866);
            sizeStrategy = RemoteConfigHelper.store.getObject("video_pre_cache_size_strategy",
                    RemoteConfigHelper.PreCacheSizeStrategy.class);
            AppMethodBeat.o(40866);
            AppMethodBeat.i(40935);
            h265Size = RemoteConfigHelper.store.getObject("pre_cache_size_h265",
                    RemoteConfigHelper.H265PreCacheSize.class);
            AppMethodBeat.o(40935);
        }
        // Every bitrate variant is read up front, but only the one matching the URL kind is used.
        long bitRates = this.item.bitRates;
        long bitRates360p = this.item.get360pBitRates();
        long h2650pBitRates = this.item.getH2650pBitRates();
        long h2651080pBitRates = this.item.getH2651080pBitRates();
        long h265720pBitRates = this.item.getH265720pBitRates();
        long h265576pBitRates = this.item.getH265576pBitRates();
        long h265480pBitRates = this.item.getH265480pBitRates();
        long duration = this.item.duration;
        String url = VideoQualityHelper.getPlayUrl(this.item, qualityConfig.getQuality());
        // An empty URL ends the job before any sizing, so measureAndCache is not called.
        if (TextUtils.isEmpty(url)) {
            emitter.onComplete();
            AppMethodBeat.o(32859);
            return;
        }
        long videoSize;
        long cacheLength;
        int percent;
        long minCacheLength;
        // Tests run in this order and the first match wins. H.265 kinds use the h265Size table,
        // while 360p and all other URLs use sizeStrategy. Config sizes are multiplied by 1024 to
        // get bytes, so a max size of 2048 becomes 2,097,152.
        if (VideoQualityHelper.isH2650pUrl(url)) {
            videoSize = SizeUtils.calculateByteSize(h2650pBitRates, duration);
            // For this URL kind the tier comes from the item's quality flags: high, else middle,
            // else low, for both the maximum and the minimum.
            cacheLength = (this.item.isH2650pQualityHigh() ? h265Size.getHighMaxSize()
                    : this.item.isH2650pQualityMiddle() ? h265Size.getMiddleMaxSize() : h265Size.getLowMaxSize()) * 1024;
            minCacheLength = (this.item.isH2650pQualityHigh() ? h265Size.getHighMinSize()
                    : this.item.isH2650pQualityMiddle() ? h265Size.getMiddleMinSize() : h265Size.getLowMinSize()) * 1024;
            percent = h265Size.getPercent();
        } else if (VideoQualityHelper.isH2651080pUrl(url)) {
            videoSize = SizeUtils.calculateByteSize(h2651080pBitRates, duration);
            cacheLength = h265Size.getHighMaxSize() * 1024;
            minCacheLength = h265Size.getHighMinSize() * 1024;
            percent = h265Size.getPercent();
        } else if (VideoQualityHelper.isH265720pUrl(url)) {
            videoSize = SizeUtils.calculateByteSize(h265720pBitRates, duration);
            cacheLength = h265Size.getHighMaxSize() * 1024;
            minCacheLength = h265Size.getHighMinSize() * 1024;
            percent = h265Size.getPercent();
        } else if (VideoQualityHelper.isH265576pUrl(url)) {
            videoSize = SizeUtils.calculateByteSize(h265576pBitRates, duration);
            cacheLength = h265Size.getMiddleMaxSize() * 1024;
            minCacheLength = h265Size.getMiddleMinSize() * 1024;
            percent = h265Size.getPercent();
        } else if (VideoQualityHelper.isH265480pUrl(url)) {
            videoSize = SizeUtils.calculateByteSize(h265480pBitRates, duration);
            cacheLength = h265Size.getLowMaxSize() * 1024;
            minCacheLength = h265Size.getLowMinSize() * 1024;
            percent = h265Size.getPercent();
        } else if (VideoQualityHelper.is360pUrl(url)) {
            videoSize = SizeUtils.calculateByteSize(bitRates360p, duration);
            cacheLength = sizeStrategy.get360pMaxSize() * 1024;
            minCacheLength = sizeStrategy.get360pMinSize() * 1024;
            percent = sizeStrategy.getPercent();
        } else {
            videoSize = SizeUtils.calculateByteSize(bitRates, duration);
            cacheLength = sizeStrategy.getMaxSize() * 1024;
            minCacheLength = sizeStrategy.getMinSize() * 1024;
            percent = sizeStrategy.getPercent();
        }
        AppMethodBeat.i(32819);
        // A share of the video size, kept between the minimum and the maximum length
        if (videoSize != 0L) {
            if (percent > 100) {
                percent = 100;
            }
            // Percent is clamped to 0 to 100, and the share is raised to the minimum, then capped
            // at the maximum. For 30% of 10,000,000 bytes with minimum 1,048,576 and maximum
            // 2,097,152, 3,000,000 becomes 2,097,152. At 5% the 500,000 share is raised to
            // 1,048,576.
            cacheLength = Math.min(Math.max((percent < 0 ? 0 : percent) * videoSize / 100L, minCacheLength), cacheLength);
        }
        AppMethodBeat.o(32819);
        AppMethodBeat.i(61817);
        // A length of 0 disables caching, and a URL already in loadingUrls is normally left alone.
        if (cacheLength != 0L && (cacheLength == -1L || !MediaCacheUtils.loadingUrls.contains(url))) {
            long cachedLength = MediaCacheUtils.getCachedLength(url);
            // Nothing cached yet, so caching starts at byte 0.
            if (cachedLength <= 0L) {
                LogRecorder.d(3, "MediaCacheUtils",
                        "pre-cache start " + url + ", startPos=0, cacheLen=" + cacheLength + ", videoSize=" + videoSize);
                MediaCacheUtils.preCache(url, 0L, cacheLength, minCacheLength);
            } else if (cachedLength < cacheLength && MediaCacheUtils.pendingUrls.contains(url)) {
                LogRecorder.d(3, "MediaCacheUtils", "pre-cache start " + url + ", startPos=" + cachedLength
                        + ", cacheLen=" + cacheLength + ", videoSize=" + videoSize);
                MediaCacheUtils.preCache(url, cachedLength, cacheLength, minCacheLength);
            } else if (cacheLength == -1L && (videoSize == 0L || cachedLength < videoSize)) {
                if (MediaCacheUtils.loadingUrls.contains(url)) {
                    LogRecorder.d(3, "MediaCacheUtils", "pre-cache start second cancel" + url);
                } else {
                    LogRecorder.d(3, "MediaCacheUtils", "pre-cache start second " + url + ", startPos=" + cachedLength
                            + ", cacheLen=" + cacheLength + ", videoSize=" + videoSize);
                    MediaCacheUtils.preCache(url, cachedLength, cacheLength, minCacheLength);
                }
            }
        }
        AppMethodBeat.o(61817);
        // Runs for every path that got past the early exits, even when no caching was started.
        this.manager.measureAndCache(url);
        // No item is ever emitted; completion is the only signal.
        emitter.onComplete();
        AppMethodBeat.o(32859);
    }
}
