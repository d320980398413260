/*
 * Last step of the replace path. It takes the id of the oldest LikeCache row, found by
 * LikeCountHandler, and writes a like record for the handler's doc id with that id and the current
 * time through LikeCacheManager.insertLikeRecord.
 */
package app.news;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.message.model.PushRecord;

import kotlin.jvm.internal.Intrinsics;

public final class LikeCacheInserter<T> implements io.reactivex.functions.Consumer<Integer> {
    public final LikeCountHandler owner;

    public LikeCacheInserter(LikeCountHandler likeCountHandler) {
        this.owner = likeCountHandler;
    }

    @Override
    public void accept(Integer num) {
        AppMethodBeat.i(39593);
        AppMethodBeat.i(39598);
        // Reuses the id of the oldest cached entry
        PushRecord pushRecord = new PushRecord();
        // A null id throws here, before anything is written.
        Intrinsics.checkNotNullExpressionValue(num, "id");
        pushRecord.type = num;
        pushRecord.name = this.owner.docId;
        pushRecord.timestamp = System.currentTimeMillis();
        LikeCacheManager.insertLikeRecord(LikeCacheManager.INSTANCE, pushRecord);
        AppMethodBeat.o(39598);
        AppMethodBeat.o(39593);
    }
}
