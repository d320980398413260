/*
 * Searches using a tapped entry from the music match list. It takes the MusicMatchInfo at the
 * tapped position from the fragment's match adapter and puts its name in the search field with the
 * cursor at the end. It then starts a search tagged "music_match".
 */
package app.music.search.listener;

import android.view.View;
import android.widget.EditText;

import com.alnevia.view.adapter.BaseQuickAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.search.MusicSearchFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MusicMatchItemClickListener implements BaseQuickAdapter.ItemClickListener {
    public final MusicSearchFragment fragment;

    public MusicMatchItemClickListener(MusicSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MusicSearchFragment.Companion companion = MusicSearchFragment.Companion;
        AppMethodBeat.i(43803);
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BaseQuickAdapter musicMatchInfoMatchAdapter = fragment.matchAdapter;
        if (musicMatchInfoMatchAdapter != null) {
            // If there is no adapter or no item at that position, the tap is ignored.
            MusicMatchInfo item = (MusicMatchInfo) musicMatchInfoMatchAdapter.getItem(position);
            if (item != null) {
                EditText editText = fragment.searchEdit;
                if (editText != null) {
                    editText.setText(item.getName());
                }
                EditText searchEdit = fragment.searchEdit;
                if (searchEdit != null) {
                    // The cursor goes after the name, e.g. 4 for "jazz", so typing continues at
                    // the end.
                    searchEdit.setSelection(item.getName().length());
                }
                // getName is read again here instead of from the field, so the search uses the
                // name even when the search field is null.
                fragment.performSearch(item.getName(), "music_match");
            }
        }
        AppMethodBeat.o(43803);
    }
}
