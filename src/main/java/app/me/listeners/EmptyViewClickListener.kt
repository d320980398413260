/*
 * Handles clicks on the empty video view. It opens the record page from the view's context with
 * source my_first, tracks a shoot_btn click, and then reports the click to the Sensors auto-track
 * helper.
 */
package app.me.listeners

import android.app.Activity
import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.MyVideoEmptyView
import app.router.DeepLinkRouter

class EmptyViewClickListener(private val emptyView: MyVideoEmptyView):View.OnClickListener {
    override fun onClick(v: View) {
        AppMethodBeat.i(54825);
        emptyView.context.apply {
            // Requires the view's context to be an Activity, since it is cast directly.
            DeepLinkRouter.startRecordPage(this as Activity, null, "my_first")
            DataCenterTracker.trackClick("shoot_btn")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(54825);
    }
}
