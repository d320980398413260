/*
 * Shows the creator assistant screen, reached by the route "/app/msg/box". onCreate injects the
 * count extra, then initViews configures the toolbar, fills the bottom tab row and attaches an
 * AssistantFragment carrying count. The bottom row depends on TaskCenterUtils.isLoggedIn, which is
 * queried anew for each choice, and on the user level from UserSession. Views come from
 * findCachedView, which stores each found view in viewCache.
 */
package com.alnevia.msgcenter.box

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import app.account.AccountManager2 as UserSession
import app.assistant.AssistantFragment
import app.assistant.CreatorCenterClickListener
import app.assistant.FaqClickListener
import app.assistant.OpenUrlClickListener
import app.assistant.TaskCenterClickListener
import app.norteria.status.TaskCenterUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseSwipeBackToolbarActivity
import app.util4.DisplayUtils

@Route(path = "/app/msg/box")
class AssistantBoxActivity : BaseSwipeBackToolbarActivity() {
    /**
     * Filled from the "count" extra by inject in onCreate; it is 0 when the extra is absent.
     */
    @Autowired(name = "count")
    @JvmField
    var count = DEFAULT_COUNT

    /**
     * Created lazily in initViews, after inject, so the argument holds the injected count.
     */
    private val fragment by lazy {
        val bundle = bundleOf("count" to count)
        AssistantFragment().apply { arguments = bundle }
    }

    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        const val DEFAULT_COUNT = 0
    }

    override fun getLayoutResId() = R.layout.activity_assistant_box

    override fun onCreate(bundle: Bundle?) {
        AppMethodBeat.i(53777);
        super.onCreate(bundle)
        ARouter.getInstance().inject(this)
        initViews()
        AppMethodBeat.o(53777);
    }

    private fun initViews() {
        AppMethodBeat.i(53783);
        setCenterTitle2(getString(R.string.creator_assistant))
        setToolbarColor(R.color.white)
        setNavigationEnabled(true)
        setStatusBarDarkMode(true)
        setTitleColor(R.color.toolbar_title_color)
        // Logged-in users get a bottom tab row 60dp high, converted to pixels by DisplayUtils.
        if (TaskCenterUtils.isLoggedIn()) {
            val bottomTabLl = findCachedView(com.funnypuri.client.R.id.bottom_tab_ll) as LinearLayout
            val params = bottomTabLl.layoutParams as LinearLayout.LayoutParams
            params.height = DisplayUtils.dpToPx(60f)
            bottomTabLl.layoutParams = params
        }
        val tvCreatorCenter = findCachedView(com.funnypuri.client.R.id.tv_creator_center) as TextView
        // The label picks the "enter" variant when the user is logged in and the plain one
        // otherwise.
        tvCreatorCenter.text = getString(
            if (TaskCenterUtils.isLoggedIn()) {
                R.string.creator_center_enter
            } else {
                R.string.creator_center
            }
        )
        tvCreatorCenter.setOnClickListener(CreatorCenterClickListener.INSTANCE)
        // Logged-out users lose the task center entry and its divider line; the !! assumes the
        // line view exists in the layout.
        if (!TaskCenterUtils.isLoggedIn()) {
            (findCachedView(com.funnypuri.client.R.id.tv_task_center) as TextView).visibility = View.GONE
            findCachedView(com.funnypuri.client.R.id.tv_task_center_line)!!.visibility = View.GONE
        } else {
            (findCachedView(com.funnypuri.client.R.id.tv_task_center) as TextView).setOnClickListener(TaskCenterClickListener.INSTANCE)
        }
        val tvLevel = findCachedView(com.funnypuri.client.R.id.tv_level) as TextView
        tvLevel.text = getString(if (TaskCenterUtils.isLoggedIn()) R.string.creator_level_enter else R.string.creator_level)
        // The link depends on the user level: level 3 opens "/hierarchy?pageType=main", while
        // level 0 or below opens "/levelEntry".
        tvLevel.setOnClickListener(OpenUrlClickListener(
            if (UserSession.getInstance().getLevel() > 0) "/hierarchy?pageType=main" else "/levelEntry"))
        val tvFaq = findCachedView(com.funnypuri.client.R.id.tv_faq) as TextView
        tvFaq.text = getString(R.string.faq)
        tvFaq.setOnClickListener(FaqClickListener.INSTANCE)
        intent.extras?.putInt("count", count)
        // After recreation a restored fragment already fills the container, so a new one is only
        // added when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction().run {
                add(R.id.fragment_container, fragment)
                commit()
            }
        }
        AppMethodBeat.o(53783);
    }

    // Looks up a view by id, caching the views that were found
    fun findCachedView(viewId: Int): View? {
        AppMethodBeat.i(53809);
        // Only non-null lookups are cached, so a missing id is searched again on each call.
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        AppMethodBeat.o(53809);
        return view
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
