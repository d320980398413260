package com.alnevia.view.flowview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.sizing.SizeProvider;

public class ZalsaViaLayoutManager extends LinearLayoutManager implements SizeProvider {
    /**
     * Items are always laid out vertically, top to bottom, with layout order never reversed.
     */
    public ZalsaViaLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }
}
