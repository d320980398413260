/*
 * Treats hiding the privacy dialog as the user's confirmation: it marks the flag it shares with
 * the dismiss listener, then asks the activity to turn the chosen switch off.
 */
package com.alnevia.mepage

import com.tencent.matrix.trace.core.AppMethodBeat
import app.ui.listener.StateListener
import kotlin.jvm.internal.Ref

internal class ConfirmDialogListener(
    private val confirmed: Ref.BooleanRef,
    private val activity: PrivacyActivity,
    private val meToOthers: Boolean
) : StateListener {
    override fun onShow() {}

    /**
     * Type "1" is the me-to-others switch and "2" the others-to-me switch; the requested status is
     * always false.
     */
    override fun onHide() {
        AppMethodBeat.i(54432)
        confirmed.element = true
        activity.changeSwitchState(
            if (meToOthers) {
                "1"
            } else {
                "2"
            }, false
        )
        AppMethodBeat.o(54432)
    }

    override fun onError() {
        AppMethodBeat.i(54438)
        AppMethodBeat.o(54438)
    }
}
