/*
 * Hosts OfficialMsgFragment in a plain fragment container, under a titled toolbar with back
 * navigation.
 */
package com.mi.globalTrendNews.msgcenter.official

import android.graphics.Typeface
import android.os.Bundle

import com.funnypuri.client.R
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.view.CenterTitleToolbar

import com.alnevia.msgcenter.official.OfficialMsgFragment

class OfficialMsgActivity:BaseSwipeBackToolbarActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_fragment_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.official_notification)
        setToolbarColor(R.color.toolbar_bg_color)
        setNavigationEnabled(true)
        setTitleColor(R.color.toolbar_title_color)
        (toolbar as CenterTitleToolbar).setCenterTypeface(Typeface.create("sans-serif", Typeface.BOLD_ITALIC))

        val fragment = OfficialMsgFragment()
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the fragment that was already added, and adding it again would stack a second
        // copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().run {
            add(R.id.fragment_container,fragment)
            commit()
        }
    }
}
