/*
 * Runs the caller's RoomSQLiteQuery against the DAO's database and reads the six AltenoShare
 * columns of each row into an entity.
 */
package alteno.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import alteno.model.AltenoShareEntity;

/**
 * maps every cursor row to a AltenoShareEntity and returns them as an ArrayList, empty when the
 * query yields no rows.
 */
public class AltenoShareQuery implements Callable {
    public final AltenoShareDaoImpl database;
    public final RoomSQLiteQuery query;

    public AltenoShareQuery(AltenoShareDaoImpl dao, RoomSQLiteQuery query) {
        this.database = dao;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24169);
        AppMethodBeat.i(24164);
        // Runs outside any transaction and with no cancellation signal. The cursor and query are
        // both freed in the finally block, even when mapping fails.
        Cursor cursor = DBUtil.query(this.database.database, this.query, false, null);
        ArrayList arrayList;
        try {
            // Column indexes are looked up once by name, so the query may return columns in any
            // order. All six must be present, or getColumnIndexOrThrow throws before any row is
            // read.
            int docIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "docId");
            int imgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img");
            int altenoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alteno");
            int imgPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imgPath");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A row whose docId or userId is NULL makes the entity constructor throw, and the
                // whole call fails.
                arrayList.add(new AltenoShareEntity(cursor.getString(docIdIndex), cursor.getString(imgIndex), cursor.getDouble(altenoIndex), cursor.getString(imgPathIndex), cursor.getLong(timeIndex), cursor.getString(userIdIndex)));
            }
        } finally {
            cursor.close();
            // The query is released here and must not be used again after this call.
            this.query.release();
            AppMethodBeat.o(24164);
        }
        AppMethodBeat.o(24169);
        return arrayList;
    }
}
