/*
 * Lets the user pick a location for a caption. CaptionInfo arrives through ARouter injection, the
 * screen hosts LocationListFragment, and the caption goes back with its text set to the chosen
 * location. onCreate injects first and then wires the fragment to this activity, so a selection in
 * the list ends in onLocationSelected, which sets RESULT_OK and closes the screen.
 */
package com.mi.globalTrendNews.video.upload.effects.location

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.funnypuri.client.R
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity
import com.mi.globalTrendNews.video.upload.effects.assets.CaptionInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.app.main.video.upload.effects.location.LocationPresenter

class LocationSelectActivity : BaseSwipeBackToolbarActivity(), LocationPresenter.LocationSelectListener {

    @JvmField
    var captionInfo: CaptionInfo? = null

    private lateinit var locationListFragment: LocationListFragment

    /**
     * Changes the received caption in place and returns it under the same "caption" key it arrived
     * with.
     */
    override fun onLocationSelected(item: String) {
        val intent = Intent().apply {
            captionInfo?.text = item
        }
        intent.putExtra("caption", captionInfo)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getContentLayoutId(): Int = R.layout.activity_select_location

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the null check, because captionInfo is only filled in here.
        ARouter.getInstance().inject(this)
        // finish() does not return from onCreate, so the setup below still runs when no caption
        // was passed.
        if(null == captionInfo){
            finish()
        }
        setTitleResource(R.string.video_effects_animate_sticker_location_select_location)
        setToolbarColor(R.color.toolbar_bg_color)
        setBackNavigationEnabled(true)
        applyStatusBarStyle(true)
        setTitleColor(R.color.toolbar_title_color)
        // The fragment is looked up by R.id.fragment in the content layout and cast to
        // LocationListFragment; the cast fails if another fragment type sits there.
        locationListFragment = supportFragmentManager.findFragmentById(R.id.fragment) as LocationListFragment
        locationListFragment.setLocationListener(this)
    }

}
