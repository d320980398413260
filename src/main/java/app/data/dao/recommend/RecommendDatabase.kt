/*
 * A process-wide helper, created once through double-checked locking, keeps HomeRecommendItem rows
 * in the recommend table. insert flattens an item into one row and readItem rebuilds an item from
 * the cursor's current row, turning null text into empty strings. statusList is joined with commas
 * on write and split on read, and parts that are not integers are dropped.
 */
package app.data.dao.recommend

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.home.recommend.HomeRecommendItem
import com.alnevia.NewsApplication

/**
 * The collage tab's recommended items as last received, by content language, so the list shows
 * before the network answers. The status list is stored as comma-separated numbers.
 */
class RecommendDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "recommend.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS recommend (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER, content TEXT, button_name TEXT, img TEXT, width INTEGER, height INTEGER, " +
                "type INTEGER, url TEXT, key TEXT, language TEXT, status_list TEXT, img_count INTEGER, " +
                "img_type INTEGER, collage_type INTEGER)"
        )
    }

    /**
     * A version change drops every cached item; the list is empty until items are inserted again.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS recommend")
        onCreate(db)
    }

    fun insert(item: HomeRecommendItem) {
        val values = ContentValues().apply {
            put("id", item.id)
            put("content", item.content)
            put("button_name", item.buttonName)
            put("img", item.img)
            put("width", item.width)
            put("height", item.height)
            put("type", item.type)
            put("url", item.url)
            put("key", item.key)
            put("language", item.language)
            // For example [1, 2, 3] is stored as "1,2,3" and an empty list as "".
            put("status_list", item.statusList.joinToString(","))
            put("img_count", item.imgCount)
            put("img_type", item.imgType)
            put("collage_type", item.collageType)
        }
        // A plain insert with no unique column apart from _id, so inserting the same item twice
        // gives two rows.
        writableDatabase.insert("recommend", null, values)
    }

    /** The item in the cursor's current row. */
    fun readItem(cursor: Cursor): HomeRecommendItem {
        // A null text column becomes "", so the item's text fields are never null.
        fun text(column: String) = cursor.getString(cursor.getColumnIndexOrThrow(column)) ?: ""
        fun number(column: String) = cursor.getInt(cursor.getColumnIndexOrThrow(column))
        // An empty status_list splits into [""], which toIntOrNull turns into an empty list; " 4,
        // x,5" becomes [4, 5] because trim removes the spaces and "x" is dropped.
        return HomeRecommendItem(
            id = number("id"),
            content = text("content"),
            buttonName = text("button_name"),
            img = text("img"),
            width = number("width"),
            height = number("height"),
            type = number("type"),
            url = text("url"),
            key = text("key"),
            language = text("language"),
            statusList = text("status_list").split(",").mapNotNull { it.trim().toIntOrNull() },
            imgCount = number("img_count"),
            imgType = number("img_type"),
            collageType = number("collage_type")
        )
    }

    companion object {
        /**
         * Volatile, so a thread that passes the first null check sees a fully built helper.
         */
        @Volatile
        private var instance: RecommendDatabase? = null

        @JvmStatic
        fun getInstance(): RecommendDatabase =
            instance ?: synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a helper.
                instance ?: RecommendDatabase(NewsApplication.getAppContext()).also { instance = it }
            }
    }
}
