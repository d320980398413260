/*
 * Handles a tap on a language row by toggling the selected flag of the matching data item and
 * keeping the adapter's selectedPositions list in step, with a cap of three. It reads and writes
 * the adapter's data, selectedPositions and listener fields directly, then redraws only that row
 * and reports through onItemSelected. Every exit path records the click with trackViewOnClick.
 */
package app.language.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageItemClickListener implements View.OnClickListener {
    public final LanguageAdapter.LanguageViewHolder holder;
    public final LanguageAdapter adapter;

    public LanguageItemClickListener(LanguageAdapter.LanguageViewHolder holder, LanguageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(51496);
        final LanguageAdapter.LanguageViewHolder languageViewHolder = this.holder;
        final LanguageAdapter languageAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(languageViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(languageAdapter, "this$1");
        // The layout position can be -1, or past the end while the list is changing, and such taps
        // change nothing.
        final int adapterPosition = languageViewHolder.getLayoutPosition();
        if (adapterPosition < 0 || adapterPosition >= languageAdapter.data.size()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(51496);
            return;
        }
        if (languageAdapter.data.get(adapterPosition).selected) {
            languageAdapter.data.get(adapterPosition).selected = false;
            List<Integer> selection = languageAdapter.selectedPositions;
            if (selection != null) {
                // Integer.valueOf makes remove match by value, not by index: with [5, 2] selected,
                // tapping position 2 leaves [5].
                selection.remove(Integer.valueOf(adapterPosition));
            }
        } else {
            List<Integer> currentSelection = languageAdapter.selectedPositions;
            // At most three languages can be selected
            if ((currentSelection != null ? currentSelection.size() : 0) >= 3) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(51496);
                return;
            }
            if (languageAdapter.selectedPositions == null) {
                languageAdapter.selectedPositions = new ArrayList();
            }
            languageAdapter.data.get(adapterPosition).selected = true;
            List<Integer> selection = languageAdapter.selectedPositions;
            if (selection != null) {
                // Positions are kept in the order they were tapped.
                selection.add(Integer.valueOf(adapterPosition));
            }
        }
        languageAdapter.notifyItemChanged(adapterPosition);
        LanguageAdapter.OnLanguageSelectListener onLanguageSelectListener = languageAdapter.listener;
        if (onLanguageSelectListener != null) {
            // The listener gets the adapter's own list object, so later changes to it show
            // through.
            onLanguageSelectListener.onItemSelected(adapterPosition, languageAdapter.selectedPositions);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(51496);
    }
}
