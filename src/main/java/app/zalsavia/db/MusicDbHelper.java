/*
 * Caches music tags in music_data.db, at schema version 2, through a lazily created shared
 * instance. createTables builds the music_tag table, keyed by an SQLite-assigned _id, with the
 * tag's own tag_id, name, icon and language. Any upgrade or downgrade drops the tables and
 * rebuilds them, so stored tags never survive a version change. The one exception is a read-only
 * handle during an upgrade, where the helper logs and keeps the old schema. getMusicTag reads one
 * tag by tag_id, and toContentValues and cursorToMusicTag map a MusicTag to and from a row by
 * column name.
 */
package app.zalsavia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.music.effects.select.MusicTag;

import miui.common.log.LogRecorder;

public class MusicDbHelper extends BaseDbHelper {

    private static final String DATABASE_NAME = "music_data.db";
    private static final int DATABASE_VERSION = 2;
    public static MusicDbHelper instance;

    /**
     * Lazily builds one instance on the application context on its first call.
     */
    public static MusicDbHelper getInstance() {
        AppMethodBeat.i(24498);
        if (instance == null) {
            instance = new MusicDbHelper(NewsApplication.getAppContext());
        }
        MusicDbHelper musicDbHelper = instance;
        AppMethodBeat.o(24498);
        return musicDbHelper;
    }

    public MusicDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AppMethodBeat.i(24504);
        LogRecorder.d(3, "MusicDbHelper", "onCreate()-------->db_version: " + DATABASE_VERSION);
        createTables(db);
        AppMethodBeat.o(24504);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppMethodBeat.i(24508);
        LogRecorder.d(5, "MusicDbHelper", "onUpgrade database from version " + oldVersion + " to " +
                newVersion + ".");
        // A read-only handle cannot take the drop and create, so the upgrade stops after logging
        // and the old schema stays.
        if (db.isReadOnly()) {
            LogRecorder.d(6, "MusicDbHelper", "update database error ");
            AppMethodBeat.o(24508);
            return;
        }
        // Any upgrade, such as from version 1 to 2, drops the tables and recreates them,
        // discarding stored tags.
        dropTables(db);
        onCreate(db);
        AppMethodBeat.o(24508);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppMethodBeat.i(24510);
        dropTables(db);
        onCreate(db);
        AppMethodBeat.o(24510);
    }

    public final void dropTables(SQLiteDatabase db) {
        AppMethodBeat.i(24518);
        LogRecorder.d(3, "MusicDbHelper", "dropAll...");
        // Both names are dropped though createTables builds only music_tag; IF EXISTS makes each
        // drop do nothing when its table is absent.
        db.execSQL("DROP TABLE IF EXISTS music");
        db.execSQL("DROP TABLE IF EXISTS music_tag");
        AppMethodBeat.o(24518);
    }

    public void createTables(SQLiteDatabase db) {
        AppMethodBeat.i(24514);
        db.execSQL("CREATE TABLE IF NOT EXISTS music_tag (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "tag_id INTEGER," +
                "tag_name TEXT," +
                "tag_icon TEXT," +
                "language TEXT" +
                ");");
        AppMethodBeat.o(24514);
    }

    public final MusicTag getMusicTag(int id) {
        AppMethodBeat.i(24541);
        LogRecorder.d(3, "MusicDbHelper", "getMusicTagFromDb, id: " + id);
        Cursor cursor = null;
        try {
            String selection = "tag_id = ?";
            String[] selectionArgs = {String.valueOf(id)};
            // Reads through the writable handle and returns the first row whose tag_id matches, or
            // null when none match or the query fails.
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query("music_tag", null,
                    selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                MusicTag musicTag = cursorToMusicTag(cursor);
                cursor.close();
                AppMethodBeat.o(24541);
                return musicTag;
            }
        } catch (Exception ex) {
            LogRecorder.d(6, "MusicDbHelper", "getMusicTagFromDb Exception: " + ex);
        } catch (Throwable t) {
            if (cursor != null) {
                cursor.close();
            }
            AppMethodBeat.o(24541);
            throw t;
        }
        if (cursor != null) {
            cursor.close();
        }
        AppMethodBeat.o(24541);
        return null;
    }

    public final ContentValues toContentValues(MusicTag musicTag) {
        AppMethodBeat.i(24545);
        ContentValues values = new ContentValues();
        // _id is omitted, so SQLite assigns it when these values are inserted.
        values.put("tag_id", musicTag.getTagId());
        values.put("tag_name", musicTag.getName());
        values.put("tag_icon", musicTag.getIcon());
        values.put("language", musicTag.getLanguage());
        AppMethodBeat.o(24545);
        return values;
    }

    public final MusicTag cursorToMusicTag(Cursor cursor) {
        AppMethodBeat.i(24550);
        // tag_id, tag_name, tag_icon and language are then each set from the row by column name,
        // so the cursor must include those columns.
        MusicTag musicTag = new MusicTag(0, null, null, null, 15);
        musicTag.setTagId(cursor.getInt(cursor.getColumnIndex("tag_id")));
        musicTag.setName(cursor.getString(cursor.getColumnIndex("tag_name")));
        musicTag.setIcon(cursor.getString(cursor.getColumnIndex("tag_icon")));
        musicTag.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        AppMethodBeat.o(24550);
        return musicTag;
    }
}
