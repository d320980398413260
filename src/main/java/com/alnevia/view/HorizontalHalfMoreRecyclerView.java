/*
 * A horizontal RecyclerView that reads a visible count, a mode and two pixel sizes from styled
 * attributes and hands them to a HorizontalCategoryAdapter when that adapter is set. In mode 0,
 * when there are no more items than the visible count, it uses a one-row grid instead of the
 * horizontal list.
 */
package com.alnevia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.HorizontalCategoryAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$styleable;

public final class HorizontalHalfMoreRecyclerView extends RecyclerView {
    public static final Companion Companion;

    /**
     * Mode 1, used when the attribute is absent.
     */
    public static final int DEFAULT_HALF_MORE_MODE;
    public int visibleCount;
    public int halfMoreMode;
    public int itemOffset;
    public int itemSpacing;

    public static final class Companion {
        public Companion() {
        }
    }

    static {
        AppMethodBeat.i(43221);
        Companion = new Companion();
        DEFAULT_HALF_MORE_MODE = 1;
        AppMethodBeat.o(43221);
    }

    public HorizontalHalfMoreRecyclerView(Context context) {
        this(context, (AttributeSet) null, 0, 6);
    }

    public HorizontalHalfMoreRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    public HorizontalHalfMoreRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        AppMethodBeat.i(43212);
        // Defaults are set first and then overwritten from the attributes, which use the same
        // fallbacks.
        this.visibleCount = 1;
        this.halfMoreMode = DEFAULT_HALF_MORE_MODE;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R$styleable.HorizontalHalfMoreRecyclerView);
        this.visibleCount = typedArray.getInt(1, 1);
        this.halfMoreMode = typedArray.getInt(3, DEFAULT_HALF_MORE_MODE);
        // getDimensionPixelOffset converts dimension attributes to whole pixels, and gives 0 when
        // they are absent.
        this.itemOffset = typedArray.getDimensionPixelOffset(0, 0);
        this.itemSpacing = typedArray.getDimensionPixelOffset(2, 0);
        typedArray.recycle();
        // Starts as a left-to-right horizontal list; setAdapter may swap in a grid.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        AppMethodBeat.o(43212);
    }

    public HorizontalHalfMoreRecyclerView(Context context, AttributeSet attributeSet, int defStyle, int mask) {
        // Bit 2 of mask drops the attributes and bit 4 forces defStyle to 0; the 1-argument
        // constructor passes 6 and the 2-argument one passes 4.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyle);
        AppMethodBeat.i(43216);
        AppMethodBeat.o(43216);
    }

    /**
     * Accepts only a HorizontalCategoryAdapter; a null adapter is ignored, and the current one
     * stays attached.
     */
    public final void setAdapter(HorizontalCategoryAdapter<?> horizontalCategoryAdapter) {
        AppMethodBeat.i(43208);
        if (horizontalCategoryAdapter != null) {
            // Few items in mode 0: lay them out as a single grid row
            if (horizontalCategoryAdapter.getItemCount() <= this.visibleCount && this.halfMoreMode == 0) {
                // The span count equals the item count, and is at least 1 because GridLayoutManager
                // requires it. Later adapters that do not qualify switch back to the horizontal list.
                setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, horizontalCategoryAdapter.getItemCount())));
            } else if (getLayoutManager() instanceof GridLayoutManager) {
                // Example: visibleCount 4 and mode 0 with 3 items give a 3-span grid; a later
                // adapter with 6 items reaches this branch and gets the horizontal list back.
                setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            }
            // Values are stored on the adapter before super.setAdapter so they are in place before
            // any item binds: halfMoreMode goes to defaultWidth, itemOffset to totalPadding and
            // itemSpacing to startMargin.
            horizontalCategoryAdapter.visibleCount = this.visibleCount;
            horizontalCategoryAdapter.defaultWidth = this.halfMoreMode;
            horizontalCategoryAdapter.totalPadding = this.itemOffset;
            horizontalCategoryAdapter.startMargin = this.itemSpacing;
            super.setAdapter(horizontalCategoryAdapter);
        }
        AppMethodBeat.o(43208);
    }
}
