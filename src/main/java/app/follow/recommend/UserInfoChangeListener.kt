/*
 * Keeps recommended user cards in step with user info change events. The untyped onChanged casts
 * the value and passes it to the typed overload, which updates the matching card's follow status
 * and fan count and redraws it. It may also flag the fragment for a later update.
 */
package app.follow.recommend

import app.follow.UserInfo
import com.tencent.matrix.trace.core.AppMethodBeat
import app.startup.lambda.RecommendUserCardAdapter
import app.startup.lambda.RecommendUserPresenter
import common.core.event.EventBus

class UserInfoChangeListener<T>(private val presenter: FollowingUserFragment) : EventBus.ChangeListener<Any?> {
    override fun onChanged(value: Any?) {
        AppMethodBeat.i(40344)
        onChanged(value as UserInfo?)
        AppMethodBeat.o(40344)
    }

    fun onChanged(userInfo: UserInfo?) {
        AppMethodBeat.i(40347)
        if (userInfo != null) {
            val followFrom = userInfo.followFrom
            // Events whose followFrom is 1, 2 or 5 are ignored entirely.
            if (followFrom != 1 && followFrom != 2 && followFrom != 5) {
                val adapter = presenter.adapter as RecommendUserCardAdapter
                val recommendPresenter = presenter.presenter as RecommendUserPresenter?
                val hasRealUser = recommendPresenter != null && recommendPresenter.hasFollowedUser(true)
                val data: List<UserInfo?> = adapter.data as List<UserInfo?>
                if (data.isNotEmpty()) {
                    AppMethodBeat.i(43040)
                    for ((index, item) in data.withIndex()) {
                        if (item?.userId == userInfo.userId) {
                            item!!.followStatus = userInfo.followStatus
                            // A fan count of zero makes the card's own count go up by one, so 10
                            // becomes 11; any other value replaces it.
                            if (userInfo.fansCount == 0) {
                                item.fansCount++
                            } else {
                                item.fansCount = userInfo.fansCount
                            }

                            // Positions include header rows, so with one header, index 3 is
                            // redrawn at position 4; only the first match changes.
                            adapter.notifyItemChanged(adapter.headerLayoutCount + index)
                            break
                        }
                    }
                    AppMethodBeat.o(43040)
                }

                // Requires a new follow, a followFrom other than 3, and no followed user found
                // before this event.
                if (userInfo.followFrom != 3 && userInfo.followStatus == 1 && !hasRealUser) {
                    presenter.pendingUpdate = true
                }
            }
        }

        AppMethodBeat.o(40347)

    }
}
