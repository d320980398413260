/*
 * Deletes one entry from the music search history when its remove icon is tapped. It checks the
 * tapped position against the history popup's adapter data and reads the entry's text. It removes
 * that text from the stored history list and then the row from the adapter by position, keeping
 * the two in step. The history area's visibility is then refreshed.
 */
package app.music.search.listener;

import android.view.View;

import com.alnevia.view.adapter.BaseQuickAdapter;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.search.MusicSearchFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryRemoveClickListener implements BaseQuickAdapter.ChildClickListener {
    public final MusicSearchFragment fragment;

    public HistoryRemoveClickListener(MusicSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MusicSearchFragment.Companion companion = MusicSearchFragment.Companion;
        AppMethodBeat.i(43794);
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only clicks on the remove icon count; other child views fall through with no effect.
        if (view != null && view.getId() == R.id.iv_remove) {
            int size = 0;
            BaseQuickAdapter historyPopup = fragment.historyPopup;
            if (historyPopup != null) {
                List data = historyPopup.data;
                if (data != null) {
                    size = data.size();
                }
            }
            // Size is 0 when the popup or its data is null, so no position passes and nothing is
            // removed.
            if (position < size) {
                BaseQuickAdapter currentPopup = fragment.historyPopup;
                List data;
                String item;
                if (currentPopup != null && (data = currentPopup.data) != null) {
                    // getOrNull gives null instead of throwing when the position is outside the
                    // list.
                    item = (String) kotlin.collections.CollectionsKt.getOrNull(data, position);
                } else {
                    item = null;
                }
                SearchHistory state = fragment.getHistoryState();
                // A missing item becomes "", which removes only an empty-string entry from the
                // stored history.
                String text = item != null ? item : "";
                AppMethodBeat.i(43639);
                Intrinsics.checkNotNullParameter(text, "text");
                List<String> historyList = state.getHistory();
                if (historyList != null) {
                    // remove(Object) drops only the first matching entry, so a duplicated search
                    // string leaves its later copies.
                    historyList.remove(text);
                }
                AppMethodBeat.o(43639);
                BaseQuickAdapter updatedPopup = fragment.historyPopup;
                if (updatedPopup != null) {
                    // The row is removed by position, not by text, so the adapter loses the tapped
                    // row even if the stored list had no match.
                    updatedPopup.remove(position);
                }
            }
            // Runs for every remove-icon click, even when the position check failed.
            fragment.updateHistoryVisibility();
        }
        AppMethodBeat.o(43794);
    }
}
