/*
 * Stores template records in one SQLite table, mapping each TemplateItem field to a column on
 * write and back again on read. One process-wide instance, reached through getInstance, owns the
 * database. onCreate builds the table from the full CREATE statement, onUpgrade runs stepwise
 * column additions and then rebuilds the table, and onDowngrade wipes it. saveTemplate looks the
 * row up by t_id with findById and then inserts or updates it, getAllDataFromDb and findById read
 * rows back, and deleteDb removes them by t_id. saveTemplate, findById, getAllDataFromDb and
 * deleteDb are synchronized on the helper, so no two threads run them at once on the shared
 * instance.
 */
package app.zalsavia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.effect.asset.TemplateItem;
import miui.common.log.LogRecorder;

/**
 * Holds no row state of its own; each data method opens the database through getWritableDatabase,
 * which it inherits from BaseDbHelper.
 */
public class TemplateDbHelper extends BaseDbHelper {
    private static final String DB_NAME = "template_data.db";
    /**
     * Passed to the superclass as the schema version; the onUpgrade switch has steps for old
     * versions 1 through 8, and the last step adds the asset columns that complete this version's
     * column set.
     */
    private static final int DB_VERSION = 9;
    private static final String TAG = "TemplateDbHelper";
    /**
     * Same text as DbConstant.TEMPLATE_TABLE and as the literal in dropTable, so all three must
     * change together if the table is renamed.
     */
    private static final String TEMPLATE_TABLE = "template";

    /**
     * Column names plus the CREATE statement for a fresh install. Several constant names differ
     * from their column text (COVER_URL is icon_selected, EFFECT_PARAM is music_key), and the SQL
     * only ever sees the text. The language and status columns have no constant and are spelled
     * out at each use.
     */
    private interface DbConstant {
        public static final String ASSET_COLOR = "asset_color";
        public static final String ASSET_TYPE = "asset_type";
        public static final String CAPTURE_SCENE_NAME = "capture_scene_name";
        public static final String COVER_URL = "icon_selected";
        /**
         * Lists every column, including those the upgrade steps add, so a table created here
         * already matches version 9 and needs no migration: 29 columns counting _id.
         * toContentValues never sets _id, so SQLite assigns it on each insert.
         */
        public static final String CREATE_TABLE_TEMPLATE_SQL = ("CREATE TABLE IF NOT EXISTS " + DbConstant.TEMPLATE_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,parent_t_id TEXT,parent_t_name TEXT,parent_t_name_en TEXT,t_index INTEGER,language TEXT,t_id TEXT,t_name TEXT,t_name_en TEXT,status INTEGER,icon TEXT,icon_selected TEXT,download_url TEXT,start_time INTEGER,end_time INTEGER,template_local_path TEXT,template_zip_local_path TEXT,effect_id INTEGER,effect_repeat INTEGER,effect_track_point INTEGER,effect_point_read INTEGER,p_id INTEGER,internal_effect_type INTEGER,music_key TEXT,capture_scene_name TEXT,tag_id TEXT,display_name TEXT,asset_type INTEGER,asset_color INTEGER);");
        public static final String DISPLAY_NAME = "display_name";
        public static final String DOWNLOAD_URL = "download_url";
        public static final String EFFECT_ID = "effect_id";
        public static final String EFFECT_PARAM = "music_key";
        public static final String EFFECT_POINT_READ = "effect_point_read";
        public static final String EFFECT_REPEAT = "effect_repeat";
        public static final String EFFECT_TRACK_POINT = "effect_track_point";
        public static final String END_TIME = "end_time";
        public static final String ICON = "icon";
        public static final String INTERNAL_EFFECT_TYPE = "internal_effect_type";
        public static final String PARENT_T_ID = "parent_t_id";
        public static final String PARENT_T_NAME = "parent_t_name";
        public static final String PARENT_T_NAME_EN = "parent_t_name_en";
        public static final String P_ID = "p_id";
        public static final String START_TIME = "start_time";
        public static final String TAG_ID = "tag_id";
        public static final String TEMPLATE_ID = "t_id";
        public static final String TEMPLATE_NAME = "t_name";
        public static final String TEMPLATE_NAME_EN = "t_name_en";
        public static final String TEMPLATE_TABLE = "template";
        public static final String TEMPLATE_V = "t_index";
        public static final String TEMPLATE_ZIP_LOCAL_PATH = "template_zip_local_path";
        public static final String TEMP_LOCAL_PATH = "template_local_path";
    }

    // Lazily created singleton holder
    public static class InstanceHolder {
        /**
         * Assigned once by the static block below; getInstance only reads it.
         */
        public static TemplateDbHelper instance;

        static {
            // The JVM runs this block once, on the first use of InstanceHolder, and makes other
            // threads wait until it finishes, so concurrent first callers of getInstance all
            // receive the same helper.
            AppMethodBeat.i(24443);
            instance = new TemplateDbHelper(NewsApplication.getAppContext());
            AppMethodBeat.o(24443);
        }
    }

    /**
     * Reading InstanceHolder.instance triggers that class's initialization if it has not run yet,
     * so the helper is built on first need rather than when TemplateDbHelper itself loads.
     */
    public static TemplateDbHelper getInstance() {
        AppMethodBeat.i(24451);
        TemplateDbHelper templateDbHelper = InstanceHolder.instance;
        AppMethodBeat.o(24451);
        return templateDbHelper;
    }

    /**
     * Private, so instances can come only from inside this class; InstanceHolder is the only place
     * that creates one.
     */
    private TemplateDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Also reused by onUpgrade and onDowngrade right after dropTable, so it must build the whole
     * current schema in one step. The log text repeats the version number as a literal.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        AppMethodBeat.i(24459);
        LogRecorder.d(3, TAG, "onCreate()-------->db_version: 9");
        createTable(database);
        AppMethodBeat.o(24459);
    }

    /**
     * Any move to a lower version discards every stored template: the table is dropped and rebuilt
     * empty. For example, going from 10 to 9 leaves an empty table with the 29 columns of
     * CREATE_TABLE_TEMPLATE_SQL.
     */
    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        AppMethodBeat.i(24470);
        dropTable(database);
        onCreate(database);
        AppMethodBeat.o(24470);
    }

    /**
     * Applies one column step per version in sequence, then drops and rebuilds the table. Trace
     * old 5 to new 9: case 5 adds music_key and capture_scene_name, cases 6, 7 and 8 add tag_id,
     * display_name and the two asset columns, and then dropTable and onCreate run. Old versions
     * outside 1 to 8 skip every step and go straight to the rebuild.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        AppMethodBeat.i(24465);
        LogRecorder.d(5, TAG, "onUpgrade database from version " + oldVersion + " to " + newVersion + ".");
        // Checked before any change, because a read-only handle cannot take ALTER or DROP
        // statements. The method fails at once with SQLException, closing its trace bracket before
        // throwing.
        if (database.isReadOnly()) {
            SQLException exception = new SQLException("update database error ");
            AppMethodBeat.o(24465);
            throw exception;
        }
        // Each migration step falls through to the next one until the new version is reached
        switch (oldVersion) {
            case 1:
                // Each case leaves the switch once newVersion is at or below that case's version.
                // For example, 1 to 2 runs only this step.
                if (newVersion <= 1) {
                    break;
                }
                // Each step has its own transaction. setTransactionSuccessful is reached only when
                // the column additions return normally. After an SQLException, the stack trace is
                // printed, endTransaction below rolls the step back, and the walk continues with
                // the next case.
                database.beginTransaction();
                try {
                    AppMethodBeat.i(24515);
                    addColumn(database, TEMPLATE_TABLE, DbConstant.EFFECT_ID, "INTEGER", "0");
                    AppMethodBeat.o(24515);
                    database.setTransactionSuccessful();
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    database.endTransaction();
                    AppMethodBeat.o(24465);
                    throw throwable;
                }
                // Reached after success or after a caught SQLException. With no break, control
                // falls through to the next version's step.
                database.endTransaction();
            case 2:
                if (newVersion <= 2) {
                    break;
                }
                database.beginTransaction();
                try {
                    AppMethodBeat.i(24520);
                    addColumn(database, TEMPLATE_TABLE, DbConstant.EFFECT_REPEAT, "INTEGER", "0");
                    AppMethodBeat.o(24520);
                    database.setTransactionSuccessful();
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    database.endTransaction();
                    AppMethodBeat.o(24465);
                    throw throwable;
                }
                database.endTransaction();
            case 3:
                if (newVersion <= 3) {
                    break;
                }
                database.beginTransaction();
                try {
                    // Both columns of this step, effect_track_point and effect_point_read, share
                    // one transaction.
                    addEffectPointColumns(database);
                    database.setTransactionSuccessful();
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    database.endTransaction();
                    AppMethodBeat.o(24465);
                    throw throwable;
                }
                database.endTransaction();
            case 4:
                if (newVersion <= 4) {
                    break;
                }
                database.beginTransaction();
                try {
                    // p_id and internal_effect_type are added under the same transaction.
                    addPIdColumns(database);
                    database.setTransactionSuccessful();
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    database.endTransaction();
                    AppMethodBeat.o(24465);
                    throw throwable;
                }
                database.endTransaction();
            case 5:
                if (newVersion <= 5) {
                    break;
                }
                database.beginTransaction();
                try {
                    // music_key and capture_scene_name are added under the same transaction.
                    addMusicColumns(database);
                    database.setTransactionSuccessful();
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    database.endTransaction();
                    AppMethodBeat.o(24465);
                    throw throwable;
                }
                database.endTransaction();
            case 6:
                if (newVersion <= 6) {
                    break;
                }
                database.beginTransaction();
                try {
                    AppMethodBeat.i(24539);
                    addColumn(database, TEMPLATE_TABLE, DbConstant.TAG_ID, "TEXT", "");
                    AppMethodBeat.o(24539);
                    database.setTransactionSuccessful();
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    database.endTransaction();
                    AppMethodBeat.o(24465);
                    throw throwable;
                }
                database.endTransaction();
            case 7:
                if (newVersion <= 7) {
                    break;
                }
                database.beginTransaction();
                try {
                    AppMethodBeat.i(24542);
                    addColumn(database, TEMPLATE_TABLE, DbConstant.DISPLAY_NAME, "TEXT", "");
                    AppMethodBeat.o(24542);
                    database.setTransactionSuccessful();
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    database.endTransaction();
                    AppMethodBeat.o(24465);
                    throw throwable;
                }
                database.endTransaction();
            case 8:
                // Written as an if rather than an early break. Either way, control reaches the
                // break below once the asset columns are handled or skipped.
                if (newVersion > 8) {
                    database.beginTransaction();
                    try {
                        addAssetColumns(database);
                        database.setTransactionSuccessful();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    } catch (Throwable throwable) {
                        database.endTransaction();
                        AppMethodBeat.o(24465);
                        throw throwable;
                    }
                    database.endTransaction();
                }
                break;
            // Old versions below 1 or above 8 land here and run no step.
            default:
                break;
        }
        // Every path that leaves the switch normally ends here. Whatever the steps added, the
        // table is dropped and recreated from CREATE_TABLE_TEMPLATE_SQL and holds no rows
        // afterwards.
        dropTable(database);
        onCreate(database);
        AppMethodBeat.o(24465);
    }

    /**
     * Calling this when the table already exists changes nothing, because the statement uses IF
     * NOT EXISTS.
     */
    public void createTable(SQLiteDatabase database) {
        AppMethodBeat.i(24474);
        database.execSQL(DbConstant.CREATE_TABLE_TEMPLATE_SQL);
        AppMethodBeat.o(24474);
    }

    /**
     * Names the table as a literal rather than through TEMPLATE_TABLE. IF EXISTS lets it run on a
     * database that has no table yet.
     */
    public final void dropTable(SQLiteDatabase database) {
        AppMethodBeat.i(24476);
        LogRecorder.d(3, TAG, "dropAll...");
        database.execSQL("DROP TABLE IF EXISTS template");
        AppMethodBeat.o(24476);
    }

    /**
     * Upsert keyed on t_id: findById decides between insert and update. Both methods lock the same
     * helper, so no other synchronized method of this helper can run between the check and the
     * write. Any Exception along the way is logged and swallowed, so the caller gets no sign that
     * nothing was stored.
     */
    public synchronized void saveTemplate(TemplateItem templateItem) {
        AppMethodBeat.i(24484);
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = toContentValues(templateItem);
            // findById returns null both when no row exists and when its query fails, so in either
            // case an insert is attempted.
            if (findById(templateItem.templateId) == null) {
                writableDatabase.insert(TEMPLATE_TABLE, null, contentValues);
            } else {
                // Updates every row whose t_id matches, rewriting all mapped columns from the
                // item, not only the changed ones.
                writableDatabase.update(TEMPLATE_TABLE, contentValues, "( t_id = ? )", new String[]{templateItem.templateId});
            }
        } catch (Exception e) {
            LogRecorder.d(6, TAG, "saveToDb Exception: " + e);
        }
        AppMethodBeat.o(24484);
    }

    /**
     * Returns the first row with a matching t_id, or null when there is none or the query throws
     * an Exception. The cursor is closed on each exit path, and any other Throwable is rethrown
     * after the close. It opens the writable database even though it only reads.
     */
    public synchronized TemplateItem findById(String templateId) {
        TemplateItem templateItem;
        AppMethodBeat.i(24501);
        Cursor cursor = null;
        try {
            cursor = getWritableDatabase().query(TEMPLATE_TABLE, null, "t_id = ?", new String[]{templateId}, null, null, null);
            // A null cursor and an empty result are handled the same way: close if present, then
            // return null.
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) {
                    cursor.close();
                }
                AppMethodBeat.o(24501);
                return null;
            }
            // Only the first row is read, even if several rows share this t_id.
            templateItem = readCursor(cursor);
            cursor.close();
            AppMethodBeat.o(24501);
        } catch (Exception e) {
            LogRecorder.d(6, TAG, "getFromDb Exception: " + e);
            templateItem = null;
            if (cursor != null) {
                cursor.close();
            }
            AppMethodBeat.o(24501);
        } catch (Throwable throwable) {
            if (cursor != null) {
                cursor.close();
            }
            AppMethodBeat.o(24501);
            throw throwable;
        }
        return templateItem;
    }

    /**
     * Column names do not follow field names; for example, name goes to parent_t_id and searchKey
     * goes to effect_id. readCursor uses the same pairs in reverse, so a field moved here must
     * move there too. Otherwise saved items will read back with their values in the wrong fields.
     */
    public final ContentValues toContentValues(TemplateItem templateItem) {
        AppMethodBeat.i(24506);
        ContentValues contentValues = new ContentValues();
        contentValues.put(DbConstant.PARENT_T_ID, templateItem.name);
        contentValues.put(DbConstant.PARENT_T_NAME, templateItem.nameEn);
        contentValues.put(DbConstant.PARENT_T_NAME_EN, templateItem.description);
        contentValues.put(DbConstant.TEMPLATE_V, Integer.valueOf(templateItem.version));
        contentValues.put("language", templateItem.language);
        contentValues.put(DbConstant.TEMPLATE_ID, templateItem.templateId);
        contentValues.put(DbConstant.TEMPLATE_NAME, templateItem.resourceVersion);
        contentValues.put(DbConstant.TEMPLATE_NAME_EN, templateItem.resourceName);
        contentValues.put("status", Integer.valueOf(templateItem.status));
        contentValues.put(DbConstant.ICON, templateItem.iconUrl);
        contentValues.put(DbConstant.COVER_URL, templateItem.coverUrl);
        contentValues.put(DbConstant.DOWNLOAD_URL, templateItem.resourcePath);
        contentValues.put(DbConstant.START_TIME, Long.valueOf(templateItem.startTime));
        contentValues.put(DbConstant.END_TIME, Long.valueOf(templateItem.endTime));
        contentValues.put(DbConstant.TEMP_LOCAL_PATH, templateItem.extra1);
        contentValues.put(DbConstant.TEMPLATE_ZIP_LOCAL_PATH, templateItem.extra2);
        contentValues.put(DbConstant.EFFECT_ID, templateItem.searchKey);
        contentValues.put(DbConstant.EFFECT_REPEAT, Integer.valueOf(templateItem.minVersion));
        contentValues.put(DbConstant.EFFECT_TRACK_POINT, Integer.valueOf(templateItem.maxVersion));
        contentValues.put(DbConstant.EFFECT_POINT_READ, Integer.valueOf(templateItem.category));
        contentValues.put(DbConstant.P_ID, Integer.valueOf(templateItem.parentId));
        contentValues.put(DbConstant.INTERNAL_EFFECT_TYPE, Integer.valueOf(templateItem.tIndex));
        contentValues.put(DbConstant.EFFECT_PARAM, templateItem.effectParams);
        contentValues.put(DbConstant.CAPTURE_SCENE_NAME, templateItem.thumbnailUrl);
        contentValues.put(DbConstant.TAG_ID, templateItem.indicesJson);
        contentValues.put(DbConstant.DISPLAY_NAME, templateItem.extraJson);
        // displayOrder and sortIndex land in asset_type and asset_color, the two columns the
        // version-8 upgrade step adds.
        contentValues.put(DbConstant.ASSET_TYPE, Integer.valueOf(templateItem.displayOrder));
        contentValues.put(DbConstant.ASSET_COLOR, Integer.valueOf(templateItem.sortIndex));
        AppMethodBeat.o(24506);
        return contentValues;
    }

    /**
     * Reads the row the cursor currently points at, so the caller must position it first: findById
     * does this with moveToFirst and getAllDataFromDb with moveToNext. Columns are looked up by
     * name, so any column order works, but every version-9 column must be in the result. The
     * select-all queries here meet that.
     */
    public final TemplateItem readCursor(Cursor cursor) {
        AppMethodBeat.i(24512);
        TemplateItem templateItem = new TemplateItem();
        templateItem.name = cursor.getString(cursor.getColumnIndex(DbConstant.PARENT_T_ID));
        templateItem.nameEn = cursor.getString(cursor.getColumnIndex(DbConstant.PARENT_T_NAME));
        templateItem.description = cursor.getString(cursor.getColumnIndex(DbConstant.PARENT_T_NAME_EN));
        templateItem.version = cursor.getInt(cursor.getColumnIndex(DbConstant.TEMPLATE_V));
        templateItem.language = cursor.getString(cursor.getColumnIndex("language"));
        templateItem.templateId = cursor.getString(cursor.getColumnIndex(DbConstant.TEMPLATE_ID));
        templateItem.resourceVersion = cursor.getString(cursor.getColumnIndex(DbConstant.TEMPLATE_NAME));
        templateItem.resourceName = cursor.getString(cursor.getColumnIndex(DbConstant.TEMPLATE_NAME_EN));
        templateItem.status = cursor.getInt(cursor.getColumnIndex("status"));
        templateItem.iconUrl = cursor.getString(cursor.getColumnIndex(DbConstant.ICON));
        templateItem.coverUrl = cursor.getString(cursor.getColumnIndex(DbConstant.COVER_URL));
        templateItem.resourcePath = cursor.getString(cursor.getColumnIndex(DbConstant.DOWNLOAD_URL));
        templateItem.startTime = cursor.getLong(cursor.getColumnIndex(DbConstant.START_TIME));
        templateItem.endTime = cursor.getLong(cursor.getColumnIndex(DbConstant.END_TIME));
        templateItem.extra1 = cursor.getString(cursor.getColumnIndex(DbConstant.TEMP_LOCAL_PATH));
        templateItem.extra2 = cursor.getString(cursor.getColumnIndex(DbConstant.TEMPLATE_ZIP_LOCAL_PATH));
        // effect_id is read back as a string. For example, a stored 42 comes back as "42".
        templateItem.searchKey = cursor.getString(cursor.getColumnIndex(DbConstant.EFFECT_ID));
        templateItem.minVersion = cursor.getInt(cursor.getColumnIndex(DbConstant.EFFECT_REPEAT));
        templateItem.maxVersion = cursor.getInt(cursor.getColumnIndex(DbConstant.EFFECT_TRACK_POINT));
        templateItem.category = cursor.getInt(cursor.getColumnIndex(DbConstant.EFFECT_POINT_READ));
        templateItem.parentId = cursor.getInt(cursor.getColumnIndex(DbConstant.P_ID));
        templateItem.tIndex = cursor.getInt(cursor.getColumnIndex(DbConstant.INTERNAL_EFFECT_TYPE));
        templateItem.effectParams = cursor.getString(cursor.getColumnIndex(DbConstant.EFFECT_PARAM));
        templateItem.thumbnailUrl = cursor.getString(cursor.getColumnIndex(DbConstant.CAPTURE_SCENE_NAME));
        templateItem.indicesJson = cursor.getString(cursor.getColumnIndex(DbConstant.TAG_ID));
        templateItem.extraJson = cursor.getString(cursor.getColumnIndex(DbConstant.DISPLAY_NAME));
        templateItem.displayOrder = cursor.getInt(cursor.getColumnIndex(DbConstant.ASSET_TYPE));
        templateItem.sortIndex = cursor.getInt(cursor.getColumnIndex(DbConstant.ASSET_COLOR));
        AppMethodBeat.o(24512);
        return templateItem;
    }

    /**
     * onUpgrade calls this for old version 3, inside that step's transaction.
     */
    public final void addEffectPointColumns(SQLiteDatabase database) {
        AppMethodBeat.i(24525);
        addColumn(database, TEMPLATE_TABLE, DbConstant.EFFECT_TRACK_POINT, "INTEGER", "0");
        addColumn(database, TEMPLATE_TABLE, DbConstant.EFFECT_POINT_READ, "INTEGER", "0");
        AppMethodBeat.o(24525);
    }

    /**
     * onUpgrade calls this for old version 4, inside that step's transaction.
     */
    public final void addPIdColumns(SQLiteDatabase database) {
        AppMethodBeat.i(24529);
        addColumn(database, TEMPLATE_TABLE, DbConstant.P_ID, "INTEGER", "0");
        addColumn(database, TEMPLATE_TABLE, DbConstant.INTERNAL_EFFECT_TYPE, "INTEGER", "0");
        AppMethodBeat.o(24529);
    }

    /**
     * onUpgrade calls this for old version 5; both columns are TEXT.
     */
    public final void addMusicColumns(SQLiteDatabase database) {
        AppMethodBeat.i(24534);
        addColumn(database, TEMPLATE_TABLE, DbConstant.EFFECT_PARAM, "TEXT", "");
        addColumn(database, TEMPLATE_TABLE, DbConstant.CAPTURE_SCENE_NAME, "TEXT", "");
        AppMethodBeat.o(24534);
    }

    /**
     * onUpgrade calls this for old version 8, the last migration step before version 9.
     */
    public final void addAssetColumns(SQLiteDatabase database) {
        AppMethodBeat.i(24546);
        addColumn(database, TEMPLATE_TABLE, DbConstant.ASSET_TYPE, "INTEGER", "0");
        addColumn(database, TEMPLATE_TABLE, DbConstant.ASSET_COLOR, "INTEGER", "0");
        AppMethodBeat.o(24546);
    }

    /**
     * Rows of one type (the type name is stored in parent_t_id) for the given language or for all
     * languages ("allLan"); an empty list when the type has no name or the query fails.
     */
    public synchronized java.util.List<TemplateItem> getAllDataFromDb(String language, String typeName) {
        // Created first so that every early or failed path still returns a list. If a read fails
        // midway, the list holds only the rows read before the failure.
        java.util.List<TemplateItem> result = new java.util.ArrayList<>();
        if (typeName == null) {
            return result;
        }
        Cursor cursor = null;
        try {
            // For example, language "en" and typeName "Sticker" return rows whose parent_t_id is
            // Sticker and whose language is en or allLan. A null language is replaced by the empty
            // literal before binding, so it matches only rows stored with that literal, plus the
            // allLan rows.
            cursor = getWritableDatabase().query(TEMPLATE_TABLE, null, "parent_t_id = ? AND (language = ? OR language = ?)",
                    new String[]{typeName, language == null ? "" : language, "allLan"}, null, null, null);
            // Checking the cursor for null in the loop condition also ends the loop at once when
            // the query returns no cursor.
            while (cursor != null && cursor.moveToNext()) {
                result.add(readCursor(cursor));
            }
        } catch (Exception e) {
            LogRecorder.d(6, TAG, "getAllDataFromDb Exception: " + e);
        } finally {
            // Closed in finally, which covers the normal, exception and error exits alike.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /** Removes every row with this t_id. */
    public synchronized void deleteDb(String templateId) {
        // A null id returns before the database is touched.
        if (templateId == null) {
            return;
        }
        try {
            // Deletes every row that matches, including duplicate t_id rows. Failures are logged
            // and otherwise ignored.
            getWritableDatabase().delete(TEMPLATE_TABLE, "t_id = ?", new String[]{templateId});
        } catch (Exception e) {
            LogRecorder.d(6, TAG, "deleteDb Exception: " + e);
        }
    }
}
