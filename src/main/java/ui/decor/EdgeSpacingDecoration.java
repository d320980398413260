/*
 * Adds edgeSpacing to the left of the item at position 0 and to the right of the item at position
 * itemCount - 1, and gives every other item no offset.
 */
package ui.decor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Insert blank space around the recycler view's edges.
 */
public class EdgeSpacingDecoration extends BaseItemDecoration {

    public int edgeSpacing;
    /**
     * This class never sets itemCount, so the last-item check depends on it matching the adapter's
     * count. With a single item, position 0 gets only left spacing because the first branch is
     * checked first.
     */
    public int itemCount;

    public EdgeSpacingDecoration(Context context) {
        super(context, null);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        AppMethodBeat.i(36572);
        if (!shouldDecorate(parent, view)) {
            AppMethodBeat.o(36572);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.set(edgeSpacing, 0, 0, 0);
        } else if (position == itemCount - 1) {
            outRect.set(0, 0, edgeSpacing, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
        AppMethodBeat.o(36572);
    }
}
