/*
 * Base activity that shows a single fragment on a toolbar screen with swipe-back. Subclasses
 * supply the title resource through contentId and the fragment through createFragment. onCreate
 * styles the toolbar first and only then adds the fragment to the container.
 */
package com.mi.globalTrendNews

import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.funnypuri.client.R
import com.mi.globalTrendNews.view.CenterTitleToolbar

abstract class SimpleFragmentActivity : BaseSwipeBackToolbarActivity() {

    abstract val contentId: Int

    abstract fun createFragment(): Fragment

    override val contentLayoutId: Int
        get() = R.layout.activity_fragment_container

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleResource(contentId)
        setToolbarColor(R.color.toolbar_bg_color)
        setBackNavigationEnabled(true)
        applyStatusBarStyle(true)
        setTitleColor(R.color.toolbar_title_color)
        (toolbar as CenterTitleToolbar).setCenterTypeface(Typeface.create("sans-serif", Typeface.BOLD_ITALIC))

        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a duplicate on top of it.
        if (savedInstanceState != null) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // createFragment is called on a fresh start, and the result goes into
        // R.id.fragment_container.
        transaction.add(R.id.fragment_container, createFragment())
        transaction.commit()
    }
}
