package app.account

import android.view.View
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.account.MyAccountBindFragment

/**
 * Finishing an unbind hides the loading view, removes this account type from the fragment's bind
 * data and redraws the status views.
 */
class UnbindSuccessCallback(private val fragment: MyAccountBindFragment, private val accountType: Int) : () -> Unit {
    override fun invoke() {
        AppMethodBeat.i(51284)
        AppMethodBeat.i(51279)
        val loadingView = fragment.loadingView
        if (loadingView != null) {
            loadingView.visibility = View.GONE
        }
        // If bindData or accountBindInfos is null, nothing is removed, but the status views are
        // still updated.
        fragment.bindData?.accountBindInfos?.remove(accountType)
        fragment.updateStatusViews()
        AppMethodBeat.o(51279)
        AppMethodBeat.o(51284)
    }
}
