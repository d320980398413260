/*
 * Shows an opening image described by an entity handed to newInstance, records and tracks that it
 * was shown, and closes the splash when the image or skip button is tapped. newInstance stores the
 * entity and the first-open flag before the view exists, and onViewCreated reads both. If no
 * entity was set, the splash closes at once. The other lifecycle overrides forward their events to
 * the SensorsData auto-track helper.
 */
package com.alnevia.homepage.opening

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.alnevia.homepage.SplashActivity
import common.app.home.opening.OpeningPageEntity
import common.app.home.opening.OpeningPagePreferences
import common.app.home.opening.OpeningPageRecorder
import common.app.home.opening.OpeningPageTracker
import common.app.image.ImageLoader
import e0.a.v0

class OpeningPageFragment : Fragment() {

  /**
   * Only newInstance sets this. While it is null, onViewCreated shows nothing and closes the
   * splash.
   */
  private var entity: OpeningPageEntity? = null
  /**
   * True when the stored opening count is exactly 1 at creation. It is read before onViewCreated
   * adds one, and is passed to trackShow.
   */
  private var firstOpen: Boolean = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_opening_page, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
  }

  override fun onResume() {
    super.onResume()
    SensorsDataAutoTrackHelper.trackFragmentResume(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    entity?.run {
      // Display type 2 removes the logo layout. Any other value keeps it.
      if (displayType == 2) {
        requireView().findViewById<RelativeLayout>(R.id.logo_layout).visibility = View.GONE
      }
      // This value becomes the skip button's top margin. Assigning the edited params back to
      // layoutParams makes the view apply the new margin.
      val statusMargin = v0.d(context)
      requireView().findViewById<TextView>(R.id.splash_ad_skip_tv).apply {
        val params = layoutParams as FrameLayout.LayoutParams
        params.topMargin = statusMargin
        requireView().findViewById<TextView>(R.id.splash_ad_skip_tv).layoutParams = params

      }

      requireView().findViewById<ImageView>(R.id.splash_ad_bg).apply {
        ImageLoader.load(this, imageUrl)
      }
      // Marks the ad as shown, raises the stored opening count by one, then sends the show event
      // with the first-open flag.
      OpeningPageRecorder.markShown(adId, this@OpeningPageFragment)
      OpeningPagePreferences.preferences.editor.putInt(
        "pref_opening_times",
        OpeningPagePreferences.getOpeningTimes() + 1
      )
      OpeningPageTracker.trackShow(this@OpeningPageFragment, adId, false, firstOpen, getTargetType(), targetValue)


      requireView().findViewById<TextView>(R.id.splash_ad_skip_tv).apply {
        setOnClickListener {
          closeSplash(this@OpeningPageFragment)
        }
      }

      requireView().findViewById<ImageView>(R.id.splash_ad_bg).apply {
        setOnClickListener {
          closeSplash(this@OpeningPageFragment)
        }
      }
    } ?: run {
      // With no entity there is nothing to display, so control goes straight on to the main
      // screen.
      closeSplash(this)
    }
    SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
  }

  companion object {

    fun newInstance(openingPageEntity: OpeningPageEntity): OpeningPageFragment {
      return OpeningPageFragment().apply {
        this.entity = openingPageEntity
        this.firstOpen = OpeningPagePreferences.getOpeningTimes() == 1
      }
    }

    /**
     * This does nothing when the fragment has no activity. Otherwise the order is to start the
     * main screen, record the splash end, then finish the splash activity.
     */
    @JvmStatic
    private fun closeSplash(fragment: OpeningPageFragment) {
      (fragment.activity as SplashActivity?)?.run {
        startMainActivity()
        recordSplashEnd()
        finish()
      }
    }
  }
}
