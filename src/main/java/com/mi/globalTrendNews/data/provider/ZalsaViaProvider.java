/*
 * Content provider that exposes one SQLite table, news_flow_item, through URIs whose path is news,
 * using a DatabaseHelper set up in onCreate. Each of query, insert, update and delete first maps
 * the URI to a table with getTableName, works on the writable database, and then notifies the
 * resolver so observers can reload. onCreate must run first, because it sets the contentResolver
 * and databaseHelper that every operation reads. A SQLiteException is logged and turned into an
 * empty result (0 or null) instead of reaching the caller.
 */
package com.mi.globalTrendNews.data.provider;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.trend.app.data.local.DatabaseHelper;

import lib.common.log.Logger;

public class ZalsaViaProvider extends ContentProvider {
    private static final String AUTHORITY = "com.funnypuri.client.newsfeed";
    private static final int NEWS = 1;
    public static final UriMatcher URI_MATCHER;

    static {
        // match returns -1 for a URI that fits no pattern. The only pattern, path news, maps to 1,
        // the NEWS code.
        UriMatcher uriMatcher = new UriMatcher(-1);
        URI_MATCHER = uriMatcher;
        uriMatcher.addURI(AUTHORITY, "news", 1);
    }

    public ContentResolver contentResolver = null;
    public DatabaseHelper databaseHelper;

    private static final String LOG_TAG = "ZalsaViaProvider";
    /**
     * Builds the helper on the first call and returns the same instance on later calls.
     */
    public DatabaseHelper getDatabaseHelper(Context context) {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(context);
        }
        return databaseHelper;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // This call sits outside the try, so an unsupported URI's UnsupportedOperationException
        // reaches the caller instead of being logged.
        String table = getTableName(uri);
        Logger.log(LOG_TAG, "delete " + table + ", uri: " + uri + ", selection: " + selection);
        int result = 0;
        try {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            result = db.delete(table, selection, selectionArgs);
            // The notification follows any delete that returns without throwing, including one
            // that removed zero rows. If delete throws, nothing is notified and 0 is returned.
            contentResolver.notifyChange(uri, null);

        } catch (SQLiteException e) {
            Logger.logError(LOG_TAG, "delete", e);
        }
        return result;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        String table = getTableName(uri);
        Logger.log(LOG_TAG, "insert " + table + ", uri: " + uri);
        Uri result = null;
        try {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            // SQLiteDatabase.insert returns -1 instead of throwing when the row is not inserted.
            // Then null is returned and no change is notified.
            long id = db.insert(table, null, values);
            if (id >= 0) {
                // The notified URI is the request URI with the new row id appended; for example,
                // id 5 gives a URI ending in news/5.
                result = ContentUris.withAppendedId(uri, id);
                contentResolver.notifyChange(result, null);
            }

        } catch (SQLiteException e) {
            Logger.logError(LOG_TAG, "insert", e);
        }
        return result;
    }

    @Override
    public boolean onCreate() {
        Logger.log(LOG_TAG, "onCreate-------->, t: " + Thread.currentThread().getName());
        contentResolver = getContext().getContentResolver();
        databaseHelper = getDatabaseHelper(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        String table = getTableName(uri);
        Logger.log(LOG_TAG, "query " + table + ", uri: " + uri);
        try {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            Cursor cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
            // Registers the cursor for changes on this URI, so a notifyChange on the same URI from
            // update or delete tells the cursor's observers to reload.
            cursor.setNotificationUri(contentResolver, uri);
            return cursor;
        } catch (SQLiteException e) {
            Logger.logError(LOG_TAG, "insert", e);
        }
        return null;
    }

    @Override
    public void shutdown() {
        Logger.log(LOG_TAG, "shutdown-------->, t: " + Thread.currentThread().getName());
        super.shutdown();
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        String table = getTableName(uri);
        Logger.log(LOG_TAG, "update " + table + ", uri: " + uri + ", values: " + values + ", selection: " + selection);
        int result = 0;
        try {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            // Returns the number of rows changed. As in delete, observers of uri are notified
            // whether or not any row matched.
            result = db.update(table, values, selection, selectionArgs);

            contentResolver.notifyChange(uri, null);

        } catch (SQLiteException e) {
            Logger.logError(LOG_TAG, "update", e);
        }

        return result;
    }

    public final String getTableName(Uri uri) {
        // Example: a URI with this provider's authority and the path news matches code 1 and
        // yields news_flow_item.
        int id = URI_MATCHER.match(uri);
        switch (id) {
            case NEWS:
                return "news_flow_item";
        }
        // Any other URI falls through to this exception, including one with a row id appended
        // after news.
        throw new UnsupportedOperationException("URL " + uri + " doesn't support op.");
    }
}
