/*
 * Opens the followers list for a routed user by handing FollowOrFansFragment a source tag and the
 * injected userId. onCreate must call ARouter inject before reading userId, because the field is
 * filled there from the intent extras. It then styles the toolbar and places the fragment in the
 * container.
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

@Route(path = "/app/account/fans")
class FansActivity : BaseSwipeBackToolbarActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_fragment_container

    /**
     * JvmField exposes a plain field that the generated injector assigns directly; it stays empty
     * when no userId extra arrives.
     */
    @Autowired(name = "userId")
    @JvmField
    var userId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(50799)
        super.onCreate(savedInstanceState)

        ARouter.getInstance().inject(this)

        AppMethodBeat.i(50802)
        setTitleRes(R.string.fans)
        setToolbarColor(R.color.toolbar_bg_color)
        setNavigationEnabled(true)
        setStatusBarDarkMode(true)
        setTitleColor(R.color.toolbar_title_color)
        (toolbar as CenterTitleToolbar).setCenterTypeface(Typeface.create("sans-serif", Typeface.BOLD_ITALIC))
        // Reuses the intent's extras. When the intent carries none, bundle is null, both puts are
        // skipped and the fragment gets null arguments.
        val bundle = intent.extras
        bundle?.putString("source", "followers_list")
        bundle?.putString("userId", userId)

        val fragment = FollowOrFansFragment()
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
        AppMethodBeat.o(50802)

        AppMethodBeat.o(50799)

    }

}
