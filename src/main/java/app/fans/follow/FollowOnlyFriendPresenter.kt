/*
 * Loads friend recommendations into a refreshable list and lets the user follow one row or a
 * selected batch, while keeping a running count of selected rows. requestData may skip the network
 * call: on refresh with a row still at followStatus 1 it clears the list, and with the recommend
 * setting off it shows an empty view; otherwise RecommendFriendHttp results go to applyData.
 * selectedCount is shared state: it is set to the list size on load, moved up or down by checkbox
 * taps, lowered as batch follows succeed, and read by hasAllSelected and followAll. Single follows
 * go through followUser, directly or after a login callback.
 */
package app.fans.follow

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.account.AccountInfo
import app.account.AccountManager2
import common.core.event.EventBus as LiveDataBus
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.follow.FollowReporter
import app.follow.FollowUtils
import app.follow.UserInfo
import app.home.fragment.FollowOnlyFriendRefreshTask
import app.router.DeepLinkRouter
import app.ui.refresh.BaseRefreshPresenter
import app.ui.refresh.RefreshView
import app.user.settings.UserInfoPrefs
import app.util.CoroutineUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.fragment.FollowOnlyFriendFragment
import com.alnevia.view.FollowButton
import account.login.LoginCallback
import app.friend.http.RecommendFriendHttp
import miui.common.log.LogRecorder

class FollowOnlyFriendPresenter : BaseRefreshPresenter<UserInfo>() {

    /**
     * Kept by hand rather than recomputed from the rows' select flags, so every path that flips
     * select or removes rows must adjust it to stay in step.
     */
    var selectedCount = 0

    override fun requestData(isRefresh: Boolean) {
        // Each AppMethodBeat.i is paired with AppMethodBeat.o under the same id, and every early
        // return below calls o first so the trace stays balanced.
        AppMethodBeat.i(51701)
        // With no attached view there is nothing to show results on, so no request is sent.
        if (target == null) {
            AppMethodBeat.o(51701)
            return
        }
        // On refresh, a row with followStatus 1 makes the list clear and show empty, and posts
        // "update_following_ui" instead of fetching; a load-more with the same rows does fetch.
        if (hasPendingFollow(isRefresh)) {
            LiveDataBus.get().with<Any?>("update_following_ui").postValue(1)
            val update = target as RefreshView<UserInfo>?
            if (update != null) {
                data.clear()
                update.showEmpty()
            }
            AppMethodBeat.o(51701)
            return
        }
        // With the recommend setting off, the empty view is shown and data is left as it is.
        if (!UserInfoPrefs.isRecOthersToMeEnabled()) {
            val empty = target as RefreshView<UserInfo>?
            empty?.showEmpty()
            AppMethodBeat.o(51701)
            return
        }
        val refreshUI = target as RefreshView<UserInfo>?
        RecommendFriendHttp.requestFollowRecommend(refreshUI?.getHostContext(), {
            // A non-empty result is merged through applyData, then the select-all checkbox and
            // follow-all button are shown and a refresh task is posted to the recycler view so it
            // runs after the current UI work.
            if (it.isNotEmpty()) {
                applyData(isRefresh, it)
                val fragment = target as? FollowOnlyFriendFragment
                if (fragment != null) {
                    fragment.selectAllCheckBox?.visibility = View.VISIBLE
                    fragment.view?.findViewById<View>(R.id.tv_follow_all)?.visibility = View.VISIBLE
                    fragment.mRecyclerView.post(FollowOnlyFriendRefreshTask(fragment))
                }
                // Assigned after applyData so the count matches the list as merged, treating every
                // row as selected.
                selectedCount = data.size
            } else {
                // An empty result leaves data and selectedCount untouched and only shows the empty
                // view.
                LogRecorder.d(6, "RecommendUserOnlyFriendPresenter", "refreshData empty")
                val empty = target as RefreshView<out Any>?
                empty?.showEmpty()
            }
        }, {
            LogRecorder.d(6, "RecommendUserOnlyFriendPresenter", "refreshData error")
            // Failures are passed to handleResult with a null list rather than shown here.
            handleResult(isRefresh, null)
        })
        AppMethodBeat.o(51701)
    }

    /**
     * A row tap opens the profile with this page as the source and reports the tap with the row
     * position.
     */
    override fun onItemClick(view: View, item: UserInfo, pos: Int) {
        AppMethodBeat.i(51780)
        val followData = item
        DeepLinkRouter.openUserProfile(
            followData.userId, followData.nickname, followData.icon,
            "following_friend_list", followData.friendType
        )
        FollowReporter.instance.reportClickFriendWindow(
            "only_friend", "info", "", pos, followData.friendType.toString()
        )
        AppMethodBeat.o(51780)
    }

    override fun onItemChildClick(adapter: ItemAdapter<*, *>, view: View, pos: Int) {
        AppMethodBeat.i(51715)
        super.onItemChildClick(adapter, view, pos)
        when (view.id) {
            // Logged in: the button goes to progress state 2 and the follow starts at once,
            // reported as not coming from a login.
            R.id.btn_follow -> {
                val followButton = view as FollowButton
                val followData = adapter.getItem(pos) as UserInfo
                if (AccountManager2.getInstance().isLoggedIn) {
                    followButton.setProgressState(2)
                    followUser(
                        followData, pos, isLogin = false
                    )
                } else {
                    // The target is cast without a null check here; only a null host context stops
                    // the login prompt.
                    val hostContext = (target as RefreshView<out Any>).getHostContext()
                    if (hostContext == null) {
                        AppMethodBeat.o(51715)
                        return
                    }
                    AccountManager2.getInstance().login(
                        hostContext,
                        "feed_list",
                        hostContext.getString(R.string.login_desc_follow),
                        "friend_page_follow",
                        followData.followStatus,
                        object : LoginCallback {
                            // The item is read again at pos after login, and following is skipped
                            // when that row is the account that just logged in.
                            override fun onSuccess(status: Int, accountInfo: AccountInfo) {
                                followButton.setProgressState(2)
                                val followDataSuccess = adapter.getItem(pos) as UserInfo
                                if (AccountManager2.getInstance().getUserId() != followDataSuccess.userId) {
                                    followUser(followDataSuccess, pos, isLogin = true)
                                }
                                (target as RefreshView<out Any>?)?.remove(-1)
                            }

                            // A failed or cancelled login leaves the button as it was, since no
                            // progress state was set on this path.
                            override fun onError(errorCode: Int) {}
                        })
                }
            }
            // Flips the row's select flag, moves selectedCount by one in the same direction and
            // swaps the icon; non-UserInfo items are left alone.
            R.id.iv_select -> {
                val imageView = view as ImageView
                val any = adapter.getItem(pos)
                var isSelected = true
                if (any is UserInfo) {
                    any.select = !any.select
                    isSelected = any.select
                    if (isSelected) selectedCount++ else selectedCount--
                    imageView.setImageResource(if (isSelected) R.drawable.ic_seleccted_red else R.drawable.ic_not_seleccted_black)
                }
                val presenter = (target as? FollowOnlyFriendFragment)
                presenter?.selectAllCheckBox?.let {
                    // The select-all checkbox is re-synced on each toggle so it unticks as soon as
                    // one row is cleared.
                    it.isChecked = ((target as FollowOnlyFriendFragment).presenter as FollowOnlyFriendPresenter).hasAllSelected()
                }
            }
        }
        AppMethodBeat.o(51715)
    }

    /**
     * True when selectedCount is at least data.size: with 3 rows a count of 3 gives true and 2
     * gives false; an empty list with a count of 0 also gives true.
     */
    fun hasAllSelected(): Boolean {
        AppMethodBeat.i(51746)
        val all = selectedCount < data.size
        AppMethodBeat.o(51746)
        return !all
    }

    /**
     * Requires the host context to be an AppCompatActivity, as its fragment manager is passed to
     * the batch follow.
     */
    fun followAll(isLogin: Boolean) {
        AppMethodBeat.i(51735)
        // Nothing selected shows a hint and sends no request.
        if (selectedCount == 0) {
            CoroutineUtils.showToastRes(R.string.chose_follow_user_tip)
            AppMethodBeat.o(51735)
            return
        }
        val list = mutableListOf<UserInfo>()
        for (i in data) {
            if (i.select) list.add(i)
        }
        val utils = FollowUtils
        val hostContext = (target as RefreshView<out Any>).getHostContext()
        utils.followUsersBatch(2, list, hostContext,
            (hostContext as AppCompatActivity).supportFragmentManager, {
                // Success is reported as soon as the callback fires, before the result code or
                // extras are checked.
                reportFollowAll(isLogin, true)
                when {
                    // Code 2 means the following limit was reached; the UI update event is posted
                    // and the list is not changed.
                    it.code == 2 -> {
                        CoroutineUtils.showToastRes(
                            R.string.following_max_tip
                        )
                        LiveDataBus.get().with<Any?>("update_following_ui").postValue(1)
                    }
                    it.extras.isNullOrEmpty() -> showFollowAllError(isLogin)
                    else -> {
                        // Size the list should have once every selected user is followed
                        val count = data.size - list.size
                        val extras = it.extras
                        if (extras != null) {
                            // Walks backwards so removing a row does not shift the rows still to
                            // be visited; each row whose userId maps to 1 in extras is removed and
                            // the count lowered. Example: 5 rows with 3 selected gives count 2; if
                            // only 2 users map to 1, 3 rows remain, 3 is not 2, and the error
                            // toast shows.
                            for (i in data.size - 1 downTo 0) {
                                val userData = data[i]
                                if (Integer.valueOf(1) == extras[userData.userId]) {
                                    data.remove(userData)
                                    selectedCount--
                                }
                            }
                            if (count == data.size) {
                                CoroutineUtils.showToastRes(
                                    R.string.follow_all_success
                                )
                            } else {
                                CoroutineUtils.showToastRes(R.string.follow_error)
                            }
                            // With no selection left the following UI is told to update; otherwise
                            // the remaining rows are pushed back to the view.
                            if (selectedCount == 0) {
                                LiveDataBus.get().with<Any?>("update_following_ui").postValue(1)
                            } else {
                                val fragment = (target as RefreshView<UserInfo>?)
                                fragment?.setNewData(data)
                            }
                        }
                    }
                }
            }, {
                // A failed request gets the same error toast and failure report as empty extras.
                showFollowAllError(isLogin)
            }, pageFrom = "following_friend_list"
        )
        AppMethodBeat.o(51735)
    }

    private fun showFollowAllError(isLogin: Boolean) {
        AppMethodBeat.i(51738)
        CoroutineUtils.showToastRes(R.string.follow_error)
        FollowReporter.instance.reportFollowButtonClick(
            "friend_list_all_follow", 0,
            isLogin, false, "all_follow", "all_follow"
        )
        AppMethodBeat.o(51738)
    }

    private fun reportFollowAll(isLogin: Boolean, success: Boolean) =
        FollowReporter.instance.reportFollowButtonClick(
            "friend_list_all_follow", 0, isLogin, success, "all_follow", "all_follow"
        )

    /**
     * Acts only when followStatus is 0, so a tap on a row already followed does nothing; callback
     * defaults to NoopAction.
     */
    private fun followUser(
        data: UserInfo,
        pos: Int,
        isLogin: Boolean,
        callback: () -> Unit = NoopAction
    ) {
        AppMethodBeat.i(51723)
        if (data.followStatus == 0) {
            // After a login the page may be gone, and then nothing is sent.
            val activity = (target as RefreshView<out Any>?)?.getHostContext() as? AppCompatActivity
            if (activity == null) {
                AppMethodBeat.o(51723)
                return
            }
            FollowReporter.instance.reportClickFriendWindow(
                "only_friend",
                if (data.followedStatus == 0) "follow" else "re_follow",
                "", pos, data.friendType.toString()
            )
            // The returned handle is registered through addDisposable.
            addDisposable(FollowUtils.followUserInfo(5, data,
                activity,
                activity.supportFragmentManager,
                {
                    // Checked in order: code 2 is the following limit; any other non-null code is
                    // an error; empty extras is an error. Null extras falls to the last branch, so
                    // the callback and success report still run without marking the row.
                    when (it.code) {
                        2 -> CoroutineUtils.showToastRes(R.string.following_max_tip)
                        else -> when {
                            it.code != null -> CoroutineUtils.showToastRes(R.string.follow_error)
                            it.extras?.isEmpty() == true -> CoroutineUtils.showToastRes(R.string.follow_error)
                            else -> {
                                // Only a value of 1 for this userId marks the row as followed and
                                // redraws the item at pos.
                                if (Integer.valueOf(1) == it.extras?.get(data.userId)) {
                                    data.followStatus = UserInfo.FOLLOW_AFTER_FOLLOW
                                    (target as? RefreshView<UserInfo>)?.notifyItemChanged2(pos)
                                }
                                callback()
                                reportFollow(data, isLogin, true)
                            }
                        }
                    }
                }, {
                    // Failures are reported but show no toast, unlike the batch path.
                    reportFollow(data, isLogin, false)
                },
                if (data.followedStatus == 0) 1 else 2,
                listOrder = pos,
                pageFrom = "following_friend_list"))
        }
        AppMethodBeat.o(51723)
    }

    private fun reportFollow(
        data: UserInfo,
        isLogin: Boolean,
        success: Boolean
    ) {
        AppMethodBeat.i(51730)
        FollowReporter.instance.reportFollowButtonClick(
            "friend_page_follow", 0, isLogin, success, data.nickname,
            data.userId, data.friendType
        )
        AppMethodBeat.o(51730)
    }

    /**
     * False whenever refresh is false; on refresh, true if any row has followStatus 1.
     */
    fun hasPendingFollow(refresh: Boolean): Boolean {
        AppMethodBeat.i(51742)
        val pendingFollow = refresh && data.isNotEmpty() && data.any {
            it.followStatus == 1
        }
        AppMethodBeat.o(51742)
        return pendingFollow
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
