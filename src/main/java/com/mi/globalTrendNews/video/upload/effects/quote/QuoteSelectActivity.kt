/*
 * Hosts the quote list screen. onCreate runs ARouter injection and styles the toolbar, then builds
 * a QuoteListFragment from the intent extras and adds it to the fragment container.
 */
package com.mi.globalTrendNews.video.upload.effects.quote

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity

class QuoteSelectActivity : BaseSwipeBackToolbarActivity() {

    override fun getContentLayoutId(): Int {
        return R.layout.activity_fragment_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setTitleResource(R.string.quote_select)
        setToolbarColor(R.color.toolbar_bg_color)
        setBackNavigationEnabled(true)
        applyStatusBarStyle(true)
        setTitleColor(R.color.toolbar_title_color)

        val extras = intent.extras
        // Extras are required; launching without any throws a NullPointerException here.
        val fragment = QuoteListFragment.newInstance(extras!!)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.a(R.id.fragment_container, fragment)
        transaction.a()
    }
}
