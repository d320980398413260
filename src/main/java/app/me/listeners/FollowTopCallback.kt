/*
 * Forwards follow-state changes from the top follow button to the fragment's onFollowSuccess,
 * passing the userId.
 */
package app.me.listeners

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.AccountFragment
import com.alnevia.view.FollowTopButton

class FollowTopCallback(private val fragment: AccountFragment) : FollowTopButton.OnFollowStateListener {

    override fun onFollowStateChanged(isFollowing: Boolean, userId: String?) {
        AppMethodBeat.i(54903);
        // Skipped when userId is null; isFollowing is ignored, so both states call
        // onFollowSuccess.
        userId?.apply(fragment::onFollowSuccess)
        AppMethodBeat.o(54903);
    }
}
