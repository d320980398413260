/*
 * Drives a search result list: refresh runs a SearchLoader query for keyword and searchType and
 * hands the results to loadData, while the click handlers open topic or user pages or toggle
 * following a user. The loading flag blocks overlapping start-over searches, and keyword and
 * searchType must both be set before refresh sends anything. Follow toggles go through
 * updateFollow, which puts the FollowButton into a progress state, calls FollowUtils and, on the
 * outcome, updates the button, the item's followStatus and the stats log. Follow subscriptions are
 * held in disposables2 and cleared in onDetach, together with the loader's disposables.
 */
package app.search

import android.view.View

import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.search.SearchLoader
import com.alnevia.view.FollowButton

import io.reactivex.disposables.CompositeDisposable

import net.gardanex.NetworkException

import app.account.AccountInfo
import app.account.AccountManager2
import app.account.login.LoginListener
import app.download.task.AppUtils
import app.follow.FollowUtils
import app.follow.StatsReporter
import app.search.adapter.SearchResultAdapter
import app.search.model.SearchResult
import app.search.model.SearchResultItem
import app.trend.list.BaseListPresenter
import app.trend.list.ListView
import app.util.NetCheckUtils
import app.util.showShortToastRes
import app.video.upload.EventTracker

class SearchResultPresenter : BaseListPresenter<SearchResultItem>() {
    private var searchLoader: SearchLoader? = SearchLoader()
    /**
     * An empty keyword makes refresh return without a request; the keyword is also sent with every
     * click and search log.
     */
    @JvmField
    var keyword = ""
    /**
     * -1 means no type has been chosen and refresh skips the request; any other value is passed to
     * doSearch as the request type.
     */
    @JvmField
    var searchType = -1
    /**
     * True from doSearch until either callback runs; while it is set, refresh with isRefresh true
     * is dropped, but isRefresh false is not checked against it.
     */
    private var loading = false
    /**
     * way, source and pageType are passed unchanged to every EventTracker call.
     */
    @JvmField
    var way = ""
    @JvmField
    var source = ""
    @JvmField
    var pageType = ""
    /**
     * resultType and resultCount are rebuilt from the result stats on each start-over search and
     * sent with later click logs.
     */
    var resultType = ""
    var resultCount = 0
    /**
     * Receives the title item's count when a tv_more child is tapped.
     */
    @JvmField
    var moreListener: SearchTabFragment.TabTypeListener? = null
    /**
     * Holds the follow and unfollow requests, kept apart from the base class's disposables.
     */
    private var disposables2 = CompositeDisposable()

    // 当前选择的第几行
    var position: Int = 0

    /**
     * dispose on the base disposables is final, while clear on disposables2 lets it accept new
     * follow requests afterwards.
     */
    override fun onDetach(view: ListView<SearchResultItem>?) {
        AppMethodBeat.i(44488);

        if (!disposables.isDisposed) {
            disposables.dispose()
        }

        searchLoader?.disposables?.clear()
        disposables2.clear()
        AppMethodBeat.o(44488);
    }

    /**
     * position is stored before any check, so it changes even when the tap is then rejected.
     */
    override fun onItemChildClick(adapter: com.alnevia.view.adapter.BaseQuickAdapter<*, *>, view: View, position: Int) {
        AppMethodBeat.i(44477);
        this.position = position
        when (view.id) {
            R.id.btn_follow -> {
                // When NetCheckUtils.isWifi returns false, a toast is shown and no follow request
                // is made.
                if (!NetCheckUtils.isWifi()) {
                    showShortToastRes(R.string.net_gardanex);
                    AppMethodBeat.o(44477);
                    return
                }
                // Rejects positions at or past the adapter's item count.
                if (position >= adapter.itemCount) {
                    AppMethodBeat.o(44477);
                    return
                }
                val searchAdapter = adapter as SearchResultAdapter
                val userInfo = searchAdapter.getItem(position)?.userInfo
                if (userInfo == null) {
                    AppMethodBeat.o(44477);
                    return
                }
                // The action is logged from the state before the toggle: followStatus 1 logs
                // user_unfollow, any other value logs user_follow.
                EventTracker.reportClickSearch(source, way, keyword, pageType, resultType, resultCount,
                        if (userInfo.followStatus == 1) "user_unfollow" else "user_follow")

                val accountManager = AccountManager2.getInstance()
                // A logged-out user logs in first; updateFollow then runs only on login success,
                // with fromLogin true. A failed login, or a view without a context, does nothing.
                if (!accountManager.isLoggedIn()) {
                    view.context?.let {
                        accountManager.startLoginWithFollow(it, "personal_center", it.getString(R.string.login_desc_my),
                                "search", userInfo.followStatus, object : LoginListener {
                            override fun onSuccess(code: Int, accountInfo: AccountInfo) {
                                AppMethodBeat.i(44374);
                                updateFollow(position, searchAdapter, view, true)
                                AppMethodBeat.o(44374);
                            }

                            override fun onFailure(code: Int) {}
                        })
                    }
                } else {
                    updateFollow(position, searchAdapter, view, false)
                }
            }

            // The !! means an item without titleInfo or count throws a NullPointerException here.
            R.id.tv_more -> {
                val item = (adapter as SearchResultAdapter).getItem(position)
                if (item != null) {
                    moreListener?.onTabTypeChanged(item.titleInfo?.count!!)
                }
            }

        }
        AppMethodBeat.o(44477);
    }

    /**
     * Toggles following for the row from its current followStatus: 1 unfollows, 0 follows, and any
     * other value or a null userInfo sends nothing. fromLogin only goes into the stats reports.
     */
    fun updateFollow(position: Int, adapter: SearchResultAdapter, view: View, fromLogin: Boolean) {

        AppMethodBeat.i(44480);

        val item = adapter.getItem(position)
        if (item == null) {
            AppMethodBeat.o(44480);
            return
        }
        val userInfo = item.userInfo

        // A tap on the signed-in user's own row sends no request; the button gets state -1
        // instead.
        if (userInfo?.userId == AccountManager2.getInstance().getUserId()) {
            adapter.updateFollowState(view, -1)
            AppMethodBeat.o(44480);

            return
        }

        // 1:已关注 0:未关注
        val followButton = view as FollowButton
        if (userInfo?.followStatus == 1) {
            // 执行取关
            followButton.setProgressState(2)
            disposables2.add(
                    FollowUtils.followUserWithoutActionSimple(userInfo!!.userId,
                            { result ->
                                AppMethodBeat.i(44353);
                                // Code 1 is success, and only then is followStatus set to 0; any
                                // other code leaves the item followed and puts the button back to
                                // 1.
                                if (result.code == 1) {
                                    // 取消关注成功
                                    StatsReporter.INSTANCE.trackFollowClick(
                                            "search",
                                            1,
                                            fromLogin,
                                            true,
                                            userInfo.nickName,
                                            userInfo.userId, 0)
                                    adapter.updateFollowState(view, 0)
                                    userInfo.followStatus = 0
                                } else {
                                    // 取消关注失败
                                    StatsReporter.INSTANCE.trackFollowClick(
                                            "search",
                                            1,
                                            fromLogin,
                                            false,
                                            userInfo.nickName,
                                            userInfo.userId, 0)
                                    adapter.updateFollowState(view, 1)
                                }
                                AppMethodBeat.o(44353);

                            },
                            { _ ->
                                AppMethodBeat.i(44486);
                                // 取消关注失败
                                StatsReporter.INSTANCE.trackFollowClick(
                                        "search",
                                        1,
                                        fromLogin,
                                        false,
                                        userInfo.nickName,
                                        userInfo.userId, 0)
                                // An error is handled like a non-1 code: it is logged as failed
                                // and the button goes back to followed.
                                adapter.updateFollowState(view, 1)
                                AppMethodBeat.o(44486);

                            }))
        } else if (userInfo?.followStatus == 0) {
            // 执行关注
            val listView = this.item
            // Following needs the attached list view for its context and fragment manager; if none
            // is attached, the button is left unchanged.
            if (listView == null) {
                AppMethodBeat.o(44480);
                return
            }
            followButton.setProgressState(2)
            // The second cast requires the attached list view to be a SearchTabFragment.
            disposables2.add(
                    FollowUtils.followUserDefaults(userInfo!!.userId,
                            (listView as ListView<*>).getViewContext(), (listView as SearchTabFragment).childFragmentManager,
                            { oResult ->
                                AppMethodBeat.i(44376);
                                // The success value arrives untyped and is cast to FollowResult.
                                val result = oResult as FollowUtils.FollowResult
                                // This mirrors the unfollow path: success sets followStatus to 1,
                                // while failure or error puts the button back to 0 and leaves the
                                // item unchanged.
                                if (result.code == 1) {
                                    // 关注成功
                                    StatsReporter.INSTANCE.trackFollowClick(
                                            "search",
                                            0,
                                            fromLogin,
                                            true,
                                            userInfo.nickName,
                                            userInfo.userId, 0)
                                    adapter.updateFollowState(view, 1)
                                    userInfo.followStatus = 1
                                } else {
                                    // 关注失败
                                    StatsReporter.INSTANCE.trackFollowClick(
                                            "search",
                                            0,
                                            fromLogin,
                                            false,
                                            userInfo.nickName,
                                            userInfo.userId, 0)
                                    adapter.updateFollowState(view, 0)
                                }
                                AppMethodBeat.o(44376);

                            },
                            { _ ->
                                AppMethodBeat.i(44366);
                                // 关注失败
                                StatsReporter.INSTANCE.trackFollowClick(
                                        "search",
                                        0,
                                        fromLogin,
                                        false,
                                        userInfo.nickName,
                                        userInfo.userId, 0)
                                adapter.updateFollowState(view, 0)
                                AppMethodBeat.o(44366);

                            }))
        }
        AppMethodBeat.o(44480);

    }

    /**
     * Navigates from an item: TOPIC opens its topic page and USER opens the account page, each
     * with a click log; other types, or items missing their payload, do nothing.
     */
    override fun onBindItem(view: View, item: SearchResultItem, position: Int) {
        AppMethodBeat.i(44475);
        this.position = position
        when (item.type) {
            MusicPanel.TOPIC.value -> {
                item.topic?.let {
                    AppUtils.navigateToTopicDetailChannel(it, null, null, null, 0, "")
                    EventTracker.reportClickSearch(source, way, keyword, pageType, resultType, resultCount, "topic")
                }
            }

            MusicPanel.USER.value -> {
                item.userInfo?.let {
                    AppUtils.navigateToAccountPage(it.userId, it.nickName, it.icon, it.followStatus, "search")
                    EventTracker.reportClickSearch(source, way, keyword, pageType, resultType, resultCount, "user_page")
                }
            }
        }
        AppMethodBeat.o(44475);
    }


    /**
     * isRefresh true starts over: it is ignored while a request is in flight and otherwise empties
     * the list first. isRefresh false skips both steps and is passed through to doSearch and
     * loadData.
     */
    override fun refresh(isRefresh: Boolean) {
        AppMethodBeat.i(44467);
        if (isRefresh) {
            if (loading) {
                AppMethodBeat.o(44467);
                return
            }
            (this.item as ListView<SearchResultItem>?)?.setNewData(ArrayList())
        }
        // The list is emptied before these checks, so a refresh with an empty keyword or an unset
        // type leaves it empty.
        if ("" == keyword) {
            AppMethodBeat.o(44467);
            return
        }
        val reqType = searchType
        if (reqType == -1) {
            AppMethodBeat.o(44467);
            return
        }

        // Set only after every check passes, so an early return never leaves loading stuck at
        // true.
        loading = true
        searchLoader?.doSearch(reqType, keyword, isRefresh, object : SearchLoader.SearchCallback {
            // On failure only loading is reset; the list keeps what it had, which is nothing after
            // a start-over refresh.
            override fun onFailure(e: NetworkException) {
                AppMethodBeat.i(44414);
                loading = false
                AppMethodBeat.o(44414);
            }

            override fun onSuccess(searchResult: SearchResult) {
                AppMethodBeat.i(44412);
                loading = false
                loadData(isRefresh, searchResult.resultList, false, false)
                // Stats are recomputed only on a start-over search, so later pages keep the first
                // page's resultType and resultCount.
                if (isRefresh) {
                    val resultStat = searchResult.resultStat
                    val type = StringBuilder()
                    // Builds a comma-joined label: 2 users and 5 topics give "user,topic" with
                    // count 7, while both zero give "" and 0.
                    if (resultStat.userCount > 0) {
                        type.append("user")
                    }
                    if (resultStat.topicCount > 0) {
                        if (!type.isEmpty()) {
                            type.append(",")
                        }
                        type.append("topic")
                    }
                    resultType = type.toString()
                    resultCount = resultStat.userCount + resultStat.topicCount
                    EventTracker.saveLog(source, way, keyword,
                            pageType, resultType, resultCount)
                }
                AppMethodBeat.o(44412);
            }
        })
        AppMethodBeat.o(44467);
    }
}
