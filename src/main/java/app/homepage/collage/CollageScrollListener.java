/*
 * Follows vertical scrolling of the collage list to drive three pieces of fragment UI.
 * Pull-to-refresh is enabled only while the list cannot scroll further up. The back-to-top button
 * shows only when the list is scrolled down and moving upward. The top function list appears once
 * the scrolled distance reaches the gap between two views' bottoms. The distance is summed in
 * totalDy and reset whenever the list is at its top.
 */
package app.homepage.collage;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.collage.HomeCollageFragment;

public class CollageScrollListener extends RecyclerView.OnScrollListener {
    public final HomeCollageFragment fragment;
    /**
     * Total of dy since the list was last at its top; a positive value means the list is scrolled
     * down.
     */
    public int totalDy = 0;

    public CollageScrollListener(HomeCollageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean atTop;
        AppMethodBeat.i(25052);
        this.totalDy += dy;
        // canScrollVertically(-1) is false when the list cannot move further up, which means it is
        // at its top.
        if (!recyclerView.canScrollVertically(-1)) {
            atTop = true;
        } else {
            atTop = false;
        }
        // setEnabled is called only when the state differs, rather than on every scroll frame.
        if (atTop != this.fragment.refreshLayout.isEnabled()) {
            this.fragment.refreshLayout.setEnabled(atTop);
        }
        if (atTop) {
            this.totalDy = 0;
        }
        // The button is gone at the top and while scrolling down. It is visible only when the list
        // is below the top and the latest dy is zero or negative.
        if (this.totalDy <= 0) {
            this.fragment.toTopButton.setVisibility(8); // gone
        } else if (dy > 0) {
            this.fragment.toTopButton.setVisibility(8); // gone
        } else {
            this.fragment.toTopButton.setVisibility(0); // visible
        }
        AppMethodBeat.i(25384);
        boolean topRowVisible = this.fragment.isTopRowVisible();
        AppMethodBeat.o(25384);
        // If the fragment reports its top row is not visible, the function list stays invisible
        // and the distance check is skipped.
        if (!topRowVisible) {
            this.fragment.topFunctionList.setVisibility(4); // invisible
            AppMethodBeat.o(25052);
            return;
        }
        HomeCollageFragment homeCollageFragment = this.fragment;
        // Example: a category table bottom of 600 and a function list bottom of 200 give a
        // threshold of 400. The list then appears once |totalDy| reaches 400. A threshold of zero
        // or less keeps it invisible.
        int top = homeCollageFragment.categoryTable.getBottom() - homeCollageFragment.topFunctionList.getBottom();
        int abs = Math.abs(this.totalDy);
        if (top <= 0 || abs < top) {
            this.fragment.topFunctionList.setVisibility(4); // invisible
        } else {
            this.fragment.topFunctionList.setVisibility(0); // visible
        }
        AppMethodBeat.o(25052);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        AppMethodBeat.i(25044);
        AppMethodBeat.o(25044);
    }
}
