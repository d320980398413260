/*
 * Acts on the unfollow dialog for one recommended user row: cancel runs the unfollow request,
 * dismissal clears the fragment's reference, and confirm and more do nothing.
 */
package app.me.listeners

import app.follow.UserInfo
import com.alnevia.mepage.AccountFragment
import com.alnevia.view.FollowButton
import com.alnevia.view.dialog.OriginalDialogFragment

class FollowDialogCallback(val followButton: FollowButton, val accountFragment: AccountFragment, val userInfo: UserInfo, val adapter: UserListAdapter, val position: Int): OriginalDialogFragment.ActionListener {
    override fun onCancel(originalDialogFragment: OriginalDialogFragment) {
        // Button state 2 shows while the request runs; success sets follow status 0 and redraws
        // the row, and failure restores the following look.
        followButton.setState(2)
        accountFragment.requestUnfollow(userInfo.userId, {
            AccountFragment.trackRecommendedFollow(accountFragment, userInfo, 1, false, true)
            userInfo.followStatus = 0
            adapter.notifyItemChanged(position)
        }, {
            AccountFragment.trackRecommendedFollow(accountFragment, userInfo, 1, false, false)
            followButton.setFollowing(true)
        })
    }

    override fun onConfirm(originalDialogFragment: OriginalDialogFragment) {}
    override fun onMore(originalDialogFragment: OriginalDialogFragment) {}
    override fun onDismissed(originalDialogFragment: OriginalDialogFragment) {
        accountFragment.unfollowDialog = null
    }
}
