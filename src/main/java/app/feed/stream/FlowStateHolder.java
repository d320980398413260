/*
 * Holds a video feed's observable state. A StateFlow's value pairs the item list, wrapped as
 * per-item UI states, with the change event that produced it, and LiveData holders carry load,
 * timeout and scroll state, plus one list LiveData not written here. publishList converts the raw
 * items and replaces the flow's value in a single write, and submitUpdate$default forwards to it.
 * The LiveData setters use setValue, so callers must be on the main thread.
 */
package app.feed.stream;

import androidx.lifecycle.MutableLiveData;

import app.download.task.AppUtils;
import app.feed.state.timeout.VideoTimeoutState;
import app.playvideo.state.ListChangeEvent;
import app.playvideo.state.LoadUiState;
import app.playvideo.state.ZalsaViaItemUiState;
import app.playvideo.state.ScrollState;
import app.playvideo.state.VideoDataUiState;
import app.playvideo.state.VideoSelectUiState;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FlowStateHolder {
    public MutableStateFlow<VideoDataUiState> itemsFlow;
    public final MutableLiveData<VideoTimeoutState> loadStateLive;
    public final MutableLiveData<VideoSelectUiState> listLive;
    public MutableLiveData<ScrollState> pageStateLive;
    public final MutableLiveData<LoadUiState> uiStateLive;

    public FlowStateHolder() {
        AppMethodBeat.i(31679);
        // Starts as an empty list with no event, so collectors see an empty feed before the first
        // publish.
        this.itemsFlow = StateFlowKt.MutableStateFlow(new VideoDataUiState(EmptyList.INSTANCE, null));
        this.uiStateLive = new MutableLiveData<>();
        this.loadStateLive = new MutableLiveData<>();
        this.pageStateLive = new MutableLiveData<>();
        this.listLive = new MutableLiveData<>();
        AppMethodBeat.o(31679);
    }

    /**
     * Publishes the list with a null event, whatever event or mask is passed.
     */
    public static void submitUpdate$default(FlowStateHolder flowStateHolder, List list, ListChangeEvent listChangeEvent, int defaultMask) {
        AppMethodBeat.i(31658);
        int i2 = defaultMask & 2;
        flowStateHolder.publishList(list, null);
        AppMethodBeat.o(31658);
    }

    public final void setLoadState(VideoTimeoutState videoTimeoutState) {
        AppMethodBeat.i(31671);
        Intrinsics.checkNotNullParameter(videoTimeoutState, "state");
        // setValue updates active observers at once, before returning.
        this.loadStateLive.setValue(videoTimeoutState);
        AppMethodBeat.o(31671);
    }

    public final void setUiState(LoadUiState loadUiState) {
        AppMethodBeat.i(31665);
        Intrinsics.checkNotNullParameter(loadUiState, "loadUiState");
        this.uiStateLive.setValue(loadUiState);
        AppMethodBeat.o(31665);
    }

    public final void setPageState(ScrollState scrollState) {
        AppMethodBeat.i(31675);
        Intrinsics.checkNotNullParameter(scrollState, "state");
        this.pageStateLive.setValue(scrollState);
        AppMethodBeat.o(31675);
    }

    public final void publishList(List<? extends ZalsaViaItem> list, ListChangeEvent listChangeEvent) {
        AppMethodBeat.i(31653);
        Intrinsics.checkNotNullParameter(list, "videoList");
        MutableStateFlow<VideoDataUiState> stateFlow = this.itemsFlow;
        ArrayList arrayList = new ArrayList(AppUtils.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        int position = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextPosition = position + 1;
            ZalsaViaItemUiState zalsaViaItemUiState = null;
            // position counts up from 0 and goes negative only if the int overflows past
            // Integer.MAX_VALUE items, which throws.
            if (position >= 0) {
                ZalsaViaItem zalsaViaItem = (ZalsaViaItem) next;
                // Ads and other items become different UI state types; both keep the item and its
                // list index, so the third item gets position 2.
                if (zalsaViaItem.isAd()) {
                    zalsaViaItemUiState = new ZalsaViaItemUiState.AdItemUiState(position, zalsaViaItem, null, 0, false, 0, 0, 0, 0, 508);
                } else {
                    zalsaViaItemUiState = new ZalsaViaItemUiState.VideoItemUiState(position, zalsaViaItem, null, 0, 0, 0, 0, false, false, 0, 0, 0, 0, 8188);
                }
                arrayList.add(zalsaViaItemUiState);
                position = nextPosition;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        // The new list and its event are set together in one write, so a collector never sees a
        // list paired with a stale event.
        stateFlow.setValue(new VideoDataUiState(arrayList, listChangeEvent));
        AppMethodBeat.o(31653);
    }
}
