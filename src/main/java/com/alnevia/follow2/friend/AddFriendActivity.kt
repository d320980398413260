/*
 * Screen with two tabs of friend lists in a ViewPager: onCreate sets up the toolbar and then init
 * builds the tabs. The first tab is FriendListFragment 0 with the string "personal_add_friend",
 * the second is 1 with "personal_added_friend", and the pager and the tab layout are both bound to
 * one adapter built from that list.
 */
package com.alnevia.follow2.friend

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseSwipeBackToolbarActivity

import friend.dialog.AddFriendBackClickListener
import friend.dialog.FriendListFragment
import com.app.follow.friend.adapter.FriendPagerAdapter
import com.app.follow.friend.model.FriendTabItem
import kotlinx.android.synthetic.main.activity_add_friend.*

class AddFriendActivity : BaseSwipeBackToolbarActivity() {

    companion object {
        const val initialTab = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(51667)
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        supportActionBar?.hide()
        setNavigationEnabled(true)
        setStatusBarDarkMode(true)
        setToolbarColor(R.color.toolbar_home_bg_color2)
        init()
        AppMethodBeat.o(51667)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_add_friend
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    // Assigned in init, which onCreate calls; reading it before then throws
    // UninitializedPropertyAccessException.
    private lateinit var pagerAdapter: FriendPagerAdapter


    private fun init() {
        AppMethodBeat.i(51672)
        findViewById<View>(R.id.ic_back_light).setOnClickListener(AddFriendBackClickListener(this))
        val items = ArrayList<FriendTabItem>()
        items.add(
            FriendTabItem(
                FriendListFragment.newInstance(0, "personal_add_friend"),
                getString(R.string.tab_add_friend)
            )
        )
        items.add(
            FriendTabItem(
                FriendListFragment.newInstance(
                    1,
                    "personal_added_friend"
                ),
                getString(R.string.tab_friends_list)
            )
        )
        pagerAdapter = FriendPagerAdapter(items, supportFragmentManager)
        // The limit equals the tab count, so both pages stay alive off screen and neither fragment
        // is destroyed when the user switches tabs.
        viewPager.offscreenPageLimit = items.size
        viewPager.adapter = pagerAdapter
        // Runs after the pager has its adapter, and passes the same adapter to the tab layout.
        tabLayout.bindViewPager(viewPager, pagerAdapter)

        AppMethodBeat.o(51672)
    }
}
