/*
 * Vertical, non-reversed linear list layout typed as a ScrollPositionProvider; it adds nothing
 * beyond fixing the orientation in its constructor.
 */
package com.mi.globalTrendNews.news.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import common.trend.core.feed.layout.ScrollPositionProvider;

public class ZalsaViaLayoutManager extends LinearLayoutManager implements ScrollPositionProvider {

    public ZalsaViaLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
