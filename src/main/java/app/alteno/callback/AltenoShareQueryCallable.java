/*
 * Reads rows from the dao's database with the held query and turns each row into an entity. Column
 * positions are looked up by name once, before the loop. The finally block closes the cursor and
 * hands the query back even when a lookup or a row read throws.
 */
package app.alteno.callback;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.alteno.data.AltenoShareEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

/**
 * Runs the held query and maps each row, in cursor order, to one AltenoShareEntity. An empty
 * result gives an empty list, not null.
 */
public class AltenoShareQueryCallable implements Callable {
    public final RoomSQLiteQuery query;
    public final AltenoShareDaoImpl dao;

    public AltenoShareQueryCallable(AltenoShareDaoImpl altenoShareDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = altenoShareDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(34408);
        AppMethodBeat.i(34402);
        // No cancellation signal is passed, so a read that has started cannot be cancelled through
        // this call.
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, false, null);
        ArrayList arrayList;
        try {
            // Each lookup throws if its column is missing from the result, so a query that omits
            // any of the six columns fails before any row is read.
            int docIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "docId");
            int imgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img");
            int altenoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alteno");
            int imgPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imgPath");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor takes docId, img, alteno, imgPath, time, userId, the same order
                // in which the insert binds them.
                arrayList.add(new AltenoShareEntity(cursor.getString(docIdIndex), cursor.getString(imgIndex), cursor.getDouble(altenoIndex), cursor.getString(imgPathIndex), cursor.getLong(timeIndex), cursor.getString(userIdIndex)));
            }
        } finally {
            cursor.close();
            // After release the query goes back for reuse, so each instance should be called only
            // once.
            this.query.release();
            AppMethodBeat.o(34402);
        }
        AppMethodBeat.o(34408);
        return arrayList;
    }
}
