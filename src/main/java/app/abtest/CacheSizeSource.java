/*
 * Measures three on-device caches and emits their sizes in megabytes as one array, then completes.
 * It reads the image cache size, the player's cache directory and the "VideoEffect" storage
 * directory in that order, which is the slot order CacheSizeConsumer formats. All the directory
 * measuring runs synchronously inside a, on whichever thread calls it.
 */
package app.abtest;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.util.DeviceStorageInfo;
import app.video.player.config.PlayerConfig;
import misc.base.common.support.util.io.file.StorageUtils;

import g1.a.l;
import g1.a.m;

import kotlin.jvm.internal.Intrinsics;

public final class CacheSizeSource<T> implements m<double[]> {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final CacheSizeSource INSTANCE;

    static {
        AppMethodBeat.i(46090);
        INSTANCE = new CacheSizeSource<>();
        AppMethodBeat.o(46090);
    }

    @Override // g1.a.m
    public final void a(l<double[]> emitter) {
        AppMethodBeat.i(46089);
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        NewsApplication.Companion companion = NewsApplication.Companion;
        long imageCacheSize = DeviceStorageInfo.getImageCacheSize(NewsApplication.Companion.getContext());
        Context context = NewsApplication.Companion.getContext();
        AppMethodBeat.i(44121);
        Intrinsics.checkNotNullParameter(context, "context");
        PlayerConfig playerConfig = PlayerConfig.sInstance;
        Intrinsics.checkNotNullExpressionValue(playerConfig, "PlayerConfig.getInstance()");
        // The video list cache is the size of the directory that the PlayerConfig instance reports
        // as its cache dir.
        long listCacheSize = DeviceStorageInfo.getDirSize(playerConfig.getCacheDir());
        AppMethodBeat.o(44121);
        Context context2 = NewsApplication.Companion.getContext();
        AppMethodBeat.i(44119);
        Intrinsics.checkNotNullParameter(context2, "context");
        // The record cache is the directory StorageUtils resolves for the name "VideoEffect" under
        // the application context.
        long recordCacheSize = DeviceStorageInfo.getDirSize(StorageUtils.getStorageDir(context2, "VideoEffect"));
        AppMethodBeat.o(44119);
        // Each raw size goes through DeviceStorageInfo.toMegabytes before it is emitted.
        double[] sizes = {DeviceStorageInfo.toMegabytes(imageCacheSize), DeviceStorageInfo.toMegabytes(listCacheSize), DeviceStorageInfo.toMegabytes(recordCacheSize)};
        io.reactivex.ObservableEmitter createEmitter = emitter;
        // Exactly one value is pushed before completion, so a subscriber receives a single
        // snapshot rather than ongoing updates.
        createEmitter.onNext(sizes);
        createEmitter.onComplete();
        AppMethodBeat.o(46089);
    }
}
