/*
 * Sets per-item spacing for a RecyclerView driven by a GridLayoutManager, using the horizontal and
 * vertical spacing given to the constructor. When the manager's t equals 1, every item gets top
 * spacing and half the horizontal spacing on each side. Otherwise every item gets top spacing and
 * full left spacing, and items in the final group also get right spacing.
 */
package app.game.back;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class GameGridSpaceDecoration extends RecyclerView.ItemDecoration {
    public int horizontalSpacing;
    public int spanCount;
    public int verticalSpacing;

    public GameGridSpaceDecoration(int horizontalSpacing, int verticalSpacing, int spanCount, int orientation) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        AppMethodBeat.i(60056);
        // The layout manager must be a GridLayoutManager and J must be nonzero, or the cast or the
        // modulo throws.
        this.spanCount = ((GridLayoutManager) parent.getLayoutManager()).J;
        AppMethodBeat.i(60065);
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        int itemCount = gridLayoutManager.W();
        int dividingRemainder = itemCount % gridLayoutManager.J;
        int itemPosition = parent.L(view);
        if (gridLayoutManager.t == 1) {
            int column = ((itemPosition + 1) + 0) % gridLayoutManager.J;
            outRect.top = this.verticalSpacing;
            outRect.right = this.horizontalSpacing / 2;
            outRect.left = this.horizontalSpacing / 2;
        } else {
            // Example of the final group: with 9 items and J of 3 the remainder is 0, so positions
            // above 5 (6 to 8) get right spacing; with 10 items the remainder is 1, so only
            // position 9 does.
            if (dividingRemainder == 0 && itemPosition > (itemCount - gridLayoutManager.J) - 1) {
                outRect.right = this.horizontalSpacing;
            } else if (dividingRemainder != 0 && itemPosition > (itemCount - dividingRemainder) - 1) {
                outRect.right = this.horizontalSpacing;
            }
            int column2 = (itemPosition + 1) % gridLayoutManager.J;
            outRect.top = this.verticalSpacing;
            outRect.left = this.horizontalSpacing;
        }
        AppMethodBeat.o(60065);
        AppMethodBeat.o(60056);
    }

    @Override
    public void e(Canvas c, RecyclerView parent, RecyclerView.State state) {
        AppMethodBeat.i(60050);
        AppMethodBeat.o(60050);
    }
}
