package app.news;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.VideoDatabase;

import app.message.model.PushRecord;
import app.solvirex.LikeCacheDao;
import app.solvirex.LikeCountQuery;

import androidx.room.RoomSQLiteQuery;

import java.util.Objects;

/**
 * Receives the LikeCache row count for docId. At 50 or more it fetches the id of the row with the
 * earliest createTime and hands it to LikeCacheInserter, which writes the new like under that id.
 * Example: a count of 49 inserts a fresh row, making 50, and the next like takes the replace path.
 */
public final class LikeCountHandler<T> implements io.reactivex.functions.Consumer<Integer> {
    public final String docId;

    public LikeCountHandler(String str) {
        this.docId = str;
    }

    @Override
    public void accept(Integer num) {
        AppMethodBeat.i(39578);
        AppMethodBeat.i(39583);
        // Below 50 cached likes a new entry is added, otherwise the oldest one is replaced
        if (num.intValue() < 50) {
            PushRecord pushRecord = new PushRecord();
            pushRecord.type = 0;
            pushRecord.name = this.docId;
            pushRecord.timestamp = System.currentTimeMillis();
            LikeCacheManager.insertLikeRecord(LikeCacheManager.INSTANCE, pushRecord);
        } else {
            LikeCacheDao backupVideoDao = (LikeCacheDao) VideoDatabase.Companion.getDatabase(NewsApplication.ApplicationContextHolder.getContext()).backupVideoDao();
            Objects.requireNonNull(backupVideoDao);
            AppMethodBeat.i(24367);
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT id FROM LikeCache ORDER BY createTime LIMIT 1", 0);
            LikeCountQuery likeCountQuery = new LikeCountQuery(backupVideoDao, acquire);
            g1.a.g source = new g1.a.y.e.c.c<>(likeCountQuery);
            AppMethodBeat.o(24367);
            source.h(g1.a.a0.a.c).c(g1.a.u.a.a.a()).f(new LikeCacheInserter<>(this), g1.a.y.b.a.e, g1.a.y.b.a.c);
        }
        AppMethodBeat.o(39583);
        AppMethodBeat.o(39578);
    }
}
