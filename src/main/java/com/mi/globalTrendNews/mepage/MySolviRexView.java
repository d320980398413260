/*
 * A ZalsaViaView variant whose only change is the empty state: it builds a MyVideoEmptyView
 * instead. The one-argument constructor passes a null layout config and id 0.
 */
package com.mi.globalTrendNews.mepage;

import android.content.Context;

import com.mi.globalTrendNews.news.ZalsaViaView;
import com.mi.globalTrendNews.view.DefaultEmptyView;

public class MySolviRexView extends ZalsaViaView {

    public MySolviRexView(Context context) {
        this(context, null, 0);
    }

    public MySolviRexView(Context context, ZalsaViaView.LayoutConfig layoutConfig, int id) {
        super(context, layoutConfig, id);
    }

    @Override
    public DefaultEmptyView createEmptyView() {
        return new MyVideoEmptyView(getContext());
    }
}
