/*
 * Drives the recommended-user list: it loads users through RecommendUserListLoader, reports clicks
 * and starts follow requests from the card buttons. requestData normally fetches users. On a
 * refresh where a shown card is already followed, it instead clears the list and signals the
 * following screen to update. A follow tap is reported first. For a signed-in user it then sets
 * the button to state 2 and calls handleFollow; otherwise it starts a login whose
 * FollowLoginCallback repeats those two steps on success. handleFollow chooses the request from
 * the card's current followStatus and hands each returned disposable to the presenter.
 */
package app.follow.recommend

import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import account.login.LoginCallback
import app.account.AccountInfo
import app.account.AccountManager2
import common.core.event.EventBus as LiveDataBus
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.feed.diff.ItemAdapter as DiffItemAdapter
import app.follow.FollowReporter
import app.follow.FollowUtils
import app.follow.UserInfo
import app.home.fragment.FollowOnlyFriendScrollTask
import app.home.fragment.FollowingFragment
import lib.api.error.ApiError
import app.router.DeepLinkRouter as PersonalPageDeepLink
import app.ui.refresh.BaseRefreshPresenter
import app.ui.refresh.RefreshView
import app.web.report.ListLoadCallbacks
import com.funnypuri.client.R
import com.alnevia.follow2.recommend.RecommendUserListLoader
import com.alnevia.view.FollowButton
import miui.common.log.LogRecorder

/**
 * @description 关注推荐列表页实现
 */
class RecommendUserPresenter : BaseRefreshPresenter<UserInfo>() {
    var userListLoader: RecommendUserListLoader = RecommendUserListLoader()

    /**
     * Read in hasFollowingFriend and sent with every click report; the value "personal_add_friend"
     * keeps refreshes loading even when a card is already followed.
     */
    var fromSource = ""

    override fun onItemChildClick(adapter: ItemAdapter, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (view.id == R.id.btn_follow) {
            view as FollowButton
            val userInfo = adapter.getItem(position) as UserInfo
            // Captured before any request starts, so the report and the login call both carry the
            // status at tap time. A status of 0 reports "follow" and any other value reports
            // "unfollow".
            val oldFollowStatus = userInfo.followStatus
            FollowReporter.reportClickCreator(
                position, oldFollowStatus,
                if (oldFollowStatus == 0) "follow" else "unfollow",
                userInfo.nickName,
                FollowReporter.getNoFollowReason(),
                userInfo.friendType,
                fromSource
            )

            // The report above is sent whether or not the user goes on to log in. Without a login,
            // the request waits for FollowLoginCallback, and if the host context is null no login
            // starts at all.
            if (AccountManager2.getInstance().isLoggedIn) {
                view.setState(2)
                handleFollow(this, userInfo, position, false)
            } else {
                (target as RefreshView<*>).hostContext?.apply {
                    AccountManager2.getInstance().login(this, "recommend",
                        resources.getString(R.string.login_desc_follow),
                        "following_creator_card", oldFollowStatus, FollowLoginCallback(view, this@RecommendUserPresenter, userInfo, position))
                }
            }
        }

    }

    /**
     * Holds the tapped button and card until the login finishes. A successful login repeats the
     * signed-in path with isInListItem set to true; an error does nothing and leaves the button as
     * it was.
     */
    class FollowLoginCallback(
        val view: View,
        val presenter: RecommendUserPresenter,
        val userInfo: UserInfo,
        val position: Int
    ) : LoginCallback {
        override fun onSuccess(type: Int, info: AccountInfo) {
            (view as FollowButton).setState(2)
            handleFollow(presenter, userInfo, position, true)
        }

        override fun onError(errorCode: Int) {}
    }

    /**
     * A tap on the card body reports the "personalpage" action and opens the user's profile with
     * the "creator_card" source.
     */
    override fun onItemClick(itemView: View, item: UserInfo, position: Int) {
        val oldFollowStatus = item.followStatus
        FollowReporter.reportClickCreator(
            position, oldFollowStatus, "personalpage", item.nickName,
            FollowReporter.getNoFollowReason(), item.friendType, fromSource
        )
        PersonalPageDeepLink.openUserProfile(item.userId, item.nickName, item.icon, "creator_card", item.friendType)
    }

    override fun requestData(isRefresh: Boolean) {
        if (target == null) return
        // A refresh that finds a followed card skips the loader. It posts 1 on
        // "update_following_ui", empties data and shows the empty view.
        if (hasFollowingFriend(isRefresh)) {
            LiveDataBus.get().with("update_following_ui")
                .postValue(1)
            (target as RefreshView<*>?)?.apply {
                this@RecommendUserPresenter.data.clear()
                showEmpty()
            }
        } else {
            userListLoader.loadUsers(object : ListLoadCallbacks.ListCallback<UserInfo> {
                override fun onError(it: ApiError) {
                    LogRecorder.logThrowable(Log.ERROR, "RecommendUserListPresenter", "refreshData", it)
                    handleResult(isRefresh, it)
                }

                override fun onSuccess(list: List<UserInfo>) {
                    // The friend-scroll task is posted to the fragment's RecyclerView, so it runs
                    // after applyData and the current main-thread work. This happens only when the
                    // target is a FollowingFragment.
                    applyData(isRefresh, list)
                    (target as? FollowingFragment)?.apply {
                        val runnable = FollowOnlyFriendScrollTask(this)
                        val recyclerView = this.recyclerView
                        recyclerView.post(runnable)
                    }
                }
            })
        }
    }

    /**
     * Returns true only on a refresh with non-empty data and a fromSource other than
     * "personal_add_friend", and only if some shown card has followStatus 1. For example,
     * refreshing three cards with statuses 0, 1 and 0 returns true at the second card. Null
     * entries never match.
     */
    fun hasFollowingFriend(isRefresh: Boolean) : Boolean {
        if (isRefresh && !data.isNullOrEmpty() && fromSource != "personal_add_friend") {
            data.forEach {
                if (it?.followStatus == 1) return true
            }
        }
        return false
    }

    fun reportFollowEvent(userInfo: UserInfo, position: Int, isFollowed: Boolean, isFromPersonal: Boolean) {
        FollowReporter.reportFollowButtonClick("following_creator_card", position, isFollowed, isFromPersonal,
            userInfo.nickName, userInfo.userId, userInfo.friendType)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun handleFollow(presenter: RecommendUserPresenter, userInfo: UserInfo?, position: Int, isInListItem: Boolean, function: () -> Unit = {}) {
            if (userInfo == null) return
            when (userInfo.followStatus) {
                0 -> {
                    val token = userInfo.userId
                    val activityContext = (presenter.target as RefreshView<*>).hostContext
                    val fragmentManager =
                        ((presenter.target as RefreshView<*>).hostContext as AppCompatActivity).supportFragmentManager
                    val followCallbackConsumer = FollowCallbackConsumer(presenter, userInfo, isInListItem, position, function)
                    val unfollowStateErrorConsumer = UnfollowStateErrorConsumer(presenter, userInfo, isInListItem, position)
                    val isFriend = userInfo.friendType > 0
                    // Friends (friendType above 0) send "following_list_friend_follow" as the
                    // refer value; everyone else sends an empty string.
                    val refer = "following_list_friend_follow".takeIf { isFriend } ?: ""
                    val disposable =
                        FollowUtils.followUserFromDefaults(
                            1, token, activityContext, fragmentManager,
                            followCallbackConsumer, unfollowStateErrorConsumer, refer, userInfo.friendType)
                    // Handed to addDisposable, as is the status-1 request below.
                    presenter.addDisposable(disposable)
                }
                1 -> {
                    val token = userInfo.userId
                    val stateToggleConsumer = FollowStateToggleConsumer(presenter, userInfo, isInListItem, position)
                    val stateErrorConsumer = FollowStateErrorConsumer(presenter, userInfo, isInListItem, position)
                    val disposable =
                        FollowUtils.followUserWithoutType(1, token, stateToggleConsumer, stateErrorConsumer)
                    presenter.addDisposable(disposable)
                }
            }
        }
    }

}
