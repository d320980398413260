/*
 * Callback run after a follow action in the logged-in path. It tracks the click with a final true
 * flag, resets followStatus, refreshes the button and reloads the user's info.
 */
package app.me.listeners

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.AccountFragment

class LoginSuccessAction(
        private val fragment: AccountFragment,
        private val id: Int,
        private val isLogin: Boolean
):()->Unit {
    override fun invoke() {
        AppMethodBeat.i(54820);
        AppMethodBeat.i(54815);
        fragment.trackFollowClick(id, 1, isLogin, true)
        // Set before the refresh so the button is drawn from the new status.
        fragment.followStatus = 0
        fragment.refreshFollowButtonStatus()
        // Reload is skipped when the fragment has no userId.
        fragment.userId?.apply {fragment.loadUserInfo(this)}
        AppMethodBeat.o(54815);
        AppMethodBeat.o(54820);
    }
}
