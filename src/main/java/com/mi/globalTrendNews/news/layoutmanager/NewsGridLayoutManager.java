/*
 * Staggered grid layout that reports one first and one last scroll position for
 * ScrollPositionProvider by folding the values of the first two spans into a single number.
 */
package com.mi.globalTrendNews.news.layoutmanager;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import common.trend.core.feed.layout.ScrollPositionProvider;

public class NewsGridLayoutManager extends StaggeredGridLayoutManager implements ScrollPositionProvider {

    /**
     * Copy of the constructor's span count, used to size the per-span arrays passed to c and a.
     */
    public int spanCount;

    public NewsGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        this.spanCount = spanCount;
    }

    // Largest position reported for the first two spans.
    @Override
    public int i() {
        int[] findLastVisibleItemPositions = new int[spanCount];
        c(findLastVisibleItemPositions);
        // Only slots 0 and 1 are read, so spanCount must be at least 2; with slots {5, 7} this
        // returns 7.
        int lastVisiblePosition = Math.max(findLastVisibleItemPositions[0], findLastVisibleItemPositions[1]);
        return lastVisiblePosition;
    }

    // Smallest position reported for the first two spans.
    @Override
    public int k() {
        int firstVisiblePosition;
        int[] findFirstVisibleItemPositions = new int[spanCount];
        a(findFirstVisibleItemPositions);
        firstVisiblePosition = Math.min(findFirstVisibleItemPositions[0], findFirstVisibleItemPositions[1]);
        return firstVisiblePosition;
    }
}
