/*
 * Counterpart of LoginSuccessAction. It tracks the click with a final false flag and refreshes the
 * button, leaving followStatus and user info unchanged.
 */
package app.me.listeners

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.AccountFragment

class LogoutAction(
        private val fragment: AccountFragment,
        private val id: Int,
        private val isLogin: Boolean
):()->Unit {
    override fun invoke() {
        AppMethodBeat.i(54861);
        AppMethodBeat.i(54854);
        fragment.trackFollowClick(id, 1, isLogin, false)
        fragment.refreshFollowButtonStatus()
        AppMethodBeat.o(54854);
        AppMethodBeat.o(54861);
    }
}
