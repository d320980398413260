/*
 * Click handler for the music search history list. It copies the tapped query string into the
 * fragment's search box, moves the cursor to its end, and starts a search tagged as coming from
 * history.
 */
package app.music.search.history;

import android.view.View;
import android.widget.EditText;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.search.MusicSearchFragment;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import com.alnevia.view.adapter.BaseQuickAdapter;

public final class HistoryClickListener implements BaseQuickAdapter.OnItemChildClickListener2 {
    public final MusicSearchFragment fragment;

    public HistoryClickListener(MusicSearchFragment musicSearchFragment) {
        this.fragment = musicSearchFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseQuickViewHolder> baseQuickAdapter, View view, int i) {
        String text;
        AppMethodBeat.i(34614);
        BaseQuickAdapter<Object, BaseQuickViewHolder> baseQuickAdapter2 = this.fragment.historyAdapter;
        // Nothing happens when the fragment has no history adapter or the tapped position holds no
        // item. Items are cast to String, so the adapter must hold only strings.
        if (!(baseQuickAdapter2 == null || (text = (String) baseQuickAdapter2.getItem(i)) == null)) {
            EditText editText = this.fragment.searchEditText;
            if (editText != null) {
                editText.setText(text);
            }
            EditText editText2 = this.fragment.searchEditText;
            if (editText2 != null) {
                // Places the cursor after the last character, for example offset 4 for jazz.
                editText2.setSelection(text.length());
            }
            MusicSearchFragment musicSearchFragment = this.fragment;
            AppMethodBeat.i(34763);
            // The second argument tags this search as history; match taps pass music_match
            // instead.
            musicSearchFragment.doSearch(text, "history");
            AppMethodBeat.o(34763);
        }
        AppMethodBeat.o(34614);
    }
}
