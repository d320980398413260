/*
 * Shows a full-screen opening page and hands off to the hosting SplashActivity when there is
 * nothing to show. The adInfo field must be set before the view is created, because a null value
 * sends onViewCreated straight to navigateToMain. Otherwise it lays out the page, loads the image
 * and records an impression through OpeningPageManager, OpeningPrefs and OpeningReportHelper. It
 * then routes taps on the skip label and the image to AdClickListener. Lifecycle callbacks forward
 * to SensorsDataAutoTrackHelper, and each method body is wrapped in AppMethodBeat enter and exit
 * calls with matching ids.
 */
package app.homepage.opening

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.funnypuri.client.R as ClientR
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R
import com.alnevia.homepage.SplashActivity
import app.util.ImageLoadUtils
import app.util.MainHandler
import app.util.AppUtilsKt
import unnamed.AdClickListener

class SplashFragment : Fragment() {

    /**
     * Read only in onViewCreated, so it must be assigned before the view is created for the page
     * to appear at all.
     */
    @JvmField
    var adInfo: OpeningPage? = null
    /**
     * Forwarded unchanged to reportImpression; nothing in this class assigns it.
     */
    @JvmField
    var started: Boolean = false
    companion object {}
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppMethodBeat.i(40789)

        val inflate =
            inflater.inflate(ClientR.layout.fragment_opening_page, container, false)

        AppMethodBeat.o(40789)
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(40792)
        super.onViewCreated(view, savedInstanceState)

        // The early return still calls the tracking hook and closes the outer trace, so every
        // enter call keeps its matching exit.
        if (adInfo == null) {
            navigateToMain()
            SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
            AppMethodBeat.o(40792)
            return
        }
        // pattern 2 hides the logo area
        if (adInfo!!.pattern == 2) {
            requireView().findViewById<RelativeLayout>(R.id.logo_layout).visibility = View.GONE
        }
        AppMethodBeat.i(40796)
        // Moves the skip label below the status bar by setting its top margin to the bar height,
        // so a 72 px bar gives a 72 px margin. The cast requires the label's parent to be a
        // FrameLayout. Reassigning layoutParams makes the new margin take effect.
        val statusBarHeight = AppUtilsKt.getStatusBarHeight(requireContext()
        )
        requireView().findViewById<TextView>(R.id.splash_ad_skip_tv).run {
            (this.layoutParams as FrameLayout.LayoutParams).also {
                it.topMargin = statusBarHeight
            }.let {
                layoutParams = it
            }
        }
        AppMethodBeat.o(40796)

        requireView().findViewById<ImageView>(R.id.splash_ad_bg).also {
            ImageLoadUtils.loadImage(
                it, adInfo?.imagePath
            )
        }

        /**
         * report common impression
         */
        AppMethodBeat.i(40800)
        // Marks this ad as shown, increments the stored count of openings, then reports the
        // impression along with started and the ad's setting and strings.
        adInfo?.apply {
            OpeningPageManager.setAdShow(adId, this@SplashFragment)
            OpeningPrefs.incrementOpeningTimes()
            OpeningReportHelper.reportImpression(
                this@SplashFragment,
                adId,
                false,
                started,
                isAdSettingTwo(),
                primaryStrings
            )
        }
        AppMethodBeat.o(40800)

        /**
         * setOnClickListeners
         */
        AppMethodBeat.i(40802)
        // Both views share one listener class, told apart by the first argument: 0 for the skip
        // label and 1 for the image.
        adInfo?.let {
            requireView().findViewById<TextView>(R.id.splash_ad_skip_tv).setOnClickListener(
                AdClickListener(0, it, this)
            )
            requireView().findViewById<ImageView>(R.id.splash_ad_bg).setOnClickListener(
                AdClickListener(1, it, this)
            )
        }
        AppMethodBeat.o(40802)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
        AppMethodBeat.o(40792)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(40830)
        super.onDestroyView()

        AppMethodBeat.i(40828)
        AppMethodBeat.o(40828)
        AppMethodBeat.o(40830)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        AppMethodBeat.i(40837)
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
        AppMethodBeat.o(40837)
    }

    override fun onResume() {
        AppMethodBeat.i(40839)
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
        AppMethodBeat.o(40839)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        AppMethodBeat.i(40841)
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
        AppMethodBeat.o(40841)
    }

    /**
     * Acts only when hosted by a SplashActivity: it removes goMainTask from MainHandler first,
     * then calls goToMain directly. In any other host it does nothing.
     */
    fun navigateToMain() {
        AppMethodBeat.i(40806)
        (activity as? SplashActivity)?.apply {
            MainHandler.removeCallbacks2(goMainTask)
            goToMain()
        }
        AppMethodBeat.o(40806)
    }

}
