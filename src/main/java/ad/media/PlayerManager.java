/*
 * Sets up, in the static initializer, the ExoPlayer pieces shared by the whole process: an on-disk
 * LRU SimpleCache, a bandwidth meter, a PriorityTaskManager and a progressive media source
 * factory. createPlayerConfig builds a chain from the bottom up. An OkHttp source with a custom
 * user agent reports to the meter. It sits under either a host-switching factory or a
 * DefaultDataSourceFactory, is throttled by the task manager for preloads, and ends in a
 * CacheDataSource.Factory over the shared cache. createMediaSource plays through the default
 * config. getPreloadPlayer builds a throttled config on the probe client the first time it is
 * asked for.
 */
package ad.media;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.PriorityTaskManager;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.didiglobal.booster.instrument.ShadowExecutors;

import app.common.manager.VideoCacheManager;
import app.ad.host.HostSwitchDataSourceFactory;
import app.ad.host.HostProvider;
import app.video.net.CacheHitTracker;
import app.player.datasource.ThrottledDataSourceFactory;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

public class PlayerManager {
    /**
     * VideoPlayer.createPlayer gives this same manager to each player it builds, and the throttled
     * preload source gets it too, so both kinds of load share one priority scheme.
     */
    public static final PriorityTaskManager sharedPlaybackState;
    /**
     * The one on-disk cache behind both the default and the preload configs. ExoPlayer allows one
     * SimpleCache per folder, so it is held statically.
     */
    public static final SimpleCache cacheDataSourceFactory;
    public static final DefaultBandwidthMeter bandwidthMeter;
    /**
     * Default, unthrottled config used by mediaSourceFactory and so by createMediaSource.
     */
    public static final CacheDataSource.Factory defaultPlayerConfig;
    public static final ExtractorsFactory analyticsCollector;

    public static final ProgressiveMediaSource.Factory mediaSourceFactory;

    // 预加载使用的数据源配置，首次使用时创建
    public static CacheDataSource.Factory preloadPlayerConfig;

    static {
        AppMethodBeat.i(59031);
        sharedPlaybackState = new PriorityTaskManager();
        AppMethodBeat.i(59023);
        // The cache folder and both contexts come from VideoCacheManager, so it must be ready when
        // this class first loads.
        VideoCacheManager cacheManager = VideoCacheManager.INSTANCE;
        File cacheDir = cacheManager.getCacheDir();
        AppMethodBeat.o(59023);
        // 134217728 bytes is 128 MiB; past that, the least recently used cached spans are evicted.
        LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(134217728L);
        Context cacheContext = cacheManager.context;
        ExoDatabaseProvider databaseProvider = new ExoDatabaseProvider(cacheContext);
        cacheDataSourceFactory = new SimpleCache(cacheDir, evictor, databaseProvider);
        Context meterContext = cacheManager.context;
        DefaultBandwidthMeter.Builder bandwidthMeterBuilder = new DefaultBandwidthMeter.Builder(meterContext);
        // Seeds the estimate with 1,200,000 bit/s for network type code 5, until measured
        // transfers replace it.
        bandwidthMeterBuilder.setInitialBitrateEstimate(5, 1200000L);
        bandwidthMeter = bandwidthMeterBuilder.build();
        kotlin.Lazy baseClient = CacheHitTracker.DEFAULT_CLIENT;
        AppMethodBeat.i(59296);
        // Reading the lazy value forces the default OkHttp client to be built now.
        OkHttpClient defaultClient = (OkHttpClient) CacheHitTracker.DEFAULT_CLIENT.getValue();
        AppMethodBeat.o(59296);
        // Must come after the cache and meter assignments above, since createPlayerConfig reads
        // both statics.
        defaultPlayerConfig = createPlayerConfig(defaultClient, 0, false);
        analyticsCollector = new DefaultExtractorsFactory();
        mediaSourceFactory = new ProgressiveMediaSource.Factory(defaultPlayerConfig, analyticsCollector);
        // getPreloadPlayer builds this on first use.
        preloadPlayerConfig = null;
        AppMethodBeat.o(59031);
    }

    /**
     * trackType is used only when preloadVideoOnly is true, where it goes to the throttling
     * wrapper; the default config passes 0 and false.
     */
    public static CacheDataSource.Factory createPlayerConfig(OkHttpClient client,
                                                       int trackType, boolean preloadVideoOnly) {
        AppMethodBeat.i(59018);
        Context context = VideoCacheManager.INSTANCE.context;
        int sdkInt = Util.SDK_INT;

        // Stays "?" if the package lookup throws, so a user agent is still built.
        String appVersionName = "?";
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            //ignore
        }
        String osVersion = Build.VERSION.RELEASE;
        // Joins demo-player, the app version name, the OS release and the ExoPlayer library tag.
        String userAgent = "demo-player" + "/" + appVersionName + " (Linux;Android " + osVersion + ") "
                + "ExoPlayerLib/2.14.2";
        OkHttpDataSource.Factory mediaDataSourceFactory = new OkHttpDataSource.Factory(client);
        mediaDataSourceFactory.setUserAgent(userAgent);
        // Each transfer through this source updates bandwidthMeter, which getBandwidthEstimate
        // reads and the players built with it use.
        mediaDataSourceFactory.setTransferListener(bandwidthMeter);


        DataSource.Factory upstreamFactory;
        // When the cache manager is enabled, requests go through HostSwitchDataSourceFactory over
        // one fixed host entry, and each call makes its own cached thread pool.
        if (VideoCacheManager.INSTANCE.isEnabled()) {
            HostProvider engine = new HostProvider(context,
                    Arrays.asList(new HostProvider.Address[]{new HostProvider.Address("stream.example", 443, 443)}));
            ExecutorService service = ShadowExecutors.newCachedThreadPool("\u200bcom.trend.player.MediaSourceFactory");
            upstreamFactory = new HostSwitchDataSourceFactory(engine, service, mediaDataSourceFactory);
        } else {
            upstreamFactory = new DefaultDataSourceFactory(context, bandwidthMeter, mediaDataSourceFactory);
        }
        // Only the upstream is wrapped, so reads served from the cache do not pass through the
        // task manager.
        if (preloadVideoOnly) {
            // 预加载请求受优先级任务管理器约束
            upstreamFactory = new ThrottledDataSourceFactory(
                    upstreamFactory, sharedPlaybackState, trackType);
        }
        // On a miss, data is fetched through the upstream chain built above and written to the
        // shared cache.
        CacheDataSource.Factory config = new CacheDataSource.Factory();
        config.setCache(cacheDataSourceFactory);
        config.setUpstreamDataSourceFactory(upstreamFactory);
        config.setFlags(3);
        AppMethodBeat.o(59018);
        return config;
    }

    /**
     * Uses the default config; since the preload config writes into the same SimpleCache, bytes
     * fetched by a preload can be read here.
     */
    public static MediaSource createMediaSource(String url) {
        AppMethodBeat.i(58999);
        ProgressiveMediaSource.Factory factory = mediaSourceFactory;
        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
        mediaItemBuilder.setUri(Uri.parse(url));
        ProgressiveMediaSource mediaSource = factory.createMediaSource(mediaItemBuilder.build());
        AppMethodBeat.o(58999);
        return mediaSource;
    }

    public static long getBandwidthEstimate() {
        AppMethodBeat.i(59008);
        DefaultBandwidthMeter meter = bandwidthMeter;
        long estimate;
        // Locks the meter instance while reading; the value is in bits per second.
        synchronized (meter) {
            estimate = meter.getBitrateEstimate();
        }
        AppMethodBeat.o(59008);
        return estimate;
    }

    public static long getBandwidthEstimateKbps() {
        AppMethodBeat.i(59011);
        DefaultBandwidthMeter meter = bandwidthMeter;
        long estimate;
        synchronized (meter) {
            estimate = meter.getBitrateEstimate();
        }
        // Integer division cuts off the remainder: 1,234,567 bit/s gives 1234, and the seeded
        // 1,200,000 gives 1200.
        long estimateKbps = estimate / 1000L;
        AppMethodBeat.o(59011);
        return estimateKbps;
    }

    public static CacheDataSource.Factory getPreloadPlayer() {
        AppMethodBeat.i(59004);
        // Built on the first call with the probe client, track type -1000 and throttling on; later
        // calls return the same factory.
        if (null == preloadPlayerConfig) {
            AppMethodBeat.i(59306);
            OkHttpClient probeClient = (OkHttpClient) CacheHitTracker.PROBE_CLIENT.getValue();
            AppMethodBeat.o(59306);
            preloadPlayerConfig =
                    createPlayerConfig(
                            probeClient,
                            -1000, true);
        }
        CacheDataSource.Factory config = preloadPlayerConfig;
        AppMethodBeat.o(59004);
        return config;
    }
}
