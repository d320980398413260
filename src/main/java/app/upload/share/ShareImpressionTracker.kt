/*
 * Sends one impression report per recommended template the first time the recommendation view
 * becomes visible during a scroll. Each report carries the item's 1-based position and its content
 * template. Once the reports are sent, activity.isSharing is set, so later scrolls send nothing.
 */
package app.upload.share

import android.graphics.Rect
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.util.CoroutineUtils
import com.alnevia.NewsApplication
import com.funnypuri.client.R
import com.alnevia.video.upload.effects.share.ShareAndUploadActivity
import com.alnevia.view.CustomScrollView

class ShareImpressionTracker(private val activity: ShareAndUploadActivity) : CustomScrollView.ScrollListener {
    override fun onScrolled() {
        // isSharing acts here as a once-only latch: after the reports go out, every scroll returns
        // at this point.
        if (activity.isSharing) {
            return
        }
        val impView = activity.findCachedView(R.id.impView)
        if (impView != null) {
            val width = CoroutineUtils.screenWidth(NewsApplication.getContext())
            val height = CoroutineUtils.screenHeight(NewsApplication.getContext())
            // Visibility is tested against a rect the size of the screen; while no part of impView
            // is visible, nothing is sent and the check runs again on the next scroll.
            if (impView.getLocalVisibleRect(Rect(0, 0, width, height))) {
                val list = activity.recommendAdapter.data
                for (i in list.indices) {
                    val map = HashMap<String, Any?>()
                    // Positions start at 1, so the first item reports "1".
                    map["position"] = (i + 1).toString()
                    map["content_template"] = list[i].contentTemplate
                    val enabled = SensorsDataWrapper.getInstance().reportEnabled
                    val request = ReportRequest("imp_publish_recommend", map, null, null, null, null, null, null,
                            false, false, true, enabled, false, false)
                    request.needCache = false
                    request.send()
                }
                activity.isSharing = true
            }
        }
    }
}
