/*
 * Adds a document id to the like cache while keeping the cache bounded, treating the incoming
 * integer as the current entry count. Below 50 entries, a record with id 0 is saved directly. At
 * 50 or more, the id of the oldest entry by createTime is queried on the io scheduler, and
 * HistoryInsertConsumer saves the new record under that id on the main thread.
 */
package app.cloudconfig;

import androidx.room.RoomSQLiteQuery;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.VideoDatabase;

import app.solvirex.LikeCacheDao;
import app.solvirex.LikeFirstIntQuery;
import app.main.videoflow.entity.LikeCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class LikeCacheTrimConsumer implements Consumer<Integer> {
    public final String docId;

    public LikeCacheTrimConsumer(String str) {
        this.docId = str;
    }

    @Override
    public final void accept(Integer num) {
        AppMethodBeat.i(48772);
        String str = this.docId;
        // For example, a count of 49 saves directly, while a count of 50 takes the reuse path.
        if (num.intValue() < 50) {
            LikeCache actionRecord = new LikeCache();
            actionRecord.id = 0;
            actionRecord.sId = str;
            actionRecord.createTime = System.currentTimeMillis();

            ActionStore.INSTANCE.saveAction(actionRecord);
        } else {
            // Cache is full: the oldest entry's id is reused for the new record.
            LikeCacheDao likeCacheDao = (LikeCacheDao) VideoDatabase.Companion
                    .getInstance(NewsApplication.getAppContext())
                    .likeCacheDao();
            AppMethodBeat.i(34579);
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM LikeCache ORDER BY createTime LIMIT 1", 0);
            LikeFirstIntQuery callable = new LikeFirstIntQuery(likeCacheDao, query);
            io.reactivex.Maybe<Integer> oldestId = io.reactivex.Maybe.fromCallable(callable);
            AppMethodBeat.o(34579);
            // If the table is empty, the Maybe completes without a value and nothing is saved. A
            // query error goes to RxJava's missing-error handler, which wraps it in
            // OnErrorNotImplementedException.
            oldestId
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new HistoryInsertConsumer(str),
                            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION
                    );
        }
        AppMethodBeat.o(48772);
    }
}
