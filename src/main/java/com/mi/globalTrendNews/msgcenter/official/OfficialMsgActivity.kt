package com.mi.globalTrendNews.msgcenter.official

import android.graphics.Typeface
import android.os.Bundle

import com.funnypuri.client.R
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity
import com.mi.globalTrendNews.view.CenterTitleToolbar

import app.main.core.message.official.OfficialMsgFragment

class OfficialMsgActivity:BaseSwipeBackToolbarActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_fragment_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.official_notification)
        setToolbarBackground(R.color.toolbar_bg_color)
        setBackIconVisible(true)
        setTitleCentered(true)
        // The cast below needs the base activity's toolbar to be a CenterTitleToolbar, or it
        // throws ClassCastException.
        setTitleColor(R.color.toolbar_title_color)
        (toolbar as CenterTitleToolbar).setCenterTypeface(Typeface.create("sans-serif", Typeface.BOLD_ITALIC))

        // commit() schedules the add rather than running it before onCreate returns.
        val fragment = OfficialMsgFragment.newInstance()
        supportFragmentManager.beginTransaction().run {
            add(R.id.fragment_container,fragment)
            commit()
        }
    }
}
