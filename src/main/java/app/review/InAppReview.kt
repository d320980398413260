/*
 * Prepares a Google Play in-app review as soon as it is constructed and later starts it for an
 * activity. The constructor enables the Play Core dialog wrapper activity, builds the review
 * manager and keeps a ReviewInfo result holder as reviewFlow. requestReview then attaches success
 * and failure listeners to that holder.
 */
package app.review

import android.app.Activity
import android.content.ComponentName
import com.google.android.play.core.review.ReviewInfo
import com.alnevia.NewsApplication
import e.n.b.g.a.k.n_2
import e.n.b.g.a.k.r_2
import sdk.compat.system.content.pm.hook.PackageManagerHook

/**
 * Google Play 应用内评分
 */

class InAppReview {

    var reviewInfo: ReviewInfo? = null
    val reviewManager: e.n.b.g.a.h.a
    private val reviewFlow: r_2<ReviewInfo>

    companion object {
        const val DEFAULT_STATE = 0
    }

    init {
        // Passing 1, PackageManager's enabled state, turns the wrapper activity component on
        // before the review manager is built.
        val context = NewsApplication.getContext()

        // 启用 PlayCoreDialogWrapperActivity 组件
        PackageManagerHook.setComponentEnabledSetting(
            context.packageManager,
            ComponentName(
                context.packageName,
                "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"
            ), 1
        )

        reviewManager = e.n.b.g.a.h.a(e.n.b.g.a.h.e_2(context.applicationContext ?: context))

        val reviewService = reviewManager.a
        e.n.b.g.a.h.e_2.c.a(4, "requestInAppReview (%s)", arrayOf<Any>(reviewService.b_4))
        val taskSource = n_2<ReviewInfo>()
        reviewService.a.b(e.n.b.g.a.h.c(reviewService, taskSource, taskSource))
        reviewFlow = taskSource.a
    }

    /**
     * Each call adds listeners to the same reviewFlow created in the constructor, and
     * scoreDialogPending is cleared at once, before either listener runs.
     */
    fun requestReview(activity: Activity, source: String) {
        reviewFlow.c(ReviewFlowStarter(this, activity, source))

        reviewFlow.d(e.n.b.g.a.k.e_2.a, ReviewRequestFailureListener(source))

        ReviewStateManager.scoreDialogPending = false
    }
}
