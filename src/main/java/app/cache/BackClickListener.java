/*
 * Click handler for the cache manager screen's exit control. It runs the activity's back
 * navigation, then reports an "exit" storage click to CacheTracker, then passes the view to the
 * Sensors Data click auto-tracking.
 */
package app.cache;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseActivity;
import com.alnevia.cache.CacheManagerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final CacheManagerActivity activity;

    public BackClickListener(CacheManagerActivity cacheManagerActivity) {
        this.activity = cacheManagerActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        AppMethodBeat.i(54074);
        // A null activity throws here, before any back navigation or tracking happens.
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.onBackPressed();
        CacheTracker.INSTANCE.trackClickStorage("exit");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(54074);
    }
}
