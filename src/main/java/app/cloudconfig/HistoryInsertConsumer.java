/*
 * Saves a like-cache record for the stored document id, using the incoming integer as the record
 * id and the current time as its creation time. LikeCacheTrimConsumer passes in the oldest cached
 * id so that this entry is reused.
 */
package app.cloudconfig;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.main.videoflow.entity.LikeCache;

import io.reactivex.functions.Consumer;

public final class HistoryInsertConsumer implements Consumer<Integer> {
    public final String docId;

    public HistoryInsertConsumer(String str) {
        this.docId = str;
    }

    @Override
    public final void accept(Integer num) {
        AppMethodBeat.i(48765);
        String str = this.docId;

        LikeCache actionRecord = new LikeCache();
        actionRecord.id = num;
        actionRecord.sId = str;
        actionRecord.createTime = System.currentTimeMillis();

        ActionStore.INSTANCE.saveAction(actionRecord);

        AppMethodBeat.o(48765);
    }
}
