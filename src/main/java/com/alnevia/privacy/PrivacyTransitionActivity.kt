/*
 * Activity that finishes at once in onCreate and then requests the delayed third-party event.
 */
package com.alnevia.privacy

import android.app.Activity
import android.os.Bundle
import app.privacy.PrivacyUtils
import com.tencent.matrix.trace.core.AppMethodBeat

class PrivacyTransitionActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish only schedules teardown, so the call below still runs.
        finish()
        PrivacyUtils.postDelayedThirdPartyEvent()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
