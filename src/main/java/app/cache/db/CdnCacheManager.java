/*
 * Stores and reads CDN download records in the cdn_cache table. insertAll turns each
 * DownloadRequest into a row of url, filepath and mimetype and passes the rows to bulkInsert,
 * which writes them all in one transaction. queryCache reads the same table. Both use the one
 * helper held by dbHelperLazy, which HelperFactory builds on first use.
 */
package app.cache.db;

import kotlin.LazyKt;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import app.cache.model.DownloadRequest;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class CdnCacheManager {
    public static final CdnCacheManager INSTANCE;
    /**
     * Holds a Kotlin lazy value. Its first getValue call runs HelperFactory once, and every later
     * call returns that same CdnCacheDbHelper.
     */
    public static final Lazy dbHelperLazy;

    static {
        AppMethodBeat.i(58539);
        INSTANCE = new CdnCacheManager();
        dbHelperLazy = LazyKt.lazy(HelperFactory.INSTANCE);
        AppMethodBeat.o(58539);
    }

    /**
     * Only this method holds the instance lock, so direct calls to bulkInsert or queryCache are
     * not serialized by it. An empty list produces a zero-length array; bulkInsert then returns 0,
     * and this method returns false.
     */
    public final synchronized boolean insertAll(List<DownloadRequest> cacheList) {
        AppMethodBeat.i(58519);
        Intrinsics.checkNotNullParameter(cacheList, "cacheList");
        int size = cacheList.size();
        ContentValues[] contentValuesArr = new ContentValues[size];
        for (int i = 0; i < size; i++) {
            DownloadRequest cache = cacheList.get(i);
            AppMethodBeat.i(58524);
            ContentValues contentValues = new ContentValues();
            contentValues.put("url", cache.url);
            contentValues.put("filepath", cache.filePath);
            contentValues.put("mimetype", cache.mimeType);
            AppMethodBeat.o(58524);
            contentValuesArr[i] = contentValues;
        }
        boolean success = bulkInsert(contentValuesArr) > 0;
        AppMethodBeat.o(58519);
        return success;
    }

    public final int bulkInsert(ContentValues[] values) {
        int result = -1;
        AppMethodBeat.i(58534);
        SQLiteDatabase db = null;
        try {
            AppMethodBeat.i(58505);
            CdnCacheDbHelper helper = (CdnCacheDbHelper) dbHelperLazy.getValue();
            AppMethodBeat.o(58505);
            db = helper.getWritableDatabase();
            // All inserts share one transaction, so a thrown exception rolls back every row
            // written so far.
            db.beginTransaction();
            for (ContentValues contentValues : values) {
                if (contentValues != null) {
                    db.insert("cdn_cache", null, contentValues);
                }
            }
            db.setTransactionSuccessful();
            // The count is the array length, so null slots that were skipped are still counted.
            // For example, three slots with one null give 3.
            result = values.length;
        } catch (Exception e) {
            LogRecorder.d(3, "CdnCacheManager", "bulkInsert exception: " + e);
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached. Otherwise it
            // rolls back, and the method returns -1.
            if (db != null) {
                db.endTransaction();
            }
        }
        AppMethodBeat.o(58534);
        return result;
    }

    /**
     * Bits of i set arguments to null: 1 projection, 2 selection, 4 selectionArgs, 8 sortOrder; i
     * = 5 clears the first and third. The query reads cdn_cache with these arguments. The caller closes the
     * cursor, which is null when no database opened.
     */
    public static final Cursor queryCache(CdnCacheManager cdnCacheManager, String[] projection, String selection, String[] selectionArgs, String sortOrder, int mask) {
        int flags = mask;
        AppMethodBeat.i(58515);
        if ((flags & 1) != 0) {
            projection = null;
        }
        if ((flags & 2) != 0) {
            selection = null;
        }
        if ((flags & 4) != 0) {
            selectionArgs = null;
        }
        if ((flags & 8) != 0) {
            sortOrder = null;
        }
        AppMethodBeat.i(58514);
        SQLiteDatabase db = null;
        AppMethodBeat.i(58505);
        // This is the same lazily built helper that bulkInsert uses, so reads and writes go
        // through one database.
        CdnCacheDbHelper helper = (CdnCacheDbHelper) dbHelperLazy.getValue();
        AppMethodBeat.o(58505);
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        if (readableDatabase != null) {
            db = readableDatabase;
        }

        Cursor cursor = db != null ? db.query("cdn_cache", projection, selection, selectionArgs, null, null, sortOrder) : null;
        AppMethodBeat.o(58514);
        AppMethodBeat.o(58515);
        return cursor;
    }
}
