/*
 * Caches the home screen's categories in one SQLite table, tagging each row with its content
 * language so one language's set can be replaced without touching the others. A lazily created,
 * process-wide instance built on the application context owns the database. deleteGroup clears one
 * language and insert adds one row per call. readCategory turns a query cursor row back into a
 * CategoryData, with null text columns mapped to empty strings.
 */
package app.main.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnevia.NewsApplication;

import app.homepage.category.CategoryData;

/**
 * The home screen's categories as last received, one group of rows per content language, so the
 * collage tab can show them before the network answers.
 */
public final class CategoryDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "category.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "category";

    /**
     * Created on the first getInstance call; the synchronized getter keeps two threads from
     * building two helpers on the same file.
     */
    private static CategoryDbHelper instance;

    public static synchronized CategoryDbHelper getInstance() {
        if (instance == null) {
            instance = new CategoryDbHelper(NewsApplication.getAppContext());
        }
        return instance;
    }

    private CategoryDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is the row key, so the same category id may appear in several rows, for example once
        // per language.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "id INTEGER, name TEXT, key TEXT, image TEXT, url TEXT, "
                + "track_point INTEGER, track_point_version INTEGER, type INTEGER, language TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards every stored row and rebuilds an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** Removes the stored categories of one language. */
    public void deleteGroup(String language) {
        // A null language becomes the empty string so the bind argument is never null.
        getWritableDatabase().delete(TABLE, "language = ?", new String[]{language == null ? "" : language});
    }

    public void insert(CategoryData category) {
        ContentValues values = new ContentValues();
        values.put("id", category.getCategoryId());
        values.put("name", category.getCategoryName());
        values.put("key", category.getCategoryKey());
        values.put("image", category.getCategoryImage());
        values.put("url", category.getCategoryUrl());
        values.put("track_point", category.getTrackPoint());
        values.put("track_point_version", category.getTrackPointVersion());
        values.put("type", category.getCategoryType());
        values.put("language", category.getCategoryLanguage());
        // Each call adds a new row without checking for an existing one, so reinserting a
        // language's list adds duplicates unless its group is deleted first.
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** The category in the cursor's current row. */
    public CategoryData readCategory(Cursor cursor) {
        CategoryData category = new CategoryData();
        // The cursor must include all nine named columns, or getColumnIndexOrThrow throws
        // IllegalArgumentException.
        category.setCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        category.setCategoryName(orEmpty(cursor.getString(cursor.getColumnIndexOrThrow("name"))));
        category.setCategoryKey(orEmpty(cursor.getString(cursor.getColumnIndexOrThrow("key"))));
        category.setCategoryImage(orEmpty(cursor.getString(cursor.getColumnIndexOrThrow("image"))));
        category.setCategoryUrl(orEmpty(cursor.getString(cursor.getColumnIndexOrThrow("url"))));
        category.setTrackPoint(cursor.getInt(cursor.getColumnIndexOrThrow("track_point")));
        category.setTrackPointVersion(cursor.getInt(cursor.getColumnIndexOrThrow("track_point_version")));
        category.setCategoryType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
        category.setCategoryLanguage(orEmpty(cursor.getString(cursor.getColumnIndexOrThrow("language"))));
        return category;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
