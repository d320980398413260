package alteno.dao;

import android.database.Cursor;

import room.coroutines.k;
import c1.v.q.b;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import unnamed.CursorHelper;
import alteno.model.AltenoShareEntity;

/**
 * maps every cursor row to a AltenoShareEntity and returns them as an ArrayList, empty when the
 * query yields no rows.
 */
public class AltenoShareQuery implements Callable {
    public final AltenoShareDaoImpl database;
    public final k query;

    public AltenoShareQuery(AltenoShareDaoImpl dao, k query) {
        this.database = dao;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24169);
        AppMethodBeat.i(24164);
        Cursor cursor = b.b(this.database.database, this.query, false, null);
        ArrayList arrayList;
        try {
            // column indices are looked up once by name before the loop rather than per row.
            int docIdIndex = CursorHelper.columnIndex(cursor, "docId");
            int imgIndex = CursorHelper.columnIndex(cursor, "img");
            int altenoIndex = CursorHelper.columnIndex(cursor, "alteno");
            int imgPathIndex = CursorHelper.columnIndex(cursor, "imgPath");
            int timeIndex = CursorHelper.columnIndex(cursor, "time");
            int userIdIndex = CursorHelper.columnIndex(cursor, "userId");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new AltenoShareEntity(cursor.getString(docIdIndex), cursor.getString(imgIndex), cursor.getDouble(altenoIndex), cursor.getString(imgPathIndex), cursor.getLong(timeIndex), cursor.getString(userIdIndex)));
            }
        } finally {
            cursor.close();
            this.query.release();
            AppMethodBeat.o(24164);
        }
        AppMethodBeat.o(24169);
        return arrayList;
    }
}
