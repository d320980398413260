/*
 * Adds space around the items of a RecyclerView laid out by a GridLayoutManager; drawing does
 * nothing, and all the work is done in getItemOffsets. In a vertical grid each item gets the
 * vertical spacing above it and half the horizontal spacing on each side. In a horizontal grid
 * each item gets the vertical spacing above it and the full horizontal spacing on its left. Items
 * of the last group also get that spacing on their right. The layout manager must be a
 * GridLayoutManager, or the casts fail.
 */
package app.game.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int horizontalSpacing;
    /**
     * Read again from the layout manager on every offset call.
     */
    public int spanCount;
    public int verticalSpacing;

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing, int i3, int i4) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        AppMethodBeat.i(58707);
        AppMethodBeat.o(58707);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        AppMethodBeat.i(58713);
        this.spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
        AppMethodBeat.i(58728);
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int itemCount = gridLayoutManager.getItemCount();
        // Number of items in an incomplete last group, or 0 when the item count divides evenly by
        // the span count.
        int remainder = itemCount % gridLayoutManager.getSpanCount();
        int position = recyclerView.getChildAdapterPosition(view);
        // When the orientation is 1 (vertical), every item gets top spacing and half the horizontal spacing on each side,
        // so two neighbours add up to one full gap.
        if (gridLayoutManager.getOrientation() == 1) {
            int column = (position + 1 + 0) % gridLayoutManager.getSpanCount();
            rect.top = this.verticalSpacing;
            int halfSpacing = this.horizontalSpacing / 2;
            rect.right = halfSpacing;
            rect.left = halfSpacing;
        } else {
            // Items of the last group also get spacing on the right.
            if (remainder == 0 && position > (itemCount - gridLayoutManager.getSpanCount()) - 1) {
                rect.right = this.horizontalSpacing;
            } else if (remainder != 0 && position > (itemCount - remainder) - 1) {
                rect.right = this.horizontalSpacing;
            }
            int column = (position + 1) % gridLayoutManager.getSpanCount();
            rect.top = this.verticalSpacing;
            rect.left = this.horizontalSpacing;
        }
        AppMethodBeat.o(58728);
        AppMethodBeat.o(58713);
    }
}
