/*
 * Drives a paged friend list: setItem stores the view and subscribes to "account_change" using
 * that view as lifecycle owner, and the same view is cast to the fragment for dialogs and follow
 * jobs. refresh sends userId plus a lastId cursor through FriendListParser, and the callback
 * passes the first FriendList's rows to loadData. loadData shows them and, for listType 0, hands
 * them to FriendHelper. Row and avatar taps open a profile; follow-button taps either start a
 * follow job or open an unfollow confirmation whose listener may lead to onUnFollowUser. Follow
 * jobs go into followDisposables, which onDetach disposes along with the base disposables.
 */
package app.friend.add

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.data.loader.BaseDataLoader.Callback
import app.download.task.AppUtils
import common.core.event.EventBus
import app.follow.FollowUtils
import app.follow.StatsReporter
import app.follow.UserInfo
import com.alnevia.view.adapter.BaseQuickAdapter
import app.friend.FriendListFragment as AddFriendFragment
import app.friend.FriendHelper
import app.main.follow.friend.ui.AddFriendAdapter
import app.friend.http.FriendListParser
import app.friend.model.FriendList
import app.trend.list.BaseListPresenter
import app.trend.list.ListView
import app.user.profile.UserInfoPrefs
import app.util.NetCheckUtils
import app.util.CoroutineUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowButton
import com.alnevia.view.dialog.OriginalDialogFragment
import net.gardanex.NetworkException

class AddFriendPresenter : BaseListPresenter<UserInfo>() {
    @JvmField
    var friendListApi: FriendListParser? = null
    /**
     * Written with the row position on every row tap and child click, before that click is
     * handled.
     */
    var clickedPosition = 0
    /**
     * Built lazily on the first unfollow attempt and then reused; only its listener is replaced
     * per click, so it always refers to the latest row.
     */
    @JvmField
    var cancelDialog: OriginalDialogFragment? = null

    // 0 - add friend list, otherwise added friend list
    @JvmField
    var listType = 0
    /**
     * When null, refresh sends no request and shows no empty view either; the list stays as it is.
     */
    @JvmField
    var userId: String? = null
    @JvmField
    var sourcePage: String? = null
    /**
     * Overwritten with the first FriendList's total on each non-empty response.
     */
    var topItemId = 0
    /**
     * Kept apart from the base disposables; once onDetach disposes it, RxJava disposes any job
     * added to it later straight away.
     */
    var followDisposables: io.reactivex.disposables.CompositeDisposable

    init {
        // Each AppMethodBeat.i here is paired with an o of the same number, and each early return
        // in this class closes the brackets it opened first.
        AppMethodBeat.i(42882)
        followDisposables = io.reactivex.disposables.CompositeDisposable()
        AppMethodBeat.o(42882)
    }

    override fun setItem(view: ListView<UserInfo>?) {
        AppMethodBeat.i(42860)
        AppMethodBeat.i(42856)
        item = view
        // The view must be a LifecycleOwner; a null view or any other type makes this cast throw.
        EventBus.getInstance()
                .with<Any>("account_change")
                .observe(view?.getViewContext() as LifecycleOwner, FriendStateObserver<Any>(this))
        AppMethodBeat.o(42856)
        AppMethodBeat.o(42860)
    }

    override fun onDetach(view: ListView<UserInfo>?) {
        AppMethodBeat.i(42868)
        AppMethodBeat.i(42865)
        // The base disposables are checked before disposal, while followDisposables is disposed
        // unconditionally.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        followDisposables.dispose()
        AppMethodBeat.o(42865)
        AppMethodBeat.o(42868)
    }

    override fun onBindItem(view: View, `object`: UserInfo, position: Int) {
        AppMethodBeat.i(42818)
        val userInfo = `object` as UserInfo
        AppMethodBeat.i(42814)
        clickedPosition = position
        openProfile(userInfo, position)
        AppMethodBeat.o(42814)
        AppMethodBeat.o(42818)
    }

    override fun onItemChildClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int,
    ) {
        AppMethodBeat.i(42828)
        clickedPosition = position
        when (view.id) {
            R.id.btn_follow -> {
                // Following requires a network connection; without it a toast is shown and the trace
                // bracket is closed before returning.
                if (!NetCheckUtils.isWifi()) {
                    CoroutineUtils.showToastRes(R.string.net_gardanex)
                    AppMethodBeat.o(42828)
                    return
                }

                // Smart-casts the adapter for the rest of the branch; any other adapter type
                // throws here.
                adapter as AddFriendAdapter
                val followBtn = view as FollowButton
                // A null row ends the click with the trace bracket closed and nothing else done.
                val userInfo = adapter.getItem(position) as UserInfo? ?: return run { AppMethodBeat.o(42828) }
                // followStatus 1 asks for unfollow confirmation, 0 starts a follow; any other
                // value does nothing.
                when (userInfo.followStatus) {
                    1 -> {
                        AppMethodBeat.i(42842)
                        var dialog = cancelDialog
                        if (dialog == null) {
                            dialog = OriginalDialogFragment()
                            // If the view has no context, the content is set to null.
                            dialog.setContent(item.getViewContext()?.getString(R.string.cancel_following_recommend))
                            dialog.setConfirm(R.string.cancel)
                            dialog.setCancel(R.string.not_follow_any_more)
                            cancelDialog = dialog
                        }
                        // Replaced on each click so the dialog acts on this row's user, button and
                        // position.
                        dialog.listener = UnfollowDialogListener(
                                this,
                                position,
                                userInfo,
                                followBtn,
                                adapter
                        )
                        // Needs the view to be the fragment; otherwise the cast throws.
                        cancelDialog?.show((item as AddFriendFragment).fragmentManager)
                        AppMethodBeat.o(42842)
                    }
                    0 -> {
                        AppMethodBeat.i(42833)
                        // followedStatus picks both the tracked action and the later job argument:
                        // 0 gives "follow" and 1, any other value gives "re_follow" and 2.
                        StatsReporter.INSTANCE.trackFriendClick(
                                getTrackPage(),
                                if (userInfo.followedStatus == 0) "follow" else "re_follow",
                                "",
                                position,
                                userInfo.friendType.toString()
                        )
                        // Sets the button to state 2 before the job starts; the consumers receive
                        // the button and the row so they can update both.
                        followBtn.setProgressState(2)
                        // The source tag is "add_friend_list_user_follow" only when listType is 0,
                        // and empty otherwise.
                        followDisposables.add(
                                FollowUtils.startFollowJob(
                                        0,
                                        userInfo.userId,
                                        "1",
                                        followBtn.context,
                                        (item as AddFriendFragment).childFragmentManager,
                                        UnfollowResultConsumer<Any>(
                                                this,
                                                userInfo,
                                                adapter,
                                                followBtn
                                        ),
                                        UnfollowErrorConsumer<Any>(
                                                this,
                                                userInfo,
                                                adapter,
                                                followBtn
                                        ),
                                        false,
                                        if (userInfo.followedStatus == 0) 1 else 2,
                                        position,
                                        userInfo.friendType,
                                        if (listType == 0) "add_friend_list_user_follow" else ""
                                )
                        )
                        AppMethodBeat.o(42833)
                    }
                }
            }
            R.id.iv_avatar -> {
                // Unlike the follow branch, a null row is not checked here, so the cast throws on
                // it.
                val userInfo = adapter.getItem(position) as UserInfo
                openProfile(userInfo, position)
            }
        }
        AppMethodBeat.o(42828)
    }

    fun openProfile(info: UserInfo, position: Int) {
        AppMethodBeat.i(42822)
        // sourcePage is passed on even when null.
        AppUtils.navigateToAccountPageWithType(
                info.userId,
                info.nickname,
                info.icon,
                info.followStatus,
                sourcePage,
                info.friendType
        )
        // Every profile open is tracked as action "info" with the row position and friendType.
        StatsReporter.INSTANCE.trackFriendClick(getTrackPage(), "info", "", position, info.friendType.toString())
        AppMethodBeat.o(42822)
    }

    override fun loadData(refresh: Boolean, dataList: MutableList<out UserInfo>?, hasNextPage: Boolean, isCacheData: Boolean) {
        AppMethodBeat.i(42809)
        // The rows are always shown as non-cache data, whatever isCacheData says, and only then
        // handed to FriendHelper for listType 0 with a non-null list.
        showData(refresh, dataList, hasNextPage, false)
        if (listType == 0 && dataList != null) {
            @Suppress("UNCHECKED_CAST")
            FriendHelper.insertRecommendFriends(dataList as MutableList<UserInfo>)
        }
        AppMethodBeat.o(42809)
    }

    override fun refresh(isLoadMore: Boolean) {
        AppMethodBeat.i(42806)
        item ?: return run { AppMethodBeat.o(42806) }
        // The cursor is the last row's relationId on a load-more with rows (isLoadMore is false
        // then: BaseListPresenter passes true for a refresh); an empty list or a refresh sends "0".
        val lastId = if (dataList.isNotEmpty() && !isLoadMore) {
            (dataList[dataList.size - 1] as UserInfo).relationId.toString()
        } else "0"

        // Loads only when the isRecOthersToMe preference is set or the list is the added list. For
        // example, listType 0 with the preference off shows the empty view without a request.
        if (UserInfoPrefs.INSTANCE.isRecOthersToMe() || listType != 0) {
            userId?.let {
                friendListApi?.loadFromNet(hashMapOf("userId" to it, "lastId" to lastId), object : Callback<FriendList> {
                    override fun onSuccess(dataList: MutableList<out FriendList>?) {
                        AppMethodBeat.i(42757)
                        // Only the first FriendList is read, and hasNextPage is false in both
                        // branches; an empty response loads a null list.
                        if (dataList.isNullOrEmpty()) {
                            loadData(isLoadMore, null, false, false)
                        } else {
                            topItemId = dataList[0].total
                            loadData(isLoadMore, dataList[0].list, false, false)
                        }
                        AppMethodBeat.o(42757)
                    }

                    override fun onError(e: NetworkException?) {
                        AppMethodBeat.i(42759)
                        // Failures go to updateStatus with the same isLoadMore flag as the
                        // request.
                        updateStatus(isLoadMore, e)
                        AppMethodBeat.o(42759)
                    }

                })
            }
        } else {
            item?.showEmptyView()
        }
        AppMethodBeat.o(42806)
    }

    /** Unfollows the row's user (the dialog's unfollow); FollowResultConsumer and FollowErrorConsumer set the button. */
    fun onUnFollowUser(followBtn: FollowButton, adapter: AddFriendAdapter, userInfo: UserInfo) {
        // Same progress state as the follow path; the job joins followDisposables, so it is
        // disposed on detach.
        followBtn.setProgressState(2)
        followDisposables.add(
                FollowUtils.followUserWithoutActionSimple(userInfo.userId,
                        FollowResultConsumer<Any>(this, userInfo, adapter, followBtn),
                        FollowErrorConsumer<Any>(this, userInfo, adapter, followBtn)))
    }

    fun getTrackPage(): String {
        // listType 0 gives "personal_add_friend", any other value gives "personal_added_friend";
        // every tracking call here uses this page name.
        return if (listType == 0) "personal_add_friend" else "personal_added_friend"
    }

    companion object {
        /**
         * Exposed as a static method for Java callers; the presenter supplies the page name, and
         * false is always passed as the third argument.
         */
        @JvmStatic
        fun trackFollowClick(
                presenter: AddFriendPresenter,
                info: UserInfo,
                position: Int,
                follow: Boolean
        ) {
            AppMethodBeat.i(42897)
            AppMethodBeat.i(42838)
            StatsReporter.INSTANCE.trackFollowClick(presenter.getTrackPage(),position,false,follow,info.nickname,info.userId,info.friendType)
            AppMethodBeat.o(42838)
            AppMethodBeat.o(42897)
        }
    }
}
