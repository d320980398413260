/*
 * Runs a c1.v.k query and reads every row it yields into a list of ZalsaViaHolder. The docId,
 * videoDataJson and filePath columns are mapped onto fallback, json and source.
 */
package app.data.dao;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.message.model.ZalsaViaHolder;
import unnamed.CursorUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class BackupVideoQuery implements Callable {
    public final BackupVideoDao_Impl dao;
    public final c1.v.k query;

    public BackupVideoQuery(BackupVideoDao_Impl backupVideoDao_Impl, c1.v.k query) {
        this.dao = backupVideoDao_Impl;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        ArrayList<ZalsaViaHolder> list;
        AppMethodBeat.i(24631);
        AppMethodBeat.i(24625);
        Cursor cursor = c1.v.q.b.b(this.dao.database, this.query, false, null);
        try {
            int docIdIndex = CursorUtils.columnIndex(cursor, "docId");
            int videoDataJsonIndex = CursorUtils.columnIndex(cursor, "videoDataJson");
            int filePathIndex = CursorUtils.columnIndex(cursor, "filePath");
            // The list is presized from getCount so it does not grow while filling. An empty
            // result skips the loop and returns an empty list, not null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ZalsaViaHolder zalsaViaHolder = new ZalsaViaHolder();
                String string = cursor.getString(docIdIndex);
                AppMethodBeat.i(38696);
                // docId is passed to k1.w.c.k.e before it is stored in fallback. The other two
                // columns are stored exactly as getString returns them.
                k1.w.c.k.e(string, "<set-?>");
                zalsaViaHolder.fallback = string;
                AppMethodBeat.o(38696);
                zalsaViaHolder.json = cursor.getString(videoDataJsonIndex);
                zalsaViaHolder.source = cursor.getString(filePathIndex);
                list.add(zalsaViaHolder);
            }
        } finally {
            // The cursor is closed and the query released even when reading a row throws, before
            // the exception leaves call().
            cursor.close();
            this.query.release();
            AppMethodBeat.o(24625);
        }
        AppMethodBeat.o(24631);
        return list;
    }
}
