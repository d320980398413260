/*
 * Reads each of the three sizes in turn, on the thread that calls a, through StorageUtils with the
 * application context from NewsApplication.ContextHolder. Byte counts are converted to megabytes
 * and passed to the emitter as a single array.
 */
package app.abtest2;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.util.StorageUtils;

/**
 * Emits the image, video list and record video cache sizes in MB.
 */
public final class CacheSizeSubscriber implements p.a.m_2 {
    /**
     * One shared instance; it holds no state, so each call measures the folders afresh.
     */
    public static final CacheSizeSubscriber INSTANCE = new CacheSizeSubscriber();

    @Override
    public final void a(p.a.l_2 emitter) {
        AppMethodBeat.i(54317);
        long glideCacheSize = StorageUtils.getGlideCacheSize(NewsApplication.ContextHolder.getContext());
        Context context = NewsApplication.ContextHolder.getContext();
        AppMethodBeat.i(53154);
        long videoListCacheSize = StorageUtils.getFolderSize(e.w.a.o.c.f.a());
        AppMethodBeat.o(53154);
        Context context2 = NewsApplication.ContextHolder.getContext();
        AppMethodBeat.i(53150);
        long recordCacheSize = StorageUtils.getFolderSize(j.a.a.a.a.b.B0(context2, "VideoEffect"));
        AppMethodBeat.o(53150);
        // The array order is what CacheSizeSummaryConsumer relies on: index 0 image cache, 1 video
        // list cache, 2 record video cache, each converted by bytesToMegabytes.
        double[] sizes = {StorageUtils.bytesToMegabytes(glideCacheSize), StorageUtils.bytesToMegabytes(videoListCacheSize), StorageUtils.bytesToMegabytes(recordCacheSize)};
        p.a.y.e.d.c.a createEmitter = (p.a.y.e.d.c.a) emitter;
        // The whole array goes to d as one value before a is called on the emitter.
        createEmitter.d(sizes);
        createEmitter.a();
        AppMethodBeat.o(54317);
    }
}
