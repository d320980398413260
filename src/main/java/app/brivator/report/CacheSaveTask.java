/*
 * Keeps a report for retry, both at the tail of CacheReport.reportCache and as a row of the
 * BrivaTorCache table. Reports that have reached three attempts are skipped, and a zero id is
 * replaced by the current time. Once the deque passes 100 entries it is trimmed from its head, and
 * the trimmed report's row is deleted too.
 */
package app.brivator.report;

import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.VideoDatabase;

import app.room.dao.BrivaTorCacheDao;
import app.room.dao.BrivaTorCacheDaoImpl;

import java.util.Deque;

import miui.common.log.LogRecorder;

public final class CacheSaveTask implements Runnable {

    public final BrivaTorCache report;

    public CacheSaveTask(BrivaTorCache brivaTorCache) {
        this.report = brivaTorCache;
    }

    @Override
    public final void run() {
        BrivaTorCache report = this.report;
        AppMethodBeat.i(48039);
        if (report == null) {
            AppMethodBeat.o(48039);
            return;
        }
        // Counts 0, 1 and 2 are stored; CacheReportTask adds one per attempt, so a report stops
        // being saved after its third retry.
        if (report.count >= 3) {
            LogRecorder.d(Log.DEBUG, "CacheReport", "retry limit");
            AppMethodBeat.o(48039);
            return;
        }
        if (report.id == 0) {
            // This time becomes the key deleteById uses; two reports saved within the same
            // millisecond get the same id.
            report.id = System.currentTimeMillis();
        }
        Deque reportCache = CacheReport.reportCache;
        // The report is appended at the tail, so CacheReportTask's poll and the trim below both
        // take the oldest entry first.
        reportCache.add(report);
        VideoDatabase.VideoDatabaseCompanion videoDatabase = VideoDatabase.companion;
        NewsApplication.ContextHolder contextHolder = NewsApplication.contextHolder;
        BrivaTorCacheDaoImpl dao = (BrivaTorCacheDaoImpl) videoDatabase.getInstance(NewsApplication.ContextHolder.getContext()).brivaTorCacheDao();
        AppMethodBeat.i(34868);
        dao.database.b();
        dao.database.c();
        try {
            dao.insertionAdapter.f(report);
            dao.database.l();
        } finally {
            dao.database.g();
            AppMethodBeat.o(34868);
        }
        LogRecorder.d(Log.DEBUG, "CacheReport", "add cache:" + report.id + ",retryCount=" + report.count);
        // keep at most 100 cached reports: drop the oldest one
        if (reportCache.size() > 100) {
            // One entry goes per call: the 101st save leaves 100, but a deque grown larger through
            // CacheListConsumer's addAll shrinks by only one per save.
            BrivaTorCache remove = (BrivaTorCache) reportCache.pollFirst();
            if (remove != null) {
                BrivaTorCacheDao api = videoDatabase.getInstance(NewsApplication.ContextHolder.getContext()).brivaTorCacheDao();
                long j = remove.id;
                ((BrivaTorCacheDaoImpl) api).deleteById(j);
            }
        }
        AppMethodBeat.o(48039);
    }
}
