/*
 * Re-runs the activity's template selection when the template strip stops scrolling.
 * FxLayoutListener makes the same updateSelection call after the first layout.
 */
package app.teltalio;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TeltaLioScrollListener extends RecyclerView.OnScrollListener {
    public final TeltaLioActivity activity;

    public TeltaLioScrollListener(TeltaLioActivity teltaLioActivity) {
        this.activity = teltaLioActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        AppMethodBeat.i(35232);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the selection updates once per settle and not
        // during motion.
        if (newState == 0) {
            TeltaLioActivity.updateSelection(this.activity);
        }
        AppMethodBeat.o(35232);
    }
}
