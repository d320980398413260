/*
 * A single process-wide SQLiteOpenHelper, opened from the application context, stores and looks up
 * TemplateInfo records. insertOrUpdate turns every field into a column through toContentValues and
 * writes with replace-on-conflict, while findById queries by t_id and rebuilds the object through
 * readFromCursor. Both data methods are synchronized on the helper and catch every exception,
 * logging it and then returning null or writing nothing. The column names in CREATE_TABLE,
 * readFromCursor and toContentValues have to stay in step; parent_t_id is written from the type
 * but never read back.
 */
package app.data.dao.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnevia.NewsApplication;

import app.effects.assetload.TemplateInfo;
import miui.common.log.LogRecorder;

/**
 * The local store of effect templates (TemplateInfo): one row per template in the "template"
 * table, keyed by t_id, listed by parent_t_id (the type tag), language and t_index.
 */
public class TemplateDbHelper extends SQLiteOpenHelper {
    private static final String TAG = "TemplateDbHelper";
    private static final String DB_NAME = "effect_template.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops the table and every stored
     * template.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "template";

    /**
     * The UNIQUE on t_id is what makes CONFLICT_REPLACE replace: SQLite deletes the clashing row
     * and inserts a new one, which with AUTOINCREMENT gets a new _id.
     */
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, t_id TEXT UNIQUE, parent_t_id TEXT, language TEXT,"
            + " t_index INTEGER, type INTEGER, name TEXT, title TEXT, cover_url TEXT, resource_url TEXT,"
            + " preview_url TEXT, template_type INTEGER, icon_url TEXT, tag TEXT, extra TEXT, start_time INTEGER,"
            + " end_time INTEGER, local_path TEXT, unzip_path TEXT, downloaded INTEGER, category TEXT,"
            + " level INTEGER, status INTEGER, download_status INTEGER, min_version INTEGER, max_version INTEGER,"
            + " music_id TEXT, music_path TEXT, music_name TEXT, effect_ids TEXT, effect_config TEXT,"
            + " source INTEGER, priority INTEGER)";

    /**
     * The JVM initialises this holder class only on the first getInstance call, so the helper is
     * created lazily and exactly once without explicit locking; the application context must exist
     * by then.
     */
    private static final class InstanceHolder {
        static final TemplateDbHelper instance = new TemplateDbHelper(NewsApplication.getAppContext());
    }

    public static TemplateDbHelper getInstance() {
        return InstanceHolder.instance;
    }

    private TemplateDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this also run from onUpgrade after the drop without error.
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops all rows, so local_path, unzip_path and download state of every template are lost
        // on a version change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** The template stored under templateId, or null. */
    public synchronized TemplateInfo findById(String templateId) {
        // A null id returns null without opening the database.
        if (templateId == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Null columns selects every column, which readFromCursor needs because it looks each
            // one up by name and throws if one is missing.
            cursor = getReadableDatabase().query(TABLE, null, "t_id = ?", new String[]{templateId}, null, null, null);
            // Only the first row is read; since t_id is unique, at most one row can match.
            return cursor != null && cursor.moveToFirst() ? readFromCursor(cursor) : null;
        } catch (Exception e) {
            // Any failure, including a missing column in readFromCursor, ends up as null here, the
            // same result as when no row exists.
            LogRecorder.d(6, TAG, "findById Exception: " + e);
            return null;
        } finally {
            // Runs on every path, including the early returns inside try, so the cursor is always
            // closed once opened.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Stores the template, replacing the row of the same templateId. */
    public synchronized void insertOrUpdate(TemplateInfo info) {
        // Without a templateId there is no key for the unique constraint, so nothing is written.
        if (info == null || info.templateId == null) {
            return;
        }
        try {
            getWritableDatabase().insertWithOnConflict(TABLE, null, toContentValues(info), SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            LogRecorder.d(6, TAG, "insertOrUpdate Exception: " + e);
        }
    }

    /**
     * The cursor must already be on a row that has all of these columns; it is not moved here.
     */
    public TemplateInfo readFromCursor(Cursor c) {
        TemplateInfo info = new TemplateInfo();
        info.templateId = c.getString(c.getColumnIndexOrThrow("t_id"));
        info.language = c.getString(c.getColumnIndexOrThrow("language"));
        info.index = c.getInt(c.getColumnIndexOrThrow("t_index"));
        info.type = c.getInt(c.getColumnIndexOrThrow("type"));
        info.name = c.getString(c.getColumnIndexOrThrow("name"));
        info.title = c.getString(c.getColumnIndexOrThrow("title"));
        info.coverUrl = c.getString(c.getColumnIndexOrThrow("cover_url"));
        info.resourceUrl = c.getString(c.getColumnIndexOrThrow("resource_url"));
        info.previewUrl = c.getString(c.getColumnIndexOrThrow("preview_url"));
        info.templateType = c.getInt(c.getColumnIndexOrThrow("template_type"));
        info.iconUrl = c.getString(c.getColumnIndexOrThrow("icon_url"));
        info.tag = c.getString(c.getColumnIndexOrThrow("tag"));
        info.extra = c.getString(c.getColumnIndexOrThrow("extra"));
        info.startTime = c.getLong(c.getColumnIndexOrThrow("start_time"));
        info.endTime = c.getLong(c.getColumnIndexOrThrow("end_time"));
        info.localPath = c.getString(c.getColumnIndexOrThrow("local_path"));
        info.unzipPath = c.getString(c.getColumnIndexOrThrow("unzip_path"));
        // Stored as an integer; any non-zero value reads as true, matching the 1 or 0 written by
        // toContentValues.
        info.downloaded = c.getInt(c.getColumnIndexOrThrow("downloaded")) != 0;
        info.category = c.getString(c.getColumnIndexOrThrow("category"));
        info.level = c.getInt(c.getColumnIndexOrThrow("level"));
        info.status = c.getInt(c.getColumnIndexOrThrow("status"));
        info.downloadStatus = c.getInt(c.getColumnIndexOrThrow("download_status"));
        info.minVersion = c.getInt(c.getColumnIndexOrThrow("min_version"));
        info.maxVersion = c.getInt(c.getColumnIndexOrThrow("max_version"));
        info.musicId = c.getString(c.getColumnIndexOrThrow("music_id"));
        info.musicPath = c.getString(c.getColumnIndexOrThrow("music_path"));
        info.musicName = c.getString(c.getColumnIndexOrThrow("music_name"));
        info.effectIdsJson = c.getString(c.getColumnIndexOrThrow("effect_ids"));
        info.effectConfig = c.getString(c.getColumnIndexOrThrow("effect_config"));
        info.source = c.getInt(c.getColumnIndexOrThrow("source"));
        info.priority = c.getInt(c.getColumnIndexOrThrow("priority"));
        return info;
    }

    private static ContentValues toContentValues(TemplateInfo info) {
        ContentValues v = new ContentValues();
        v.put("t_id", info.templateId);
        // Derived from type rather than taken from a field of its own, so two templates of the
        // same type share this value.
        v.put("parent_t_id", TemplateInfo.getTypeTag(info.type));
        v.put("language", info.language);
        v.put("t_index", info.index);
        v.put("type", info.type);
        v.put("name", info.name);
        v.put("title", info.title);
        v.put("cover_url", info.coverUrl);
        v.put("resource_url", info.resourceUrl);
        v.put("preview_url", info.previewUrl);
        v.put("template_type", info.templateType);
        v.put("icon_url", info.iconUrl);
        v.put("tag", info.tag);
        v.put("extra", info.extra);
        // Long times go into INTEGER columns and are read back with getLong, so no precision is
        // lost.
        v.put("start_time", info.startTime);
        v.put("end_time", info.endTime);
        v.put("local_path", info.localPath);
        v.put("unzip_path", info.unzipPath);
        v.put("downloaded", info.downloaded ? 1 : 0);
        v.put("category", info.category);
        v.put("level", info.level);
        v.put("status", info.status);
        v.put("download_status", info.downloadStatus);
        v.put("min_version", info.minVersion);
        v.put("max_version", info.maxVersion);
        v.put("music_id", info.musicId);
        v.put("music_path", info.musicPath);
        v.put("music_name", info.musicName);
        v.put("effect_ids", info.effectIdsJson);
        v.put("effect_config", info.effectConfig);
        v.put("source", info.source);
        v.put("priority", info.priority);
        return v;
    }
}
