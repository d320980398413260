/*
 * Provides a Flexbox layout manager whose generateLayoutParams turns any incoming layout params
 * into Flexbox ones, so child views always carry the type this manager expects.
 */
package com.alnevia.video.publish;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class CustomFlexboxLayoutManager extends FlexboxLayoutManager {
    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        FlexboxLayoutManager.LayoutParams flexParams;
        AppMethodBeat.i(38241);
        Intrinsics.checkNotNullParameter(layoutParams, "lp");
        // RecyclerView.LayoutParams extends MarginLayoutParams, so it must be tested first to
        // reach its more specific copy constructor; plain params fall through to the last branch.
        if (layoutParams instanceof RecyclerView.LayoutParams) {
            flexParams = new FlexboxLayoutManager.LayoutParams((RecyclerView.LayoutParams) layoutParams);
        } else if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            flexParams = new FlexboxLayoutManager.LayoutParams((ViewGroup.MarginLayoutParams) layoutParams);
        } else {
            flexParams = new FlexboxLayoutManager.LayoutParams(layoutParams);
        }
        AppMethodBeat.o(38241);
        return flexParams;
    }

    /**
     * Because this constructor is protected in a final class, it can only be called from within
     * this package.
     */
    protected CustomFlexboxLayoutManager() {
        super(null, null, 0, 0);
    }
}
