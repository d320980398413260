/*
 * Shows the drafts screen reached through the router path "/app/my/draft". During onCreate the
 * route's "source" extra is injected into the source field, the toolbar is styled, and a
 * DraftFragment carrying that source is placed in the fragment container. AppMethodBeat i/o calls
 * bracket the init blocks and onCreate, and onWindowFocusChanged passes focus changes to the same
 * tracer.
 */
package com.alnevia.mepage.draft

import android.graphics.Typeface
import android.os.Bundle
import androidx.core.os.bundleOf
import app.draft.DraftFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseToolbarActivity
import com.alnevia.view.CenterTitleToolbar

@Route(path = "/app/my/draft")
class DraftActivity: BaseToolbarActivity() {

    init {
        AppMethodBeat.i(54656);
    }

    /**
     * Keeps its initial value unless the launching intent has a "source" string extra, and it is
     * filled only when inject runs in onCreate.
     */
    @Autowired(name = "source")
    @JvmField
    var source = ""

    init {
        AppMethodBeat.o(54656);
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_fragment_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(54669);
        super.onCreate(savedInstanceState)
        // This must run before the bundle below is built, or the fragment gets the initial source
        // instead of the routed one.
        ARouter.getInstance().inject(this)
        AppMethodBeat.i(54674);
        setCenterTitle2("Drafts")
        setToolbarColor(R.color.toolbar_bg_color)
        setNavigationEnabled(true)
        setStatusBarDarkMode(true)
        setTitleColor(R.color.toolbar_title_color)
        (toolbar as CenterTitleToolbar).setCenterTypeface(Typeface.create("sans-serif", Typeface.BOLD_ITALIC))
        AppMethodBeat.i(54661);
        val fragment = DraftFragment()
        fragment.arguments = bundleOf("source" to source)
        AppMethodBeat.o(54661);
        // On recreation the fragment manager restores the earlier fragment itself, so adding only
        // on a fresh start keeps one DraftFragment in the container.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container, fragment)
        }.commit()
        AppMethodBeat.o(54674);
        AppMethodBeat.o(54669);
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
