/*
 * Owns the in-memory deque of pending report records that the saver, retrier and loader share.
 * Loading the class creates the empty deque and starts a background restore of cached rows from
 * the database into it.
 */
package app.report.refresh;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.executor.AppExecutors;

import io.reactivex.Observable;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 保存上报信息的队列
 */
public final class ReportQueue {

    public static final ReportQueue instance;
    public static final Deque<CacheRecord> queue;

    static {
        AppMethodBeat.i(39047);
        instance = new ReportQueue();
        // The deque must exist before the subscription below, because the consumer writes into it.
        queue = new ArrayDeque<>();
        AppMethodBeat.i(39041);
        // 在后台线程从数据库恢复缓存的记录
        Observable.fromCallable(CacheLoader.INSTANCE).subscribeOn(AppExecutors.getIoScheduler()).subscribe(CacheResultConsumer.INSTANCE);
        AppMethodBeat.o(39041);
        AppMethodBeat.o(39047);
    }
}
