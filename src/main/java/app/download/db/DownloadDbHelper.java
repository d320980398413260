/*
 * Keeps, for each source URL, the path of a saved file and the path of a copy without watermark in
 * the SQLite table download of download.db, at schema version 2. The constructor hands the file
 * name and version to BaseDbHelper. onCreate builds the table, onUpgrade adds the no-watermark
 * column for databases coming from version 1, and onDowngrade drops and rebuilds the table.
 * saveDownload calls hasDownload to choose between insert and update, and on update it calls the
 * two getters to keep any stored path the caller leaves empty. saveDownload, hasDownload and the
 * getters catch and log every exception, so callers get false or null instead of a throw.
 */
package app.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.zalsavia.db.BaseDbHelper;
import app.trace.util.TracedHelpers;
import miui.common.log.LogRecorder;

public class DownloadDbHelper extends BaseDbHelper {
    private static final String TABLE = "download";
    private static final String FILE_NAME = "download.db";
    /**
     * Raising this needs a new branch in onUpgrade, which acts only when oldVersion is 1; an
     * upgrade from 2 to 3 would change nothing.
     */
    private static final int DB_VERSION = 2;

    public DownloadDbHelper(Context context) {
        super(context, FILE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Each AppMethodBeat.i has an AppMethodBeat.o with the same number for Matrix method
        // tracing, and every return and throw path calls o once before leaving, as in onUpgrade
        // and the getters.
        AppMethodBeat.i(39324);
        LogRecorder.d(3, "DownLoadDbHelper", "onCreate()-------->db_version: " + DB_VERSION);
        createTable(database);
        AppMethodBeat.o(39324);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        AppMethodBeat.i(39333);
        LogRecorder.d(5, "DownLoadDbHelper", "onUpgrade database from version " + oldVersion + " to " + newVersion + ".");
        // A read-only database cannot be altered, so the upgrade fails with SQLException before
        // any change is tried.
        if (database.isReadOnly()) {
            SQLException exception = new SQLException("update database error ");
            AppMethodBeat.o(39333);
            throw exception;
        } else {
            boolean upgraded = true;
            // Only a move from 1 to a higher version adds the column: oldVersion 1 and newVersion
            // 2 keep upgraded true, while oldVersion 2 and newVersion 3 set it false and nothing
            // is done.
            if (oldVersion != 1 || newVersion <= 1) {
                upgraded = false;
            }
            if (upgraded) {
                database.beginTransaction();
                try {
                    // If the column is still missing, setTransactionSuccessful is skipped and
                    // endTransaction rolls back. The error is logged and rethrown, so the upgrade fails.
                    try {
                        // Version 2 adds the column for the file without watermark.
                        AppMethodBeat.i(39380);
                        addColumn(database, TABLE, "no_watermark_file_path", "TEXT", "");
                        AppMethodBeat.o(39380);
                        // addColumn only logs its own failure, so the column is checked here.
                        if (!checkColumnExists(database, TABLE, "no_watermark_file_path")) {
                            throw new SQLException("upgrade2: column not added");
                        }
                        database.setTransactionSuccessful();
                    } catch (SQLException exception) {
                        LogRecorder.e(6, "DownLoadDbHelper", "upgrade2", exception);
                        AppMethodBeat.o(39333);
                        throw exception;
                    }
                } finally {
                    database.endTransaction();
                }
            }
            AppMethodBeat.o(39333);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        AppMethodBeat.i(39339);
        AppMethodBeat.i(39348);
        LogRecorder.d(3, "DownLoadDbHelper", "dropAll...");
        // Every stored row is lost here, and onCreate then rebuilds the table with the current
        // columns.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE);
        AppMethodBeat.o(39348);
        onCreate(database);
        AppMethodBeat.o(39339);
    }

    public void createTable(SQLiteDatabase database) {
        AppMethodBeat.i(39343);
        // The fresh schema already has no_watermark_file_path, so a new database at version 2
        // never needs onUpgrade. url has no unique key: only saveDownload's check keeps one row
        // per URL, and the getters read the first matching row.
        database.execSQL("CREATE TABLE IF NOT EXISTS download (url TEXT,file_path TEXT,no_watermark_file_path TEXT);");
        AppMethodBeat.o(39343);
    }

    /**
     * Errors are logged and not thrown, so a caller cannot tell that a save failed.
     */
    public void saveDownload(String originUrl, String filePath, String noWatermarkFilePath) {
        AppMethodBeat.i(39355);
        try {
            SQLiteDatabase database = getWritableDatabase();
            if (!hasDownload(originUrl)) {
                database.insert(TABLE, null, buildValues(originUrl, filePath, noWatermarkFilePath));
            } else {
                // An empty path means the stored one is kept: with the row (u, a.mp4, b.mp4),
                // saveDownload(u, "", c.mp4) writes (u, a.mp4, c.mp4). A path that was never
                // stored reads back as null and stays null.
                String filePathValue = filePath;
                if (TextUtils.isEmpty(filePathValue)) {
                    filePathValue = getFilePathByUrl(originUrl);
                }
                String noWatermarkValue = noWatermarkFilePath;
                if (TextUtils.isEmpty(noWatermarkValue)) {
                    noWatermarkValue = getNoWatermarkFilePathByUrl(originUrl);
                }
                // Every row whose url matches is rewritten with the three values.
                database.update(TABLE, buildValues(originUrl, filePathValue, noWatermarkValue), "( url = ? )", new String[]{originUrl});
            }
        } catch (Exception exception) {
            LogRecorder.d(6, "DownLoadDbHelper", TracedHelpers.concatStringException("saveToDb Exception: ", exception));
        }
        AppMethodBeat.o(39355);
    }

    public final boolean hasDownload(String originUrl) {
        AppMethodBeat.i(39360);
        String[] args = {originUrl};
        Cursor cursor = null;
        try {
            cursor = getWritableDatabase().query(TABLE, null, "url = ?", args, null, null, null);
            // Returns true as soon as one row matches; the finally block closes the cursor on
            // every path, including this early return.
            if (cursor != null && cursor.moveToFirst()) {
                AppMethodBeat.o(39360);
                return true;
            }
        } catch (Exception exception) {
            LogRecorder.d(6, "DownLoadDbHelper", "getFromDb Exception: " + exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        AppMethodBeat.o(39360);
        return false;
    }

    public String getFilePathByUrl(String originUrl) {
        AppMethodBeat.i(39363);
        String[] args = {originUrl};
        Cursor cursor = null;
        try {
            cursor = getWritableDatabase().query(TABLE, null, "url = ?", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Returns the first matching row's file_path. The result is null when no row
                // matches, when the stored value is null, or when the query throws.
                String str = cursor.getString(cursor.getColumnIndex("file_path"));
                AppMethodBeat.o(39363);
                return str;
            }
        } catch (Exception exception) {
            LogRecorder.d(6, "DownLoadDbHelper", "getFilePathFromDb Exception: " + exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        AppMethodBeat.o(39363);
        return null;
    }

    public String getNoWatermarkFilePathByUrl(String originUrl) {
        AppMethodBeat.i(39367);
        String[] args = {originUrl};
        Cursor cursor = null;
        try {
            cursor = getWritableDatabase().query(TABLE, null, "url = ?", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Same lookup as getFilePathByUrl, but it reads no_watermark_file_path.
                String str = cursor.getString(cursor.getColumnIndex("no_watermark_file_path"));
                AppMethodBeat.o(39367);
                return str;
            }
        } catch (Exception exception) {
            LogRecorder.d(6, "DownLoadDbHelper", "getNoWatermarkFilePathFromDb Exception: " + exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        AppMethodBeat.o(39367);
        return null;
    }

    /**
     * All three columns are always set, so a null argument is stored as SQL NULL rather than left
     * out.
     */
    public final ContentValues buildValues(String originUrl, String filePath, String noWatermarkFilePath) {
        AppMethodBeat.i(39374);
        ContentValues values = new ContentValues();
        values.put("url", originUrl);
        values.put("file_path", filePath);
        values.put("no_watermark_file_path", noWatermarkFilePath);
        AppMethodBeat.o(39374);
        return values;
    }
}
