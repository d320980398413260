/*
 * Takes the record at the head of the queue, deletes its database row by timestamp, raises its
 * retry count and passes it to the manager's sendBatch. When the queue is empty, a run does
 * nothing.
 */
package app.report.refresh;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.VideoDatabase;

import app.trace.util.TraceHelper;

import miui.common.log.LogRecorder;

/**
 * 取出一条缓存的记录，从数据库删除后重新上报
 */
public final class ReportRetrier implements Runnable {

    public static final ReportRetrier INSTANCE;

    static {
        AppMethodBeat.i(39002);
        INSTANCE = new ReportRetrier();
        AppMethodBeat.o(39002);
    }

    @Override
    public final void run() {
        AppMethodBeat.i(38997);
        CacheRecord poll = ReportQueue.queue.poll();

        if (poll != null) {
            VideoDatabase.Companion companion = VideoDatabase.Companion;
            Context applicationContext = NewsApplication.ApplicationContextHolder.getContext();

            companion.getDatabase(applicationContext).brivaTorCacheDao().deleteById(poll.timestamp);
            // Counting happens here, before the send, so ReportSaver can stop re-caching: a record
            // that comes back with retryCount 3 is not stored again.
            poll.retryCount++;
            LogRecorder.d(3, "CacheReport", TraceHelper.newStringBuilderFrom("delete and report:").append(poll.timestamp).append(",retryCount=").append(poll.retryCount).toString());
            ((BrivaTorReportManager.Holder) null).instance.sendBatch(poll);
            AppMethodBeat.o(38997);
        } else {
            AppMethodBeat.o(38997);
        }
    }
}
