/*
 * Looks up a MusicResourceInfo by its t_key, reading the MusicResourceInfo table directly through
 * the DAO's database on the calling thread rather than through a DAO method. getDao fetches the
 * music resource DAO from the VideoDatabase for the application context on every call, and
 * getResourceInfo casts it to MusicResourceDaoImpl to reach its __db field. Only the first
 * matching row is returned.
 */
package app.solvirex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.music.history.MusicResourceInfo;
import app.data.dao.MusicResourceDao;
import app.room.dao.MusicResourceDaoImpl;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.VideoDatabase;

import java.util.ArrayList;
import java.util.Objects;

public final class MusicResourceRepository {
    public static final MusicResourceRepository INSTANCE;

    static {
        AppMethodBeat.i(38991);
        INSTANCE = new MusicResourceRepository();
        AppMethodBeat.o(38991);
    }

    /**
     * A null key returns null without opening the database; otherwise every matching row is mapped
     * and the first is returned, or null if none match.
     */
    public final MusicResourceInfo getResourceInfo(String str) {
        AppMethodBeat.i(38969);
        if (str != null) {
            // The cast throws ClassCastException unless getDao returns that implementation.
            MusicResourceDaoImpl dao = (MusicResourceDaoImpl) getDao();
            Objects.requireNonNull(dao);
            AppMethodBeat.i(24675);
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MusicResourceInfo WHERE `t_key` = ?", 1);
            query.bindString(1, str);
            // Throws if called inside a suspending Room transaction, since this query blocks the
            // calling thread.
            dao.__db.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(dao.__db, query, false, null);
            ArrayList arrayList;
            try {
                // Each column is located by name and a missing one throws; _id fills
                // musicResourceId and t_id fills musicId, so column names differ from the fields
                // they fill.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                int resourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "t_id");
                int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "t_key");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "t_name");
                int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "t_duration");
                int downloadUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_url");
                arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    MusicResourceInfo musicResourceInfo = new MusicResourceInfo();
                    musicResourceInfo.musicResourceId = cursor.getInt(idIndex);
                    musicResourceInfo.musicId = cursor.getString(resourceIdIndex);
                    musicResourceInfo.key = cursor.getString(keyIndex);
                    musicResourceInfo.name = cursor.getString(nameIndex);
                    musicResourceInfo.icon = cursor.getString(iconIndex);
                    musicResourceInfo.duration = cursor.getLong(durationIndex);
                    musicResourceInfo.downloadUrl = cursor.getString(downloadUrlIndex);
                    arrayList.add(musicResourceInfo);
                }
            } finally {
                cursor.close();
                // The cursor is closed and the pooled query released on every path, including a
                // throw during mapping.
                query.release();
                AppMethodBeat.o(24675);
            }
            // getOrNull gives null for an empty list, so a key with no row returns null; with
            // several rows for one key only the first, in the order the query returned them, is
            // used.
            MusicResourceInfo first = (MusicResourceInfo) kotlin.collections.CollectionsKt.getOrNull(arrayList, 0);
            AppMethodBeat.o(38969);
            return first;
        }
        AppMethodBeat.o(38969);
        return null;
    }

    /**
     * Nothing is cached here; each call goes through VideoDatabase.Companion.getDatabase with the
     * application context.
     */
    public final MusicResourceDao getDao() {
        AppMethodBeat.i(38981);
        VideoDatabase.Companion companion = VideoDatabase.Companion;
        NewsApplication.ApplicationContextHolder contextHolder = NewsApplication.contextHolder;
        MusicResourceDao musicResourceDao = companion.getDatabase(NewsApplication.ApplicationContextHolder.getContext()).musicResourceDao();
        AppMethodBeat.o(38981);
        return musicResourceDao;
    }
}
