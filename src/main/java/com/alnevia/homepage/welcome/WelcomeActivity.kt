/*
 * Hosts the welcome flow, starting with the age and gender fragment. Each change to pageFlag is
 * saved as the last page. On launch, a page left over from an earlier unfinished run is reported.
 * Back either pops a fragment or exits after a second press within three seconds.
 */
package com.alnevia.homepage.welcome

import android.os.Bundle
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseActivity
import common.app.config.AppSettings
import common.app.home.welcome.Prefs
import common.app.home.welcome.WelcomeTracker
import common.app.util.AppUtils

class WelcomeActivity : BaseActivity() {
    /**
     * The setter saves each assignment, but the initial value skips the setter, so onCreate saves
     * it explicitly.
     */
    var pageFlag: String = "gender_page"
        set(value) {
            AppMethodBeat.i(112539)
            field = value
            Prefs.saveLastPage(field)
            AppMethodBeat.o(112539)
        }

    private var lastBackPressTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(112509)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        // Holds the page saved by an earlier run and is only non-empty if that run did not finish
        // the flow.
        Prefs.getLastPage().takeIf { it.isNotEmpty() }?.let {
            WelcomeTracker.trackLastPage(it)
        }

        Prefs.saveLastPage(pageFlag)

        // Adds the first fragment only on a fresh start, because after recreation the fragment
        // manager restores its own fragments.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(
                R.id.welcome_container,
                AgeSexSelectFragment.newInstance(AppSettings.getInstance().gender)
            )
        }.commit()
        AppMethodBeat.o(112509)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    override fun onBackPressed() {
        AppMethodBeat.i(112529)
        if (supportFragmentManager.popBackStackImmediate()) {
            WelcomeTracker.trackClick("back")
            pageFlag = "gender_page"
        } else {
            //3秒内再次按返回键才退出
            if (System.currentTimeMillis() - lastBackPressTime < 3000L) {
                finish()
            } else {
                AppUtils.showToast(R.string.home_pressed_back_button_toast)
            }
            lastBackPressTime = System.currentTimeMillis()
        }
        AppMethodBeat.o(112529)
    }
}
