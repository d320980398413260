/*
 * Takes the oldest report from CacheReport.reportCache, deletes its stored row by id, counts one
 * more attempt and uploads it again through BrivaTorReportManager. An empty deque makes it return
 * at once.
 */
package app.brivator.report;

import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.VideoDatabase;

import app.room.dao.BrivaTorCacheDao;
import app.room.dao.BrivaTorCacheDaoImpl;

import miui.common.log.LogRecorder;

public final class CacheReportTask implements Runnable {

    public static final CacheReportTask instance = new CacheReportTask();

    @Override
    public final void run() {
        CacheReport queue = CacheReport.INSTANCE;
        AppMethodBeat.i(48046);
        BrivaTorCache report = CacheReport.reportCache.poll();
        if (report == null) {
            AppMethodBeat.o(48046);
            return;
        }
        VideoDatabase.VideoDatabaseCompanion videoDatabase = VideoDatabase.companion;
        NewsApplication.ContextHolder contextHolder = NewsApplication.contextHolder;
        BrivaTorCacheDao api = videoDatabase.getInstance(NewsApplication.ContextHolder.getContext()).brivaTorCacheDao();
        // The row is deleted before the upload, and the raised count below lives only in this
        // object. CacheSaveTask refuses a count of 3 or more, so a report saved at 0 and sent here
        // three times is not stored a fourth time.
        long j = report.id;
        ((BrivaTorCacheDaoImpl) api).deleteById(j);
        report.count++;
        LogRecorder.d(Log.DEBUG, "CacheReport", "delete and report:" + report.id + ",retryCount=" + report.count);
        BrivaTorReportManager.InstanceHolder.INSTANCE.uploadReports(report);
        AppMethodBeat.o(48046);
    }
}
