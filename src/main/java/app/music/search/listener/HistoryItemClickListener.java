/*
 * Runs a search again when a search history row is tapped. It reads the tapped string from the
 * history popup's adapter and copies it into the search field with the cursor at the end. It then
 * starts a search tagged "history".
 */
package app.music.search.listener;

import android.view.View;
import android.widget.EditText;

import com.alnevia.view.adapter.BaseQuickAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.search.MusicSearchFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryItemClickListener implements BaseQuickAdapter.ItemClickListener {
    public final MusicSearchFragment fragment;

    public HistoryItemClickListener(MusicSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MusicSearchFragment.Companion companion = MusicSearchFragment.Companion;
        AppMethodBeat.i(43798);
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BaseQuickAdapter historyPopup = fragment.historyPopup;
        if (historyPopup != null) {
            // If the popup or the item is null, the click does nothing.
            String string = (String) historyPopup.getItem(position);
            if (string != null) {
                EditText editText = fragment.searchEdit;
                if (editText != null) {
                    editText.setText(string);
                }
                EditText searchEdit = fragment.searchEdit;
                if (searchEdit != null) {
                    // The cursor goes after the last character; e.g. "piano" gives selection 5.
                    searchEdit.setSelection(string.length());
                }
                // The "history" tag marks where the search came from, while the match list uses
                // "music_match".
                fragment.performSearch(string, "history");
            }
        }
        AppMethodBeat.o(43798);
    }
}
