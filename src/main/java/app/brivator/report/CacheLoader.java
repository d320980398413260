/*
 * Reads the BrivaTorCache table of VideoDatabase back into BrivaTorCache objects, copying _id, id,
 * report_log and count for each row. The result is a List, the shape CacheListConsumer accepts.
 */
package app.brivator.report;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.VideoDatabase;

import app.room.dao.BrivaTorCacheDaoImpl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Returns every BrivaTorCache row as a list in cursor order. An empty table gives an empty list.
 */
public final class CacheLoader implements Callable {

    public static final CacheLoader instance = new CacheLoader();

    @Override
    public final Object call() {
        CacheReport queue = CacheReport.INSTANCE;
        AppMethodBeat.i(48051);
        VideoDatabase.VideoDatabaseCompanion videoDatabase = VideoDatabase.companion;
        NewsApplication.ContextHolder contextHolder = NewsApplication.contextHolder;
        BrivaTorCacheDaoImpl dao = (BrivaTorCacheDaoImpl) videoDatabase.getInstance(NewsApplication.ContextHolder.getContext()).brivaTorCacheDao();
        AppMethodBeat.i(34875);
        l.v.k_2 query = l.v.k_2.d("SELECT * FROM BrivaTorCache", 0);
        dao.database.b();
        Cursor cursor = l.v.q.b.b(dao.database, query, false, null);
        ArrayList<BrivaTorCache> list;
        try {
            // Column indexes are looked up once by name before the loop rather than for every row.
            int rowIdIndex = unnamed.i.T0(cursor, "_id");
            int idIndex = unnamed.i.T0(cursor, "id");
            int reportLogIndex = unnamed.i.T0(cursor, "report_log");
            int countIndex = unnamed.i.T0(cursor, "count");
            // The list is sized to the row count up front so it need not grow.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                BrivaTorCache cache = new BrivaTorCache();
                cache.rowId = cursor.getInt(rowIdIndex);
                // id, not the _id row id, is the key that CacheReportTask and CacheSaveTask pass
                // to deleteById.
                cache.id = cursor.getLong(idIndex);
                cache.reportLog = cursor.getString(reportLogIndex);
                cache.count = cursor.getInt(countIndex);
                list.add(cache);
            }
        } finally {
            cursor.close();
            query.release();
            AppMethodBeat.o(34875);
        }
        AppMethodBeat.o(48051);
        return list;
    }
}
