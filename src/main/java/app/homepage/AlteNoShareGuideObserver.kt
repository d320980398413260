/*
 * Turns each change of the observed value into a short on-screen share guide banner, drawn over
 * the home page from a view stub. The first time it runs, it inflates the stub, keeps the root
 * layout and text view on the activity's share helper, and attaches click handlers. After that,
 * each run reuses those views. Each run fills in the text, fades the banner in, queues the
 * helper's hide task, and records the showing. The helper's fields hold state from one change to
 * the next.
 */
package app.homepage

import android.view.View
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.util.MainHandler
import app.alteno.share.GuideDismissTask
import app.alteno.share.AltenoShareManager
import app.alteno.share.AltenoShareManager2
import app.alteno.share.AltenoTracker
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.HomePageActivity
import unnamed.ProfileClickListener

/**
 * Shows the alteno share guide each time the observed value changes, but only when a share helper
 * exists and the upload guide is not on screen.
 */
class AlteNoShareGuideObserver internal constructor(private val activity: HomePageActivity) :
    Observer<Any?> {
    override fun onChanged(o: Any?) {
        AppMethodBeat.i(27038)
        // With no helper, the whole change is ignored and nothing is inflated or tracked.
        if (activity.altenoShareHelper != null) {
            val uploadGuideView = activity.uploadGuideView
            // The banner is skipped while the upload guide exists and is showing.
            if (uploadGuideView == null || !uploadGuideView.isShowing()
            ) {
                val alteNoShareGuide =
                    activity.altenoShareHelper!!
                AppMethodBeat.i(39317)
                // A null layout marks the first showing. A ViewStub can be inflated only once and
                // leaves the hierarchy afterwards, so the findViewById lookup would return null on
                // a second pass.
                if (alteNoShareGuide.alteNoShareMeGuideLayout == null) {
                    val viewStub =
                        activity.findViewById<ViewStub>(R.id.alteno_share_me_guide)
                    viewStub.inflate()
                        .also {
                            // The cast requires the stub's layout root to be a ConstraintLayout;
                            // any other root throws ClassCastException here.
                            alteNoShareGuide.alteNoShareMeGuideLayout = it as ConstraintLayout
                        }
                    // Safe casts leave these views null when an id is missing, and the later null
                    // checks then skip the text and close-icon setup.
                    alteNoShareGuide.tvAltenoShareMeGuide =
                        alteNoShareGuide.alteNoShareMeGuideLayout
                            ?.findViewById<View?>(R.id.tv_alteno_me_guide) as TextView?
                    val imageView =
                        alteNoShareGuide.alteNoShareMeGuideLayout
                            ?.findViewById<View?>(R.id.iv_alteno_me_close) as ImageView?
                    alteNoShareGuide.alteNoShareMeGuideLayout?.setOnClickListener(
                        ProfileClickListener(0, alteNoShareGuide)
                    )
                    imageView?.setOnClickListener(
                        ProfileClickListener(
                            1,
                            alteNoShareGuide
                        )
                    )
                }
                // Eligible channels get the money wording and all others get the points wording.
                // Each format string is filled with the matching formatted amount.
                if (alteNoShareGuide.tvAltenoShareMeGuide != null) {
                    val text =
                        if (AltenoShareManager.isEligibleChannel()) String.format(
                            activity.getString(R.string.alteno_share_me_ugc),
                            AltenoShareManager.formatMoney()
                        ) else String.format(
                            activity.getString(R.string.alteno_share_me_pgc),
                            AltenoShareManager.formatPoints()
                        )
                    alteNoShareGuide.tvAltenoShareMeGuide?.text =
                        text
                }
                // The fade starts from fully transparent on every change, even if the banner is
                // already visible.
                val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
                alphaAnimation.duration = 700L
                alteNoShareGuide.alteNoShareMeGuideLayout
                    ?.visibility = View.VISIBLE
                alteNoShareGuide.alteNoShareMeGuideLayout
                    ?.startAnimation(alphaAnimation)
                // The hide task is created once and then reused, so later changes post the same
                // runnable instance.
                if (alteNoShareGuide.hideTask == null) {
                    val guideDismissTask = GuideDismissTask(alteNoShareGuide)
                    alteNoShareGuide.hideTask = guideDismissTask
                }
                // The hide task runs 3200 ms after the fade starts. With the 700 ms fade, that
                // leaves about 2500 ms at full opacity.
                MainHandler.postDelayed2(
                    alteNoShareGuide.hideTask,
                    3200L
                )
                // The status increment and the show report are reached only on the path where the
                // banner was actually shown.
                AltenoShareManager2.increaseStatus()
                AltenoTracker.reportGuideShow()
                AppMethodBeat.o(39317)
            }
        }
        AppMethodBeat.o(27038)
    }
}
