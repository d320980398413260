/*
 * Shows BlacklistFragment inside the shared fragment-container layout as a routable screen.
 * onCreate lets the base class set up the toolbar first, then restyles it and swaps the fragment
 * in. The nested AppMethodBeat i/o pairs, each with matching ids, bracket the whole method and the
 * inner setup block.
 */
package com.alnevia.account.blacklist

import android.graphics.Typeface
import android.os.Bundle
import app.blacklist.BlacklistFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.view.CenterTitleToolbar

@Route(path = "/app/my/blacklist")
class BlacklistActivity : BaseSwipeBackToolbarActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(51001)
        super.onCreate(savedInstanceState)

        AppMethodBeat.i(51007)
        setTitleRes(R.string.blacklist_page_title)
        setToolbarColor(R.color.toolbar_bg_color)
        setNavigationEnabled(true)
        setStatusBarDarkMode(true)
        setTitleColor(R.color.toolbar_title_color)
        (toolbar as CenterTitleToolbar).setCenterTypeface(Typeface.create("sans-serif", Typeface.BOLD_ITALIC))
        val fragment = BlacklistFragment()
        // This runs on every create, recreation included, so replace discards any fragment the
        // manager restored into the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
        AppMethodBeat.o(51007)

        AppMethodBeat.o(51001)

    }

}
