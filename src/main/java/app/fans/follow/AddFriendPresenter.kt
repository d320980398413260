/*
 * Drives the friend list screen for both the add-friend list (listType 0) and the added-friend
 * list. It fetches pages through friendApi and feeds them to the refresh base class, and for the
 * add list also to FriendHelper. Taps on a row record its position and report to FollowReporter.
 * They then either open the profile through DeepLinkRouter or start a follow request, whose
 * outcome goes to consumer objects that hold the adapter and button. Already-followed rows open a
 * cached confirmation dialog handled by UnfollowConfirmListener, and requestData needs userId and
 * friendApi set before it does anything.
 */
package app.fans.follow

import android.view.View
import androidx.lifecycle.LifecycleOwner
import ui.binding.api.AttachTarget
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.follow.FollowReporter
import app.follow.FollowUtils
import app.follow.UserInfo
import friend.dialog.FriendHelper
import friend.dialog.FriendListFragment
import app.follow.friend.adapter.FriendAdapter
import friend.recommend.FriendListParser
import app.follow.friend.model.FriendListResult
import app.router.DeepLinkRouter
import app.ui.refresh.BaseRefreshPresenter
import app.ui.refresh.RefreshView
import app.user.settings.UserInfoPrefs
import app.util.CoroutineUtils
import app.util.NetworkCheckUtil
import app.web.report.ListCallback
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowButton
import com.alnevia.view.dialog.OriginalDialogFragment

class AddFriendPresenter : BaseRefreshPresenter() {

    /**
     * Index of the last tapped or bound row, overwritten by every tap and by onItemBind.
     */
    var position: Int = 0
    var userId: String? = null
    var fromSource: String? = null
    // 0: list of friends to add, otherwise: list of friends already added
    var listType = 0
    /**
     * Built on the first tap on a followed row and reused until its listener's onDismissed clears
     * it, so the row data inside it is fixed when it is built.
     */
    var unfollowDialog: OriginalDialogFragment? = null
    /**
     * Cursor taken from the first result of the latest successful page.
     */
    var nextCursor = 0
    var friendApi: FriendListParser? = null
    /**
     * Every follow request launched here and in UnfollowConfirmListener is passed to this, and
     * detachView disposes it.
     */
    var disposables = p.a.v.a()

    /**
     * Forwards to detachView; the view must be a RefreshView or null, or the cast throws.
     */
    override fun detach(view: AttachTarget?) {
        AppMethodBeat.i(51852)
        detachView(view as RefreshView?)
        AppMethodBeat.o(51852)
    }

    /**
     * Disposes both the base compositeDisposable and this class's own set, so follow requests
     * still pending are dropped once the view detaches.
     */
    override fun detachView(view: RefreshView?) {
        AppMethodBeat.i(51796)
        // c is set once the base disposables have already been disposed
        if (!compositeDisposable.c) {
            compositeDisposable.dispose()
        }
        disposables.dispose()
        AppMethodBeat.o(51796)
    }


    /**
     * Stores the view and registers FollowListObserver for "account_change", bound to the host
     * context as LifecycleOwner; a null view or a host that is not a LifecycleOwner makes the cast
     * fail.
     */
    override fun observeAccountChange(view: AttachTarget?) {
        AppMethodBeat.i(51847)
        AppMethodBeat.i(51791)
        this.view = view as RefreshView?
        v.a.e.a.a().c("account_change").observe(view?.getHostContext() as LifecycleOwner, FollowListObserver(this))
        AppMethodBeat.o(51791)
        AppMethodBeat.o(51847)
    }


    override fun onItemChildClick(adapter: ItemAdapter, itemView: View, position: Int) {
        AppMethodBeat.i(51750)
        this.position = position

        when (itemView.id) {
            R.id.btn_follow -> {
                // Without a network only a toast is shown and no request starts; the early return
                // closes the 51750 trace pair so entries stay balanced.
                if (!NetworkCheckUtil.hasNetwork()) {
                    CoroutineUtils.showToastRes(R.string.net_gardanex)
                    AppMethodBeat.o(51750)
                    return
                }
                val folowAdapter = adapter as FriendAdapter
                val followButton: FollowButton = itemView as FollowButton
                // A null item skips the whole follow branch.
                val userInfo = adapter.getItem(position) as UserInfo?
                if (userInfo != null) {
                    // relation 0: not followed yet, 1: already followed
                    when (userInfo.relation) {
                        0 -> {
                            AppMethodBeat.i(51758)
                            // 无论首次关注还是重新关注都上报点击
                            FollowReporter.instance.reportClickFriendWindow(getPageName(), if (userInfo.followState == 0) {
                                "follow"
                            } else {
                                "re_follow"
                            }, "", position, userInfo.rank.toString())

                            // 1: first follow, 2: follow again
                            val followType: Int = if (userInfo.followState == 0) {
                                1
                            } else {
                                2
                            }
                            // Only the add list tags the follow with a source; the added list
                            // sends an empty string.
                            val from = if (listType == 0) "add_friend_list_user_follow" else ""
                            // The button is put in state 2 before the request, and both consumers
                            // get the same row, adapter and button to react to the result.
                            followButton.setState(2)
                            // The view must be a FriendListFragment, since its
                            // childFragmentManager is passed to launchFollow.
                            disposables.b(
                                FollowUtils.launchFollow(0, userInfo.uid, "1", followButton.context
                                        ,(view as FriendListFragment).childFragmentManager, FollowToggleConsumer(this, userInfo, folowAdapter, followButton), UnfollowErrorConsumer(this, userInfo, folowAdapter, followButton), false,
                                        followType,
                                        position,
                                        userInfo.rank,
                                        from
                                )
                            )
                            AppMethodBeat.o(51758)
                        }
                        1 -> {
                            AppMethodBeat.i(51772)
                            // Created only once, so a tap on another followed row while this is
                            // still set reuses the first row's position, user and button in the
                            // listener.
                            if (unfollowDialog == null) {
                                unfollowDialog = OriginalDialogFragment().apply {
                                    setContent((this@AddFriendPresenter.view as RefreshView).getHostContext()?.getString(R.string.cancel_following_recommend))
                                    setConfirm(R.string.cancel)
                                    setCancel(R.string.not_follow_any_more)
                                    listener = UnfollowConfirmListener(this@AddFriendPresenter, position, userInfo, followButton, folowAdapter)
                                }
                            }
                            // Shown with the fragment's fragmentManager, while the follow path
                            // uses childFragmentManager.
                            unfollowDialog?.show((view as FriendListFragment).fragmentManager)
                            AppMethodBeat.o(51772)
                        }
                    }
                }
            }
            // Avatar taps open the profile; unlike the follow branch, a null item here throws on
            // the cast.
            R.id.iv_avatar -> {
                val user = adapter.getItem(position) as UserInfo
                openUserInfo(user, position)
            }

        }
        AppMethodBeat.o(51750)
    }

    /**
     * Treats binding like a row open: records the position and opens that user's profile with its
     * report.
     */
    override fun onItemBind(view: View, item: Any, position: Int) {
        AppMethodBeat.i(51841)
        val userInfo = item as UserInfo
        AppMethodBeat.i(51741)
        this.position = position
        openUserInfo(userInfo, position)
        AppMethodBeat.o(51741)
        AppMethodBeat.o(51841)
    }

    override fun requestData(isRefresh: Boolean) {
        AppMethodBeat.i(51736)
        // Without a view there is nowhere to deliver results, so no request is sent.
        if (view == null) {
            AppMethodBeat.o(51736)
            return
        }
        // Paging uses the id of the last loaded item, or "0" on refresh or with no data; for
        // example 20 items whose last id is 987, with isRefresh false, give lastId "987".
        val lastId = if (!data.isNullOrEmpty() && !isRefresh) {
            data[data.size - 1].id.toString()
        } else {
            "0"
        }
        // When recommendations to others are turned off, the add list shows empty without a
        // request, while the added list still loads.
        if (!UserInfoPrefs.isRecOthersToMeEnabled() && listType == 0) {
            (view as RefreshView?)?.showEmpty()
            AppMethodBeat.o(51736)
            return
        }
        val userId = this.userId
        val friendApi = this.friendApi
        // A missing userId or friendApi ends the call silently.
        if (userId == null || friendApi == null) {
            AppMethodBeat.o(51736)
            return
        }
        val listCallback = object : ListCallback<FriendListResult> {
            override fun onSuccess(data: MutableList<FriendListResult>?) {
                AppMethodBeat.i(51692)
                // A null or empty response is delivered as a null page, leaving the base class to
                // decide how to show it.
                if (data.isNullOrEmpty()) {
                    onDataLoaded(isRefresh, null)
                } else {
                    // Only the first result element is used, for both its cursor and its users.
                    nextCursor = data[0].cursor
                    onDataLoaded(isRefresh, data[0].users)
                }
                AppMethodBeat.o(51692)
            }

            // Errors go to the base class unchanged.
            override fun onError(rData: v.a.g.p.b?) {
                AppMethodBeat.i(51696)
                onLoadError(isRefresh, rData)
                AppMethodBeat.o(51696)
            }
        }
        AppMethodBeat.i(51645)
        AppMethodBeat.i(51648)
        val params = HashMap<String, String>()
        // the friend list endpoint pages by user and last id, the others only take a type
        if (friendApi.path == "/puri/v1/friend/list") {
            params["userId"] = userId
            params["lastId"] = lastId
            params["size"] = "20"
        } else {
            params["type"] = "1"
        }
        AppMethodBeat.o(51648)
        friendApi.request(params, listCallback)
        AppMethodBeat.o(51645)
        AppMethodBeat.o(51736)
    }

    /**
     * Hands the page to applyData with isNew always false, then for the add list gives the same
     * items to FriendHelper as recommend items.
     */
    override fun loadData(isRefresh: Boolean, data: MutableList<UserInfo>?, hasMore: Boolean, isNew: Boolean) {
        AppMethodBeat.i(51737)
        applyData(isRefresh, data, hasMore, false)
        if (listType == 0 && data != null) {
            FriendHelper.getInstance().updateRecommendItems(data)
        }
        AppMethodBeat.o(51737)
    }

    /**
     * Page name used by every report from this presenter and from UnfollowConfirmListener.
     */
    fun getPageName(): String {
        return if (listType == 0) {
            "personal_add_friend"
        } else {
            "personal_added_friend"
        }
    }

    /**
     * Reports a follow-button event with the row's identity and rank, passing isFollow through
     * unchanged.
     */
    fun trackItemExposure(userInfo: UserInfo, pos: Int, isFollow: Boolean) {
        AppMethodBeat.i(51764)
        FollowReporter.instance.reportFollowButtonClick(getPageName(), pos, false, isFollow, userInfo.nickname, userInfo.uid, userInfo.rank)
        AppMethodBeat.o(51764)
    }

    /**
     * Opening the profile and sending its "info" report happen together for both avatar taps and
     * onItemBind.
     */
    fun openUserInfo(user: UserInfo, position: Int) {
        AppMethodBeat.i(51744)
        DeepLinkRouter.openProfile(user.uid, user.nickname, user.avatar, user.relation, fromSource, user.rank)
        FollowReporter.instance.reportClickFriendWindow(getPageName(), "info", "", position, user.rank.toString())
        AppMethodBeat.o(51744)
    }

}
