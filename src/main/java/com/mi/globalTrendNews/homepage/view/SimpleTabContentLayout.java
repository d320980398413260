/*
 * Shows one page of a PagerAdapter at a time inside a FrameLayout, with no swiping. setCurrentItem
 * creates the new item, destroys the old one and marks the new one as primary, all between
 * startUpdate and finishUpdate.
 */
package com.mi.globalTrendNews.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

public class SimpleTabContentLayout extends FrameLayout {

    public PagerAdapter adapter;
    /**
     * -1 means nothing is shown, so the first setCurrentItem with any real position goes ahead.
     */
    public int currentPosition = -1;
    public Object currentItemData;

    public SimpleTabContentLayout(Context context) {
        super(context);
    }

    public SimpleTabContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTabContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void reset() {
        adapter = null;
        currentItemData = null;
        currentPosition = -1;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setCurrentItem(int position) {
        if (adapter == null) {
            return;
        }
        if (currentPosition == position) {
            return;
        }
        adapter.startUpdate(this);
        int old = currentPosition;
        currentPosition = position;
        Object oldData = currentItemData;
        // The new item is created before the old one is destroyed.
        currentItemData = adapter.instantiateItem(this, currentPosition);
        if (oldData != null) {
            adapter.destroyItem(this, old, oldData);
        }
        adapter.setPrimaryItem(this, position, currentItemData);
        adapter.finishUpdate(this);
    }
}
