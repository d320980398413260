/*
 * Drives a list of recommended users where each row can be followed on its own or checked for a
 * batch follow. A refresh does one of three things: it clears the list (pull-to-refresh after
 * someone in it was followed), it shows the empty view, or it fetches recommendations over HTTP
 * and passes them to loadData. Tapping a row's button follows that user, going through login first
 * when signed out. Tapping a row's checkbox toggles it, and tapping elsewhere opens the profile.
 * The selectedCount field tracks how many rows are checked and is read by isAllSelected and
 * followAll.
 */
package app.friend.add

import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.account.AccountInfo
import app.account.AccountManager2
import app.account.login.LoginListener
import app.download.task.AppUtils
import app.follow.diff.BaseItemAdapter
import app.trend.list.BaseListPresenter
import app.trend.list.ListView
import app.user.profile.UserInfoPrefs
import app.util.showShortToastRes
import bus.live.event.LiveDataBus
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import app.follow.FollowUtils
import app.follow.StatsReporter
import app.follow.UserInfo
import app.friend.http.RecommendFriendHttp
import com.alnevia.homepage.fragment.FollowOnlyFriendFragment
import com.alnevia.view.FollowButton
import miui.common.log.LogRecorder

class OnlyFriendPresenter : BaseListPresenter<UserInfo>() {
    /**
     * Moves up and down with the iv_select toggle and down with each successful batch follow. A
     * value of zero makes followAll stop with a tip toast.
     */
    private var selectedCount = INITIAL_COUNT

    override fun onItemChildClick(adapter: BaseItemAdapter<*, *>, view: View, position: Int) {
        // Each AppMethodBeat.i here is matched by an AppMethodBeat.o with the same number before
        // the method returns, including on early returns.
        AppMethodBeat.i(42772);
        super.onItemChildClick(adapter, view, position)
        when (view.id) {
            R.id.btn_follow -> {
                val followButton = view as FollowButton
                val userInfo = adapter.getItem(position) as UserInfo
                val accountManager = AccountManager2.getInstance()
                if (accountManager.isLoggedIn) {
                    // Switches the button to progress state 2 before the request is sent.
                    followButton.setProgressState(2)
                    followUser(userInfo, position, false)
                } else {
                    listView?.context2?.let {
                        // Starts login with the follow context attached. The follow itself only
                        // happens in onSuccess below.
                        accountManager.startLoginWithFollow(
                            it,
                            "feed_list",
                            it.getString(R.string.login_desc_follow),
                            "friend_page_follow",
                            userInfo.followStatus,
                            object : LoginListener {
                                override fun onSuccess(code: Int, accountInfo: AccountInfo) {
                                    AppMethodBeat.i(42777);
                                    (view as FollowButton).setProgressState(2)
                                    // Reads the row again at the same position once login has
                                    // finished, instead of reusing the userInfo captured before
                                    // login.
                                    val userInfo2 = adapter.getItem(position) as UserInfo
                                    val accountManager = AccountManager2.getInstance()
                                    // Skips following when the newly logged-in account is the
                                    // listed user itself.
                                    if (accountManager.userId != userInfo2.userId) {
                                        followUser(userInfo2, position, true)
                                    }
                                    listView?.remove(-1)
                                    AppMethodBeat.o(42777);
                                }

                                override fun onFailure(code: Int) {
                                }

                            }
                        )
                    }
                }
            }
            R.id.iv_select -> {
                val imageView = view as ImageView
                val data = adapter.getItem(position)
                if (data is UserInfo) {
                    // Example: with 3 rows and a count of 3, unchecking one row sets the count to
                    // 2, so isAllSelected returns false.
                    data.select = !data.select
                    if (data.select) {
                        selectedCount++
                    } else {
                        selectedCount--
                    }
                    imageView.setImageResource(if (data.select) R.drawable.ic_seleccted_red else R.drawable.ic_not_seleccted_black)
                }
                (listView as? FollowOnlyFriendFragment)?.refreshSelectAll()
            }
        }
        AppMethodBeat.o(42772);
    }

    fun isAllSelected(): Boolean {
        AppMethodBeat.i(43427);
        // An empty list with a count of 0 also reports true.
        val allSelected = selectedCount >= dataList.size
        AppMethodBeat.o(43427);
        return allSelected
    }

    private fun followUser(userInfo: UserInfo, position: Int, afterLogin: Boolean) {
        // Only users with followStatus 0 are followed. Any other status makes this a no-op that
        // reports nothing.
        if (userInfo.followStatus == 0) {
            // Needs an AppCompatActivity for its fragment manager. Without one it returns before
            // any tracking or request.
            val activity = listView?.context2 as? AppCompatActivity ?: return
            // The followedStatus test chooses both the "follow" or "re_follow" label here and
            // followType 1 or 2 below.
            StatsReporter.trackFriendClick("only_friend", if (userInfo.followedStatus == 0) "follow" else "re_follow", "", position, userInfo.friendType.toString())
            FollowUtils.followUser(
                source = 5,
                userInfo = userInfo,
                context = listView?.context2,
                fragmentManager = activity.supportFragmentManager,
                onSuccess = {
                    trackFollowClick(userInfo, true, afterLogin)
                },
                onFailed = {
                    showShortToastRes(R.string.follow_error)
                    trackFollowClick(userInfo, false, afterLogin)
                },
                followType = if (userInfo.followedStatus == 0) 1 else 2,
                friendScene = "following_friend_list",
                followRank = position
            )
        }
    }

    /**
     * The isLogin argument receives followUser's afterLogin flag, so it is true only for follows
     * started from the login callback.
     */
    private fun trackFollowClick(userInfo: UserInfo, isFollow: Boolean, isLogin: Boolean) {
        StatsReporter.trackFollowClick(
            "friend_page_follow",
            0,
            isFollow,
            isLogin,
            userInfo.nickname,
            userInfo.userId,
            userInfo.friendType
        )
    }

    /**
     * A tap anywhere on the row opens the profile, just as the header does.
     */
    override fun onItemClick(view: View, data: UserInfo, position: Int) {
        AppMethodBeat.i(42768);
        val userInfo = data
        onHeaderClick(userInfo, position)
        AppMethodBeat.o(42768);
    }

    private fun onHeaderClick(userInfo: UserInfo, position: Int) {
        AppMethodBeat.i(42762);
        AppUtils.navigateToAccountPageWithFriendType(
            userInfo.userId,
            userInfo.nickname,
            userInfo.icon,
            "following_friend_list",
            userInfo.friendType
        )
        StatsReporter.trackFriendClick("only_friend", "info", "", position, userInfo.friendType.toString())
        AppMethodBeat.o(42762);
    }

    override fun refresh(isPullToRefresh: Boolean) {
        AppMethodBeat.i(42758);
        // With no view attached, nothing is refreshed.
        if (listView == null) {
            AppMethodBeat.o(42758);
            return
        }
        // Runs on pull-to-refresh once any listed user is followed. It posts 1 on
        // "update_following_ui", clears the data and shows the empty view without fetching.
        if (hasFollowedUser(isPullToRefresh)) {
            LiveDataBus.getInstance().with<Int>("update_following_ui").postValue(1)
            (listView as ListView<UserInfo>?)?.let {
                dataList.clear()
                it.showEmptyView()
            }
            AppMethodBeat.o(42758);
            return
        }
        // When the prefs say recommendations are off, the empty view is shown and no request is
        // made.
        if (!UserInfoPrefs.isRecOthersToMe()) {
            (listView as ListView<UserInfo>?)?.showEmptyView()
            AppMethodBeat.o(42758);
            return
        }

        // The request is asynchronous, so these callbacks run after this method has already
        // returned.
        RecommendFriendHttp.requestFollowRecommend(listView?.context2, onDataFetched = {
            AppMethodBeat.i(42792);
            if (!it.isEmpty()) {
                loadData(isPullToRefresh, it)
                // Sets the count to the full list size, so isAllSelected is true right after a
                // load, before initFollowButtonState is called.
                selectedCount = dataList.size
                (listView as? FollowOnlyFriendFragment)?.initFollowButtonState()
            } else {
                LogRecorder.d(Log.ERROR, "RecommendUserOnlyFriendPresenter", "refreshData empty")
                (listView as ListView<UserInfo>?)?.showEmptyView()
            }
            AppMethodBeat.o(42792);
        }, onError = {
            AppMethodBeat.i(42779);
            LogRecorder.d(Log.ERROR, "RecommendUserOnlyFriendPresenter", "refreshData error")
            updateStatus(isPullToRefresh, null)
            AppMethodBeat.o(42779);
        })
        AppMethodBeat.o(42758);
    }

    fun followAll(isLogin: Boolean) {
        AppMethodBeat.i(43417);
        // Nothing is selected, so a tip toast is shown and no request is made.
        if (selectedCount == 0) {
            showShortToastRes(R.string.chose_follow_user_tip)
            AppMethodBeat.o(43417);
            return
        }
        val followUsers = ArrayList<UserInfo>()
        // Collects the checked rows in list order.
        dataList.forEach {
            if (it.select) {
                followUsers.add(it)
            }
        }
        // listView must be attached and its context must be an AppCompatActivity, otherwise the !!
        // and the cast throw.
        FollowUtils.followUsersBatch(
            source = 2,
            userList = followUsers,
            context = listView!!.context2,
            fragmentManager = (listView!!.context2 as AppCompatActivity).supportFragmentManager,
            onSuccess = {
                AppMethodBeat.i(42782);
                StatsReporter.reportFollowClick("friend_list_all_follow", 0, isLogin, true, "all_follow", "all_follow")
                // code 2: the following limit has been reached
                if (it.code == 2) {
                    // Result code 2 shows the limit toast and posts an update, leaving the list as
                    // it is.
                    showShortToastRes(R.string.following_max_tip)
                    LiveDataBus.getInstance().with<Int>("update_following_ui").postValue(1)
                } else {
                    val extras = it.extras
                    // A result with no per-user map is treated as a failure.
                    if (extras.isNullOrEmpty()) {
                        showFollowAllError(isLogin)
                    } else {
                        val followResults = it.extras
                        followResults?.let { result ->
                            val originSize = dataList.size - followUsers.size
                            // Walks backwards so that removing the current row does not shift rows
                            // that have not been visited yet. Example: 10 rows with 4 checked
                            // gives originSize 6. If all 4 map to 1, they are removed, the size
                            // becomes 6 and the success toast is shown. If only 3 succeed, the
                            // size becomes 7 and the error toast is shown.
                            for (i in dataList.size - 1 downTo 0) {
                                val user = dataList[i]
                                result[user.userId]?.let { followResult ->
                                    // 1: this user was followed successfully
                                    if (followResult == 1) {
                                        dataList.remove(user)
                                        selectedCount--
                                    }
                                }
                            }
                            if (originSize == dataList.size) {
                                showShortToastRes(R.string.follow_all_success)
                            } else {
                                showShortToastRes(R.string.follow_error)
                            }
                            // A count of 0 means the batch emptied the selection, so the page is
                            // told to update. Otherwise the remaining rows are bound again.
                            if (selectedCount == 0) {
                                LiveDataBus.getInstance().with<Int>("update_following_ui").postValue(1)
                            } else {
                                (listView as ListView<UserInfo>?)?.setNewData(dataList)
                            }
                        }
                    }
                }
                AppMethodBeat.o(42782);
            },
            onFailed = {
                AppMethodBeat.i(42770);
                showFollowAllError(isLogin)
                AppMethodBeat.o(42770);
            },
            "following_friend_list"
        )
        AppMethodBeat.o(43417);
    }

    /**
     * Shared failure path: shows an error toast and reports the batch click as unsuccessful.
     */
    private fun showFollowAllError(isLogin: Boolean) {
        AppMethodBeat.i(43421);
        showShortToastRes(R.string.follow_error)
        StatsReporter.reportFollowClick("friend_list_all_follow", 0, isLogin, false, "all_follow", "all_follow")
        AppMethodBeat.o(43421);
    }

    /**
     * Only checks on pull-to-refresh with a non-empty list. The scan stops at the first row whose
     * followStatus is 1.
     */
    private fun hasFollowedUser(isPullToRefresh: Boolean): Boolean {
        AppMethodBeat.i(43423);
        var hasFollowedUser = false
        if (isPullToRefresh && !dataList.isNullOrEmpty()) {
            for (i in dataList.indices) {
                val recommendUserInfo = dataList[i]
                if (recommendUserInfo?.followStatus == 1) {
                    hasFollowedUser = true
                    break
                }
            }
        }
        AppMethodBeat.o(43423);
        return hasFollowedUser
    }

    companion object {
        /**
         * Count used before any fetch has set it.
         */
        const val INITIAL_COUNT = 0
    }
}
