/*
 * Keeps account profiles in one SQLite table, account, inside account.db and converts between
 * AccountInfo objects and its rows. saveAccountToDb first asks getAccountFromDb whether a row with
 * the same internal_id exists, then inserts or updates with the values built by toContentValues;
 * getAccountFromDb turns the first matching row back into an AccountInfo through readAccount.
 * createTable builds the whole version 12 schema for a new database. onUpgrade brings an older one
 * forward one version per step, adding columns through addColumn and the add*Columns groups, while
 * onDowngrade drops the table and creates it again empty.
 */
package account;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountInfo;
import app.data.dao.helper.DbHelper;

import miui.common.log.LogRecorder;

/**
 * Every method brackets its body with AppMethodBeat.i and AppMethodBeat.o carrying the same
 * number, and each return or throw path calls the matching o first; a new method or exit path
 * should keep these pairs balanced.
 */
public class AccountDbHelper extends DbHelper
{
    /**
     * Names the database account.db, passes no cursor factory and sets schema version 12. Raising
     * this number needs a matching change in createTable, a new onUpgrade case for the previous
     * version, and the version text logged in onCreate.
     */
    public AccountDbHelper(Context applicationContext) {
        super(applicationContext, "account.db", null/*CursorFactory*/, 12/*db_version*/);
    }

    public void createTable(SQLiteDatabase database) {
        AppMethodBeat.i(36100);
        // The column names here must equal the six columns no upgrade step adds plus every column
        // onUpgrade adds, so new and upgraded databases end up with the same names. IF NOT EXISTS
        // makes a call on an existing table a no-op rather than an error.
        database.execSQL("CREATE TABLE IF NOT EXISTS account (_id INTEGER PRIMARY KEY AUTOINCREMENT,type INTEGER,external_id TEXT,internal_id TEXT,nick_name TEXT,icon_url TEXT,pp_id TEXT,r_id TEXT,email TEXT,gender INTEGER,identity INTEGER,token TEXT,follow_count INTEGER,fans_count INTEGER,like_count INTEGER,intro TEXT,ppid_update_time INTEGER,identity_type INTEGER,phone TEXT,creator_type TEXT,level INTEGER,account_level INTEGER,widget_type INTEGER);");
        AppMethodBeat.o(36100);
    }

    /**
     * Looks up the first row whose internal_id equals the argument and returns it as a new
     * AccountInfo. It returns null when no row matches and also when the query or reading the row
     * throws, after logging the exception, so callers cannot tell a missing account from a failed
     * read.
     */
    public AccountInfo getAccountFromDb(String internalId) {
        AppMethodBeat.i(36119);

        StringBuilder traceSb = new StringBuilder("getFromDb, internalId: ");
        LogRecorder.d(
                3,
                "Account",
                traceSb.append(internalId).toString()
        );
        String[] selectionArgs = new String[1];
        selectionArgs[0] = internalId;

        Cursor cursor = null;
        try {
            // A null projection selects every column, which readAccount needs because it finds
            // each column by name; the schema declares no unique constraint on internal_id, so
            // several rows can match.
            cursor = this.getWritableDatabase().query("account", (String[])null, "internal_id = ?", selectionArgs, (String)null, (String)null, (String)null);
            // moveToFirst is false on an empty result, which leads to the null return below; with
            // several matches only the first row is read.
            if (cursor != null && cursor.moveToFirst()) {
                return readAccount(cursor);
            }
            return null;
        } catch (Exception e) {
            LogRecorder.d(6, "Account", "getFromDb Exception: " + e);
            return null;
        } finally {
            // The cursor is closed on every path, including after readAccount has already copied
            // the row into a new object.
            if(cursor != null) {
                cursor.close();
            }

            AppMethodBeat.o(36119);
        }
    }

    /**
     * Inserts the account when no row has its internal_id yet, otherwise rewrites that row.
     * Because the method is synchronized, two saves through it on the same helper cannot both miss
     * the row and insert twice; any exception is logged and swallowed, so the caller gets no
     * signal that the save failed.
     */
    public synchronized void saveAccountToDb(AccountInfo accountInfo) {
        AppMethodBeat.i(36114);
        try {
            SQLiteDatabase database = getWritableDatabase();
            ContentValues accountContentValues = toContentValues(accountInfo);
            // The lookup reads every column just to test for existence, and because it returns
            // null on any failure, a failed lookup also leads to an insert.
            if (getAccountFromDb(accountInfo.internalId) == null) {
                database.insert("account", null, accountContentValues);
            } else {
                // Every column from toContentValues is written, so a String field left null in
                // accountInfo overwrites the stored value with NULL, and all rows sharing this
                // internal_id are updated.
                database.update("account", accountContentValues, "( internal_id = ? )", new String[]{accountInfo.internalId});
            }
        } catch (Exception e) {
            LogRecorder.d(6, "Account", "saveToDb Exception: " + e);
        }
        AppMethodBeat.o(36114);
    }

    /**
     * Maps the AccountInfo fields to their columns; _id is left out so SQLite assigns it on insert
     * and keeps it on update. The value types here must match the getters in readAccount, for
     * example follow_count is written as a Long and read back with getLong.
     */
    public final ContentValues toContentValues(AccountInfo accountInfo) {
        AppMethodBeat.i(36131);
        ContentValues contentValues = new ContentValues();
        contentValues.put("type", Integer.valueOf(accountInfo.type));
        contentValues.put("external_id", accountInfo.externalId);
        contentValues.put("internal_id", accountInfo.internalId);
        contentValues.put("nick_name", accountInfo.nickName);
        contentValues.put("email", accountInfo.email);
        contentValues.put("gender", Integer.valueOf(accountInfo.gender));
        contentValues.put("icon_url", accountInfo.getIconUrl());
        contentValues.put("pp_id", accountInfo.ppId);
        contentValues.put("r_id", accountInfo.rId);
        contentValues.put("identity", Integer.valueOf(accountInfo.identity));
        contentValues.put("token", accountInfo.token);
        contentValues.put("follow_count", Long.valueOf(accountInfo.followCount));
        contentValues.put("fans_count", Long.valueOf(accountInfo.fansCount));
        contentValues.put("like_count", Long.valueOf(accountInfo.likeCount));
        contentValues.put("intro", accountInfo.intro);
        contentValues.put("ppid_update_time", Integer.valueOf(accountInfo.ppidUpdateTime));
        contentValues.put("phone", accountInfo.phone);
        contentValues.put("creator_type", accountInfo.creatorType);
        contentValues.put("level", Integer.valueOf(accountInfo.level));
        contentValues.put("account_level", Integer.valueOf(accountInfo.accountLevel));
        contentValues.put("widget_type", Integer.valueOf(accountInfo.widgetType));
        AppMethodBeat.o(36131);
        return contentValues;
    }

    /**
     * Copies the row the cursor is currently on into a new AccountInfo; the caller must already
     * have moved the cursor onto a row and is still responsible for closing it. Columns are found
     * by name, so the cursor must contain every column read here.
     */
    public final AccountInfo readAccount(Cursor cursor) {
        AppMethodBeat.i(36139);
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.type = cursor.getInt(cursor.getColumnIndex("type"));
        accountInfo.externalId = cursor.getString(cursor.getColumnIndex("external_id"));
        accountInfo.internalId = cursor.getString(cursor.getColumnIndex("internal_id"));
        accountInfo.nickName = cursor.getString(cursor.getColumnIndex("nick_name"));
        accountInfo.email = cursor.getString(cursor.getColumnIndex("email"));
        accountInfo.gender = cursor.getInt(cursor.getColumnIndex("gender"));
        accountInfo.setIconUrl(cursor.getString(cursor.getColumnIndex("icon_url")));
        accountInfo.ppId = cursor.getString(cursor.getColumnIndex("pp_id"));
        accountInfo.rId = cursor.getString(cursor.getColumnIndex("r_id"));
        accountInfo.identity = cursor.getInt(cursor.getColumnIndex("identity"));
        accountInfo.token = cursor.getString(cursor.getColumnIndex("token"));
        accountInfo.followCount = cursor.getLong(cursor.getColumnIndex("follow_count"));
        accountInfo.fansCount = cursor.getLong(cursor.getColumnIndex("fans_count"));
        accountInfo.likeCount = cursor.getLong(cursor.getColumnIndex("like_count"));
        accountInfo.intro = cursor.getString(cursor.getColumnIndex("intro"));
        accountInfo.ppidUpdateTime = cursor.getInt(cursor.getColumnIndex("ppid_update_time"));
        accountInfo.phone = cursor.getString(cursor.getColumnIndex("phone"));
        accountInfo.creatorType = cursor.getString(cursor.getColumnIndex("creator_type"));
        accountInfo.level = cursor.getInt(cursor.getColumnIndex("level"));
        accountInfo.accountLevel = cursor.getInt(cursor.getColumnIndex("account_level"));
        accountInfo.widgetType = cursor.getInt(cursor.getColumnIndex("widget_type"));
        AppMethodBeat.o(36139);
        return accountInfo;
    }

    /**
     * Adds the four columns of upgrade step 6 so that all of them fall inside the single
     * transaction onUpgrade opens for that step.
     */
    public final void addFollowColumns(SQLiteDatabase database) {
        AppMethodBeat.i(36064);
        addColumn(database, "account", "follow_count", "INTEGER", "");
        addColumn(database, "account", "fans_count", "INTEGER", "");
        addColumn(database, "account", "like_count", "INTEGER", "");
        addColumn(database, "account", "intro", "TEXT", "");
        AppMethodBeat.o(36064);
    }

    /**
     * Adds email and gender together for upgrade step 3; only gender passes "0" as the last
     * argument, as identity does in step 4.
     */
    public final void addGenderColumn(SQLiteDatabase database) {
        AppMethodBeat.i(36051);
        addColumn(database, "account", "email", "TEXT", "");
        addColumn(database, "account", "gender", "INTEGER", String.valueOf(0));
        AppMethodBeat.o(36051);
    }

    /**
     * Adds the three columns of upgrade step 10 within that step's single transaction.
     */
    public final void addLevelColumns(SQLiteDatabase database) {
        AppMethodBeat.i(36084);
        addColumn(database, "account", "creator_type", "TEXT", "");
        addColumn(database, "account", "level", "INTEGER", "");
        addColumn(database, "account", "account_level", "INTEGER", "");
        AppMethodBeat.o(36084);
    }

    /**
     * Builds the full version 12 table in one statement, so a database created here needs none of
     * the onUpgrade steps; onDowngrade also calls it after dropping the table.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        AppMethodBeat.i(36022);
        LogRecorder.d(3, "Account", "onCreate()-------->db_version: 12");
        this.createTable(database);
        AppMethodBeat.o(36022);
    }

    /**
     * Moving to a lower version discards every stored account: the table is dropped and rebuilt
     * empty with the current schema, and no columns are removed one by one.
     */
    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        AppMethodBeat.i(36095);
        // 36106 brackets only the drop and is closed before onCreate opens its own pair.
        AppMethodBeat.i(36106);
        LogRecorder.d(3, "Account", "dropAll...");
        database.execSQL("DROP TABLE IF EXISTS account");
        AppMethodBeat.o(36106);
        onCreate(database);
        AppMethodBeat.o(36095);
    }

    /**
     * Walks i from oldVersion through newVersion and runs the step for each i. The steps build on
     * each other, so each must leave the table ready for the next. A read-only database is refused
     * up front with a SQLException, and a failing step rethrows, so the upgrade stops at that
     * step.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        AppMethodBeat.i(36026);
        LogRecorder.d(5, "Account", "onUpgrade database from version " + oldVersion + " to " + newVersion + ".");
        if(database.isReadOnly()) {
            SQLException readOnlyError = new SQLException("update database error ");
            // The method's bracket is closed before throwing, because the throw skips the final o
            // call.
            AppMethodBeat.o(36026);
            throw readOnlyError;
        }

        // Each step adds the columns introduced after version i, in its own transaction
        for(int i = oldVersion; i <= newVersion; ++i) {
            AppMethodBeat.i(36037);
            // Example: oldVersion 9 and newVersion 12 run case 9 (phone), case 10 (creator_type,
            // level, account_level) and case 11 (widget_type); i equal to 12, or any other value
            // without a case, falls through and does nothing.
            switch(i) {
                case 1: {
                    // A SQLException skips setTransactionSuccessful, so endTransaction rolls back
                    // only this step. It is then rethrown, so no later step runs and the version
                    // is not stored as 12.
                    database.beginTransaction();
                    try {
                        AppMethodBeat.i(36042);
                        this.addColumn(database, "account", "pp_id", "TEXT", "");
                        AppMethodBeat.o(36042);
                        database.setTransactionSuccessful();
                    } catch(SQLException e) {
                        e.printStackTrace();
                        // Both open brackets, this iteration's and the method's, are closed here
                        // because the rethrow skips the o calls after the switch.
                        AppMethodBeat.o(36037);
                        AppMethodBeat.o(36026);
                        throw e;
                    } finally {
                        database.endTransaction();
                    }
                    break;
                }
                // Cases 2 to 11 repeat the shape of case 1; a new step should copy it, including
                // both o calls before the rethrow.
                case 2: {
                    database.beginTransaction();
                    try {
                        AppMethodBeat.i(36046);
                        this.addColumn(database, "account", "r_id", "TEXT", "");
                        AppMethodBeat.o(36046);
                        database.setTransactionSuccessful();
                    } catch(SQLException e) {
                        e.printStackTrace();
                        AppMethodBeat.o(36037);
                        AppMethodBeat.o(36026);
                        throw e;
                    } finally {
                        database.endTransaction();
                    }
                    break;
                }
                case 3: {
                    database.beginTransaction();
                    try {
                        this.addGenderColumn(database);
                        database.setTransactionSuccessful();
                    } catch(SQLException e) {
                        e.printStackTrace();
                        AppMethodBeat.o(36037);
                        AppMethodBeat.o(36026);
                        throw e;
                    } finally {
                        database.endTransaction();
                    }
                    break;
                }
                case 4: {
                    database.beginTransaction();
                    try {
                        AppMethodBeat.i(36054);
                        this.addColumn(database, "account", "identity", "INTEGER", "0");
                        AppMethodBeat.o(36054);
                        database.setTransactionSuccessful();
                    } catch(SQLException e) {
                        e.printStackTrace();
                        AppMethodBeat.o(36037);
                        AppMethodBeat.o(36026);
                        throw e;
                    } finally {
                        database.endTransaction();
                    }
                    break;
                }
                case 5: {
                    database.beginTransaction();
                    try {
                        AppMethodBeat.i(36058);
                        this.addColumn(database, "account", "token", "TEXT", "");
                        AppMethodBeat.o(36058);
                        database.setTransactionSuccessful();
                    } catch(SQLException e) {
                        e.printStackTrace();
                        AppMethodBeat.o(36037);
                        AppMethodBeat.o(36026);
                        throw e;
                    } finally {
                        database.endTransaction();
                    }
                    break;
                }
                case 6: {
                    database.beginTransaction();
                    try {
                        this.addFollowColumns(database);
                        database.setTransactionSuccessful();
                    } catch(SQLException e) {
                        e.printStackTrace();
                        AppMethodBeat.o(36037);
                        AppMethodBeat.o(36026);
                        throw e;
                    } finally {
                        database.endTransaction();
                    }
                    break;
                }
                case 7: {
                    database.beginTransaction();
                    try {
                        AppMethodBeat.i(36069);
                        this.addColumn(database, "account", "ppid_update_time", "INTEGER", "");
                        AppMethodBeat.o(36069);
                        database.setTransactionSuccessful();
                    } catch(SQLException e) {
                        e.printStackTrace();
                        AppMethodBeat.o(36037);
                        AppMethodBeat.o(36026);
                        throw e;
                    } finally {
                        database.endTransaction();
                    }
                    break;
                }
                case 8: {
                    database.beginTransaction();
                    try {
                        AppMethodBeat.i(36075);
                        this.addColumn(database, "account", "identity_type", "INTEGER", "");
                        AppMethodBeat.o(36075);
                        database.setTransactionSuccessful();
                    } catch(SQLException e) {
                        e.printStackTrace();
                        AppMethodBeat.o(36037);
                        AppMethodBeat.o(36026);
                        throw e;
                    } finally {
                        database.endTransaction();
                    }
                    break;
                }
                case 9: {
                    database.beginTransaction();
                    try {
                        AppMethodBeat.i(36078);
                        this.addColumn(database, "account", "phone", "TEXT", "");
                        AppMethodBeat.o(36078);
                        database.setTransactionSuccessful();
                    } catch(SQLException e) {
                        e.printStackTrace();
                        AppMethodBeat.o(36037);
                        AppMethodBeat.o(36026);
                        throw e;
                    } finally {
                        database.endTransaction();
                    }
                    break;
                }
                case 10: {
                    database.beginTransaction();
                    try {
                        this.addLevelColumns(database);
                        database.setTransactionSuccessful();
                    } catch(SQLException e) {
                        e.printStackTrace();
                        AppMethodBeat.o(36037);
                        AppMethodBeat.o(36026);
                        throw e;
                    } finally {
                        database.endTransaction();
                    }
                    break;
                }
                case 11: {
                    database.beginTransaction();
                    try {
                        AppMethodBeat.i(36089);
                        this.addColumn(database, "account", "widget_type", "INTEGER", "");
                        AppMethodBeat.o(36089);
                        database.setTransactionSuccessful();
                    } catch(SQLException e) {
                        e.printStackTrace();
                        AppMethodBeat.o(36037);
                        AppMethodBeat.o(36026);
                        throw e;
                    } finally {
                        database.endTransaction();
                    }
                    break;
                }
            }

            AppMethodBeat.o(36037);
        }

        AppMethodBeat.o(36026);
    }
}
