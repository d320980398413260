/*
 * Caches one record for later sending. It appends the record to ReportQueue's deque, inserts it
 * into the database and trims the deque to 100 entries. Null records and records already retried
 * three times are ignored, so this class and ReportRetrier together limit how often each report is
 * cached.
 */
package app.report.refresh;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.VideoDatabase;

import java.util.Deque;

import miui.common.log.LogRecorder;

/**
 * 将上报记录加入队列并保存到数据库
 */
public final class ReportSaver implements Runnable {

    public final /* synthetic */ CacheRecord record;

    public ReportSaver(CacheRecord record) {
        this.record = record;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(39068);
        CacheRecord it = this.record;

        if (it != null) {
            // A retryCount of 0 to 2 is cached; at 3 or more the record is neither queued nor
            // inserted again.
            if (it.retryCount >= 3) {
                LogRecorder.d(3, "CacheReport", "retry limit");
                AppMethodBeat.o(39068);
                return;
            }
            // Only fresh records get a timestamp; a retried record keeps its original one, which
            // later deletes use as the key.
            if (it.timestamp == 0) {
                it.timestamp = System.currentTimeMillis();
            }
            Deque<CacheRecord> queue = ReportQueue.queue;
            queue.add(it);
            VideoDatabase.Companion companion = VideoDatabase.Companion;
            Context applicationContext = NewsApplication.ApplicationContextHolder.getContext();

            companion.getDatabase(applicationContext).brivaTorCacheDao().insertCacheRecord(it);
            LogRecorder.d(3, "CacheReport", "add cache:" + it.timestamp + ",retryCount=" + it.retryCount);

            // 队列超过上限时丢弃最早的记录
            if (queue.size() > 100) {
                // Each call removes at most one record, which keeps the deque at 100 when it held
                // at most 100 before; for example, size 101 after the add drops the head and its
                // row.
                CacheRecord oldest = queue.pollFirst();
                if (oldest != null) {

                    VideoDatabase.Companion companion2 = VideoDatabase.Companion;
                    Context applicationContext2 = NewsApplication.ApplicationContextHolder.getContext();

                    companion2.getDatabase(applicationContext2).brivaTorCacheDao().deleteById(oldest.timestamp);
                }
            }
            AppMethodBeat.o(39068);
        } else {
            AppMethodBeat.o(39068);
        }
    }
}
