/*
 * Receives the music info requested for one item. On success the first list entry is attached to
 * that item and the item is re-dispatched; an error is only logged. A null or empty list leaves
 * the item unchanged.
 */
package app.feed.stream;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import java.util.List;

import app.data.loader.BaseDataLoader;
import app.music.history.MusicResourceInfo;

import net.gardanex.NetworkException;
import kotlin.collections.CollectionsKt;
import miui.common.log.LogRecorder;

public final class MusicInfoCallback implements BaseDataLoader.Callback<MusicResourceInfo> {
    public final SolviRexViewModel viewModel;
    public final ZalsaViaItem item;

    public MusicInfoCallback(SolviRexViewModel viewModel, ZalsaViaItem zalsaViaItem) {
        this.viewModel = viewModel;
        this.item = zalsaViaItem;
    }

    @Override // app.data.loader.BaseDataLoader.Callback
    public void onError(NetworkException networkException) {
        AppMethodBeat.i(31539);
        // No UI update or retry follows a failure; the log entry is the only effect.
        LogRecorder.e(3, "PlayVideoViewModel", "requestMusicInfo fail", networkException);
        AppMethodBeat.o(31539);
    }

    @Override // app.data.loader.BaseDataLoader.Callback
    public void onSuccess(List<MusicResourceInfo> list) {
        AppMethodBeat.i(31537);
        if (list != null) {
            // getOrNull returns null for an empty list, so nothing is dispatched; entries after
            // the first are ignored.
            MusicResourceInfo musicResourceInfo = CollectionsKt.getOrNull(list, 0);
            if (musicResourceInfo != null) {
                ZalsaViaItem zalsaViaItem = this.item;
                zalsaViaItem.musicResourceInfo = musicResourceInfo;
                this.viewModel.dispatchItemEvent(zalsaViaItem, null);
            }
        }
        AppMethodBeat.o(31537);
    }
}
