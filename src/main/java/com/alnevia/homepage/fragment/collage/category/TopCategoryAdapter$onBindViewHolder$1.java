/*
 * Forwards a click on a bound top-category item to the adapter's onClickListener, then passes the
 * view to SensorsDataAutoTrackHelper for click tracking.
 */
package com.alnevia.homepage.fragment.collage.category;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.homepage.collage.category.TopCategoryAdapter;

public final class TopCategoryAdapter$onBindViewHolder$1 implements View.OnClickListener {
    public final TopCategoryAdapter item;

    public TopCategoryAdapter$onBindViewHolder$1(TopCategoryAdapter topCategoryAdapter) {
        this.item = topCategoryAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppMethodBeat.i(40500);
        // The adapter's listener runs before the click is tracked, so if it throws,
        // trackViewOnClick is skipped.
        this.item.onClickListener.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40500);
    }
}
