package com.alnevia.news.layoutmanager;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

import common.feed.list.layout.LaneHeightProvider;

public class NewsGridLayoutManager extends StaggeredGridLayoutManager implements LaneHeightProvider {
    public int spanCount;
    public NewsGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        // Sizes the arrays filled in b() and c().
        this.spanCount = spanCount;
    }

    // Larger of the values reported for the first two spans
    @Override
    public int b() {
        AppMethodBeat.i(81161);
        int[] heights = new int[spanCount];
        this.c(heights);
        // Only spans 0 and 1 are compared, so later spans are ignored. A spanCount below 2 makes
        // heights[1] out of range.
        int max = Math.max(heights[0], heights[1]);
        AppMethodBeat.o(81161);
        return max;
    }

    // Smaller of the values reported for the first two spans
    @Override
    public int c() {
        AppMethodBeat.i(81159);
        int[] heights = new int[spanCount];
        this.a(heights);
        // Same two-span limit as b().
        int min = Math.min(heights[0], heights[1]);
        AppMethodBeat.o(81159);
        return min;
    }
}
