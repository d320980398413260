/*
 * Success consumer for loadHistory that stores the list read from the file as the manager's
 * history, marks it loaded, and passes a copy to the callback for display.
 */
package e.b0.n1.u.effects.history;

import app.garviro.tab.ListDataUpdater;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;

public class HistoryResultConsumer implements Consumer<LinkedList<VideoGarviRoBean>> {
    public final VideoHistoryManager.HistoryCallback callback;
    public final VideoHistoryManager manager;

    public HistoryResultConsumer(VideoHistoryManager videoHistoryManager, VideoHistoryManager.HistoryCallback historyCallback) {
        this.manager = videoHistoryManager;
        this.callback = historyCallback;
    }

    @Override
    public void accept(LinkedList<VideoGarviRoBean> linkedList) throws Exception {
        AppMethodBeat.i(34167);
        LinkedList<VideoGarviRoBean> historyList = linkedList;
        AppMethodBeat.i(34165);
        VideoHistoryManager videoHistoryManager = this.manager;
        videoHistoryManager.list = historyList;
        videoHistoryManager.loaded = true;
        ((ListDataUpdater) this.callback).updateData(new ArrayList(this.manager.list));
        AppMethodBeat.o(34165);
        AppMethodBeat.o(34167);
    }
}
