/*
 * Owns music_info_data.db, which has one template table describing templates by id, key, name,
 * icon, total duration and download address. Unlike the other helpers it has no shared instance,
 * so each caller constructs its own. Any version change drops and recreates the table, so stored
 * rows do not survive it.
 */
package app.zalsavia.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public class MusicInfoDbHelper extends BaseDbHelper {

    private static final String DATABASE_NAME = "music_info_data.db";
    private static final int DATABASE_VERSION = 1;

    public MusicInfoDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AppMethodBeat.i(24517);
        LogRecorder.d(3, "MusicInfoDbHelper", "onCreate()-------->db_version: " + DATABASE_VERSION);
        createTables(db);
        AppMethodBeat.o(24517);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppMethodBeat.i(24522);
        LogRecorder.d(5, "MusicInfoDbHelper", "onUpgrade database from version " + oldVersion + " to " +
                newVersion + ".");
        // On a read-only handle the upgrade throws SQLException instead of dropping tables, so
        // opening the database fails rather than continuing with the old schema.
        if (db.isReadOnly()) {
            SQLException sQLException = new SQLException("update database error ");
            AppMethodBeat.o(24522);
            throw sQLException;
        }
        dropTables(db);
        onCreate(db);
        AppMethodBeat.o(24522);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppMethodBeat.i(24527);
        dropTables(db);
        onCreate(db);
        AppMethodBeat.o(24527);
    }


    public final void dropTables(SQLiteDatabase db) {
        AppMethodBeat.i(24536);
        LogRecorder.d(3, "MusicInfoDbHelper", "dropAll...");
        db.execSQL("DROP TABLE IF EXISTS template");
        AppMethodBeat.o(24536);
    }

    public void createTables(SQLiteDatabase db) {
        AppMethodBeat.i(24531);
        // LONG is not an SQLite type keyword; under SQLite's affinity rules it gives t_id and
        // t_duration NUMERIC affinity, which stores whole numbers as integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS template (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "t_id LONG," +              //模板ID
                "t_key TEXT," +
                "t_name TEXT," +            //模板名称
                "icon TEXT," +
                "t_duration LONG," +         //模板总时长
                "download_url TEXT" +      //模板资源的下载地址
                ");");
        AppMethodBeat.o(24531);
    }
}
