package com.alnevia.view.flowview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.sizing.SizeProvider;
import ui.spacing.SpacingProvider;

public class ZalsaViaLayoutManager extends LinearLayoutManager implements SizeProvider, SpacingProvider {
    /**
     * Items are always laid out vertically, top to bottom, with layout order never reversed.
     */
    public ZalsaViaLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    /** The list's visible range for exposure checks: this is the first visible adapter position. */
    @Override
    public int getMargin() {
        return findFirstVisibleItemPosition();
    }

    /** The last visible adapter position. */
    @Override
    public int getSpacing() {
        return findLastVisibleItemPosition();
    }
}
