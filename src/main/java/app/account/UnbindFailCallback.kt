/*
 * Handles a failed unbind by showing a fixed "Unbind Fail" toast and then hiding the fragment's
 * loading view if present. It takes no arguments, so the server's reason is never shown.
 */
package app.account

import android.view.View
import app.util.CoroutineUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.account.MyAccountBindFragment

class UnbindFailCallback(private val fragment: MyAccountBindFragment) : () -> Unit {
    override fun invoke() {
        AppMethodBeat.i(50910)
        AppMethodBeat.i(50907)
        CoroutineUtils.showToast("Unbind Fail")
        val loadingView = fragment.loadingView
        if (loadingView != null) {
            loadingView.visibility = View.GONE
        }
        AppMethodBeat.o(50907)
        AppMethodBeat.o(50910)
    }
}
