/*
 * Lays out a list as a single vertical, non-reversed column and can be passed wherever a
 * lane-height provider is expected.
 */
package com.alnevia.news.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import common.feed.list.layout.LaneHeightProvider;

public class ZalsaViaLayoutManager extends LinearLayoutManager implements LaneHeightProvider {
    public ZalsaViaLayoutManager(Context context) {
        // Orientation 1 equals LinearLayoutManager.VERTICAL, and false keeps items in
        // top-to-bottom order.
        super(context, 1, false);
    }
}
