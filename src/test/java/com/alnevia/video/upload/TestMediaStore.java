package com.alnevia.video.upload;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The device's media store for tests (authority "media"): one table of files that a test adds, answered for
 * the files uri with the caller's selection and order, and for a single image or video uri by its id (its
 * bytes are registered with the resolver).
 */
public class TestMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _display_name TEXT, mime_type TEXT, _size INTEGER,"
                + " duration INTEGER, width INTEGER, height INTEGER, bucket_id TEXT, bucket_display_name TEXT,"
                + " media_type INTEGER, date_modified INTEGER, _data TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if ("file".equals(uri.getLastPathSegment())) {
            return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
        }
        return db.query("files", projection, "_id=?", new String[]{uri.getLastPathSegment()}, null, null, null);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
