/*
 * Fills the publish screen's share row and then sends its impression report. loadShareApps runs on
 * the dispatcher from a_5.c(). The share title is hidden when that list is empty. A package
 * selection is restored. The report is then built from the same list, and the commercial check
 * runs last.
 */
package app.video.upload

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.funnypuri.client.R
import com.alnevia.video.upload.VideoPublishActivity
import app.report.ReportRequest
import app.share.ShareHelper
import app.share.ShareReportHelper
import app.status.PrefsHelper
import v.a.b.a.a_5
import kotlinx.coroutines.withContext

private suspend fun VideoPublishActivity.initDataInternal(enableCommercial: Boolean) {
    val allShareApps = withContext(a_5.c()) {
        loadShareApps()
    }
    findViewById<View>(R.id.share_to).visibility = View.VISIBLE
    // When there are no share targets, the title is hidden and the video info block takes its
    // bottom margin from video_publish_info_margin_bottom.
    if (allShareApps.isEmpty()) {
        mShareTitle.visibility = View.GONE

        (mLayoutVideoInfo.layoutParams as ViewGroup.MarginLayoutParams).run {
            setMargins(
                leftMargin,
                topMargin,
                rightMargin,
                resources.getDimensionPixelOffset(R.dimen.video_publish_info_margin_bottom)
            )
            // Assigning the params back to the view applies the changed margin.
            mLayoutVideoInfo.layoutParams = this
        }
    }

    mShareAdapter.run {
        items = allShareApps

        // Without a current selection, fall back to the last shared package if it is still a target
        val select = if (TextUtils.isEmpty(selectedAppList)) {
            PrefsHelper.getString("last_video_publish_share_pkg_name", "").let { name ->
                if (ShareHelper.getTargetPackages().contains(name)) {
                    name
                } else {
                    // A stored package that is no longer a target is cleared from preferences. An
                    // empty string then becomes the selection.
                    PrefsHelper.putString("last_video_publish_share_pkg_name", "")
                    ""
                }
            }
        } else {
            selectedAppList
        }
        selectPackage(select)
        notifyDataSetChanged()
    }

    val mTemplateId = mBaseIntentData.mSource
    val contentFeature = ShotTypeMapper.contentFeature(mContentType)
    val mShootType = mShootType
    val enableCommercial = enableCommercial
    // homepage_source is filled only for the pair of source "popular" and feature "normal". Any
    // other pair, such as "popular" with another feature, sends an empty string.
    val homepageSource = if ("popular" == mTemplateId && "normal" == contentFeature) {
        HomepageSourceManager.getInstance().homepageSource
    } else {
        ""
    }
    val builder = ReportRequest.Builder()
    builder.eventName = "imp_video_publish"
    builder.putParam("source", mTemplateId)
    builder.putParam("content_feature", contentFeature)
    builder.putParam("shoot_feature", ShotTypeMapper.shootFeature(mShootType))
    builder.putParam("good_btn", if (enableCommercial) "1" else "0")
    builder.putParams(ShareReportHelper.getShareAppsParams(allShareApps))
    builder.putExtraParam("homepage_source", homepageSource)
    builder.prepare()
    builder.build().send()

    // Because this coroutine runs its steps in order, this call starts only after the report has
    // been sent.
    checkCommercialInfo()
}
