package com.alnevia.view.flowview.layoutmanager;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import app.ui.sizing.SizeProvider;
import ui.spacing.SpacingProvider;

public class NewsGridLayoutManager extends StaggeredGridLayoutManager implements SizeProvider, SpacingProvider {

    /**
     * Sizes the scratch arrays below, so it must stay at least the current span count and at least
     * two.
     */
    public int columnCount;

    public NewsGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        this.columnCount = spanCount;
    }

    // Smallest first-visible adapter position of the first two spans.
    public int findFirstVisiblePosition() {
        AppMethodBeat.i(26256);
        // If the span count is raised after construction (say built with 2, later set to 3), this
        // array is too short and the check below throws.
        int[] compute = new int[columnCount];
        if (compute.length < getSpanCount()) {
            throw new IllegalArgumentException(TraceHelper.newStringBuilderFrom("Provided int[]'s size must be more than or equal to span count. Expected:")
                    .append(getSpanCount())
                    .append(", array size:")
                    .append(compute.length)
                    .toString());
        }
        // Each span's first (partly) visible position, in layout direction.
        findFirstVisibleItemPositions(compute);

        // Only spans 0 and 1 are read, so with a single column compute[1] throws
        // ArrayIndexOutOfBoundsException.
        int firstPosition = Math.min(compute[0], compute[1]);
        AppMethodBeat.o(26256);
        return firstPosition;
    }

    // Largest last-visible adapter position of the first two spans.
    public int findLastVisiblePosition() {
        AppMethodBeat.i(26260);
        int[] compute = new int[columnCount];
        if (compute.length < getSpanCount()) {
            throw new IllegalArgumentException(TraceHelper.newStringBuilderFrom("Provided int[]'s size must be more than or equal to span count. Expected:")
                    .append(getSpanCount())
                    .append(", array size:")
                    .append(compute.length)
                    .toString());
        }
        // Each span's last (partly) visible position, in layout direction.
        findLastVisibleItemPositions(compute);

        // Spans past the second are computed but never compared.
        int lastPosition = Math.max(compute[0], compute[1]);
        AppMethodBeat.o(26260);
        return lastPosition;
    }

    /** The grid's visible range for exposure checks: this is the first visible adapter position. */
    @Override
    public int getMargin() {
        return findFirstVisiblePosition();
    }

    /** The last visible adapter position. */
    @Override
    public int getSpacing() {
        return findLastVisiblePosition();
    }
}
