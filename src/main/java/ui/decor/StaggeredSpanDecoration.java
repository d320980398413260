/*
 * Handles items in a StaggeredGridLayoutManager that pass the filter and sets their offsets to
 * zero. Full-span items and single-span items go through separate branches, and both set all four
 * sides to 0.
 */
package ui.decor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class StaggeredSpanDecoration extends BaseItemDecoration {

    public int spacing;

    public StaggeredSpanDecoration(Context context, ItemFilter filter) {
        super(context, filter);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        AppMethodBeat.i(36584);
        // Views under other layout managers, and items the filter rejects, leave outRect exactly
        // as it was passed in.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams && shouldDecorate(parent, view)) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (lp.isFullSpan()) {
                outRect.set(0, 0, 0, 0);
            } else {
                lp.getSpanIndex();
                outRect.set(0, 0, 0, 0);
            }
        }
        AppMethodBeat.o(36584);
    }
}
