/*
 * Shows a toast for the outcome of the private tag request; on success it also calls dismissSafely
 * on the fragment it was built with, and on failure leaves it open.
 */
package com.alnevia.god

import app.util.CoroutineUtils
import com.tencent.matrix.trace.core.AppMethodBeat

class PrivateResultCallback(private val fragment: WhiteListOperateFragment) : (Boolean) -> Unit{
    override fun invoke(success: Boolean) {
        AppMethodBeat.i(50565)
        AppMethodBeat.i(50558)
        if (success) {
            CoroutineUtils.showToast("set private succeed")
            fragment.dismissSafely()
        } else {
            CoroutineUtils.showToast("set private failed")
        }
        AppMethodBeat.o(50558)
        AppMethodBeat.o(50565)
    }

}
