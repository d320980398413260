/*
 * Prepares the share section of the video publish screen. run gets the share targets from
 * loadShareApps on the background dispatcher. It then fills the share adapter, reports an
 * impression event and calls checkCommercialInfo on the activity, in that order. initShareView
 * shrinks the layout when there are no targets and restores a still-configured last-shared package
 * as the selection. report builds the imp_video_publish event from the activity's source, template
 * and shot data, the commercial flag and the share config of the targets.
 */
package app.video.upload

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.report.ReportEvent.Builder as ReportEvent
import app.share.ShareHelper
import app.share.ShareItem
import app.share.ShareReportHelper
import app.util.withCoroutineContext
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.VideoPublishActivity
import app.coroutine.AppDispatchers as CoroutineProvider

class ShareListInitCoroutine(
    private val activity: VideoPublishActivity,
    private val enableCommercial: Boolean
) {
    suspend fun run() {
        AppMethodBeat.i(37408)
        // Only the loading step runs inside this block; the view and adapter work below uses its
        // result after it returns.
        val targets = withCoroutineContext(CoroutineProvider.background()) {
            loadShareApps()
        }
        initShareView(targets)
        report(targets)
        activity.checkCommercialInfo()
        AppMethodBeat.o(37408)
    }

    private fun initShareView(targets: ArrayList<ShareItem>) {
        AppMethodBeat.i(37513)
        activity.findViewById<View>(R.id.share_to).visibility = View.VISIBLE
        if (targets.isEmpty()) {
            activity.mShareTo.visibility = View.GONE
            // With no targets the share row is gone, so the info layout takes
            // video_publish_info_margin_bottom as its bottom margin. Assigning layoutParams back
            // applies the change.
            with(activity.mVideoInfoLayout.layoutParams as ViewGroup.MarginLayoutParams) {
                setMargins(leftMargin, topMargin, rightMargin,
                    activity.resources.getDimensionPixelOffset(R.dimen.video_publish_info_margin_bottom))
                activity.mVideoInfoLayout.layoutParams = this
            }
        }
        val adapter = activity.mShareAdapter
        AppMethodBeat.i(23064)
        adapter.items = targets
        // A selection already held by the adapter wins. Only an empty selectedId falls back to the
        // stored last-shared package.
        val selectedPkgName = if (TextUtils.isEmpty(adapter.selectedId)) {
            // Reuse the last shared package only while it is still a configured target
            val lastPkgName = ShareHelper.getLastPublishSharePkgName()
            val contains = ShareHelper.getConfiguredTargets().contains(lastPkgName)
            if (!contains) {
                // Clearing the stored name stops a target that is no longer configured from being
                // chosen again on later runs.
                ShareHelper.saveLastPublishSharePkgName("")
            }
            if (contains) lastPkgName else ""
        } else {
            adapter.selectedId
        }
        // Set before notifyDataSetChanged so the refresh reflects the chosen package.
        adapter.selectedId = selectedPkgName
        adapter.notifyDataSetChanged()
        AppMethodBeat.o(23064)
        AppMethodBeat.o(37513)
    }

    private fun report(targets: ArrayList<ShareItem>) {
        val source = activity.mBaseIntentData.mSource
        val contentFeature = VideoTypeUtils.getVideoType(activity.mTemplateId)
        // For example, source popular with feature normal sends the manager's homepage source, and
        // any other pair sends an empty string.
        val homepageSource = if ("popular" == source && "normal" == contentFeature) {
            HomepageSourceManager.getInstance().homepageSource
        } else {
            ""
        }
        val shootFeature = VideoTypeUtils.getSourceName(activity.mShotType)
        // The good_btn param carries the flag as 1 or 0.
        val enableCommercialStr = if (enableCommercial) "1" else "0"
        val event = ReportEvent()
        event.eventName = "imp_video_publish"
        event.addParam("source", source)
        event.addParam("content_feature", contentFeature)
        event.addParam("shoot_feature", shootFeature)
        event.addParam("good_btn", enableCommercialStr)
        event.addParams(ShareReportHelper.buildShareConfig(targets))
        event.putCustomParam("homepage_source", homepageSource)
        event.withCommonParams()
        event.build().report()
    }
}
