/*
 * Opens the following list for a routed user. After ARouter inject fills userId, onCreate styles
 * the toolbar and places FollowOrFansFragment in the container. The fragment's arguments carry a
 * source tag of following_list and that userId. The layout and toolbar setup match the fans
 * screen; only the title, the tag and how the bundle is built differ.
 */
package com.alnevia.account.follow

import android.graphics.Typeface
import android.os.Bundle
import follow.callback.FollowOrFansFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.view.CenterTitleToolbar

@Route(path = "/app/account/follow")
class FollowActivity : BaseSwipeBackToolbarActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_fragment_container

    @Autowired(name = "userId")
    @JvmField
    var userId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(50846)
        super.onCreate(savedInstanceState)

        // This must come before the bundle is built, because before injection userId is still the
        // empty default.
        ARouter.getInstance().inject(this)

        AppMethodBeat.i(50853)
        setTitleRes(R.string.follow)
        setToolbarColor(R.color.toolbar_bg_color)
        setNavigationEnabled(true)
        setStatusBarDarkMode(true)
        setTitleColor(R.color.toolbar_title_color)
        (toolbar as CenterTitleToolbar).setCenterTypeface(Typeface.create("sans-serif", Typeface.BOLD_ITALIC))
        // A fresh Bundle means the fragment always receives both keys. It also means other intent
        // extras are not passed on, unlike FansActivity, which forwards the intent's extras.
        val bundle = Bundle()
        bundle.putString("source", "following_list")
        bundle.putString("userId", userId)

        val fragment = FollowOrFansFragment()
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
        AppMethodBeat.o(50853)

        AppMethodBeat.o(50846)

    }

}
