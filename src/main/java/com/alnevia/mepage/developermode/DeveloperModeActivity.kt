/*
 * Developer-mode screen: a swipe-back activity whose layout supplies a toolbar and a container,
 * and which hosts DeveloperModeFragment in that container. The back arrow only finishes the
 * activity, and click tracking runs for every click that reaches onClick.
 */
package com.alnevia.mepage.developermode

import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.swipeback.BaseSwipeBackActivity

import app.abtest.DeveloperModeFragment

class DeveloperModeActivity : BaseSwipeBackActivity(), View.OnClickListener {
    init {
        AppMethodBeat.i(54276)
        AppMethodBeat.o(54276)
    }

    override fun onClick(view: View) {
        AppMethodBeat.i(54286)
        if (view.id == R.id.iv_back) {
            finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(54286)
    }

    override fun initLayout() {
        AppMethodBeat.i(54281)
        setGestureEnabled(true)
        setContentView(R.layout.activity_developer_mode)
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        val textView = findViewById<TextView>(R.id.tv_toolbar_title)
        textView.text = "Developer Mode"
        // A new fragment is built on every call, but it is used only when the container is empty,
        // as on first creation. Otherwise it is discarded.
        val fragment = DeveloperModeFragment()
        val manager: FragmentManager = supportFragmentManager
        if (manager.findFragmentById(R.id.fl_container) == null) {
            val transaction = manager.beginTransaction()
            // Uses add rather than replace, so a fragment already restored into the container
            // is kept and no second one is added.
            transaction.add(R.id.fl_container, fragment)
            transaction.commit()
        }
        AppMethodBeat.o(54281)
    }

    override fun onWindowFocusChanged(z: Boolean) {
        super.onWindowFocusChanged(z)
        AppMethodBeat.at(this, z)
    }
}
