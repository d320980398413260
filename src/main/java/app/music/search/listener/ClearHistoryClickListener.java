/*
 * Handles the "clear history" click in the music search screen. It empties both the history
 * popup's adapter and the stored history list, then refreshes the history area's visibility and
 * reports the click to analytics.
 */
package app.music.search.listener;

import android.view.View;

import com.alnevia.view.adapter.BaseQuickAdapter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.search.MusicSearchFragment;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ClearHistoryClickListener implements View.OnClickListener {
    public final MusicSearchFragment fragment;

    public ClearHistoryClickListener(MusicSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        MusicSearchFragment.Companion companion = MusicSearchFragment.Companion;
        AppMethodBeat.i(43790);
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BaseQuickAdapter historyPopup = fragment.historyPopup;
        if (historyPopup != null) {
            // The adapter gets an empty list rather than null, so it shows no rows; with no popup
            // this step is skipped.
            historyPopup.setNewData(EmptyList.INSTANCE);
        }
        SearchHistory state = fragment.getHistoryState();
        AppMethodBeat.i(43647);
        List<String> historyList = state.getHistory();
        if (historyList != null) {
            // The stored list is emptied in place, so anything else holding the same list sees it
            // empty.
            historyList.clear();
        }
        AppMethodBeat.o(43647);
        // Runs after both clears, so the visibility update works on the emptied list and adapter.
        fragment.updateHistoryVisibility();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
        AppMethodBeat.o(43790);
    }
}
