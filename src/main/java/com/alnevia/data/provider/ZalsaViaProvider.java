/*
 * Serves one SQLite table through a content provider. URI_MATCHER accepts only the news path under
 * AUTHORITY, and validateUri maps that single match to the table name while rejecting every other
 * URI before any database work starts. query, insert, update and delete each open the database
 * through a helper that getDatabaseHelper creates lazily and shares. Writes post change
 * notifications on the resolver captured in onCreate, and query registers its cursor on the same
 * URI so observers refresh. SQLiteExceptions are logged and turned into a null cursor, a null URI
 * or a zero count rather than thrown.
 */
package com.alnevia.data.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import lib.util.log.Logger;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.zalsavia.db.ZalsaViaDbHelper;

import java.util.Arrays;

public class ZalsaViaProvider extends ContentProvider {

    public static final String AUTHORITY;

    static {
        // The trace marker opened here is closed at the end of the next static block, so the two
        // initialisers are traced as one section.
        AppMethodBeat.i(99204);
        AUTHORITY = "com.funnypuri.client" + ".newsfeed";
    }

    /**
     * Static blocks run in source order, so AUTHORITY is already set when this matcher registers
     * its pattern.
     */
    public static final UriMatcher URI_MATCHER;

    static {
        AppMethodBeat.i(99176);
        // Any URI that fails to match returns -1, which validateUri treats like every other code
        // except 1.
        URI_MATCHER = new UriMatcher(-1);
        URI_MATCHER.addURI(AUTHORITY, "news", 1);
        AppMethodBeat.o(99176);
        AppMethodBeat.o(99204);
    }

    /**
     * Null until onCreate runs. Every notifyChange and setNotificationUri call below uses it.
     */
    public ContentResolver contentResolver = null;

    /**
     * Volatile so that the double-checked locking in getDatabaseHelper publishes a fully
     * constructed helper to other threads.
     */
    public volatile ZalsaViaDbHelper databaseHelper;


    /**
     * Double-checked locking: the unlocked null test skips the lock once the helper exists, and
     * the second test under the class lock stops two threads from each building one. The catch
     * only closes the trace marker before rethrowing, so a constructor failure still reaches the
     * caller.
     */
    public ZalsaViaDbHelper getDatabaseHelper(Context context) {
        AppMethodBeat.i(99179);
        if (databaseHelper == null) {
            try {
                synchronized (ZalsaViaProvider.class) {
                    if (databaseHelper == null) {
                        Logger.log("ZalsaViaProvider", "getDatabaseHelper-------->" + ", t: " + Thread.currentThread().getName(), new Object[0]);
                        databaseHelper = new ZalsaViaDbHelper(context);
                    }
                }
            } catch (Throwable e) {
                AppMethodBeat.o(99179);
                throw e;
            }
        }
        AppMethodBeat.o(99179);
        return databaseHelper;
    }

    @Override
    public boolean onCreate() {
        AppMethodBeat.i(99180);
        contentResolver = getContext().getContentResolver();
        AppMethodBeat.o(99180);
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        AppMethodBeat.i(99186);
        Cursor cursor;
        try {
            // An unmatched URI throws UnsupportedOperationException, which this catch does not
            // handle, so it reaches the caller.
            String tableName = validateUri(uri);
            Logger.log("ZalsaViaProvider", "query " + tableName, new Object[0]);
            SQLiteDatabase db = getDatabaseHelper(getContext()).getWritableDatabase();
            cursor = db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
            // Ties the cursor to this URI, so notifyChange calls from insert, update or delete on
            // the same URI mark it as changed.
            cursor.setNotificationUri(contentResolver, uri);
        } catch (SQLiteException ex) {
            Logger.log("ZalsaViaProvider", "insert", ex, new Object[0]);
            cursor = null;
        }

        AppMethodBeat.o(99186);
        return cursor;
    }

    @Override
    public Uri insert(Uri url, ContentValues initialValues) {
        AppMethodBeat.i(99191);
        // This call is outside the try, so an unsupported URI throws to the caller instead of
        // returning null.
        String tableName = validateUri(url);
        Logger.log("ZalsaViaProvider", "insert " + tableName, new Object[0]);
        Uri resultUri = null;
        try {
            SQLiteDatabase db = getDatabaseHelper(getContext()).getWritableDatabase();
            // SQLiteDatabase.insert returns -1 when no row is written. Then null is returned and
            // no change is posted.
            long rowID = db.insert(tableName, null, initialValues);
            int code = rowID < 0L ? -1 : rowID == 0L ? 0 : 1;
            if (rowID >= 0L) {
                // The new row id is appended to the request URI. For example, row 42 inserted
                // through the news URI yields that URI with "/42" added.
                resultUri = ContentUris.withAppendedId(url, rowID);
                contentResolver.notifyChange(resultUri, null);
            }
        } catch (SQLiteException ex) {
            Logger.log("ZalsaViaProvider", "insert", ex, new Object[0]);
        }
        AppMethodBeat.o(99191);
        return resultUri;

    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        AppMethodBeat.i(99197);
        String tableName = validateUri(uri);
        Logger.log("ZalsaViaProvider", "delete " + tableName + ", selection: " + selection + ", selectionArgs: " + Arrays.toString(selectionArgs), new Object[0]);
        int rowCount = 0;
        try {
            SQLiteDatabase db = getDatabaseHelper(getContext()).getWritableDatabase();
            rowCount = db.delete(tableName, selection, selectionArgs);
            // The notification is posted after every delete that does not throw, even when
            // rowCount is 0.
            contentResolver.notifyChange(uri, null);
        } catch (SQLiteException ex) {
            Logger.log("ZalsaViaProvider", "delete", ex, new Object[0]);
        }
        AppMethodBeat.o(99197);
        return rowCount;

    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        AppMethodBeat.i(99201);
        String tableName = validateUri(uri);
        Logger.log("ZalsaViaProvider", "update " + tableName + ", values: " + values + ", selection: " + selection + ", selectionArgs: " + Arrays.toString(selectionArgs), new Object[0]);
        int rowCount = 0;
        try {
            SQLiteDatabase db = getDatabaseHelper(getContext()).getWritableDatabase();
            rowCount = db.update(tableName, values, selection, selectionArgs);
            // As with delete, observers are notified even if no row matched the selection.
            contentResolver.notifyChange(uri, null);

        } catch (SQLiteException ex) {
            Logger.log("ZalsaViaProvider", "update", ex, new Object[0]);
        }
        AppMethodBeat.o(99201);
        return rowCount;

    }


    /**
     * Every accepted URI maps to the same table. The pattern has no id segment, so a URI such as
     * news/5 does not match and throws. The trace marker is closed before the throw so it stays
     * paired.
     */
    public final String validateUri(Uri uri) {
        AppMethodBeat.i(99183);
        int code = URI_MATCHER.match(uri);
        if (code != 1) {
            UnsupportedOperationException e = new UnsupportedOperationException("URL " + uri + " doesn't support op.");
            AppMethodBeat.o(99183);
            throw e;
        }
        AppMethodBeat.o(99183);
        return "news_flow_item";

    }

    @Override
    public void shutdown() {
        AppMethodBeat.i(99182);
        Logger.log("ZalsaViaProvider", "shutdown-------->" + ", t: " + Thread.currentThread().getName(), new Object[0]);
        // Only logs the calling thread before deferring to the base implementation.
        super.shutdown();
        AppMethodBeat.o(99182);
    }
}
