/*
 * Refreshes the fragment's visible items each time the sticker list stops scrolling.
 */
package app.bratatro.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.bratatro.BrataTroFragment;

import kotlin.jvm.internal.Intrinsics;

public final class StickerScrollListener extends RecyclerView.OnScrollListener {
    public final BrataTroFragment fragment;

    public StickerScrollListener(BrataTroFragment brataTroFragment) {
        this.fragment = brataTroFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        AppMethodBeat.i(35893);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so dragging and settling are skipped and the update
        // runs once per stop.
        if (i == 0) {
            BrataTroFragment.updateVisibleItems(this.fragment);
        }
        AppMethodBeat.o(35893);
    }
}
