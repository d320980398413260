/*
 * Click handler for match suggestions. It puts the tapped MusicMatchInfo's name into the
 * fragment's search box, moves the cursor to the end, and searches with that name tagged
 * music_match.
 */
package app.music.search.history;

import android.view.View;
import android.widget.EditText;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.search.MusicSearchFragment;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import com.alnevia.view.adapter.BaseQuickAdapter;

public final class MatchClickListener implements BaseQuickAdapter.OnItemChildClickListener2 {
    public final MusicSearchFragment fragment;

    public MatchClickListener(MusicSearchFragment musicSearchFragment) {
        this.fragment = musicSearchFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseQuickViewHolder> baseQuickAdapter, View view, int i) {
        MusicMatchInfo musicMatchInfo;
        AppMethodBeat.i(34660);
        BaseQuickAdapter<Object, BaseQuickViewHolder> baseQuickAdapter2 = this.fragment.matchAdapter;
        // Nothing happens when the match adapter is missing or the tapped position holds no item.
        // Items are cast to MusicMatchInfo.
        if (!(baseQuickAdapter2 == null || (musicMatchInfo = (MusicMatchInfo) baseQuickAdapter2.getItem(i)) == null)) {
            EditText editText = this.fragment.searchEditText;
            if (editText != null) {
                editText.setText(musicMatchInfo.getName());
            }
            EditText editText2 = this.fragment.searchEditText;
            if (editText2 != null) {
                // The cursor lands after the name, for example offset 5 for blues. The name is
                // read from the same item each time, so the text, cursor and search agree.
                editText2.setSelection(musicMatchInfo.getName().length());
            }
            String name = musicMatchInfo.getName();
            AppMethodBeat.i(34763);
            // The music_match tag separates these searches from history taps, which pass history.
            this.fragment.doSearch(name, "music_match");
            AppMethodBeat.o(34763);
        }
        AppMethodBeat.o(34660);
    }
}
