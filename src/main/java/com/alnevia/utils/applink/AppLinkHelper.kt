/*
 * A singleton that observes a lifecycle and acts as the detail view for deep-link requests.
 * onCreate records whether privacy consent is pending and attaches itself to the lazily created
 * presenter. On the first resume with consent pending, it shows the privacy dialog on the activity
 * in activityRef, and onAgree passes the consent on. Detail outcomes report success or failure for
 * currentLink, with elapsed time since startTime. A loaded item is posted on the
 * "deeplink_video_detail_item" bus. Nothing in this object sets activityRef, currentLink or
 * startTime.
 */
package com.alnevia.utils.applink

import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.deeplink.model.DeeplinkVideoData
import app.detail.request.ContentDetailPresenter
import app.privacy.PrivacyCallback
import app.privacy.PrivacyUtils
import app.push.report.PushReportHelper
import com.alnevia.NewsApplication
import com.alnevia.data.beans.ZalsaViaItem
import lib.core.bus.LiveDataBus
import java.lang.ref.WeakReference

object AppLinkHelper : DefaultLifecycleObserver, ContentDetailPresenter.DetailView,
    PrivacyCallback {
    /**
     * Held weakly so this singleton does not keep the activity alive. If it is null or cleared, no
     * dialog is shown and agreeing does nothing.
     */
    var activityRef: WeakReference<AppCompatActivity>? = null
    /**
     * Nothing here resets this, so the dialog is tried at most once per process.
     */
    var isFirstResume = true
    /**
     * Holds the isPrivacyPending result from onCreate. onResume shows the dialog only when it is
     * true.
     */
    var isDeviceSupported = false
    var currentLink: String? = null

    var startTime: Long = 0
    val trackerLazy = lazy {
        ContentDetailPresenter()
    }

    fun getTracker(): ContentDetailPresenter {
        return trackerLazy.value
    }


    override fun onCreate(owner: LifecycleOwner) {
        isDeviceSupported =
            PrivacyUtils.isPrivacyPending(
                NewsApplication.getContext()
            )
        getTracker().detailView = this
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Detaches this view from the presenter. The lazily created presenter itself stays in use.
        getTracker().apply {
            onDestroy(this@AppLinkHelper)
            detailView = null
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (isFirstResume && isDeviceSupported) {
            isFirstResume = false
            // The flag was already cleared, so if the activity is gone the dialog is not tried
            // again.
            activityRef?.get()?.let {
                PrivacyUtils.showPrivacyDialog(it, this)
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun setDetailView(videoInfo: ZalsaViaItem?) {
        currentLink?.let {
            // A success report needs a non-empty link and a non-zero startTime. For example, start
            // 10000 and now 12500 give 2500 ms.
            if (it.isNotEmpty() && startTime != 0L) {
                PushReportHelper.reportDetailPageRequestResult(
                    it,
                    true,
                    "",
                    SystemClock.elapsedRealtime() - startTime
                )
            }
        }
        // The item is posted whether or not a link report was made.
        videoInfo?.let {
            LiveDataBus.get().with("deeplink_video_detail_item").postValue(
                DeeplinkVideoData(
                    videoInfo,
                    null,
                    null
                )
            )
        }
    }

    /**
     * Unlike the success path, this does not check startTime.
     */
    override fun showErrorState() {
        currentLink?.let {
            if (it.isNotEmpty()) {
                PushReportHelper.reportDetailPageRequestResult(
                    it,
                    false,
                    "detail_page_error",
                    SystemClock.elapsedRealtime() - startTime
                )
            }
        }
    }

    /**
     * Same as the error report but with the reason "detail_page_null".
     */
    override fun showEmptyState() {
        currentLink?.let {
            if (it.isNotEmpty()) {
                PushReportHelper.reportDetailPageRequestResult(
                    it,
                    false,
                    "detail_page_null",
                    SystemClock.elapsedRealtime() - startTime
                )
            }
        }
    }

    override fun onAgree() {
        activityRef?.get()?.let {
            PrivacyUtils.onPrivacyAgree(it)
        }
    }
}
