/*
 * Item decoration for the game list that gives every item the same top gap and no other margin.
 */
package app.webgame.callback;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.common.util.DisplayUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GameItemDecoration extends RecyclerView.ItemDecoration {
    public final RecyclerView recyclerView;

    public GameItemDecoration(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    // Every item gets a 9dp top gap.
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        AppMethodBeat.i(41113);
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // The whole rect is cleared first, so left, right and bottom are always zero whatever the
        // rect held before.
        rect.set(0, 0, 0, 0);
        // The gap is converted to pixels with the context of the RecyclerView given to the
        // constructor, not the parent passed in here.
        rect.top = DisplayUtils.dpToPx(this.recyclerView.getContext(), 9);
        AppMethodBeat.o(41113);
    }
}
