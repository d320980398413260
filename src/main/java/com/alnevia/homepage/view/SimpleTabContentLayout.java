/*
 * Shows one page of a PagerAdapter at a time inside a frame, with no paging or swiping. Selecting
 * a position instantiates that page, destroys the previous one and marks the new one primary, all
 * between the adapter's startUpdate and finishUpdate calls. currentPosition and currentObject
 * track the page on show, with -1 and null meaning none. setAdapter must be called before
 * selection does anything, and setting an adapter does not clear that state.
 */
package com.alnevia.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class SimpleTabContentLayout extends FrameLayout {
    public PagerAdapter adapter;
    public Object currentObject;
    /**
     * Because -1 means no page is shown, the first call with any position, including 0, passes the
     * equality check.
     */
    public int currentPosition = -1;

    public SimpleTabContentLayout(Context context) {
        super(context);
    }

    public SimpleTabContentLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SimpleTabContentLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void setAdapter(PagerAdapter pagerAdapter) {
        this.adapter = pagerAdapter;
    }

    public void setCurrentItem(int i) {
        AppMethodBeat.i(25260);
        PagerAdapter pagerAdapter = this.adapter;
        // Without an adapter, or when the position is already on show, selection returns with
        // nothing changed.
        if (pagerAdapter == null) {
            AppMethodBeat.o(25260);
        } else if (this.currentPosition == i) {
            AppMethodBeat.o(25260);
        } else {
            pagerAdapter.startUpdate(this);
            int oldPosition = this.currentPosition;
            this.currentPosition = i;
            Object oldObject = this.currentObject;
            // The new page is built before the old one is destroyed, and the old position was
            // saved in oldPosition because currentPosition is already overwritten; destroyItem is
            // skipped when no page was shown.
            this.currentObject = this.adapter.instantiateItem(this, i);
            if (oldObject != null) {
                this.adapter.destroyItem(this, oldPosition, oldObject);
            }
            this.adapter.setPrimaryItem(this, i, this.currentObject);
            this.adapter.finishUpdate(this);
            AppMethodBeat.o(25260);
        }
    }

    /**
     * Destroys the page on show and forgets the adapter's position, as when the tabs are torn down.
     */
    public void reset() {
        // With no adapter or no page nothing is destroyed, but the state is still cleared, so a
        // later setCurrentItem with the old position builds the page again.
        if (this.adapter != null && this.currentObject != null) {
            this.adapter.startUpdate(this);
            this.adapter.destroyItem(this, this.currentPosition, this.currentObject);
            this.adapter.finishUpdate(this);
        }
        this.currentObject = null;
        this.currentPosition = -1;
    }
}
