/*
 * Picks which tracking event to log when a privacy dialog closes, using the flag that
 * ConfirmDialogListener sets on confirmation.
 */
package com.alnevia.mepage

import com.tencent.matrix.trace.core.AppMethodBeat
import app.settings.SettingsTracker
import app.ui.listener.DismissListener as StatusListener
import kotlin.jvm.internal.Ref

internal class DismissListener(
    private val confirmed: Ref.BooleanRef,
    private val meToOthers: Boolean
) : StatusListener {
    override fun onDismiss() {
        AppMethodBeat.i(54428)
        // A true flag means confirmation ran, so the close event is logged; otherwise the open
        // event is logged.
        if (confirmed.element) {
            SettingsTracker.trackPrivacyPageClick(if (meToOthers) "recommend_me_close" else "recommend_other_close")
        } else {
            SettingsTracker.trackPrivacyPageClick(if (meToOthers) "recommend_me_open" else "recommend_other_open")
        }
        AppMethodBeat.o(54428)
    }
}
