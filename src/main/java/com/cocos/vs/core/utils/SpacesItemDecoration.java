/*
 * Sets horizontal gaps between RecyclerView items from spacing and includeEdge. Each item starts
 * with half the spacing on both sides.
 */
package com.cocos.vs.core.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public boolean includeEdge;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Adapter position of the last item.
        int itemCount = parent.getAdapter().getItemCount() - 1;


        // Without edges, the first item loses its left gap and the last item its right gap, so
        // spacing 20 gives 0|10, then 10|10, then 10|0. With edges, the last item gets the full
        // spacing on its right.
        if (!includeEdge) {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
            if (parent.getChildPosition(view) == 0) {
                outRect.left = 0;


            } else if (parent.getChildPosition(view) == itemCount) {
                outRect.right = 0;
            }
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
            if (parent.getChildPosition(view) == itemCount) {
                outRect.right = spacing;

            } else if (parent.getChildPosition(view) == 0) {
            }

        }
    }

}
