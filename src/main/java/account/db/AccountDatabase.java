/*
 * Stores account profiles in a single SQLite table, "account", with one row per internal_id and an
 * autoincrement _id. toContentValues turns an AccountInfo into column values, and readAccount
 * rebuilds one from a cursor row. saveToDb uses queryByInternalId to choose between insert and
 * update. A fresh database gets the full current schema from createTable. An older one is brought
 * forward by onUpgrade, which adds columns one version step at a time. A downgrade drops the table
 * and starts over empty.
 */
package account.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.account.AccountInfo;
import app.zalsavia.db.BaseDbHelper;

import miui.common.log.LogRecorder;

public class AccountDatabase extends BaseDbHelper {

    public AccountDatabase(Context context) {
        super(context, ACCOUNT_DB_NAME, null, ACCOUNT_DB_VERSION);
    }

    /**
     * Builds the table with every column of the current version at once, so a new database needs
     * none of the steps in onUpgrade. IF NOT EXISTS makes a repeat call harmless when the table is
     * already present. The literal column names here must match the name constants at the end of
     * the class, because readAccount and toContentValues address columns only through those
     * constants.
     */
    public void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " " +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "type INTEGER," +
                "external_id TEXT," +
                "internal_id TEXT," +
                "nick_name TEXT," +
                "icon_url TEXT," +
                "pp_id TEXT," +
                "r_id TEXT," +
                "email TEXT," +
                "gender INTEGER," +
                "identity INTEGER," +
                "token TEXT," +
                "follow_count INTEGER," +
                "fans_count INTEGER," +
                "like_count INTEGER," +
                "intro TEXT," +
                "ppid_update_time INTEGER," +
                "identity_type INTEGER," +
                "phone TEXT," +
                "creator_type TEXT," +
                "level INTEGER," +
                "account_level INTEGER," +
                "widget_type INTEGER);");
    }

    /**
     * Returns the first row whose internal_id equals the argument. It returns null when no row
     * matches and also when the query or row mapping throws. Exceptions are logged and not
     * rethrown, so a caller cannot tell a missing account from a failed read. If several rows
     * share the id, only the first one returned is used.
     */
    public AccountInfo queryByInternalId(String internalId) {
        LogRecorder.d(Log.DEBUG, TAG, ("getFromDb, internalId: ") + internalId);
        Cursor cursor = null;
        try {
            AccountInfo account;
            // A null column list selects every column, which readAccount needs because it looks
            // each column up by name. The id is bound as a selection argument rather than joined
            // into the SQL text.
            cursor = this.getWritableDatabase().query(TABLE_NAME, null, "internal_id = ?", new String[]{internalId}, null, null, null);
            // moveToFirst is false for an empty result, which falls through to the null return
            // below.
            if (cursor != null && cursor.moveToFirst()) {
                account = readAccount(cursor);
                return account;
            }
        } catch (Exception e) {
            LogRecorder.d(Log.ERROR, TAG, "getFromDb Exception: " + e);
        } finally {
            // The finally block closes the cursor on every path, including the early return with a
            // found account.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Upserts by internal_id: a lookup decides whether to insert a new row or overwrite the
     * existing one. The method is synchronized on this helper, so two saves of the same new id
     * through one instance cannot both see no row and both insert. Failures are logged and
     * swallowed, so the caller gets no sign that nothing was written.
     */
    public synchronized void saveToDb(AccountInfo account) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // toContentValues leaves out _id. An insert therefore gets a fresh autoincrement id,
            // and an update keeps the row's existing one.
            ContentValues values = toContentValues(account);
            AccountInfo oldAccount = this.queryByInternalId(account.internalId);
            if (oldAccount == null) {
                db.insert(TABLE_NAME, null, values);
            } else {
                // The update rewrites every mapped column of every row carrying this internal_id,
                // not only fields that changed.
                db.update(TABLE_NAME, values, "( " + "internal_id" + " = ? )",
                        new String[]{account.internalId});
            }
        } catch (Exception e) {
            LogRecorder.d(Log.ERROR, TAG, "saveToDb Exception: " + e);
        }
    }

    /**
     * Logs the current version and creates the full table. onDowngrade also calls this right after
     * dropping the table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        LogRecorder.d(Log.DEBUG, TAG, "onCreate()-------->db_version: " + ACCOUNT_DB_VERSION);
        createTable(db);
    }

    /**
     * Any move to a lower version discards the table with all saved accounts and rebuilds it at
     * the current schema, rather than removing columns. Example: a file at version 13 opened here
     * at version 12 comes back empty, with the version-12 columns.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropAll(db);
        onCreate(db);
    }

    /**
     * Step i adds the columns the schema gained after version i. Steps run in ascending order, and
     * each one assumes the columns of earlier steps may already exist.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogRecorder.d(Log.WARN, TAG, "onUpgrade database from version "
                + oldVersion + " to " + newVersion + ".");
        // ALTER TABLE cannot run on a read-only handle, so the upgrade fails at once with
        // SQLException before any step runs.
        if (db.isReadOnly()) {
            throw new SQLException("update database error ");
        }
        // Apply every migration step from the old version up to the new one
        for (int i = oldVersion; i <= newVersion; i++) {
            // The loop starts at oldVersion itself and its bound is inclusive. Example: oldVersion
            // 10 and newVersion 12 run i = 10 (creator fields), i = 11 (widget_type) and i = 12,
            // which has no case. A database at version 1 runs all eleven steps.
            switch (i) {
                case 1: {
                    // Each step has its own transaction. If a step throws SQLException, it is
                    // printed, rolled back because setTransactionSuccessful is skipped, and
                    // rethrown, so no later step runs. Other exceptions propagate too, and the
                    // finally block still ends the transaction.
                    db.beginTransaction();
                    try {
                        addPpIdColumn(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException exception) {
                        exception.printStackTrace();
                        throw exception;
                    } finally {
                        db.endTransaction();
                    }
                    break;
                }
                case 2: {
                    db.beginTransaction();
                    try {
                        addRidColumn(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException exception) {
                        exception.printStackTrace();
                        throw exception;
                    } finally {
                        db.endTransaction();
                    }
                    break;
                }
                case 3:
                    db.beginTransaction();
                    try {
                        addEmailAndGender(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException exception) {
                        exception.printStackTrace();
                        throw exception;
                    } finally {
                        db.endTransaction();
                    }
                    break;
                case 4: {
                    db.beginTransaction();
                    try {
                        addIdentityColumn(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException exception) {
                        exception.printStackTrace();
                        throw exception;
                    } finally {
                        db.endTransaction();
                    }
                    break;
                }
                case 5: {
                    db.beginTransaction();
                    try {
                        addTokenColumn(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException exception) {
                        exception.printStackTrace();
                        throw exception;
                    } finally {
                        db.endTransaction();
                    }
                    break;
                }
                case 6:
                    db.beginTransaction();
                    try {
                        addFollowCounters(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException exception) {
                        exception.printStackTrace();
                        throw exception;
                    } finally {
                        db.endTransaction();
                    }
                    break;
                case 7: {
                    db.beginTransaction();
                    try {
                        addPpIdUpdateTimeColumn(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException exception) {
                        exception.printStackTrace();
                        throw exception;
                    } finally {
                        db.endTransaction();
                    }
                    break;
                }
                case 8: {
                    db.beginTransaction();
                    try {
                        addIdentityTypeColumn(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException exception) {
                        exception.printStackTrace();
                        throw exception;
                    } finally {
                        db.endTransaction();
                    }
                    break;
                }
                case 9: {
                    db.beginTransaction();
                    try {
                        addPhoneColumn(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException exception) {
                        exception.printStackTrace();
                        throw exception;
                    } finally {
                        db.endTransaction();
                    }
                    break;
                }
                case 10: {
                    db.beginTransaction();
                    try {
                        addCreatorFields(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException exception) {
                        exception.printStackTrace();
                        throw exception;
                    } finally {
                        db.endTransaction();
                    }
                    break;
                }
                case 11: {
                    db.beginTransaction();
                    try {
                        addWidgetTypeColumn(db);
                        db.setTransactionSuccessful();
                    } catch (SQLException exception) {
                        exception.printStackTrace();
                        throw exception;
                    } finally {
                        db.endTransaction();
                    }
                    break;
                }
                // Versions with no step, including the current ACCOUNT_DB_VERSION of 12, change
                // nothing.
                default:
                    break;
            }
        }

    }

    /**
     * Removes the account table together with all its rows; onDowngrade recreates it immediately
     * afterwards.
     */
    private void dropAll(SQLiteDatabase db) {
        LogRecorder.d(Log.DEBUG, TAG, "dropAll...");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * Maps the cursor's current row to a new AccountInfo. The cursor must already be positioned on
     * a row and include every column named below. getColumnIndex gives -1 for an absent column,
     * and reading at -1 fails. The three counters are read as long and the other integer columns
     * as int. The icon address is set through setIconUrl rather than assigned to a field.
     */
    public final AccountInfo readAccount(Cursor cursor) {
        AccountInfo account = new AccountInfo();
        account.accountType = cursor.getInt(cursor.getColumnIndex(ACCOUNT_TYPE));
        account.externalId = cursor.getString(cursor.getColumnIndex(ACCOUNT_EXTERNAL_ID));
        account.internalId = cursor.getString(cursor.getColumnIndex(ACCOUNT_INTERNAL_ID));
        account.nickName = cursor.getString(cursor.getColumnIndex(ACCOUNT_NICK_NAME));
        account.email = cursor.getString(cursor.getColumnIndex(ACCOUNT_EMAIL));
        account.gender = cursor.getInt(cursor.getColumnIndex(ACCOUNT_GENDER));
        account.setIconUrl(cursor.getString(cursor.getColumnIndex(ACCOUNT_ICON_URL)));
        account.ppId = cursor.getString(cursor.getColumnIndex(ACCOUNT_PP_ID));
        account.rId = cursor.getString(cursor.getColumnIndex(ACCOUNT_R_ID));
        account.identity = cursor.getInt(cursor.getColumnIndex(ACCOUNT_IDENTITY));
        account.token = cursor.getString(cursor.getColumnIndex(ACCOUNT_TOKEN));
        account.followCount = cursor.getLong(cursor.getColumnIndex(ACCOUNT_FOLLOW_COUNT));
        account.fansCount = cursor.getLong(cursor.getColumnIndex(ACCOUNT_FANS_COUNT));
        account.likedCount = cursor.getLong(cursor.getColumnIndex(ACCOUNT_LIKE_COUNT));
        account.introduction = cursor.getString(cursor.getColumnIndex(ACCOUNT_INTRO));
        account.ppIdUpdateTime = cursor.getInt(cursor.getColumnIndex(ACCOUNT_PP_ID_UPDATE_TIME));
        account.phone = cursor.getString(cursor.getColumnIndex(PHONE));
        account.creatorType = cursor.getString(cursor.getColumnIndex(ACCOUNT_CREATOR_TYPE));
        account.level = cursor.getInt(cursor.getColumnIndex(ACCOUNT_LEVEL));
        account.accountLevel = cursor.getInt(cursor.getColumnIndex(ACCOUNT_ACCOUNT_LEVEL));
        account.widgetType = cursor.getInt(cursor.getColumnIndex(ACCOUNT_WIDGET_TYPE));
        return account;
    }

    /**
     * Builds the values used by both insert and update, one entry per mapped field. Each put
     * stores the SQLite type that matches the field's Java type, and null strings are written as
     * NULL. _id is left out so the database keeps assigning it.
     */
    public final ContentValues toContentValues(AccountInfo account) {
        ContentValues values = new ContentValues();
        values.put(ACCOUNT_TYPE, account.accountType);
        values.put(ACCOUNT_EXTERNAL_ID, account.externalId);
        values.put(ACCOUNT_INTERNAL_ID, account.internalId);
        values.put(ACCOUNT_NICK_NAME, account.nickName);
        values.put(ACCOUNT_EMAIL, account.email);
        values.put(ACCOUNT_GENDER, account.gender);
        values.put(ACCOUNT_ICON_URL, account.getIconUrl());
        values.put(ACCOUNT_PP_ID, account.ppId);
        values.put(ACCOUNT_R_ID, account.rId);
        values.put(ACCOUNT_IDENTITY, account.identity);
        values.put(ACCOUNT_TOKEN, account.token);
        values.put(ACCOUNT_FOLLOW_COUNT, account.followCount);
        values.put(ACCOUNT_FANS_COUNT, account.fansCount);
        values.put(ACCOUNT_LIKE_COUNT, account.likedCount);
        values.put(ACCOUNT_INTRO, account.introduction);
        values.put(ACCOUNT_PP_ID_UPDATE_TIME, account.ppIdUpdateTime);
        values.put(PHONE, account.phone);
        values.put(ACCOUNT_CREATOR_TYPE, account.creatorType);
        values.put(ACCOUNT_LEVEL, account.level);
        values.put(ACCOUNT_ACCOUNT_LEVEL, account.accountLevel);
        values.put(ACCOUNT_WIDGET_TYPE, account.widgetType);
        return values;
    }

    /**
     * Step 2 of onUpgrade adds r_id as TEXT. Each add helper passes the table, a column name, a
     * type and a value string to addColumn from the base helper.
     */
    private void addRidColumn(SQLiteDatabase db) {
        addColumn(db, TABLE_NAME, ACCOUNT_R_ID, "TEXT", "");
    }

    /**
     * Step 1 of onUpgrade, which runs before r_id is added in step 2.
     */
    private void addPpIdColumn(SQLiteDatabase db) {
        addColumn(db, TABLE_NAME, ACCOUNT_PP_ID, "TEXT", "");
    }

    /**
     * Step 3 adds two columns within one step's transaction. The value string for gender is "0",
     * written here as String.valueOf(0).
     */
    public final void addEmailAndGender(SQLiteDatabase db) {
        addColumn(db, TABLE_NAME, ACCOUNT_EMAIL, "TEXT", "");
        addColumn(db, TABLE_NAME, ACCOUNT_GENDER, "INTEGER",
                String.valueOf(0));
    }

    /**
     * Step 4, passing "0" rather than an empty value string.
     */
    private void addIdentityColumn(SQLiteDatabase db) {
        addColumn(db, TABLE_NAME, ACCOUNT_IDENTITY, "INTEGER", "0");
    }

    private void addTokenColumn(SQLiteDatabase db) {
        addColumn(db, TABLE_NAME, ACCOUNT_TOKEN, "TEXT", "");
    }

    /**
     * Step 6 adds four columns within a single step. A throw on any of them stops the upgrade
     * before steps 7 to 11 run.
     */
    public final void addFollowCounters(SQLiteDatabase db) {
        addColumn(db, TABLE_NAME, ACCOUNT_FOLLOW_COUNT, "INTEGER", "");
        addColumn(db, TABLE_NAME, ACCOUNT_FANS_COUNT, "INTEGER", "");
        addColumn(db, TABLE_NAME, ACCOUNT_LIKE_COUNT, "INTEGER", "");
        addColumn(db, TABLE_NAME, ACCOUNT_INTRO, "TEXT", "");
    }

    /**
     * Step 7 adds the ppid update time, which readAccount later reads with getInt.
     */
    private void addPpIdUpdateTimeColumn(SQLiteDatabase db) {
        addColumn(db, TABLE_NAME, ACCOUNT_PP_ID_UPDATE_TIME, "INTEGER", "");
    }

    private void addIdentityTypeColumn(SQLiteDatabase db) {
        addColumn(db, TABLE_NAME, ACCOUNT_IDENTITY_TYPE, "INTEGER", "");
    }

    private void addPhoneColumn(SQLiteDatabase db) {
        addColumn(db, TABLE_NAME, PHONE, "TEXT", "");
    }

    /**
     * Step 10 adds the creator type and both level columns.
     */
    public final void addCreatorFields(SQLiteDatabase db) {
        addColumn(db, TABLE_NAME, ACCOUNT_CREATOR_TYPE, "TEXT", "");
        addColumn(db, TABLE_NAME, ACCOUNT_LEVEL, "INTEGER", "");
        addColumn(db, TABLE_NAME, ACCOUNT_ACCOUNT_LEVEL, "INTEGER", "");
    }

    /**
     * Step 11, the last migration the switch handles.
     */
    private void addWidgetTypeColumn(SQLiteDatabase db) {
        addColumn(db, TABLE_NAME, ACCOUNT_WIDGET_TYPE, "INTEGER", "");
    }

    public static final String TABLE_NAME = "account";
    /**
     * Passed to the base helper as the schema version. A new column must appear both in
     * createTable, for fresh databases, and in a new case of onUpgrade. Because the loop starts at
     * oldVersion, the step for a database stored at version 12 would be case 12.
     */
    public static final int ACCOUNT_DB_VERSION = 12;
    public static final String ACCOUNT_DB_NAME = "account.db";
    private static final String TAG = "Account";
    /**
     * Column names used by readAccount and toContentValues. Each must equal the literal in
     * createTable and the name passed to addColumn, or lookups by name will miss the column.
     */
    private static final String ACCOUNT_EXTERNAL_ID = "external_id";
    private static final String ACCOUNT_ICON_URL = "icon_url";
    private static final String ACCOUNT_TYPE = "type";
    private static final String ACCOUNT_NICK_NAME = "nick_name";
    private static final String ACCOUNT_INTERNAL_ID = "internal_id";
    private static final String ACCOUNT_INTRO = "intro";
    private static final String ACCOUNT_TOKEN = "token";
    private static final String ACCOUNT_PP_ID = "pp_id";
    private static final String ACCOUNT_R_ID = "r_id";
    private static final String ACCOUNT_IDENTITY = "identity";
    private static final String ACCOUNT_EMAIL = "email";
    private static final String ACCOUNT_GENDER = "gender";
    private static final String ACCOUNT_FOLLOW_COUNT = "follow_count";
    private static final String ACCOUNT_FANS_COUNT = "fans_count";
    private static final String ACCOUNT_LIKE_COUNT = "like_count";
    private static final String ACCOUNT_PP_ID_UPDATE_TIME = "ppid_update_time";
    private static final String ACCOUNT_IDENTITY_TYPE = "identity_type";
    private static final String PHONE = "phone";
    private static final String ACCOUNT_CREATOR_TYPE = "creator_type";
    private static final String ACCOUNT_LEVEL = "level";
    private static final String ACCOUNT_ACCOUNT_LEVEL = "account_level";
    private static final String ACCOUNT_WIDGET_TYPE = "widget_type";
}
