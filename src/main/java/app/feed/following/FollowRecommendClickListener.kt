/*
 * Handles taps inside the rows of the following-feed recommendation list, and acts only on the
 * follow button. A tap is dropped when it comes within 300 ms of the previous one. The timing uses
 * lastShowTime, which this listener shares with the recommendation view and rewrites on every tap.
 * An accepted tap first reports a click statistic. It then either asks the view to follow the
 * tapped user at once or, when nobody is logged in, starts a login and follows only after that
 * login succeeds.
 */
package app.feed.following

import android.os.SystemClock
import android.view.View
import app.account.AccountInfo
import app.account.AccountManager2
import app.account.login.LoginListener
import app.follow.StatsReporter
import app.follow.UserInfo
import com.alnevia.view.adapter.BaseQuickAdapter
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowButton
import com.alnevia.view.adapter.BaseQuickViewHolder
import com.alnevia.view.following.FollowingRecommendView

class FollowRecommendClickListener(private val recommendView: FollowingRecommendView): BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseQuickViewHolder>,
        view: View,
        position: Int
    ) {
        AppMethodBeat.i(43149)
        val current = SystemClock.elapsedRealtime()
        // Ignore clicks arriving within 300 ms of the previous one
        if (current - recommendView.lastShowTime > 300) {
            if (view.id == R.id.btn_follow) {
                val follow = view as FollowButton
                val recommendData = adapter.getItem(position) as UserInfo
                val followStatus =
                    if (recommendData.followStatus == 0) "follow" else "unfollow"
                val nickname = recommendData.nickname
                // The click is reported before the login check, so it is counted even when no
                // follow happens.
                StatsReporter.reportCreatorClick(
                    position,
                    recommendData.followStatus,
                    followStatus,
                    nickname,
                    "last_feed"
                )
                if (AccountManager2.getInstance().isLoggedIn()) {
                    follow.setProgressState(2)
                    recommendView.followUser(
                        adapter.getItem(position) as UserInfo,
                        position,
                        false
                    )
                } else {
                    // Without a context, neither the login nor the follow starts.
                    recommendView.getContext()?.let {
                        AccountManager2.getInstance().startLoginWithFollow(
                            it, "recommend",
                            it.getString(R.string.login_desc_follow),
                            "following_last_card", recommendData.followStatus,
                            object : LoginListener {
                                override fun onSuccess(code: Int, accountInfo: AccountInfo) {
                                    AppMethodBeat.i(43170)
                                    follow.setProgressState(2)
                                    recommendView.followUser(
                                        adapter.getItem(position) as UserInfo,
                                        position,
                                        true
                                    )
                                    AppMethodBeat.o(43170)
                                }

                                override fun onFailure(code: Int) {}
                            })
                    }
                }
            }
        }
        recommendView.lastShowTime = current
        AppMethodBeat.o(43149)
    }
}
