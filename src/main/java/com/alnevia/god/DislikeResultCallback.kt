/*
 * Shows a toast for the outcome of the dislike tag request; on success it also calls dismissSafely
 * on the fragment it was built with, and on failure leaves it open.
 */
package com.alnevia.god

import app.util.CoroutineUtils
import com.tencent.matrix.trace.core.AppMethodBeat

class DislikeResultCallback(private val fragment: WhiteListOperateFragment) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        AppMethodBeat.i(50586)
        AppMethodBeat.i(50579)
        if (success) {
            CoroutineUtils.showToast("set dislike succeed")
            fragment.dismissSafely()
        } else {
            CoroutineUtils.showToast("set dislike failed")
        }
        AppMethodBeat.o(50579)
        AppMethodBeat.o(50586)
    }
}
