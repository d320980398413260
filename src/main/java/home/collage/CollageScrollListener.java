/*
 * Follows the vertical scroll of the collage list to drive three parts of HomeCollageFragment.
 * Pull-to-refresh is enabled only at the top of the list. The to-top button shows only while the
 * user scrolls back up. topFunctionList becomes visible once the scroll exceeds the gap between
 * the table and it.
 */
package home.collage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.collage.HomeCollageFragment;

/**
 * Scroll listener for the list of HomeCollageFragment.
 */
public class CollageScrollListener extends RecyclerView.OnScrollListener {
    public final HomeCollageFragment fragment;
    
    /**
     * Sum of dy since the list was last at the top, where it is reset to 0.
     */
    public int scrollOffset = 0;
    
    public CollageScrollListener(HomeCollageFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        AppMethodBeat.i(35241);
        scrollOffset += dy;
        // canScrollVertically(-1) is false only when the list is at its top.
        boolean atTop = !recyclerView.canScrollVertically(-1);
        if (atTop != fragment.swipeRefreshLayout.isEnabled()) {
            fragment.swipeRefreshLayout.setEnabled(atTop);
        }
        if (atTop) {
            scrollOffset = 0;
        }
        
        if (scrollOffset <= 0) {
            fragment.toTopImage.setVisibility(View.GONE);
        } else if (dy > 0) {
            fragment.toTopImage.setVisibility(View.GONE);
        } else {
            fragment.toTopImage.setVisibility(View.VISIBLE);
        }
        // The early return needs its own AppMethodBeat.o to keep the trace pair balanced.
        if (!fragment.isRecommendAwayFromTop()) {
            fragment.topFunctionList.setVisibility(View.INVISIBLE);
            AppMethodBeat.o(35241);
            return;
        }
        int tableBottom = fragment.tableLayout.getBottom();
        int topFuncBottom = fragment.topFunctionList.getBottom();
        // Example: a table bottom of 600 and a list bottom of 200 give 400, so topFunctionList
        // shows once the offset reaches 400. A gap of zero or less keeps it hidden.
        int tableTopFuncHeight = tableBottom - topFuncBottom;
        int offset = Math.abs(scrollOffset);
        if (tableTopFuncHeight > 0 && offset >= tableTopFuncHeight) {
            fragment.topFunctionList.setVisibility(View.VISIBLE);
        } else {
            fragment.topFunctionList.setVisibility(View.INVISIBLE);
        }
        AppMethodBeat.o(35241);
    }
    
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        AppMethodBeat.i(35233);
        AppMethodBeat.o(35233);
    }    
}
