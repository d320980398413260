/*
 * Login callback that, after a successful login, requests a follow for one listed user and updates
 * the FollowButton and list row from the result. A login error only resets the button to not
 * following.
 */
package app.me.listeners

import android.view.View
import app.account.AccountInfo
import account.login.LoginCallback
import app.follow.UserInfo
import com.alnevia.mepage.AccountFragment
import com.alnevia.view.FollowButton

class FollowHandler(
    private val followButton: View,
    private val accountFragment: AccountFragment,
    private val userInfo: UserInfo,
    private val adapter: UserListAdapter,
    private val position: Int
) : LoginCallback {

    override fun onError(errorCode: Int) {
        (followButton as FollowButton).setFollowing(false)
    }

    override fun onSuccess(code: Int, accountInfo: AccountInfo) {
        (followButton as FollowButton).setFollowState(2)
        accountFragment.requestFollow(false, userInfo.userId, userInfo.followType,
            {
                accountFragment.trackRecommendedFollow(userInfo, 0, true, true)
                userInfo.followState = 1
                // Rebinds only this row so the item shows followState 1. The captured position
                // must still point at this user's row.
                adapter.notifyItemChanged(position)
            }, {
                accountFragment.trackRecommendedFollow(userInfo, 0, true, false)
                (followButton as FollowButton).setFollowing(false)
            }
        )
    }
}
