/*
 * Click handler for the back controls of the search results screen: every click goes back through
 * the activity and is then logged with Sensors Data auto-tracking.
 */
package app.search;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.search.SearchResultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchBackClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;

    public SearchBackClickListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public final void onClick(View view) {
        SearchResultActivity searchResultActivity = this.activity;
        AppMethodBeat.i(53509);
        Intrinsics.checkNotNullParameter(searchResultActivity, "this$0");
        // Both branches go back; only a view other than the light back icon also calls
        // overridePendingTransition(0, 0), which turns off the enter and exit animations for that
        // transition.
        if (view.getId() == R.id.ic_back_light) {
            searchResultActivity.onBackPressed();
        } else {
            searchResultActivity.onBackPressed();
            searchResultActivity.overridePendingTransition(0, 0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(53509);
    }
}
