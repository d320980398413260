/*
 * Base SQLite helper whose onCreate builds the cdn_cache table, with an auto-increment _id and the
 * text columns url, filepath and mimetype. Subclasses supply the database name and version and
 * must implement onUpgrade.
 */
package app.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public abstract class CacheDbHelper extends SQLiteOpenHelper {
    public CacheDbHelper(Context ctx, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(ctx, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        AppMethodBeat.i(58506);
        // IF NOT EXISTS lets this statement run again without error when the table is already
        // there.
        db.execSQL("CREATE TABLE IF NOT EXISTS cdn_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT,url TEXT,filepath TEXT,mimetype TEXT);");
        AppMethodBeat.o(58506);
    }
}
