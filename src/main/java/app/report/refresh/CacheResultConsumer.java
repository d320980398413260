/*
 * Takes the rows CacheLoader read and appends them to the tail of ReportQueue's shared deque in
 * the order the database returned them. An empty list leaves the queue untouched.
 */
package app.report.refresh;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 从数据库加载后，加载到队列中
 */
public final class CacheResultConsumer<T> implements Consumer<List<? extends CacheRecord>> {

    public static final CacheResultConsumer INSTANCE;

    static {
        AppMethodBeat.i(39023);
        INSTANCE = new CacheResultConsumer();
        AppMethodBeat.o(39023);
    }

    @Override
    public void accept(List<? extends CacheRecord> list) {
        List<? extends CacheRecord> it = list;
        AppMethodBeat.i(39014);
        AppMethodBeat.i(39017);
        if (!it.isEmpty()) {
            // Records that ReportSaver added before the load finished stay ahead of these, so they
            // are polled first.
            ReportQueue.queue.addAll(it);
        }
        AppMethodBeat.o(39017);
        AppMethodBeat.o(39014);
    }
}
