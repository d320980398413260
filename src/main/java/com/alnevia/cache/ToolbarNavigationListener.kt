/*
 * Handles a navigation click by running the activity's back handling, then reporting an "exit"
 * storage click and an auto-tracked view click.
 */
package com.alnevia.cache

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import app.cache2.StorageReporter

class ToolbarNavigationListener(private val activity: CacheManagerActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The matching i/o calls with the same id bracket the whole handler for Matrix method
        // tracing.
        AppMethodBeat.i(44932)
        activity.onBackPressed()
        StorageReporter.reportStorageClick("exit")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(44932)
    }
}
