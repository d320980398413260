/*
 * Click handler shared by the query text, the search icon and the back arrow of
 * SearchResultActivity; every click leaves the screen through onBackPressed.
 */
package com.alnevia.search;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultActivity$initView$onclickListener$1 implements View.OnClickListener {
    public final SearchResultActivity activity;

    public SearchResultActivity$initView$onclickListener$1(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(44471);
        // Throws NullPointerException, naming "it", if the view is null.
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // every clickable view closes the screen; only the back arrow keeps the default transition
        if (view.getId() != R.id.ic_back_light) {
            this.activity.onBackPressed();
            // Runs after onBackPressed so the exit plays with no animation.
            this.activity.overridePendingTransition(0, 0);
        } else {
            this.activity.onBackPressed();
        }
        // Reports the click to analytics only after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(44471);
    }
}
