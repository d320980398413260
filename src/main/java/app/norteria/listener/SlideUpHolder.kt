/*
 * Builds exactly one of two slide controllers, chosen once from the remote slide_left config: a
 * profile controller when profiles are enabled, otherwise a list controller. The other methods
 * reach the controllers through safe calls, so each one acts only on the controller that exists
 * and does nothing for the missing one.
 */
package app.norteria.listener

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.abtest.PersonalPageConfig
import app.abtest.RemoteConfigHelper
import com.airbnb.lottie.LottieAnimationView
import com.alnevia.video.norteria.slideleft.SlideListController
import com.alnevia.video.norteria.slideleft.SlideProfileController

class SlideUpHolder (
    private val slideUpParent: FrameLayout,
    fragmentManager: FragmentManager
) {
    var listController: SlideListController? = null
    var profileController: SlideProfileController? = null
    private var guideView: LottieAnimationView? = null
    private var guideText: TextView? = null

    init {
        val config =  RemoteConfigHelper.getOrCreate<PersonalPageConfig>("slide_left")
        if (config.isProfileEnabled()) {
            profileController = SlideProfileController(
                slideUpParent
            )
        } else {
            listController = SlideListController(
                slideUpParent, fragmentManager
            )
        }
    }

    fun reset() {
        // Hides the guide first, then calls hideSlideUp on the list controller or selects slide 0
        // on the profile controller.
        hideGuide()
        listController?.hideSlideUp()
        profileController?.onSlideSelected(0)
    }

    fun hideGuide() {
        if (guideView?.visibility == View.VISIBLE) {
            guideView?.visibility = View.GONE
            guideView?.cancelAnimation()
            guideText?.visibility = View.GONE
        }
    }

    fun isListVisible() : Boolean {
        // Without a list controller, as in profile mode, this reports false.
        return listController?.isShowing() ?: false
    }

    fun setFromPage(page: Int) {
        profileController?.pageSource = page
    }

    fun setDataEnabled(enabled: Boolean) {
        listController?.slideUp?.config?.enabled = enabled
        profileController?.rootView?.setDataEnable(enabled)
    }
}
