/*
 * Resumes a follow after a login prompt succeeds. It sets the FollowButton to state 2 and hands
 * the row's UserInfo to handleFollowClick with true, where the click listener's logged-in path
 * passes false.
 */
package app.follow.recommend2

import account.login.LoginCallback
import android.view.View
import app.account.AccountInfo
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.follow.UserInfo
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowButton
import com.alnevia.view.following.FollowingRecommendView

class FollowLoginCallback(private val view: View, private val recommendView: FollowingRecommendView, private val adapter: ItemAdapter, private val position: Int) : LoginCallback {
    override fun onSuccess(scene: Int, accountInfo: AccountInfo) {
        AppMethodBeat.i(52081)
        (view as FollowButton).setState(2)
        // The item is read from the adapter when login completes, so position must still point at
        // the same row by then.
        recommendView.handleFollowClick(adapter.getItem(position) as UserInfo, position, true)
        AppMethodBeat.o(52081)
    }

    override fun onError(scene: Int) {}

}
