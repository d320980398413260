/*
 * Reads every cached report record from the app's database when called. ReportQueue runs the
 * single shared instance through an RxJava fromCallable on the I/O scheduler, so the query stays
 * off the caller's thread. CacheResultConsumer then moves the returned rows into the in-memory
 * queue.
 */
package app.report.refresh;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.VideoDatabase;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 从数据库加载所有的上报记录
 */
public final class CacheLoader<V> implements Callable<List<? extends CacheRecord>> {

    public static final CacheLoader INSTANCE;

    static {
        AppMethodBeat.i(39043);
        INSTANCE = new CacheLoader();
        AppMethodBeat.o(39043);
    }

    @Override
    public List<? extends CacheRecord> call() {
        AppMethodBeat.i(39037);
        AppMethodBeat.i(39039);
        VideoDatabase.Companion companion = VideoDatabase.Companion;

        Context applicationContext1 = NewsApplication.ApplicationContextHolder.getContext();

        // Uses the application-wide context from the holder, so it needs no Activity; the DAO call
        // returns all rows without a filter.
        List<CacheRecord> records = companion.getDatabase(applicationContext1).brivaTorCacheDao().selectAllCacheRecord();
        AppMethodBeat.o(39039);
        AppMethodBeat.o(39037);
        return records;
    }
}
