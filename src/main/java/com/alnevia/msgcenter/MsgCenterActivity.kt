/*
 * Hosts the message center screen. onCreate injects the launch extras into the public fields, then
 * initViews styles the toolbar, wires the back button and title, and attaches a MsgCenterFragment
 * that receives msg_type, source and follow_user_name as arguments. Views are looked up through
 * findCachedView, which keeps them in viewCache.
 */
package com.alnevia.msgcenter

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.msgcenter.MsgCenterBackClickListener
import app.msgcenter.MsgCenterFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseSwipeBackToolbarActivity

class MsgCenterActivity : BaseSwipeBackToolbarActivity() {
    @JvmField
    var source: String? = null

    @JvmField
    var msgType = DEFAULT_MSG_TYPE

    @JvmField
    var title: String? = null

    @JvmField
    var followUserName: String? = null

    /**
     * Built on first access, which happens in initViews after inject has run, so the arguments
     * carry the injected values rather than the defaults.
     */
    private val fragment by lazy {
        val bundle = bundleOf("msg_type" to msgType, "source" to source,
            "follow_user_name" to followUserName)
        MsgCenterFragment().apply { arguments = bundle }
    }

    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        const val DEFAULT_MSG_TYPE = 0
    }

    override fun getLayoutResId() = R.layout.activity_msg_center

    override fun onCreate(bundle: Bundle?) {
        AppMethodBeat.i(53638)
        super.onCreate(bundle)
        ARouter.getInstance().inject(this)
        initViews()
        AppMethodBeat.o(53638)
    }

    private fun initViews() {
        AppMethodBeat.i(53645)
        supportActionBar?.hide()
        setToolbarColor(R.color.toolbar_bg_color)
        setStatusBarDarkMode(true)
        MsgCenterBackClickListener(this).let {
            (findCachedView(com.funnypuri.client.R.id.ic_back_light) as ImageView).setOnClickListener(it)
        }
        // The title view is only changed when a title extra was passed; otherwise it is left as it
        // is.
        title?.let {
            (findCachedView(com.funnypuri.client.R.id.text_title) as TextView).text = it
        }
        // Writes source back into the intent only when the intent already has extras.
        if (intent.extras != null) intent.putExtra("source", source)
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so a new one is attached only when the container is empty, which avoids stacking two.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) l.m.a.a(supportFragmentManager).run {
            b(R.id.fragment_container, fragment)
            f()
        }
        AppMethodBeat.o(53645)
    }

    // Looks up a view by id, caching the views that were found
    fun findCachedView(viewId: Int): View? {
        AppMethodBeat.i(53657)
        // Only non-null results are stored, so an id that is not found is looked up again on every
        // call.
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        AppMethodBeat.o(53657)
        return view
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
