/*
 * SnapHelper whose distance calculation lines up a view's decorated start edge with the layout's
 * padded start, separately for each axis the layout manager can scroll. It keeps one
 * OrientationHelper per axis. Each helper is created on first use and replaced whenever a
 * different layout manager is passed in.
 */
package app.follow.anim;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.SnapHelper;

public class OffsetSnapHelper extends SnapHelper {
    /**
     * Helper for vertical measurements; it stays null until the first vertical calculation and is
     * rebuilt when the layout manager changes.
     */
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
        OrientationHelper helper;
        AppMethodBeat.i(36607);
        // Index 0 holds the x distance and index 1 the y distance; an axis the layout manager
        // cannot scroll stays 0.
        int[] iArr = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            AppMethodBeat.i(36623);
            helper = this.horizontalHelper;
            // An OrientationHelper is bound to one layout manager, so a cached helper is replaced
            // if the RecyclerView has switched managers.
            if (helper == null || helper.getLayoutManager() != layoutManager) {
                this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            helper = this.horizontalHelper;
            AppMethodBeat.o(36623);
            AppMethodBeat.i(36611);
            // The distance is positive when the view starts past the padded start. For example, a
            // decorated start of 120 with 16 px start padding gives 104, the scroll needed to
            // bring the view flush.
            int distance = helper.getDecoratedStart(view) - helper.getStartAfterPadding();
            AppMethodBeat.o(36611);
            iArr[0] = distance;
        }
        if (layoutManager.canScrollVertically()) {
            AppMethodBeat.i(36617);
            helper = this.verticalHelper;
            if (helper == null || helper.getLayoutManager() != layoutManager) {
                this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            helper = this.verticalHelper;
            AppMethodBeat.o(36617);
            AppMethodBeat.i(36611);
            int verticalDistance = helper.getDecoratedStart(view) - helper.getStartAfterPadding();
            AppMethodBeat.o(36611);
            iArr[1] = verticalDistance;
        }
        AppMethodBeat.o(36607);
        return iArr;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Returning null tells SnapHelper there is no view to snap to.
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Always no position, whatever the velocity.
        return RecyclerView.NO_POSITION;
    }
}
