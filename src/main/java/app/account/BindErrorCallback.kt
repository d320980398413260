/*
 * Handles a failed account-bind request for the fragment it was built with. It hides the
 * fragment's loading view when one exists, then shows the given message as an error toast.
 */
package app.account

import android.view.View
import app.util.CoroutineUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.account.MyAccountBindFragment

class BindErrorCallback(private val fragment: MyAccountBindFragment) : (String) -> Unit {
    override fun invoke(msg: String) {
        AppMethodBeat.i(50783)
        AppMethodBeat.i(50779)
        val loadingView = fragment.loadingView
        if (loadingView != null) {
            loadingView.visibility = View.GONE
        }
        CoroutineUtils.showErrorToast(msg)
        AppMethodBeat.o(50779)
        AppMethodBeat.o(50783)
    }
}
