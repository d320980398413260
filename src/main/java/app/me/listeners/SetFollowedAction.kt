/*
 * Success action after following a recommended user: tracks it, marks the user followed (status 1)
 * and redraws that adapter row.
 */
package app.me.listeners

import app.follow.UserInfo
import com.alnevia.mepage.AccountFragment

class SetFollowedAction(val accountFragment: AccountFragment, val userInfo: UserInfo, val adapter: UserListAdapter, val position: Int): () -> Unit {
    override fun invoke() {
        AccountFragment.trackRecommendedFollow(accountFragment, userInfo, 0, false, true)
        userInfo.followStatus = 1
        adapter.notifyItemChanged(position)
    }
}
