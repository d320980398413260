/*
 * SnapHelper that never picks a snap target by itself. When given a view, it computes the scroll
 * needed to line up that view's start edge with the list's padded start, on each axis the layout
 * manager can scroll. OrientationHelpers for both axes are cached in fields and rebuilt when a
 * different layout manager is passed in.
 */
package app.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class SnapOffsetHelper extends SnapHelper {
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // With no snap view, SnapHelper makes no snap after scrolling stops.
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // NO_POSITION means flings are not turned into snap scrolls.
        return RecyclerView.NO_POSITION;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
        AppMethodBeat.i(26379);
        // Index 0 holds the x distance and index 1 the y distance; an axis that cannot scroll
        // stays 0.
        int[] distances = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            distances[0] = distanceToStart(view, getHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            distances[1] = distanceToStart(view, getVerticalHelper(layoutManager));
        }
        AppMethodBeat.o(26379);
        return distances;
    }

    private static int distanceToStart(View view, OrientationHelper helper) {
        AppMethodBeat.i(26382);
        // Example: a decorated start at 120 px with 40 px of start padding gives 80, so the view
        // must move 80 px back toward the start. A negative result means the view begins before
        // the padded start.
        int distance = helper.getDecoratedStart(view) - helper.getStartAfterPadding();
        AppMethodBeat.o(26382);
        return distance;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        AppMethodBeat.i(26386);
        OrientationHelper helper = this.verticalHelper;
        if (helper == null || helper.getLayoutManager() != layoutManager) {
            this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        OrientationHelper result = this.verticalHelper;
        AppMethodBeat.o(26386);
        return result;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        AppMethodBeat.i(26391);
        OrientationHelper helper = this.horizontalHelper;
        if (helper == null || helper.getLayoutManager() != layoutManager) {
            this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        OrientationHelper result = this.horizontalHelper;
        AppMethodBeat.o(26391);
        return result;
    }
}
