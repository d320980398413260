/*
 * Test screen that sets its layout and builds a SlideUp panel from the slideUpView frame. The
 * panel starts hidden at the end edge, auto-slides in 100 ms, logs its actions and has two empty
 * listeners.
 */
package com.mi.globalTrendNews

import android.view.Gravity
import android.widget.FrameLayout
import com.funnypuri.client.R
import com.mancj.slideup.SlideUp
import com.mancj.slideup.SlideUpBuilder
import com.mi.globalTrendNews.video.upload.effects.garviro.SlidePanelContainer
import com.alnevia.view.swipeback.BaseSwipeBackActivity

class TestActivty : BaseSwipeBackActivity() {
    override fun initLayout() {
        applyStatusBarStyle(true)
        setContentView(R.layout.activity_test)


        // withSlideFromOtherView lets drag gestures on the root SlidePanelContainer move this
        // panel.
        val slideUp = SlideUpBuilder(
            findViewById<FrameLayout>(R.id.slideUpView)
        )
            .withStartGravity(Gravity.END)
            .withLoggingEnabled(true)
            .withAutoSlideDuration(100)
            .withStartState(SlideUp.State.HIDDEN)
            .withSlideFromOtherView(findViewById<SlidePanelContainer>(R.id.root))
            .withListeners(
                { },
                { }
            )
            .build()
    }
}
