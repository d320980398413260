/*
 * Screen for the "/app/location/select" route that needs a caption and hosts a
 * LocationListFragment from its layout. When onLocationClick gets a location, it writes that
 * location as the caption's text and returns the caption in the result Intent with RESULT_OK.
 */
package com.alnevia.video.upload.effects.location

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.video.upload.effects.assets.CaptionInfo
import app.location.sticker.LocationPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/app/location/select")
class LocationSelectActivity : BaseSwipeBackToolbarActivity(), LocationPresenter.OnLocationClickListener {
    /**
     * Written by the injector during ARouter inject.
     */
    @JvmField
    var captionInfo: CaptionInfo? = null
    lateinit var locationListFragment: LocationListFragment


    override fun getLayoutResId(): Int = R.layout.activity_select_location
    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(44572)
        super.onCreate(savedInstanceState)
        // Must run before the null check, since inject is what sets captionInfo.
        ARouter.getInstance().inject(this)
        // Without a caption the screen closes; finish does not end onCreate, so the setup below
        // still runs.
        if (captionInfo == null) {
            finish()
        }
        setTitleRes(R.string.video_effects_animate_sticker_location_select_location)

        setToolbarColor(R.color.toolbar_bg_color)
        setNavigationEnabled(true)
        setStatusBarDarkMode(true)
        setTitleColor(R.color.toolbar_title_color)
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment);
        // Throws if R.id.fragment is absent or is not a LocationListFragment.
        locationListFragment = fragment as (LocationListFragment);
        locationListFragment.listener = this

        AppMethodBeat.o(44572)
    }

    override fun onLocationClick(item: String) {
        AppMethodBeat.i(44581)
        val data = Intent()
        // With a null captionInfo, setText is skipped and the caption extra is null.
        captionInfo?.setText(item)
        data.putExtra("caption",captionInfo)
        setResult(Activity.RESULT_OK, data)
        finish()
        AppMethodBeat.o(44581)
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
