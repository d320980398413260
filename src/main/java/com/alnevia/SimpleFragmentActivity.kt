/*
 * Base activity that shows a single fragment in a container under a toolbar with a centred
 * bold-italic title. Subclasses provide the fragment and title; styling is applied in onCreate
 * before the fragment is added.
 */
package com.alnevia

import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.CenterTitleToolbar

abstract class SimpleFragmentActivity : BaseSwipeBackToolbarActivity() {

    abstract fun createFragment(): Fragment
    abstract fun getTitleResId(): Int

    override fun getLayoutResId() = R.layout.activity_fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitleRes(getTitleResId())

        setToolbarColor(R.color.toolbar_bg_color)
        setNavigationEnabled(true)
        setStatusBarDarkMode(true)
        setTitleColor(R.color.toolbar_title_color)
        (toolbar as CenterTitleToolbar).setCenterTypeface(Typeface.create("sans-serif", Typeface.BOLD_ITALIC))

        // Skipped on recreation because the FragmentManager restores the earlier fragment; adding
        // again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container, createFragment())
            commit()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
