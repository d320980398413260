/*
 * Inserts one VideoGuideEntity through VideoGuideDao_Impl's insert adapter inside a transaction.
 */
package app.data.dao;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.message.model.VideoGuideEntity;

import java.util.concurrent.Callable;

public class VideoGuideInsertCall implements Callable {
    public final VideoGuideDao_Impl dao;
    public final VideoGuideEntity guide;

    public VideoGuideInsertCall(VideoGuideDao_Impl videoGuideDao_Impl, VideoGuideEntity videoGuideEntity) {
        this.dao = videoGuideDao_Impl;
        this.guide = videoGuideEntity;
    }

    @Override
    public Object call() throws Exception {
        AppMethodBeat.i(24690);
        AppMethodBeat.i(24686);
        androidx.room.RoomDatabase database = this.dao.database;
        database.beginTransaction();
        kotlin.Unit unit;
        try {
            // If insert throws, setTransactionSuccessful is skipped and the endTransaction in
            // finally rolls the insert back before the exception propagates. On success, the same
            // endTransaction commits it.
            this.dao.__insertionAdapterOfVideoGuideEntity.insert(this.guide);
            this.dao.database.setTransactionSuccessful();
            unit = kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            AppMethodBeat.o(24686);
        }
        AppMethodBeat.o(24690);
        return unit;
    }
}
