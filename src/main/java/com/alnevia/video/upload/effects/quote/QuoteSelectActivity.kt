/*
 * Hosts the quote selection screen. On creation it runs router injection, styles the toolbar, and
 * places a QuoteTabFragment, built from the launch extras, into the layout's fragment container.
 */
package com.alnevia.video.upload.effects.quote

import android.os.Bundle

import androidx.fragment.app.Fragment

import app.quote.tab.QuoteTabFragment
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseSwipeBackToolbarActivity
import e.c.a.a.d.a

class QuoteSelectActivity : BaseSwipeBackToolbarActivity() {
    @JvmField
    var color: String? = null

    init {
        AppMethodBeat.i(44341)
        AppMethodBeat.o(44341)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_fragment_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(44345)
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the generated injector can read this activity's intent and
        // set color.
        a.d().e(this)

        setTitleRes(R.string.quote_select)
        setToolbarColor(R.color.toolbar_bg_color)
        setNavigationEnabled(true)
        setStatusBarDarkMode(true)
        setTitleColor(R.color.toolbar_title_color)

        // The whole extras bundle goes to the fragment. Without extras no fragment is created and
        // the container stays empty.
        val fragment: Fragment? = intent.extras?.let {
            QuoteTabFragment.newInstance(it)
        }
        if (fragment != null) {
            val transaction = l.m.a.a(supportFragmentManager)
            transaction.b(R.id.fragment_container, fragment)
            transaction.f()
        }
        AppMethodBeat.o(44345)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
