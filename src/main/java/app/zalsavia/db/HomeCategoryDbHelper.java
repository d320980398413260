/*
 * Keeps home-page categories in the single category table of home_category.db, reached through a
 * lazily created shared instance. Callers write through saveToDb, which looks the row up by id
 * with getFromDb and then inserts or updates it. deleteByLanguage clears the rows of one language.
 * cursorToCategory and toContentValues convert between a row and CategoryData by column name, so
 * both must change along with the schema in createTables. A downgrade drops and rebuilds the
 * table, while an upgrade only logs.
 */
package app.zalsavia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.homepage.collage.category.CategoryData;

import miui.common.log.LogRecorder;

public class HomeCategoryDbHelper extends BaseDbHelper {

    private static final String DATABASE_NAME = "home_category.db";
    private static final int DATABASE_VERSION = 1;
    public static HomeCategoryDbHelper instance;

    /**
     * Synchronized so that concurrent first calls build one instance, bound to the application
     * context.
     */
    public static synchronized HomeCategoryDbHelper getInstance() {
        AppMethodBeat.i(24511);
        if (instance == null) {
            instance = new HomeCategoryDbHelper(NewsApplication.getAppContext());
        }
        HomeCategoryDbHelper homeCategoryDbHelper = instance;
        AppMethodBeat.o(24511);
        return homeCategoryDbHelper;
    }

    public HomeCategoryDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AppMethodBeat.i(24519);
        LogRecorder.d(3, "HomeCategoryDbHelper", "onCreate()-------->db_version: " + DATABASE_VERSION);
        createTables(db);
        AppMethodBeat.o(24519);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs, so the table and its rows are left as they are on an upgrade.
        AppMethodBeat.i(24523);
        LogRecorder.d(5, "HomeCategoryDbHelper", "onUpgrade database from version " + oldVersion + " to " +
                newVersion + ".");
        AppMethodBeat.o(24523);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppMethodBeat.i(24528);
        // The drop must come first, because createTables uses IF NOT EXISTS and would otherwise
        // keep the old table. All cached categories are lost.
        dropTables(db);
        onCreate(db);
        AppMethodBeat.o(24528);
    }


    private void dropTables(SQLiteDatabase db) {
        AppMethodBeat.i(24538);
        LogRecorder.d(3, "HomeCategoryDbHelper", "dropAll...");
        db.execSQL("DROP TABLE IF EXISTS category");
        AppMethodBeat.o(24538);
    }

    public void createTables(SQLiteDatabase db) {
        AppMethodBeat.i(24533);
        // SQLite assigns _id as the row key. The id column holds the category's own id and is not
        // declared unique, so saveToDb's lookup is what keeps one row per id.
        db.execSQL("CREATE TABLE IF NOT EXISTS category (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id INTEGER," +
                "name TEXT," +
                "key TEXT," +
                "img TEXT," +
                "url TEXT," +
                "track_point INTEGER," +
                "track_point_version INTEGER," +
                "type INTEGER," +
                "language TEXT" +
                ");");
        AppMethodBeat.o(24533);
    }

    public void deleteByLanguage(String language) {
        AppMethodBeat.i(24557);
        try {
            LogRecorder.d(3, "HomeCategoryDbHelper", "deleteDb, language: " + language);
            // Removes every row whose language equals the argument; a failure is logged and
            // ignored.
            getWritableDatabase().delete("category", "( language = ? )", new String[]{language});
        } catch (Exception ex) {
            LogRecorder.d(6, "HomeCategoryDbHelper", "deleteDb Exception: " + ex);
        }
        AppMethodBeat.o(24557);
    }

    public final void saveToDb(CategoryData categoryData) {
        AppMethodBeat.i(24547);
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = toContentValues(categoryData);
            // Upsert keyed on id: the read decides between insert and update. The update rewrites
            // every row with that id, including its language.
            if (getFromDb(categoryData.getId()) == null) {
                db.insert("category", null, contentValues);
            } else {
                db.update("category", contentValues, "( id = ? )", new String[]{String.valueOf(categoryData.getId())});
            }
        } catch (Exception ex) {
            LogRecorder.d(6, "HomeCategoryDbHelper", "saveToDb Exception: " + ex);
        }
        AppMethodBeat.o(24547);
    }

    public final CategoryData getFromDb(int id) {
        AppMethodBeat.i(24554);
        Cursor cursor = null;
        try {
            String selection = "id = ?";
            String[] selectionArgs = {String.valueOf(id)};
            SQLiteDatabase db = getWritableDatabase();
            // Passing null for the columns selects all of them; only the first matching row is
            // converted.
            cursor = db.query("category", null,
                    selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                CategoryData categoryData = cursorToCategory(cursor);
                cursor.close();
                AppMethodBeat.o(24554);
                return categoryData;
            }
        } catch (Exception ex) {
            LogRecorder.d(6, "HomeCategoryDbHelper", "getFromDb Exception: " + ex);
        } catch (Throwable t) {
            if (cursor != null) {
                cursor.close();
            }
            AppMethodBeat.o(24554);
            throw t;
        }
        if (cursor != null) {
            cursor.close();
        }
        AppMethodBeat.o(24554);
        return null;
    }

    public final CategoryData cursorToCategory(Cursor cursor) {
        AppMethodBeat.i(24566);
        CategoryData categoryData = new CategoryData();
        // Columns are looked up by name, so the cursor must include every column listed here, as
        // getFromDb's query does.
        categoryData.setId(cursor.getInt(cursor.getColumnIndex("id")));
        categoryData.setName(cursor.getString(cursor.getColumnIndex("name")));
        categoryData.setKey(cursor.getString(cursor.getColumnIndex("key")));
        categoryData.setImg(cursor.getString(cursor.getColumnIndex("img")));
        categoryData.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        categoryData.setTrackPoint(cursor.getInt(cursor.getColumnIndex("track_point")));
        categoryData.setTrackPointVersion(cursor.getInt(cursor.getColumnIndex("track_point_version")));
        categoryData.setType(cursor.getInt(cursor.getColumnIndex("type")));
        categoryData.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        AppMethodBeat.o(24566);
        return categoryData;
    }

    public final ContentValues toContentValues(CategoryData data) {
        AppMethodBeat.i(24561);
        // _id is left out, so SQLite assigns it on insert and an update keeps the existing one.
        ContentValues values = new ContentValues();
        values.put("id", data.getId());
        values.put("name", data.getName());
        values.put("key", data.getKey());
        values.put("img", data.getImg());
        values.put("url", data.getUrl());
        values.put("track_point", data.getTrackPoint());
        values.put("track_point_version", data.getTrackPointVersion());
        values.put("type", data.getType());
        values.put("language", data.getLanguage());
        AppMethodBeat.o(24561);
        return values;
    }
}
