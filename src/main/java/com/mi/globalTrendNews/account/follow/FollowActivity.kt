/*
 * Shows the list of users that one user follows by hosting a UserListFragment in a single
 * container layout under a styled toolbar. In onCreate, ARouter injection first sets userId from
 * the intent and the toolbar is then configured. A new Bundle holding "source" set to
 * "following_list" and the userId becomes the fragment's arguments before the fragment is placed
 * in R.id.fragment_container.
 */
package com.mi.globalTrendNews.account.follow

import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity
import com.mi.globalTrendNews.account.userlist.UserListFragment
import com.mi.globalTrendNews.view.CenterTitleToolbar

class FollowActivity : BaseSwipeBackToolbarActivity() {

    @JvmField
    var userId: String? = ""

    override fun getContentLayoutId(): Int {
        return R.layout.activity_fragment_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before userId is read below; without it userId keeps its "" default.
        ARouter.getInstance().inject(this)
        titleResource = R.string.follow
        toolbarColor = R.color.toolbar_bg_color
        backNavigationEnabled = true
        applyStatusBarStyle(true)
        setTitleColor(R.color.toolbar_title_color)
        //title  font
        val centerTitleToolbar = toolbar as CenterTitleToolbar
        centerTitleToolbar.setCenterTypeface(Typeface.create("sans-serif", Typeface.BOLD_ITALIC))
        // A fresh Bundle, so unlike FansActivity no other intent extras reach the fragment, and a
        // launch without extras does not fail.
        var arguments = Bundle()
        arguments.putString("source", "following_list")
        arguments.putString("userId", userId)
        val fragment: Fragment = UserListFragment()
        fragment.arguments = arguments
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.a()
        transaction.a(R.id.fragment_container, fragment)
        transaction.a()
    }


}
