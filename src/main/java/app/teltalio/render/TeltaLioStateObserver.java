/*
 * Observes an integer state for the template screen and runs the step that matches it. 0 launches
 * a coroutine to sync local template info for type 13. 1 syncs the remote list when needed, and 2
 * sets listStateLive from whether the list is empty; both then give the view model's item list to
 * the adapter and call scrollToSelectedFxOnLayout. 3 stores the item list's assets for download.
 * Null and any other value do nothing.
 */
package app.teltalio.render;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;
import com.alnevia.video.upload.effects.teltalio.adapter.TeltaLioAdapter;

import app.util.CoroutineUtils;
import bratatro.ui.StickerStore;
import app.effect.download.viewmodel.DownloadViewModel;
import app.video.upload.effects.teltalio.viewmodel.TeltaLioViewModel;
import app.video.upload.effects.teltalio.viewmodel.SyncLocalTemplateInfoContinuation;

import java.util.Objects;

public final class TeltaLioStateObserver implements Observer {
    public final TeltaLioActivity activity;

    public TeltaLioStateObserver(TeltaLioActivity teltaLioActivity) {
        this.activity = teltaLioActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        TeltaLioActivity teltaLioActivity = this.activity;
        Integer num = (Integer) obj;
        int i = TeltaLioActivity.INIT_MARKER;
        AppMethodBeat.i(44631);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(teltaLioActivity, "this$0");
        // Null fails every branch test, so a null value skips all four cases.
        if (num == null || num.intValue() != 0) {
            if (num == null || num.intValue() != 1) {
                if (num == null || num.intValue() != 2) {
                    if (num != null && num.intValue() == 3) {
                        TeltaLioViewModel zoomViewModel = teltaLioActivity.getZoomViewModel();
                        Objects.requireNonNull(zoomViewModel);
                        AppMethodBeat.i(44217);
                        DownloadViewModel downloadViewModel = zoomViewModel.presenter;
                        if (downloadViewModel != null) {
                            // Type 13 matches the download events that TeltaLioEventObserver
                            // handles.
                            downloadViewModel.storeAssets(zoomViewModel.itemList, 13);
                        }
                        AppMethodBeat.o(44217);
                    }
                } else {
                    TeltaLioViewModel zoomViewModel2 = teltaLioActivity.getZoomViewModel();
                    Objects.requireNonNull(zoomViewModel2);
                    AppMethodBeat.i(44242);
                    // listStateLive gets 2 when items exist and 1 when the list is empty.
                    if (!zoomViewModel2.itemList.isEmpty()) {
                        zoomViewModel2.listStateLive.setValue(2);
                    } else {
                        zoomViewModel2.listStateLive.setValue(1);
                    }
                    AppMethodBeat.o(44242);
                    TeltaLioAdapter adapter = teltaLioActivity.teltaLioAdapter;
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioAdapter");
                        throw null;
                    }
                    adapter.setData(teltaLioActivity.getZoomViewModel().itemList);
                    // This stamps the refresh time that the state-1 branch compares against when
                    // it decides whether to sync again.
                    StickerStore.Companion.getInstance().lastRefreshTime = System.currentTimeMillis();
                    teltaLioActivity.scrollToSelectedFxOnLayout();
                }
            } else {
                TeltaLioViewModel zoomViewModel3 = teltaLioActivity.getZoomViewModel();
                Objects.requireNonNull(zoomViewModel3);
                AppMethodBeat.i(44239);
                // A sync runs when more than 300000 ms (five minutes) have passed since the last
                // refresh, or the list has at most one item. For example, a refresh 200000 ms ago
                // with 10 items skips it.
                if (System.currentTimeMillis() - StickerStore.Companion.getInstance().lastRefreshTime > 300000L
                        || zoomViewModel3.itemList.isEmpty() || zoomViewModel3.itemList.size() <= 1) {
                    zoomViewModel3.syncRemoteList();
                }
                // An empty list leaves listStateLive unchanged here.
                if (!zoomViewModel3.itemList.isEmpty()) {
                    zoomViewModel3.listStateLive.setValue(2);
                }
                AppMethodBeat.o(44239);
                TeltaLioAdapter adapter2 = teltaLioActivity.teltaLioAdapter;
                if (adapter2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mTeltaLioAdapter");
                    throw null;
                }
                adapter2.setData(teltaLioActivity.getZoomViewModel().itemList);
                teltaLioActivity.scrollToSelectedFxOnLayout();
            }
        } else {
            TeltaLioViewModel zoomViewModel4 = teltaLioActivity.getZoomViewModel();
            Objects.requireNonNull(zoomViewModel4);
            AppMethodBeat.i(44235);
            // The coroutine runs in the view model's scope, so it is cancelled when the view model
            // is cleared.
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(zoomViewModel4), null, null,
                    new SyncLocalTemplateInfoContinuation(zoomViewModel4, 13, null), 3);
            AppMethodBeat.o(44235);
        }
        AppMethodBeat.o(44631);
    }
}
