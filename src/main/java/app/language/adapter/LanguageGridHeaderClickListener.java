/*
 * Handles a tap on a language header cell by toggling the selected flag of the matching data item
 * and keeping the adapter's selectedPositions list in step, with a cap of three. It reads and
 * writes the adapter's data, selectedPositions and listener fields directly, then redraws only
 * that cell and reports the change. Every exit path records the click with trackViewOnClick.
 */
package app.language.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageGridHeaderClickListener implements View.OnClickListener {
    public final VideoLanguageAdapter.TextViewHolder holder;
    public final VideoLanguageAdapter adapter;

    public LanguageGridHeaderClickListener(VideoLanguageAdapter.TextViewHolder holder, VideoLanguageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(51481);
        final VideoLanguageAdapter.TextViewHolder textViewHolder = this.holder;
        final VideoLanguageAdapter languageAdapter2 = this.adapter;
        Intrinsics.checkNotNullParameter(textViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(languageAdapter2, "this$1");
        // The layout position can be -1, or past the end while the list is changing, and such taps
        // leave everything as it was.
        final int adapterPosition = textViewHolder.getLayoutPosition();
        if (adapterPosition < 0 || adapterPosition >= languageAdapter2.data.size()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(51481);
            return;
        }
        if (languageAdapter2.data.get(adapterPosition).selected) {
            languageAdapter2.data.get(adapterPosition).selected = false;
            List<Integer> selection = languageAdapter2.selectedPositions;
            if (selection != null) {
                // Integer.valueOf makes remove match by value, not by index: with [5, 2] selected,
                // tapping position 2 leaves [5].
                selection.remove(Integer.valueOf(adapterPosition));
            }
        } else {
            List<Integer> currentSelection = languageAdapter2.selectedPositions;
            // At most three languages can be selected
            if ((currentSelection != null ? currentSelection.size() : 0) >= 3) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(51481);
                return;
            }
            if (languageAdapter2.selectedPositions == null) {
                languageAdapter2.selectedPositions = new ArrayList();
            }
            languageAdapter2.data.get(adapterPosition).selected = true;
            List<Integer> selection = languageAdapter2.selectedPositions;
            if (selection != null) {
                // Positions are kept in the order they were tapped.
                selection.add(Integer.valueOf(adapterPosition));
            }
        }
        languageAdapter2.notifyItemChanged(adapterPosition);
        VideoLanguageAdapter.OnLanguageSelectedListener onLanguageSelectedListener = languageAdapter2.listener;
        if (onLanguageSelectedListener != null) {
            // The listener gets the adapter's own list object, so later changes to it show through
            // to the listener.
            onLanguageSelectedListener.onLanguageSelected(adapterPosition, languageAdapter2.selectedPositions);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(51481);
    }
}
