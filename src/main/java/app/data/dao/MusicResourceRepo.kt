/*
 * Looks up stored music resource records by key. getMusicResource gets the DAO through
 * getMusicResourceDao and runs a Room query on its database. It maps every matching row into a
 * MusicResourceInfo and returns only the first, or null when the key is null or nothing matches.
 */
package app.data.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.data.dao.MusicResourceDao
import app.room.dao.MusicResourceDaoImpl
import app.music.history.MusicResourceInfo
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase

object MusicResourceRepo {
    fun getMusicResourceDao() : MusicResourceDao {
        AppMethodBeat.i(47978)
        // Resolved on every call from the VideoDatabase instance for the application context.
        val musicDao = VideoDatabase.getInstance(NewsApplication.getAppContext()).musicResourceDao()
        AppMethodBeat.o(47978)

        return musicDao
    }

    fun getMusicResource(musicKey: String?) : MusicResourceInfo? {
        AppMethodBeat.i(47962)
        // A null key returns before any database work, so no query is acquired.
        if (musicKey == null) {
            AppMethodBeat.o(47962)
            return null
        }

        val daoImpl = getMusicResourceDao() as MusicResourceDaoImpl
        AppMethodBeat.i(34889)
        val query = RoomSQLiteQuery.acquire("SELECT * FROM MusicResourceInfo WHERE `t_key` = ?", 1)
        query.bindString(1, musicKey)
        // Room rejects this call on the main thread unless the database allows main-thread
        // queries, so callers must run on a background thread.
        daoImpl.__db.assertNotMainThread()
        val cursor = DBUtil.query(daoImpl.__db, query, false, null)
        val list: ArrayList<MusicResourceInfo>
        try {
            // Column positions are resolved once before the loop; a missing column throws rather
            // than reading the wrong field.
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id")
            val musicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "t_id")
            val musicKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "t_key")
            val musicNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "t_name")
            val iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon")
            val durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "t_duration")
            val downloadUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_url")
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val info = MusicResourceInfo()
                info.musicResourceId = cursor.getInt(idIndex)
                info.musicId = cursor.getString(musicIdIndex)
                info.key = cursor.getString(musicKeyIndex)
                info.name = cursor.getString(musicNameIndex)
                info.icon = cursor.getString(iconIndex)
                info.duration = cursor.getLong(durationIndex)
                info.downloadUrl = cursor.getString(downloadUrlIndex)
                list.add(info)
            }
        } finally {
            // Runs even if mapping throws, closing the cursor and returning the query object to
            // Room's pool.
            cursor.close()
            query.release()
            AppMethodBeat.o(34889)
        }

        // Several rows with the same key are all mapped, but only the first is returned; an empty
        // result gives null.
        val resource = list.getOrNull(0)

        AppMethodBeat.o(47962)

        return resource
    }
}
