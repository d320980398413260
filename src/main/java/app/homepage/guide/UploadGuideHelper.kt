/*
 * Shows one of two home-page guide banners, inflating each layout from its ViewStub on first use
 * and caching it in its own field. show picks the badge layout for type 1 and the upload layout
 * for any other type, and records the chosen one in currentGuideView, which hide and isShowing act
 * on. A show call while a guide is current clears currentGuideView and calls itself once, so the
 * cached view is reused with fresh text and listeners.
 */
package app.homepage.guide

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.abtest.RemoteConfigHelper
import app.follow.anim.FollowThemeHelper
import app.ui.setBackgroundImage
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.HomePageActivity

class UploadGuideHelper {

    var uploadGuideView: FrameLayout? = null
    var badgeGuideView: FrameLayout? = null
    var currentGuideView: FrameLayout? = null
    var dismissed = false

    fun hide() {
        AppMethodBeat.i(49944)
        currentGuideView?.visibility = View.GONE
        AppMethodBeat.o(49944)
    }

    fun isShowing(): Boolean {
        AppMethodBeat.i(49960)
        // isShown is true only when the view and every ancestor are visible; with no guide shown
        // yet this returns false.
        val result = currentGuideView?.isShown ?: false
        AppMethodBeat.o(49960)
        return result
    }

    fun show(uploadGuideInfo: UploadGuideInfo, activity: HomePageActivity) {
        AppMethodBeat.i(49955)
        if (currentGuideView == null) {
            val type = uploadGuideInfo.type
            if (type == 1) {
                if (badgeGuideView == null) {
                    // Inflating replaces the stub in the hierarchy, so this lookup would fail on a
                    // second pass; the cached badgeGuideView avoids repeating it.
                    val uploadBadgeGuideViewStub = activity.findViewById(R.id.upload_badge_guide_view) as ViewStub
                    badgeGuideView = uploadBadgeGuideViewStub.inflate() as FrameLayout
                }
                currentGuideView = badgeGuideView
            } else {
                if (uploadGuideView == null) {
                    val uploadGuideViewStub = activity.findViewById(R.id.upload_guide_view) as ViewStub
                    val layout = uploadGuideViewStub.inflate() as FrameLayout
                    // The style check runs only at inflation, so a later config change does not
                    // restyle an already cached view.
                    if (FollowThemeHelper.isStyleOne(RemoteConfigHelper.getWindowColorConfig().getStyle())) {
                        layout.findViewById<View>(R.id.bg_view).setBackgroundImage(R.drawable.upload_guide_bg_img_2)
                    }
                    uploadGuideView = layout
                }
                currentGuideView = uploadGuideView
            }
            // The type tag lets a later show call tell whether the current view matches the
            // requested type.
            currentGuideView?.tag = uploadGuideInfo.type
            currentGuideView?.visibility = View.VISIBLE
            val tag = currentGuideView?.findViewById<TextView>(R.id.tv_content)
            val removeViewById = currentGuideView?.findViewById<ImageView>(R.id.iv_remove)
            tag?.text = uploadGuideInfo.content
            // A tap on the banner body confirms, while the remove icon dismisses.
            currentGuideView?.setOnClickListener(GuideConfirmListener(activity, uploadGuideInfo, this))
            removeViewById?.setOnClickListener(GuideDismissListener(this))
        } else {
            if (currentGuideView?.tag as? Int == uploadGuideInfo.type) {
                // The same type is set up again, so its text and listeners take the new info and
                // activity.
                currentGuideView = null
                // With currentGuideView now null the nested call takes the first branch, so the
                // recursion stops after one step.
                show(uploadGuideInfo, activity)
            } else {
                // The cached view belongs to another guide type; rebuild it for this one
                currentGuideView?.visibility = View.GONE
                currentGuideView = null
                show(uploadGuideInfo, activity)
            }
        }
        AppMethodBeat.o(49955)
    }
}
