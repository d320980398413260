/*
 * Shows one opening page on the splash screen, taken from openingPage, which is read once when the
 * view is created. With a page set, onViewCreated hides the logo for pattern 2 and moves the skip
 * button below the status bar. It then loads the cover image, marks the page as shown, bumps the
 * stored opening count and reports the impression. Last, it wires the skip button and the cover
 * image to click listeners that hold the page and this fragment. With no page set, it goes
 * straight to skipToHome. The other overrides only forward lifecycle events to the analytics
 * helper.
 */
package ad.openingpage.db

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.util.CoroutineUtils
import app.util.MainHandler
import app.util.ImageLoader
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.SplashActivity
import kotlinx.android.synthetic.main.fragment_opening_page.*

/**
 * @description 视频开机页
 */
class OpeningPageFragment : Fragment(){

    // Must be assigned before onViewCreated runs, because the page is read only there and later
    // changes are not picked up.
    var openingPage: OpeningPage? = null
    // Only passed through to the impression report; nothing in this class sets it.
    var hasShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppMethodBeat.i(49715)
        val view = inflater.inflate(R.layout.fragment_opening_page, container, false)
        AppMethodBeat.o(49715)
        return view
    }


    override fun onDestroyView() {
        AppMethodBeat.i(49784)
        super.onDestroyView()
        AppMethodBeat.i(49751)
        AppMethodBeat.o(49751)
        AppMethodBeat.o(49784)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(49721)
        super.onViewCreated(view, savedInstanceState)
        if (openingPage != null) {
            if (openingPage!!.pattern == 2) {
                logo_layout.visibility = View.GONE
            }
            AppMethodBeat.i(49727)
            // The top margin equals the status bar height, so the skip button sits just below the
            // bar; for example, a 72 px bar gives a 72 px margin.
            val statusBarHeight: Int = CoroutineUtils.getStatusBarHeight(context)
            val lp = splash_ad_skip_tv.layoutParams as FrameLayout.LayoutParams
            lp.topMargin = statusBarHeight
            splash_ad_skip_tv.layoutParams = lp
            AppMethodBeat.o(49727)

            // 加载首帧图片
            ImageLoader.loadImage(splash_ad_bg, openingPage?.coverUrl)
            AppMethodBeat.i(49732)
            // Copied into a local val so the null check can smart-cast it, since the var property
            // could change between reads.
            val shownPage = openingPage
            if (shownPage != null) {
                OpeningPageManager2.setAdShow(shownPage.pageId, this)
                OpeningPagePreference.incrementOpeningTimes()
                OpeningPageReporter.reportImpDisplay(this, shownPage.pageId, false, hasShown, shownPage.isAdEnabled, shownPage.urlList)
            }
            AppMethodBeat.o(49732)
            AppMethodBeat.i(49739)
            val clickedPage = openingPage
            if (clickedPage != null) {
                splash_ad_skip_tv.setOnClickListener(EntityClickListener(clickedPage, this))
                splash_ad_bg.setOnClickListener(CoverClickListener(this, clickedPage))
            }
            AppMethodBeat.o(49739)
        } else {
            skipToHome()
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
        AppMethodBeat.o(49721)
    }

    fun skipToHome() {
        AppMethodBeat.i(49743)
        // A safe cast: if the host is some other activity, or the fragment is detached, nothing
        // happens and the splash screen does not move on.
        val atc: SplashActivity? = activity as? SplashActivity
        atc?.apply {
            // Posting to the main handler defers firstStartLazy until after the current
            // main-thread work, which includes goHome, has finished.
            MainHandler.post(firstStartLazy)
            goHome()
        }
        AppMethodBeat.o(49743)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        AppMethodBeat.i(49787)
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
        AppMethodBeat.o(49787)
    }

    override fun onResume() {
        AppMethodBeat.i(49792)
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
        AppMethodBeat.o(49792)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        AppMethodBeat.i(49796)
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
        AppMethodBeat.o(49796)
    }
}
