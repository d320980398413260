/*
 * Keeps liked doc ids in a synchronized in-memory set and mirrors them into the LikeCache table
 * through Room DAO calls. Those calls run on the io scheduler, and their results are observed on
 * the main thread. The set decides whether any database work happens: queueLike acts only when the
 * id is newly added, and removeLike only when the id was present. A new like first counts the
 * table's rows and passes the count to LikeCountHandler. That handler either inserts a fresh row
 * or, through LikeCacheInserter, reuses the oldest row's id; both paths end in insertLikeRecord.
 * loadLikeCache fills the set from the table, and registerLikeCacheChange drives queueLike and
 * removeLike from like events.
 */
package app.news;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.VideoDatabase;

import app.message.model.PushRecord;
import app.solvirex.LikeCacheDao;
import app.solvirex.LikeDeleteCall;
import app.solvirex.LikeFirstIntQuery;
import app.solvirex.LikeInsertCall;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.executor.MainThread;
import app.message.model.LikeBean;
import common.core.event.EventBus;

import io.reactivex.Scheduler;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class LikeCacheManager {
    public static final LikeCacheManager INSTANCE;

    /**
     * LikeIdsRefresher also uses this set and replaces its whole contents. Because the set is
     * synchronized, a single add or remove is atomic, which queueLike and removeLike rely on to
     * act once per id.
     */
    public static final Set<String> pendingDocIds;

    static {
        AppMethodBeat.i(39683);
        INSTANCE = new LikeCacheManager();
        pendingDocIds = Collections.synchronizedSet(new HashSet());
        AppMethodBeat.o(39683);
    }

    /**
     * The manager argument only has to be non-null. The insert is fire-and-forget: subscribe()
     * with no callbacks ignores the result and sends any error to RxJava's global error handler.
     */
    public static final void insertLikeRecord(LikeCacheManager likeCacheManager, PushRecord pushRecord) {
        AppMethodBeat.i(39688);
        Objects.requireNonNull(likeCacheManager);
        AppMethodBeat.i(39671);
        // The DAO is fetched on each call from VideoDatabase, using the application context.
        LikeCacheDao backupVideoDao = (LikeCacheDao) VideoDatabase.Companion.getDatabase(NewsApplication.ApplicationContextHolder.getContext()).likeCacheDao();
        Objects.requireNonNull(backupVideoDao);
        AppMethodBeat.i(24348);
        // The record carries the row id to replace (type; 0 for a new row), the liked doc id
        // (name) and when it was liked.
        app.main.videoflow.entity.LikeCache likeCache = new app.main.videoflow.entity.LikeCache();
        likeCache.id = pushRecord.type;
        likeCache.sId = pushRecord.name;
        likeCache.createTime = pushRecord.timestamp;
        LikeInsertCall likeInsertCall = new LikeInsertCall(backupVideoDao, likeCache);
        io.reactivex.Completable source = io.reactivex.Completable.fromCallable(likeInsertCall);
        AppMethodBeat.o(24348);
        io.reactivex.Completable e = source.subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Scheduler b = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        e.observeOn(b).subscribe();
        AppMethodBeat.o(39671);
        AppMethodBeat.o(39688);
    }

    /**
     * Returns at once for an id already in the set, so a repeated like event writes no second row.
     */
    public final void queueLike(String str) {
        AppMethodBeat.i(39668);
        Intrinsics.checkNotNullParameter(str, "docId");
        if (!pendingDocIds.add(str)) {
            AppMethodBeat.o(39668);
            return;
        }
        LikeCacheDao backupVideoDao = (LikeCacheDao) VideoDatabase.Companion.getDatabase(NewsApplication.ApplicationContextHolder.getContext()).likeCacheDao();
        Objects.requireNonNull(backupVideoDao);
        AppMethodBeat.i(24365);
        // The row count tells LikeCountHandler whether to add a row or replace one.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT count(*) FROM LikeCache", 0);
        LikeFirstIntQuery likeFirstIntQuery = new LikeFirstIntQuery(backupVideoDao, acquire);
        io.reactivex.Maybe source = io.reactivex.Maybe.fromCallable(likeFirstIntQuery);
        AppMethodBeat.o(24365);
        // The handler runs on the main thread. ON_ERROR_MISSING sends a failed query to RxJava's
        // global error handler, and if the callable yields null the Maybe completes without
        // calling the handler.
        source.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LikeCountHandler<>(str), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION);
        AppMethodBeat.o(39668);
    }

    public final int pendingCount() {
        AppMethodBeat.i(39680);
        int size = pendingDocIds.size();
        AppMethodBeat.o(39680);
        return size;
    }

    public final void removeLike(String str) {
        AppMethodBeat.i(39674);
        Intrinsics.checkNotNullParameter(str, "docId");
        // Ids not in the set are ignored, so the table is touched only for likes known here; the
        // row is deleted by doc id.
        if (!pendingDocIds.remove(str)) {
            AppMethodBeat.o(39674);
            return;
        }
        LikeCacheDao backupVideoDao = (LikeCacheDao) VideoDatabase.Companion.getDatabase(NewsApplication.ApplicationContextHolder.getContext()).likeCacheDao();
        Objects.requireNonNull(backupVideoDao);
        AppMethodBeat.i(24356);
        LikeDeleteCall likeDeleteCall = new LikeDeleteCall(backupVideoDao, str);
        io.reactivex.Completable source = io.reactivex.Completable.fromCallable(likeDeleteCall);
        AppMethodBeat.o(24356);
        io.reactivex.Completable e = source.subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Scheduler b = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        e.observeOn(b).subscribe();
        AppMethodBeat.o(39674);
    }

    /** The doc ids of the LikeCache table, read into the in-memory set (on a background thread). */
    public final void loadLikeCache() {
        // Try-with-resources closes the cursor even if reading fails. Rows are added without
        // clearing the set first, so the result merges with ids already held. Column 0 is sId, the
        // only column selected.
        try (Cursor cursor = VideoDatabase.Companion.getDatabase(NewsApplication.ApplicationContextHolder.getContext())
                .query("SELECT sId FROM LikeCache", null)) {
            while (cursor.moveToNext()) {
                pendingDocIds.add(cursor.getString(0));
            }
        }
    }

    /** Follows the likes that the app posts ("like_action"): a like is cached, an unlike removed. */
    public final void registerLikeCacheChange() {
        // The observer is attached on the main thread and, through observeForever, stays attached
        // with no lifecycle owner. Events with no bean or no docId are dropped.
        MainThread.post(() -> EventBus.get().with("like_action", LikeBean.class).observeForever(like -> {
            if (like != null && like.docId != null) {
                if (like.isLike) {
                    queueLike(like.docId);
                } else {
                    removeLike(like.docId);
                }
            }
        }));
    }
}
