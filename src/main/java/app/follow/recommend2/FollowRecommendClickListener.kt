/*
 * Handles taps on follow buttons in the recommended-creators list. Each accepted tap is reported
 * first. A logged-in user then follows at once; otherwise the tap goes through a login prompt
 * whose FollowLoginCallback finishes the follow later. Taps that come within 300 ms of the
 * previous one are dropped, using lastLoadTime shared on the recommend view.
 */
package app.follow.recommend2

import android.os.SystemClock
import android.view.View
import app.account.AccountManager2
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.follow.FollowReporter
import app.follow.UserInfo
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowButton
import com.alnevia.view.following.FollowingRecommendView

class FollowRecommendClickListener(private val recommendView: FollowingRecommendView) :
    ItemAdapter.ChildClickListener {

    override fun onItemChildClick(adapter: ItemAdapter, view: View, position: Int) = AppMethodBeat.i(52154).run {
        val currentClickTime = SystemClock.elapsedRealtime()
        // Example: a tap at 1000 ms that follows one at 800 ms is skipped, because the gap of 200
        // is not above 300.
        if (currentClickTime - recommendView.lastLoadTime > 300L && view.id == R.id.btn_follow) {
            val followButton: FollowButton = view as FollowButton
            val userInfo: UserInfo = adapter.getItem(position) as UserInfo
            FollowReporter.reportClickCreator(position, userInfo.followStatus, if (userInfo.followStatus == 0) "follow" else "unfollow", userInfo.userId, "last_feed")
            if (AccountManager2.getInstance().isLoggedIn()) {
                followButton.setState(2)
                val realUserInfo: UserInfo = adapter.getItem(position) as UserInfo
                recommendView.handleFollowClick(realUserInfo, position, false)
            } else recommendView.context?.let {
                AccountManager2.getInstance().login(it, "recommend", it.getString(R.string.login_desc_follow), "following_last_card", userInfo.followStatus, FollowLoginCallback(view = view, recommendView = recommendView, adapter = adapter, position = position))
            }
        }
        // The timestamp is stored for every tap, skipped or not, so a run of fast taps keeps
        // extending the quiet window.
        recommendView.lastLoadTime = currentClickTime
        AppMethodBeat.o(52154)
    }
}
