/*
 * Drives the recommended-creator list: it loads users through RecommendUserListLoader, handles
 * follow-button taps and whole-card taps, and reports each action to StatsReporter. A follow tap
 * goes through login first when the viewer is logged out; followUser then starts a follow or
 * unfollow request and adds its subscription to the presenter's disposables. The request's result
 * is passed to a LikeToggleConsumer and an ErrorConsumer, which receive the presenter, the user,
 * the position, a 0 or 1 tag and the byLogin flag. A forced refresh after the viewer has followed
 * someone skips the reload, clears the list and posts on the update_following_ui channel.
 */
package app.startup.lambda

import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.account.AccountInfo
import app.account.AccountManager2
import app.account.login.LoginListener
import app.data.loader.BaseDataLoader
import app.download.task.AppUtils
import common.core.event.EventBus
import io.reactivex.functions.Consumer
import app.follow.FollowUtils
import app.follow.StatsReporter
import com.alnevia.view.adapter.BaseQuickAdapter
import app.follow.recommend.FollowingUserFragment
import app.trend.list.BaseListPresenter
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import app.follow.UserInfo
import com.alnevia.follow2.recommend.RecommendUserListLoader
import com.alnevia.view.FollowButton
import com.alnevia.view.adapter.BaseQuickViewHolder
import miui.common.log.LogRecorder
import net.gardanex.NetworkException
import unnamed.ErrorConsumer
import unnamed.LikeToggleConsumer

class RecommendUserPresenter : BaseListPresenter<UserInfo>() {

    /**
     * Replaceable loader; refresh calls loadList on whatever instance is set at that moment.
     */
    var userListLoader = RecommendUserListLoader()

    /**
     * Sent with every creator-click stats event; the value personal_add_friend also turns off the
     * skip-reload check in hasFollowedUser.
     */
    var sourcePage: String = ""

    companion object {
        @JvmStatic
        fun trackFollowCard(presenter: RecommendUserPresenter, user: UserInfo, itemPosition: Int, subscribe: Boolean, success: Boolean) {
            AppMethodBeat.i(43692)
            AppMethodBeat.i(43049)
            StatsReporter.INSTANCE.trackFollowClick("following_creator_card", itemPosition, subscribe, success, user.nickname, user.userId, user.friendType)
            AppMethodBeat.o(43049)
            AppMethodBeat.o(43692)
        }

        /**
         * Picks the request from the user's current followStatus: 0 goes to followUserById, which
         * also needs the view context and its fragment manager, and 1 goes to
         * followUserWithoutAction; a null user or any other status starts nothing.
         */
        fun followUser(presenter: RecommendUserPresenter, user: UserInfo?, itemPosition: Int, byLogin: Boolean, onComplete: (() -> Unit?) = {}) {
            AppMethodBeat.i(43047)
            AppMethodBeat.i(43044)
            if (null != user) {
                when (user.followStatus) {
                    // Both consumers get tag 0 and the same position, user, onComplete and
                    // byLogin; friends (friendType above 0) are sent with the
                    // following_list_friend_follow source, other users with an empty source
                    // string.
                    0 -> presenter.disposables.add(FollowUtils.followUserById(
                            1,
                            user.userId,
                            presenter.item?.viewContext,
                            (presenter.item?.viewContext as AppCompatActivity).supportFragmentManager,
                            LikeToggleConsumer<Any?>(
                                    0,
                                    itemPosition,
                                    presenter,
                                    user,
                                    onComplete,
                                    byLogin
                            ) as Consumer<FollowUtils.FollowResult>,
                            ErrorConsumer<Any?>(
                                    0,
                                    itemPosition,
                                    presenter,
                                    user,
                                    onComplete,
                                    byLogin
                            ) as Consumer<Throwable>,
                            if (user.friendType > 0) "following_list_friend_follow" else "",
                            user.friendType
                    ))
                    // This branch needs no view context or fragment manager, and both of its
                    // consumers get tag 1.
                    1 -> presenter.disposables.add(FollowUtils.followUserWithoutAction(
                            1,
                            user.userId,
                            LikeToggleConsumer<Any?>(
                                    1,
                                    itemPosition,
                                    presenter,
                                    user,
                                    onComplete,
                                    byLogin
                            ) as Consumer<FollowUtils.FollowResult>,
                            ErrorConsumer<Any?>(
                                    1,
                                    itemPosition,
                                    presenter,
                                    user,
                                    onComplete,
                                    byLogin
                            ) as Consumer<Throwable>
                    ))
                }
            }
            AppMethodBeat.o(43044)
            AppMethodBeat.o(43047)
        }
    }

    public override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Unit {
        AppMethodBeat.i(43041)
        // The base handler runs first; only btn_follow taps are handled below, and the adapter
        // item at that position must be a UserInfo.
        super.onItemChildClick(adapter, view, position)
        if (view.id == R.id.btn_follow) {
            val followButton = view as FollowButton
            val user = adapter.getItem(position) as UserInfo
            val followStatus = user.followStatus
            // The action is named from the status before the request: 0 reports follow and any
            // other value reports unfollow.
            StatsReporter.INSTANCE.trackCreatorClick(position, followStatus, if (followStatus == 0) "follow" else "unfollow", user.nickname, StatsReporter.INSTANCE.getFollowStatus(), user.friendType, sourcePage)
            val accountManager = AccountManager2.getInstance()
            if (accountManager.isLoggedIn) {
                // Puts the button in progress state 2 before the request starts; consumers are
                // told byLogin false on this path.
                followButton.setProgressState(2)
                followUser(this, user, position, false)
            } else {
                item?.viewContext.let {
                    // With no view context the tap does nothing beyond the stats event already
                    // sent.
                    it ?: return@let
                    accountManager.startLoginWithFollow(it,
                            "recommend",
                            it.getString(R.string.login_desc_follow),
                            "following_creator_card",
                            user.followStatus,
                            object : LoginListener {
                                // A failed login leaves the button and the user unchanged.
                                public override fun onFailure(reason: Int) {
                                }

                                // After login the same user and position are sent with byLogin
                                // true; followUser still chooses follow or unfollow from
                                // user.followStatus as it stands at that moment.
                                public override fun onSuccess(reason: Int, accountInfo: AccountInfo) {
                                    AppMethodBeat.i(42976)
                                    (view as FollowButton).setProgressState(2)
                                    followUser(this@RecommendUserPresenter, user, position, true)
                                    AppMethodBeat.o(42976)
                                }
                            })
                }
            }
        }
        AppMethodBeat.o(43041)
    }

    public override fun onBindItem(itemView: View, item: UserInfo, position: Int): Unit {
        AppMethodBeat.i(43035)
        val user = item as UserInfo
        AppMethodBeat.i(43030)
        // A tap on the card body records a personalpage click, then opens that user's account page
        // with the card's friend type.
        StatsReporter.INSTANCE.trackCreatorClick(position, user.followStatus, "personalpage", user.nickname, StatsReporter.INSTANCE.getFollowStatus(), user.friendType, sourcePage)

        AppUtils.navigateToAccountPageWithFriendType(user.userId, user.nickname, user.icon, "creator_card", user.friendType)
        AppMethodBeat.o(43030)
        AppMethodBeat.o(43035)
    }

    public override fun refresh(forceRefresh: Boolean): Unit {
        AppMethodBeat.i(43026)
        // Without a bound view nothing is loaded or cleared.
        if (null == item) {
            AppMethodBeat.o(43026)
            return
        }
        // Example: a forced refresh over users with statuses 0 and 1 finds a followed user, so
        // instead of reloading it posts 1 on update_following_ui, empties dataList and shows the
        // empty view.
        if (hasFollowedUser(forceRefresh)) {
            EventBus.getDefault().getChannel("update_following_ui").postValue(1)
            item?.let {
                dataList.clear()
                it.showEmptyView()
            }
        } else {
            // Otherwise loadData replaces the list with the loader's result using the same
            // forceRefresh flag and the view scrolls back to the top; on error the exception is
            // logged and passed to updateStatus.
            userListLoader.loadList(object : BaseDataLoader.Callback<UserInfo?> {
                public override fun onError(e: NetworkException) {
                    AppMethodBeat.i(42973)
                    LogRecorder.e(Log.ERROR, "RecommendUserListPresenter", "refreshData", e)
                    updateStatus(forceRefresh, e)
                    AppMethodBeat.o(42973)
                }

                public override fun onSuccess(tList: List<UserInfo?>?) {
                    AppMethodBeat.i(42968)
                    loadData(forceRefresh, tList, false, false)
                    item?.scrollToPosition(0)
                    AppMethodBeat.o(42968)
                }
            })
        }
        AppMethodBeat.o(43026)
    }

    fun hasFollowedUser(forceRefresh: Boolean): Boolean {
        AppMethodBeat.i(43053)
        var flag = false
        // True only for a forced refresh over a non-empty list outside personal_add_friend that
        // holds a user with followStatus 1; null entries are skipped and the scan stops at the
        // first match.
        if (forceRefresh && !dataList.isNullOrEmpty() && sourcePage != "personal_add_friend") {
            var k = 0
            val j = dataList.size
            while (k < j) {
                val userInfo = dataList[k] as UserInfo?
                if (null != userInfo && userInfo.followStatus == 1) {
                    flag = true
                    break
                }
                k++
            }
        }
        AppMethodBeat.o(43053)
        return flag
    }

    // Used by the app.follow.recommend consumers: the tag (0 follow, 1 unfollow) goes in as the
    // item position, as in trackFollowCard.
    fun reportFollowEvent(user: UserInfo, tag: Int, subscribe: Boolean, success: Boolean) {
        trackFollowCard(this, user, tag, subscribe, success)
    }
}
