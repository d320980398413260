/*
 * Gives every item in the list the same spacing: nothing on the left, top or bottom, and a 16 dp
 * gap on its right side, converted to pixels for the screen's density.
 */
package app.at.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.content.DensityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AtItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        AppMethodBeat.i(29618);
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Zeroing all four sides before the right edge is set leaves top, left and bottom at zero,
        // whatever rect held on entry.
        rect.set(0, 0, 0, 0);
        rect.right = DensityUtils.dpToPxDefault(16.0f);
        AppMethodBeat.o(29618);
    }
}
