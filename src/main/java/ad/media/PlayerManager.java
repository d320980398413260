package ad.media;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.tencent.matrix.trace.core.AppMethodBeat;

import f.o.b.c.d1_2;
import f.o.b.c.r2.e0;
import f.o.b.c.r2.l0;
import f.o.b.c.v2.h0.r;
import f.o.b.c.v2.h0.t;
import f.o.b.c.v2.q;
import f.o.b.c.v2.s;
import f.o.b.c.w2.d0;

import app.common.manager.VideoCacheManager;
import app.ad.host.HostSwitchDataSourceFactory;
import app.ad.host.HostProvider;
import app.video.net.CacheHitTracker;
import app.player.datasource.ThrottledDataSourceFactory;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

import q1.x;

/**
 * Holds the cache, bandwidth meter and media source factory that every player config built here
 * shares for the whole process.
 */
public class PlayerManager {
    public static final d0 sharedPlaybackState;
    public static final t cacheDataSourceFactory;
    public static final q bandwidthMeter;
    public static final f.o.b.c.v2.h0.e.c defaultPlayerConfig;
    public static final f.o.b.c.m2.l analyticsCollector;

    public static final l0.b mediaSourceFactory;

    // 预加载使用的数据源配置，首次使用时创建
    public static f.o.b.c.v2.h0.e.c preloadPlayerConfig;

    static {
        // Order matters: bandwidthMeter and cacheDataSourceFactory must be assigned before
        // createPlayerConfig runs, because it reads both.
        AppMethodBeat.i(59031);
        sharedPlaybackState = new d0();
        Object cacheState = t.k;
        AppMethodBeat.i(59023);
        VideoCacheManager cacheManager = VideoCacheManager.INSTANCE;
        File cacheDir = cacheManager.getCacheDir();
        AppMethodBeat.o(59023);
        // 134217728 is 128 × 1024 × 1024.
        r evictor = new r(134217728L);
        Context cacheContext = cacheManager.context;
        f.o.b.c.h2.c databaseProvider = new f.o.b.c.h2.c(cacheContext);
        cacheDataSourceFactory = new t(cacheDir, evictor, databaseProvider);
        Context meterContext = cacheManager.context;
        q.b bandwidthMeterBuilder = new q.b(meterContext);
        // Set on the builder before a() builds the meter from it.
        bandwidthMeterBuilder.b.put(5, 1200000L);
        bandwidthMeter = bandwidthMeterBuilder.a();
        k1.e baseClient = CacheHitTracker.BASE_CLIENT;
        AppMethodBeat.i(59296);
        x defaultClient = (x) CacheHitTracker.DEFAULT_CLIENT.getValue();
        AppMethodBeat.o(59296);
        // The default config uses track type 0 and no throttling.
        defaultPlayerConfig = createPlayerConfig(defaultClient, 0, false);
        analyticsCollector = new f.o.b.c.m2.f_2();
        // Built from defaultPlayerConfig, so it must come after that assignment.
        mediaSourceFactory = new l0.b(defaultPlayerConfig, analyticsCollector);
        preloadPlayerConfig = null;
        AppMethodBeat.o(59031);
    }

    /**
     * trackType is only used when preloadVideoOnly is true.
     */
    public static f.o.b.c.v2.h0.e.c createPlayerConfig(x client,
                                                       int trackType, boolean preloadVideoOnly) {
        AppMethodBeat.i(59018);
        Context context = VideoCacheManager.INSTANCE.context;
        int sdkInt = f.o.b.c.w2.l0.a_5;

        // Stays "?" if the package lookup fails, giving "demo-player/? (Linux;Android <release>)
        // ExoPlayerLib/2.14.2".
        String appVersionName = "?";
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            //ignore
        }
        String osVersion = Build.VERSION.RELEASE;
        String userAgent = "demo-player" + "/" + appVersionName + " (Linux;Android " + osVersion + ") "
                + "ExoPlayerLib/2.14.2";
        f.o.b.c.l2.a.a.b mediaDataSourceFactory = new f.o.b.c.l2.a.a.b(client);
        mediaDataSourceFactory.c = userAgent;
        mediaDataSourceFactory.d = bandwidthMeter;


        f.o.b.c.v2.l.a upstreamFactory;
        // Both branches wrap the same mediaDataSourceFactory; only the layer around it depends on
        // whether VideoCacheManager is enabled.
        if (VideoCacheManager.INSTANCE.isEnabled()) {
            HostProvider engine = new HostProvider(context,
                    Arrays.asList(new HostProvider.Address[]{new HostProvider.Address("stream.example", 443, 443)}));
            ExecutorService service = f.k.a.a.b.b("\u200bcom.trend.player.MediaSourceFactory");
            upstreamFactory = new HostSwitchDataSourceFactory(engine, service, mediaDataSourceFactory);
        } else {
            upstreamFactory = new s(context, bandwidthMeter, mediaDataSourceFactory);
        }
        if (preloadVideoOnly) {
            // 预加载请求受优先级任务管理器约束
            upstreamFactory = new ThrottledDataSourceFactory(
                    upstreamFactory, sharedPlaybackState, trackType);
        }
        f.o.b.c.v2.h0.e.c config = new f.o.b.c.v2.h0.e.c();
        config.a_5 = cacheDataSourceFactory;
        config.d = upstreamFactory;
        config.e = 3;
        AppMethodBeat.o(59018);
        return config;
    }

    public static e0 createMediaSource(String url) {
        AppMethodBeat.i(58999);
        l0.b factory = mediaSourceFactory;
        d1_2.c mediaItemBuilder = new d1_2.c();
        mediaItemBuilder.b = Uri.parse(url);
        l0 mediaSource = factory.a(mediaItemBuilder.a());
        AppMethodBeat.o(58999);
        return mediaSource;
    }

    /**
     * Read under the meter's monitor so the long field is seen whole and up to date.
     */
    public static long getBandwidthEstimate() {
        AppMethodBeat.i(59008);
        q meter = bandwidthMeter;
        long estimate;
        synchronized (meter) {
            estimate = meter.l;
        }
        AppMethodBeat.o(59008);
        return estimate;
    }

    public static long getBandwidthEstimateKbps() {
        AppMethodBeat.i(59011);
        q meter = bandwidthMeter;
        long estimate;
        synchronized (meter) {
            estimate = meter.l;
        }
        // Integer division drops the remainder: 1200000 becomes 1200, and 1999 becomes 1.
        long estimateKbps = estimate / 1000L;
        AppMethodBeat.o(59011);
        return estimateKbps;
    }

    /**
     * Built once on first call with the probe client, track type -1000 and throttling on; later
     * calls return that same config.
     */
    public static f.o.b.c.v2.h0.e.c getPreloadPlayer() {
        AppMethodBeat.i(59004);
        if (null == preloadPlayerConfig) {
            AppMethodBeat.i(59306);
            x probeClient = (x) CacheHitTracker.PROBE_CLIENT.getValue();
            AppMethodBeat.o(59306);
            preloadPlayerConfig =
                    createPlayerConfig(
                            probeClient,
                            -1000, true);
        }
        f.o.b.c.v2.h0.e.c config = preloadPlayerConfig;
        AppMethodBeat.o(59004);
        return config;
    }
}
