/*
 * Stores home recommendation items in one SQLite table and maps them to and from RecommendItem.
 * saveToDb looks the item's id up through getById and then either inserts or updates the row.
 * Reads go through fromCursor, which turns the comma-joined statusList text back into integers.
 * Schema version 2 adds statusList: onUpgrade adds the column when coming from version 1, while a
 * downgrade drops and recreates the table. The companion lazily builds one shared helper on the
 * application context.
 */
package app.zalsavia.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import app.collage.recommend.RecommendItem
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import miui.common.log.LogRecorder

/**
 * Version 2 must stay in step with the columns in createTables and with the version-1 branch in
 * onUpgrade.
 */
class HomeRecommendDbHelper(context: Context) :
    BaseDbHelper(context, "home_recommend.db", null, 2) {

    override fun onCreate(db: SQLiteDatabase) {
        AppMethodBeat.i(24444)
        LogRecorder.d(3, "HomeRecommendDbHelper", "onCreate()-------->db_version: " + 2)
        createTables(db)
        AppMethodBeat.o(24444)
    }

    /**
     * The id column holds the item's own id and has no unique constraint; _id is the local
     * autoincrement key. statusList is already part of the schema for fresh installs, and IF NOT
     * EXISTS makes a repeated call a no-op.
     */
    fun createTables(db: SQLiteDatabase) {
        AppMethodBeat.i(24456)
        var stringBuilder = StringBuilder()
        stringBuilder.append("CREATE TABLE IF NOT EXISTS ").append("recommend")
        stringBuilder.append(" (")
        stringBuilder.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
        stringBuilder.append("id INTEGER,")
        stringBuilder.append("content TEXT,")
        stringBuilder.append("buttonName TEXT,")
        stringBuilder.append("img TEXT,")
        stringBuilder.append("width INTEGER,")
        stringBuilder.append("height INTEGER,")
        stringBuilder.append("type INTEGER,")
        stringBuilder.append("url TEXT,")
        stringBuilder.append("recommend_key TEXT,")
        stringBuilder.append("language TEXT,")
        stringBuilder.append("statusList TEXT")
        stringBuilder.append(");")
        val sql = stringBuilder.toString()
        db.execSQL(sql)
        AppMethodBeat.o(24456)
    }

    /**
     * A downgrade discards every saved row and rebuilds an empty table at the current schema.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        AppMethodBeat.i(24453)
        dropAll(db)
        onCreate(db)
        AppMethodBeat.o(24453)
    }

    private fun dropAll(db: SQLiteDatabase) {
        AppMethodBeat.i(24460)
        LogRecorder.d(3, "HomeRecommendDbHelper", "dropAll...")
        var sql = "DROP TABLE IF EXISTS recommend"
        db.execSQL(sql)
        AppMethodBeat.o(24460)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        AppMethodBeat.i(24449)
        LogRecorder.d(
            5,
            "HomeRecommendDbHelper",
            "onUpgrade database from version " + oldVersion + " to " + newVersion + "."
        )
        // A read-only database throws before any migration step runs.
        if (db.isReadOnly) {
            val sqle = SQLException("update database error ")
            AppMethodBeat.o(24449)
            throw sqle
        } else {
            // Only the path from version 1 migrates; for example, 1 to 2 runs upgrade2, while any
            // other oldVersion leaves the table as it is.
            if (oldVersion == 1) {
                if (newVersion <= 1) {
                    AppMethodBeat.o(24449)
                    return
                } else {
                    // If upgrade2 throws SQLException, it is logged and setTransactionSuccessful
                    // is skipped. endTransaction then rolls the change back, and onUpgrade still
                    // returns normally.
                    db.beginTransaction()
                    try {
                        upgrade2(db)
                        db.setTransactionSuccessful()
                    } catch (e: SQLException) {
                        LogRecorder.e(6, "HomeRecommendDbHelper", "upgrade2", e)
                    } finally {
                        db.endTransaction()
                    }
                }
            }
            AppMethodBeat.o(24449)
        }
    }

    /**
     * 按 id 查询已保存的推荐项，查不到或出错时返回 null
     */
    fun getById(id: Int): RecommendItem? {
        AppMethodBeat.i(24477)
        var item: RecommendItem? = null
        val args = arrayOf(id.toString())
        var cursor: Cursor? = null
        try {
            // Matches on the id column, so when several rows share an id, only the first one
            // returned is read.
            cursor = writableDatabase.query(
                "recommend", null,
                "id = ?", args, null, null, null
            )
            if (cursor != null && cursor.moveToFirst()) {
                item = fromCursor(cursor)
            }
        } catch (e: Exception) {
            // Any exception gives the same null result as a missing row.
            LogRecorder.d(6, "HomeRecommendDbHelper", "getFromDb Exception: $e")
        } finally {
            cursor?.close()
        }
        AppMethodBeat.o(24477)
        return item
    }

    fun saveToDb(item: RecommendItem) {
        AppMethodBeat.i(24469)
        try {
            val db = writableDatabase
            val values = toContentValues(item)
            // A null from getById, whether the row is missing or the lookup failed, takes the
            // insert branch.
            val dbValue = getById(item.id)
            if (dbValue == null) {
                db.insert("recommend", null, values)
            } else {
                // Updates every row whose id matches, not only one.
                db.update("recommend", values, "( id = ? )", arrayOf(item.id.toString()))
            }
        } catch (e: Exception) {
            LogRecorder.d(6, "HomeRecommendDbHelper", "saveToDb Exception: $e")
        }
        AppMethodBeat.o(24469)
    }

    fun toContentValues(item: RecommendItem): ContentValues {
        AppMethodBeat.i(24486)
        val values = ContentValues()
        values.put("id", item.id)
        values.put("content", item.content)
        values.put("buttonName", item.buttonName)
        values.put("img", item.img)
        values.put("width", item.width)
        values.put("height", item.height)
        values.put("type", item.type)
        values.put("url", item.url)
        values.put("recommend_key", item.key)
        values.put("language", item.language)
        // For example, [1, 3] is stored as "1,3", and an empty list as "".
        values.put("statusList", item.statusList.joinToString(separator = ","))
        AppMethodBeat.o(24486)
        return values
    }

    fun fromCursor(cursor: Cursor): RecommendItem {
        AppMethodBeat.i(24491)
        val item = RecommendItem()
        item.id = cursor.getInt(cursor.getColumnIndex("id"))
        item.content = cursor.getString(cursor.getColumnIndex("content"))
        item.buttonName = cursor.getString(cursor.getColumnIndex("buttonName"))
        item.img = cursor.getString(cursor.getColumnIndex("img"))
        item.width = cursor.getInt(cursor.getColumnIndex("width"))
        item.height = cursor.getInt(cursor.getColumnIndex("height"))
        item.type = cursor.getInt(cursor.getColumnIndex("type"))
        item.url = cursor.getString(cursor.getColumnIndex("url"))
        item.key = cursor.getString(cursor.getColumnIndex("recommend_key"))
        item.language = cursor.getString(cursor.getColumnIndex("language"))
        val statusList = cursor.getString(cursor.getColumnIndex("statusList"))
        // Null or "" gives an empty list. "1, 3" gives [1, 3] after trimming. Any part that is not
        // an integer, as in "1,x", empties the whole list.
        item.statusList = if (statusList.isNullOrEmpty()) {
            emptyList()
        } else {
            try {
                statusList.split(",").map { it.trim().toInt() }
            } catch (e: Exception) {
                emptyList()
            }
        }
        AppMethodBeat.o(24491)
        return item
    }

    private fun upgrade2(db: SQLiteDatabase) {
        AppMethodBeat.i(24494)
        // Runs only from onUpgrade's version-1 branch, inside its transaction.
        addColumn(db, "recommend", "statusList", "TEXT", "")
        AppMethodBeat.o(24494)
    }

    companion object {
        /**
         * The getter creates the helper on first access and checks again under the class lock, so
         * concurrent first calls build one. The default setter replaces it, and assigning null
         * makes the next read build a new one.
         */
        var instance: HomeRecommendDbHelper? = null
            get() {
                AppMethodBeat.i(24438)
                if (field == null) {
                    synchronized(HomeRecommendDbHelper::class.java) {
                        if (field == null) {
                            field = HomeRecommendDbHelper(NewsApplication.getAppContext())
                        }
                    }
                }
                val helper = field!!
                AppMethodBeat.o(24438)
                return helper
            }
    }
}
