/*
 * Builds the loading pipeline the players share: one cache, one bandwidth meter and a progressive
 * media source factory, all set up once in the static initializer. Each data source factory is a
 * chain: an OkHttp source that reports to the meter, then a host-switching or default upstream,
 * then an optional PriorityDataSourceFactory tied to playbackSession, with a CacheDataSource over
 * the shared cache on top. Fields must be assigned in initializer order, because
 * createDataSourceFactory reads mediaCache and loadControl.
 */
package app.ad;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ad.host.HostProvider;
import app.ad.host.HostSwitchDataSourceFactory;
import app.video.net.CacheHitTracker;
import app.common.manager.VideoCacheManager;
import com.google.android.exoplayer2.upstream.PriorityDataSourceFactory;
import com.didiglobal.booster.instrument.ShadowExecutors;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.PriorityTaskManager;

import okhttp3.OkHttpClient;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

public class PlayerSources {
    public static final SimpleCache mediaCache;
    /**
     * Despite its name this is the bandwidth meter; it is the transfer listener of every HTTP
     * source built here and the meter of each player built by VideoPlayer.createExoPlayer.
     */
    public static final DefaultBandwidthMeter loadControl;
    public static final CacheDataSource.Factory dataSourceFactory;
    public static final ExtractorsFactory bandwidthMeter;
    public static final ProgressiveMediaSource.Factory mediaSourceFactory;

    /**
     * Stays null until getPreCacheDataSourceFactory first runs, then keeps the one factory it
     * built.
     */
    public static CacheDataSource.Factory preCacheDataSourceFactory;

    /**
     * Shared by the pre-cache data sources and the players, which rank their loads against each
     * other through it.
     */
    public static final PriorityTaskManager playbackSession = new PriorityTaskManager();

    static {
        AppMethodBeat.i(61496);
        AppMethodBeat.i(61492);
        VideoCacheManager protocols = VideoCacheManager.INSTANCE;
        File cacheDir = protocols.getCacheDir();
        AppMethodBeat.o(61492);
        // The video cache folder (getVideoCacheDir) holds one cache, the feed player's (128 MiB):
        // a second SimpleCache on the same folder would fail.
        mediaCache = ad.media.PlayerManager.cacheDataSourceFactory;
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(protocols.context);
        // Seeds the meter with 1,200,000 bits per second for network type 5, used until real
        // transfers are measured.
        builder.setInitialBitrateEstimate(5, 1200000L);
        loadControl = builder.build();
        AppMethodBeat.i(61802);
        OkHttpClient okHttpClient = (OkHttpClient) CacheHitTracker.DEFAULT_CLIENT.getValue();
        AppMethodBeat.o(61802);
        // Priority 0 without the priority wrapper, so playback loads go straight to the upstream.
        dataSourceFactory = createDataSourceFactory(okHttpClient, 0, false);
        bandwidthMeter = new DefaultExtractorsFactory();
        mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, bandwidthMeter);
        // Left null so the pre-cache factory is built only when first requested.
        preCacheDataSourceFactory = null;
        AppMethodBeat.o(61496);
    }

    /**
     * Each call builds a new MediaItem and source, all sharing the one cache and upstream chain.
     */
    public static MediaSource createMediaSource(String url) {
        AppMethodBeat.i(61467);
        MediaItem.Builder itemBuilder = new MediaItem.Builder();
        itemBuilder.setUri(Uri.parse(url));
        ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(itemBuilder.build());
        AppMethodBeat.o(61467);
        return mediaSource;
    }

    /**
     * Returns the meter's current bitrate estimate unchanged, in bits per second.
     */
    public static long getMaxBufferUs() {
        AppMethodBeat.i(61476);
        long maxBufferUs;
        // the field is guarded by the meter's own lock
        synchronized (loadControl) {
            maxBufferUs = loadControl.getBitrateEstimate();
        }
        AppMethodBeat.o(61476);
        return maxBufferUs;
    }

    public static long getMaxBufferMs() {
        AppMethodBeat.i(61481);
        long maxBufferUs;
        synchronized (loadControl) {
            maxBufferUs = loadControl.getBitrateEstimate();
        }
        // Integer division by 1000, so the seeded estimate of 1,200,000 gives 1200 and any
        // remainder is dropped.
        long maxBufferMs = maxBufferUs / 1000;
        AppMethodBeat.o(61481);
        return maxBufferMs;
    }

    public static CacheDataSource.Factory getPreCacheDataSourceFactory() {
        AppMethodBeat.i(61470);
        // Built on first call and reused afterwards, with the probe client, priority -1000 and the
        // priority wrapper, so these loads rank below player loads in playbackSession.
        if (preCacheDataSourceFactory == null) {
            AppMethodBeat.i(61808);
            OkHttpClient okHttpClient = (OkHttpClient) CacheHitTracker.PROBE_CLIENT.getValue();
            AppMethodBeat.o(61808);
            preCacheDataSourceFactory = createDataSourceFactory(okHttpClient, -1000, true);
        }
        CacheDataSource.Factory dataSourceFactory = preCacheDataSourceFactory;
        AppMethodBeat.o(61470);
        return dataSourceFactory;
    }

    /**
     * priority is read only when includeMediaCache is true; that flag only decides whether the
     * upstream is wrapped in a PriorityDataSourceFactory, and the shared cache sits on top in both
     * cases.
     */
    public static CacheDataSource.Factory createDataSourceFactory(
            OkHttpClient okHttpClient,
            int priority,
            boolean includeMediaCache
    ) {
        AppMethodBeat.i(61488);
        Context context = VideoCacheManager.INSTANCE.context;

        // Example: version 1.0 on Android 11 gives player-app/1.0 (Linux;Android 11)
        // ExoPlayerLib/2.14.2.
        String userAgent = "player-app"
                + "/"
                + getVersionName(context)
                + " (Linux;Android "
                + Build.VERSION.RELEASE
                + ") "
                + "ExoPlayerLib/2.14.2";

        OkHttpDataSource.Factory httpDataSourceFactory = new OkHttpDataSource.Factory(okHttpClient);
        httpDataSourceFactory.setUserAgent(userAgent);
        httpDataSourceFactory.setTransferListener(loadControl);

        DataSource.Factory upstreamDataSourceFactory;
        // When the cache manager is enabled, requests go through a host switcher seeded with one
        // address and a cached thread pool that each call creates anew; otherwise a
        // DefaultDataSourceFactory serves both HTTP and local URIs.
        if (VideoCacheManager.INSTANCE.isEnabled()) {
            HostProvider.Address baseAddress = new HostProvider.Address("video.cdn-host.example", 443, 443);
            HostProvider hostProvider = new HostProvider(context, Arrays.asList(new HostProvider.Address[]{baseAddress}));
            ExecutorService executor = ShadowExecutors.newCachedThreadPool("\u200bcom.trend.player.MediaSourceFactory");
            upstreamDataSourceFactory = new HostSwitchDataSourceFactory(hostProvider, executor, httpDataSourceFactory);
        } else {
            upstreamDataSourceFactory = new DefaultDataSourceFactory(context, loadControl, httpDataSourceFactory);
        }

        DataSource.Factory playerDataSourceFactory;
        if (includeMediaCache) {
            playerDataSourceFactory = new PriorityDataSourceFactory(upstreamDataSourceFactory, playbackSession, priority);
        } else {
            playerDataSourceFactory = upstreamDataSourceFactory;
        }

        // Reads come from the cache first and fall back to the upstream chain built above, with
        // fetched data written into mediaCache; the flag value 3 is passed through unchanged.
        CacheDataSource.Factory dataSourceFactory = new CacheDataSource.Factory();
        dataSourceFactory.setCache(mediaCache);
        dataSourceFactory.setUpstreamDataSourceFactory(playerDataSourceFactory);
        dataSourceFactory.setFlags(3);
        AppMethodBeat.o(61488);
        return dataSourceFactory;
    }

    /**
     * ✅ 安全获取 versionName - 带异常处理
     */
    private static String getVersionName(Context context) {
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to a question mark so the user agent can still be built.
            return "?";
        }
    }

}
