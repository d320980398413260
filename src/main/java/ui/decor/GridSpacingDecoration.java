/*
 * Adds spacing below each item laid out by a GridLayoutManager and splits the horizontal gaps by
 * column. Under any other layout manager this class leaves outRect unchanged.
 */
package ui.decor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class GridSpacingDecoration extends BaseItemDecoration {
    public int spacing;

    public GridSpacingDecoration(Context context) {
        super(context, null);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        AppMethodBeat.i(36566);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (shouldDecorate(parent, view) && layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // The column is taken as the adapter position modulo spanCount. For example, with 3
            // spans and spacing 30, the columns get right 20, then left 10 and right 10, then left
            // 20. That gives a gap of 30 between neighbours and no outer margin.
            int index = parent.getChildAdapterPosition(view) % spanCount;
            if (index == 0) {
                outRect.set(0, 0, spacing * 2 / 3, spacing);
            } else if (index == (spanCount - 1)) {
                outRect.set(spacing * 2 / 3, 0, 0, spacing);
            } else {
                outRect.set(spacing / 3, 0, spacing / 3, spacing);
            }
        }
        AppMethodBeat.o(36566);
    }
}
