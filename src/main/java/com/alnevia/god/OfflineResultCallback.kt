/*
 * Shows a toast for the outcome of the offline tag request; on success it also calls dismissSafely
 * on the fragment it was built with, and on failure leaves it open.
 */
package com.alnevia.god

import app.util.CoroutineUtils
import com.tencent.matrix.trace.core.AppMethodBeat

class OfflineResultCallback(private val fragment: WhiteListOperateFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        AppMethodBeat.i(50514)
        AppMethodBeat.i(50510)
        if (success) {
            CoroutineUtils.showToast("set offline succeed")
            fragment.dismissSafely()
        } else {
            CoroutineUtils.showToast("set offline failed")
        }
        AppMethodBeat.o(50510)
        AppMethodBeat.o(50514)
    }

}
