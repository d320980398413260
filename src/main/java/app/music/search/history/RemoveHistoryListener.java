/*
 * Removes a search history row when its remove icon is tapped. It drops the string from the
 * fragment's SearchHistory list and the row from the history adapter, then asks the fragment to
 * update the history area's visibility. Taps on other child views, or with a null view, are
 * ignored.
 */
package app.music.search.history;

import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.search.MusicSearchFragment;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.List;

public final class RemoveHistoryListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final MusicSearchFragment fragment;

    public RemoveHistoryListener(MusicSearchFragment musicSearchFragment) {
        this.fragment = musicSearchFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<Object, BaseQuickViewHolder> baseQuickAdapter, View view, int i) {
        AppMethodBeat.i(34688);
        if (view != null) {
            if (view.getId() == R.id.iv_remove) {
                BaseQuickAdapter<Object, BaseQuickViewHolder> baseQuickAdapter2 = this.fragment.historyAdapter;
                List data;
                int size;
                if (baseQuickAdapter2 != null && (data = baseQuickAdapter2.data) != null) {
                    size = data.size();
                } else {
                    size = 0;
                }
                // Bounds check against the adapter's data. With no adapter or no data the size is
                // 0, so nothing is removed. For example, with data [a, b], i = 1 removes b and i =
                // 2 removes nothing.
                if (i < size) {
                    BaseQuickAdapter<Object, BaseQuickViewHolder> baseQuickAdapter3 = this.fragment.historyAdapter;
                    List data3;
                    String str;
                    if (baseQuickAdapter3 != null && (data3 = baseQuickAdapter3.data) != null) {
                        str = (String) k1.s.f_2.m(data3, i);
                    } else {
                        str = null;
                    }
                    MusicSearchFragment musicSearchFragment = this.fragment;
                    AppMethodBeat.i(34752);
                    SearchHistory historyModel = musicSearchFragment.getHistoryModel();
                    AppMethodBeat.o(34752);
                    // A null item becomes an empty string before removal.
                    if (str == null) {
                        str = "";
                    }
                    AppMethodBeat.i(34657);
                    List<String> history = historyModel.history;
                    if (history != null) {
                        // List.remove(Object) drops only the first equal string, so a query stored
                        // twice would leave one copy.
                        history.remove(str);
                    }
                    AppMethodBeat.o(34657);
                    BaseQuickAdapter<Object, BaseQuickViewHolder> baseQuickAdapter4 = this.fragment.historyAdapter;
                    if (baseQuickAdapter4 != null) {
                        // The model is updated by value and the adapter by position, so the two
                        // stay aligned only while their orders match.
                        baseQuickAdapter4.remove(i);
                    }
                }
                AppMethodBeat.i(34754);
                // Runs even when the index was out of range, so visibility is refreshed after
                // every remove-icon tap.
                this.fragment.updateHistoryVisibility();
                AppMethodBeat.o(34754);
            }
        }
        AppMethodBeat.o(34688);
    }
}
