/*
 * Callback invoked with no arguments that logs a recommended-follow tracking event for the user,
 * then sets the FollowButton back to not following.
 */
package app.me.listeners

import android.view.View
import app.follow.UserInfo
import com.alnevia.mepage.AccountFragment
import com.alnevia.view.FollowButton

class FollowCancelAction(
    private val fragment: AccountFragment,
    private val userInfo: UserInfo,
    private val view: View
) : () -> Unit {

    override fun invoke() {
        fragment.trackRecommendedFollow(userInfo, 0, false, false)
        (view as FollowButton).setFollowing(false)
    }

}
