/*
 * Success consumer that installs a history list read from the file into the manager, then adds one
 * pending entry on top of it, so that entry is saved together with the earlier history.
 */
package e.b0.n1.u.effects.history;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import io.reactivex.functions.Consumer;

import java.util.LinkedList;

public class HistoryLoadConsumer implements Consumer<LinkedList<VideoGarviRoBean>> {
    public final VideoGarviRoBean bean;
    public final VideoHistoryManager manager;

    public HistoryLoadConsumer(VideoHistoryManager videoHistoryManager, VideoGarviRoBean videoGarviRoBean) {
        this.manager = videoHistoryManager;
        this.bean = videoGarviRoBean;
    }

    @Override
    public void accept(LinkedList<VideoGarviRoBean> linkedList) throws Exception {
        AppMethodBeat.i(34080);
        LinkedList<VideoGarviRoBean> historyList = linkedList;
        AppMethodBeat.i(34076);
        VideoHistoryManager videoHistoryManager = this.manager;
        // The list is replaced before addHistory runs. Adding first would put the entry into the
        // list about to be discarded, and the snapshot saved by addHistory would then lack the
        // file's history.
        videoHistoryManager.list = historyList;
        videoHistoryManager.loaded = true;
        VideoGarviRoBean videoGarviRoBean = this.bean;
        AppMethodBeat.i(34204);
        videoHistoryManager.addHistory(videoGarviRoBean);
        AppMethodBeat.o(34204);
        AppMethodBeat.o(34076);
        AppMethodBeat.o(34080);
    }
}
