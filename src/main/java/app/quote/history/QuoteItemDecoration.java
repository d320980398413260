/*
 * Gives every row of the quote list a 16 dp gap below it and no gap on the other sides; the gap is
 * turned into pixels once, when the decoration is built.
 */
package app.quote.history;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.content.DensityUtils;

public final class QuoteItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public QuoteItemDecoration() {
        AppMethodBeat.i(35346);
        this.spacing = DensityUtils.INSTANCE.dpToPx(16.0f);
        AppMethodBeat.o(35346);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        AppMethodBeat.i(35343);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rect, "outRect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "parent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        // Applied to every item, the last one included, so the list also ends with a 16 dp gap.
        rect.set(0, 0, 0, this.spacing);
        AppMethodBeat.o(35343);
    }
}
