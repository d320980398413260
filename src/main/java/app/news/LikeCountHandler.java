/*
 * Receives the LikeCache row count for one doc id and chooses how to store the like. It either
 * writes directly through LikeCacheManager.insertLikeRecord or first looks up the oldest row's id,
 * which LikeCacheInserter then uses for the record. It runs on the main thread as the subscriber
 * to queueLike's count query.
 */
package app.news;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.VideoDatabase;

import app.message.model.PushRecord;
import app.solvirex.LikeCacheDao;
import app.solvirex.LikeCountQuery;

import androidx.room.RoomSQLiteQuery;

import java.util.Objects;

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
            // A type of 0 marks a new row. Example: with 49 rows the like is added, making 50, and
            // the next like takes the replace branch.
            pushRecord.type = 0;
            pushRecord.name = this.docId;
            pushRecord.timestamp = System.currentTimeMillis();
            LikeCacheManager.insertLikeRecord(LikeCacheManager.INSTANCE, pushRecord);
        } else {
            LikeCacheDao backupVideoDao = (LikeCacheDao) VideoDatabase.Companion.getDatabase(NewsApplication.ApplicationContextHolder.getContext()).likeCacheDao();
            Objects.requireNonNull(backupVideoDao);
            AppMethodBeat.i(24367);
            // Finds the oldest row by createTime. Its id comes back to LikeCacheInserter on the
            // main thread, and if the query yields nothing, no record is written.
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT id FROM LikeCache ORDER BY createTime LIMIT 1", 0);
            LikeCountQuery likeCountQuery = new LikeCountQuery(backupVideoDao, acquire);
            io.reactivex.Maybe source = io.reactivex.Maybe.fromCallable(likeCountQuery);
            AppMethodBeat.o(24367);
            source.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LikeCacheInserter<>(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION);
        }
        AppMethodBeat.o(39583);
        AppMethodBeat.o(39578);
    }
}
