package app.ad;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ad.host.HostProvider;
import app.ad.host.HostSwitchDataSourceFactory;
import app.video.http.CacheHitTracker;
import app.common.manager.VideoCacheManager;
import com.google.android.exoplayer2.upstream.PriorityDataSourceFactory;
import e.n.b.c.d1;
import e.n.b.c.r2.e0;
import e.n.b.c.r2.l0;
import e.n.b.c.v2.h0.r_2;
import e.n.b.c.v2.h0.t_2;
import e.n.b.c.v2.q_2;
import e.n.b.c.v2.s_2;
import e.n.b.c.w2.d0_2;

import z.x_2;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

/**
 * Process-wide player plumbing built once in the static initializer. Every field except
 * preCacheDataSourceFactory is fixed once the class loads.
 */
public class PlayerSources {
    public static final t_2 mediaCache;
    public static final q_2 loadControl;
    public static final e.n.b.c.v2.h0.e_2.c dataSourceFactory;
    public static final e.n.b.c.m2.l_2 bandwidthMeter;
    public static final l0.b mediaSourceFactory;

    public static e.n.b.c.v2.h0.e_2.c preCacheDataSourceFactory;

    public static final d0_2 playbackSession = new d0_2();

    static {
        AppMethodBeat.i(61496);
        AppMethodBeat.i(61492);
        VideoCacheManager protocols = VideoCacheManager.INSTANCE;
        File cacheDir = protocols.getCacheDir();
        AppMethodBeat.o(61492);
        // The size passed to r_2 is 128 * 1024 * 1024 = 134,217,728 bytes (128 MiB). The cache
        // lives in the directory from getVideoCacheDir.
        mediaCache = new t_2(cacheDir, new r_2(128 * 1024 * 1024), new e.n.b.c.h2.c(protocols.context));
        q_2.b builder = new q_2.b(protocols.context);
        // The entry is placed in builder.b before builder.a() builds loadControl.
        builder.b.put(5, 1200000L);
        loadControl = builder.a();
        AppMethodBeat.i(61802);
        x_2 okHttpClient = (x_2) CacheHitTracker.okHttpClientDelegate.getValue();
        AppMethodBeat.o(61802);
        // The playback factory uses priority 0 and skips the PriorityDataSourceFactory wrapper.
        dataSourceFactory = createDataSourceFactory(okHttpClient, 0, false);
        bandwidthMeter = new e.n.b.c.m2.f();
        mediaSourceFactory = new l0.b(dataSourceFactory, bandwidthMeter);
        // Left null so that getPreCacheDataSourceFactory builds it on first call.
        preCacheDataSourceFactory = null;
        AppMethodBeat.o(61496);
    }

    public static e0 createMediaSource(String url) {
        AppMethodBeat.i(61467);
        d1.c itemBuilder = new d1.c();
        itemBuilder.b_4 = Uri.parse(url);
        l0 mediaSource = mediaSourceFactory.a(itemBuilder.a());
        AppMethodBeat.o(61467);
        return mediaSource;
    }

    public static long getMaxBufferUs() {
        AppMethodBeat.i(61476);
        long maxBufferUs;
        // the field is guarded by the meter's own lock
        synchronized (loadControl) {
            maxBufferUs = loadControl.l;
        }
        AppMethodBeat.o(61476);
        return maxBufferUs;
    }

    public static long getMaxBufferMs() {
        AppMethodBeat.i(61481);
        long maxBufferUs;
        synchronized (loadControl) {
            maxBufferUs = loadControl.l;
        }
        // Integer division truncates, so 2,500,999 µs becomes 2,500 ms. The field is read under
        // the same loadControl monitor as in getMaxBufferUs.
        long maxBufferMs = maxBufferUs / 1000;
        AppMethodBeat.o(61481);
        return maxBufferMs;
    }

    /**
     * Built lazily on first call from the pre-cache client, with priority -1000 and the priority
     * wrapper. Later calls return the same instance.
     */
    public static e.n.b.c.v2.h0.e_2.c getPreCacheDataSourceFactory() {
        AppMethodBeat.i(61470);
        if (preCacheDataSourceFactory == null) {
            AppMethodBeat.i(61808);
            x_2 okHttpClient = (x_2) CacheHitTracker.preCacheOkHttpClientDelegate.getValue();
            AppMethodBeat.o(61808);
            preCacheDataSourceFactory = createDataSourceFactory(okHttpClient, -1000, true);
        }
        e.n.b.c.v2.h0.e_2.c dataSourceFactory = preCacheDataSourceFactory;
        AppMethodBeat.o(61470);
        return dataSourceFactory;
    }

    /**
     * includeMediaCache only chooses whether the upstream is wrapped in PriorityDataSourceFactory.
     * mediaCache is set on the returned factory in both cases.
     */
    public static e.n.b.c.v2.h0.e_2.c createDataSourceFactory(
            x_2 okHttpClient,
            int priority,
            boolean includeMediaCache
    ) {
        AppMethodBeat.i(61488);
        Context context = VideoCacheManager.INSTANCE.context;

        // Example result: "player-app/1.2 (Linux;Android 12) ExoPlayerLib/2.14.2". The version
        // part is "?" when the package lookup fails.
        String userAgent = "player-app"
                + "/"
                + getVersionName(context)
                + " (Linux;Android "
                + Build.VERSION.RELEASE
                + ") "
                + "ExoPlayerLib/2.14.2";

        e.n.b.c.l2.a.a.b httpDataSourceFactory = new e.n.b.c.l2.a.a.b(okHttpClient);
        httpDataSourceFactory.c = userAgent;
        httpDataSourceFactory.d = loadControl;

        e.n.b.c.v2.l_2.a upstreamDataSourceFactory;
        if (VideoCacheManager.INSTANCE.isEnabled()) {
            // Only this one address goes into the HostProvider list, with 443 given for both
            // ports.
            HostProvider.Address baseAddress = new HostProvider.Address("video.cdn-host.example", 443, 443);
            HostProvider hostProvider = new HostProvider(context, Arrays.asList(new HostProvider.Address[]{baseAddress}));
            ExecutorService executor = e.j.a.a.b.b("\u200bcom.trend.player.MediaSourceFactory");
            upstreamDataSourceFactory = new HostSwitchDataSourceFactory(hostProvider, executor, httpDataSourceFactory);
        } else {
            upstreamDataSourceFactory = new s_2(context, loadControl, httpDataSourceFactory);
        }

        e.n.b.c.v2.l_2.a playerDataSourceFactory;
        if (includeMediaCache) {
            playerDataSourceFactory = new PriorityDataSourceFactory(upstreamDataSourceFactory, playbackSession, priority);
        } else {
            playerDataSourceFactory = upstreamDataSourceFactory;
        }

        e.n.b.c.v2.h0.e_2.c dataSourceFactory = new e.n.b.c.v2.h0.e_2.c();
        dataSourceFactory.a_5 = mediaCache;
        dataSourceFactory.d = playerDataSourceFactory;
        dataSourceFactory.e_4 = 3;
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
            return "?";
        }
    }

}
