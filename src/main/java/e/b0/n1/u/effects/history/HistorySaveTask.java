/*
 * Observable source that writes one history snapshot to the manager's cache file when it is
 * subscribed. addHistory builds it with a copied list and subscribes on the single scheduler, so
 * writes run one at a time, in the order they were requested.
 */
package e.b0.n1.u.effects.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.LinkedList;

public class HistorySaveTask implements ObservableOnSubscribe<Boolean> {
    public final LinkedList list;
    public final VideoHistoryManager manager;

    public HistorySaveTask(VideoHistoryManager videoHistoryManager, LinkedList linkedList) {
        this.manager = videoHistoryManager;
        this.list = linkedList;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        AppMethodBeat.i(34089);
        String json = v.a.p.d.i(this.list);
        VideoHistoryManager videoHistoryManager = this.manager;
        // The cache file is created lazily, here or in loadHistory, whichever runs first, and is
        // then reused.
        if (videoHistoryManager.cacheFile == null) {
            AppMethodBeat.i(34219);
            File file = videoHistoryManager.createCacheFile();
            AppMethodBeat.o(34219);
            videoHistoryManager.cacheFile = file;
        }
        j.a.a.a.a.b.j2(this.manager.cacheFile, json);
        AppMethodBeat.o(34089);
    }
}
