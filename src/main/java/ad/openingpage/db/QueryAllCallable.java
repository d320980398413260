/*
 * Reads every row of the opening-page query into new OpeningPageEntity objects and returns them as
 * a list. Column positions are resolved by name once, before the rows are walked. Each row then
 * fills one entity field by field. The cursor is closed on every path, including when a lookup or
 * a read throws, and the query object is released from finalize rather than at the end of call.
 */
package ad.openingpage.db;

import android.database.Cursor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import unnamed.CursorHelper;

public class QueryAllCallable implements Callable {
    /**
     * The dao whose roomDb the cursor is opened on.
     */
    public final OpeningPageDaoImpl_Impl database;
    /**
     * Held for the whole life of this callable and released only in finalize.
     */
    public final l.v.k_2 query;

    public QueryAllCallable(OpeningPageDaoImpl_Impl openingPageDao, l.v.k_2 roomSQLiteQuery) {
        this.database = openingPageDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(35319);
        AppMethodBeat.i(35306);
        // The cursor is opened before the try. If opening it throws, there is no cursor to close
        // and the finally block is not entered.
        Cursor query2 = l.v.q.b.b(this.database.roomDb, this.query, false, null);
        ArrayList arrayList;
        try {
            // Each index is looked up by column name once, so the loop below reads by position. A
            // renamed column in the table must be matched in these strings.
            int columnIndexOrThrow = CursorHelper.getColumnIndexOrThrow(query2, "id");
            int columnIndexOrThrow2 = CursorHelper.getColumnIndexOrThrow(query2, "adId");
            int columnIndexOrThrow3 = CursorHelper.getColumnIndexOrThrow(query2, "imageUrl");
            int columnIndexOrThrow4 = CursorHelper.getColumnIndexOrThrow(query2, "imagePath");
            int columnIndexOrThrow5 = CursorHelper.getColumnIndexOrThrow(query2, "title");
            int columnIndexOrThrow6 = CursorHelper.getColumnIndexOrThrow(query2, "url");
            int columnIndexOrThrow7 = CursorHelper.getColumnIndexOrThrow(query2, "lastShowTime");
            int columnIndexOrThrow8 = CursorHelper.getColumnIndexOrThrow(query2, "pattern");
            int columnIndexOrThrow9 = CursorHelper.getColumnIndexOrThrow(query2, "form");
            int columnIndexOrThrow10 = CursorHelper.getColumnIndexOrThrow(query2, "switchTime");
            int columnIndexOrThrow11 = CursorHelper.getColumnIndexOrThrow(query2, "adSetting");
            int columnIndexOrThrow12 = CursorHelper.getColumnIndexOrThrow(query2, "adButtonText");
            int columnIndexOrThrow13 = CursorHelper.getColumnIndexOrThrow(query2, "adClickLink");
            int columnIndexOrThrow14 = CursorHelper.getColumnIndexOrThrow(query2, "adTrackLink");
            int columnIndexOrThrow15 = CursorHelper.getColumnIndexOrThrow(query2, "videoUrl");
            int columnIndexOrThrow16 = CursorHelper.getColumnIndexOrThrow(query2, "videoPath");
            int columnIndexOrThrow17 = CursorHelper.getColumnIndexOrThrow(query2, "userId");
            int columnIndexOrThrow18 = CursorHelper.getColumnIndexOrThrow(query2, "followStatus");
            int columnIndexOrThrow19 = CursorHelper.getColumnIndexOrThrow(query2, "videoInfoJson");
            int columnIndexOrThrow20 = CursorHelper.getColumnIndexOrThrow(query2, "showCount");
            int columnIndexOrThrow21 = CursorHelper.getColumnIndexOrThrow(query2, "showLimit");
            int columnIndexOrThrow22 = CursorHelper.getColumnIndexOrThrow(query2, "clickCount");
            int columnIndexOrThrow23 = CursorHelper.getColumnIndexOrThrow(query2, "clickLimit");
            // The list is presized to the row count. An empty result returns an empty list, not
            // null.
            arrayList = new ArrayList(query2.getCount());
            // A new cursor starts before the first row and moveToNext returns false after the last
            // one, so every row is visited exactly once.
            while (query2.moveToNext()) {
                OpeningPageEntity itemEntity = new OpeningPageEntity();
                // Numeric columns are read with getLong or getInt to match each field's width.
                // showLimit and clickLimit are read as longs, while showCount and clickCount are
                // read as ints.
                itemEntity.id = query2.getLong(columnIndexOrThrow);
                itemEntity.adId = query2.getLong(columnIndexOrThrow2);
                itemEntity.imageUrl = query2.getString(columnIndexOrThrow3);
                itemEntity.imagePath = query2.getString(columnIndexOrThrow4);
                itemEntity.title = query2.getString(columnIndexOrThrow5);
                itemEntity.url = query2.getString(columnIndexOrThrow6);
                // lastShowTime is read from the row and is not among the fields ListMerger copies,
                // so it survives a merge.
                itemEntity.lastShowTime = query2.getLong(columnIndexOrThrow7);
                itemEntity.pattern = query2.getInt(columnIndexOrThrow8);
                itemEntity.form = query2.getInt(columnIndexOrThrow9);
                itemEntity.switchTime = query2.getInt(columnIndexOrThrow10);
                itemEntity.adSetting = query2.getInt(columnIndexOrThrow11);
                itemEntity.adButtonText = query2.getString(columnIndexOrThrow12);
                itemEntity.adClickLink = query2.getString(columnIndexOrThrow13);
                itemEntity.adTrackLink = query2.getString(columnIndexOrThrow14);
                itemEntity.videoUrl = query2.getString(columnIndexOrThrow15);
                itemEntity.videoPath = query2.getString(columnIndexOrThrow16);
                itemEntity.userId = query2.getString(columnIndexOrThrow17);
                itemEntity.followStatus = query2.getInt(columnIndexOrThrow18);
                itemEntity.videoInfoJson = query2.getString(columnIndexOrThrow19);
                itemEntity.showCount = query2.getInt(columnIndexOrThrow20);
                itemEntity.showLimit = query2.getLong(columnIndexOrThrow21);
                itemEntity.clickCount = query2.getInt(columnIndexOrThrow22);
                itemEntity.clickLimit = query2.getLong(columnIndexOrThrow23);
                arrayList.add(itemEntity);
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup or a read throws.
            query2.close();
            AppMethodBeat.o(35306);
        }
        AppMethodBeat.o(35319);
        return arrayList;
    }

    @Override
    public void finalize() {
        AppMethodBeat.i(35312);
        // release() runs only once this object is collected, so the same query stays usable for
        // every call() made before then.
        this.query.release();
        AppMethodBeat.o(35312);
    }
}
