/*
 * Receives an intent carrying a link, copies its data URI into a bundle for the new home screen,
 * then closes itself with no transition animation.
 */
package com.alnevia.router

import android.os.Bundle
import app.download.task.AppUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.privacy.PrivacyBaseActivity

class NorteRiaTransitionActivity : PrivacyBaseActivity() {

    override fun getLayoutId(): Int {
        return -1
    }

    override fun setPrivacyState(stateType: Int) {
        AppMethodBeat.i(48478)
        // With no intent or no data URI there is nothing to forward, so it just finishes, calling
        // the trace exit before this early return.
        if (intent == null || intent.data == null) {
            finish()
            AppMethodBeat.o(48478)
            return
        }
        val url = intent.data.toString()
        val b = Bundle().apply {
            putString("source", "app-link")
            putInt("enter_way", 21)
            putString("url", url)
        }
        AppUtils.navigateToNewHomeWithBundle(b)
        finish()
        overridePendingTransition(0, 0)
        AppMethodBeat.o(48478)
    }

    override fun getDefaultTheme(): Int {
        return R.style.TrendNewsTheme
    }
}
