/*
 * Binds the cdn_cache schema to the database file cdnCache.db at version 1. HelperFactory creates
 * the instances that CdnCacheManager uses.
 */
package app.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CdnCacheDbHelper extends CacheDbHelper {
    // If you change the database schema, you must increment the database version.
    public static final String DATABASE_NAME = "cdnCache.db";
    private static final int DATABASE_VERSION = 1;

    static {
        AppMethodBeat.i(58512);
        AppMethodBeat.o(58512);
    }

    public CdnCacheDbHelper(Context ctx) {
        // The null factory makes the database use the default cursor.
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
