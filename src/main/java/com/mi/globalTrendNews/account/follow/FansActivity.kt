/*
 * Shows one user's followers list by hosting a UserListFragment in a single container layout under
 * a styled toolbar. In onCreate, ARouter injection first sets userId from the intent and the
 * toolbar is then configured. The intent's extras, with "source" set to "followers_list" and
 * "userId" added, become the fragment's arguments before the fragment is placed in
 * R.id.fragment_container.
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

class FansActivity : BaseSwipeBackToolbarActivity() {

    @JvmField
    var userId: String? = ""

    override fun getContentLayoutId(): Int {
        return R.layout.activity_fragment_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before userId is read below; without it userId keeps its "" default.
        ARouter.getInstance().inject(this)
        titleResource = R.string.fans
        toolbarColor = R.color.toolbar_bg_color
        backNavigationEnabled = true
        applyStatusBarStyle(true)
        setTitleColor(R.color.toolbar_title_color)
        //title  font
        val centerTitleToolbar = toolbar as CenterTitleToolbar
        centerTitleToolbar.setCenterTypeface(Typeface.create("sans-serif", Typeface.BOLD_ITALIC))
        // Throws if the activity was started without extras; any extras present are passed on to
        // the fragment.
        val arguments = intent.extras!!
        arguments.putString("source", "followers_list")
        // Can be null when the intent had no "userId" extra, because injection overwrites the ""
        // default.
        arguments.putString("userId", userId)
        val fragment: Fragment = UserListFragment()
        fragment.arguments = arguments
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.a()
        transaction.a(R.id.fragment_container, fragment)
        transaction.a()
    }
}
