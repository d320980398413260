/*
 * Shows a refreshable list of recommended friends with a select-all checkbox and a follow-all
 * button, fed by FollowOnlyFriendPresenter through a RecommendUserAdapter that carries one header
 * view. Because of that header, adapter positions sit headerCount above data indices, and every
 * notify call adds that offset. The presenter's selectedCount is kept in step with item select
 * flags when items are removed or select-all toggles. Once the adapter holds items, loadData and
 * refreshFollowing post on the "update_following_ui" EventBus channel instead of reloading.
 * Exposure reports are deduplicated by user id until the next resume.
 */
package com.alnevia.homepage.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.BaseEmptyView
import com.alnevia.view.DarkDefaultEmptyView
import com.alnevia.view.DefaultEmptyView
import com.alnevia.view.adapter.BaseQuickViewHolder
import app.account.AccountInfo
import app.account.AccountManager2
import app.account.login.LoginListener
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import ui.binding.Attachable
import app.abtest.RemoteConfigHelper
import app.contact.ContactPermissionTracker
import app.follow.FollowReporter
import app.follow.UserInfo
import app.follow.recommend.RecommendUserAdapter
import app.fans.follow.FollowOnlyFriendPresenter
import app.home.fragment.FollowOnlyFriendStateObserver
import app.home.fragment.FollowOnlyFriendTitleObserver
import app.user.settings.UserInfoPrefs
import app.permission.PermissionUtils
import app.ui.refresh.BaseRefreshFragment
import app.follow.recommend.TabFragment
import app.deeplink.data.ExitVideoData
import app.news.RefreshSituation
import common.core.event.EventBus

class FollowOnlyFriendFragment : BaseRefreshFragment<FollowOnlyFriendPresenter, UserInfo>(), View.OnClickListener, TabFragment {

    var selectAllCheckBox: CheckBox? = null
    private var followAllView: TextView? = null
    /**
     * Cleared only in onRefreshStopped, so onResume skips its exposure and update work until the
     * first refresh has finished.
     */
    private var isFirstResume: Boolean = true
    /**
     * User ids already reported as exposed; onResume clears it after the first refresh so visible
     * items report again once per resume.
     */
    private val exposedUserIds = HashSet<String>()
    /**
     * Consumed and reset by refreshFollowing, onResume and loadData; when set, the first two post
     * value 1 on "update_following_ui" instead of reloading or reporting.
     */
    @JvmField internal var pendingFollowUpdate = false
    override val layoutId: Int get() = R.layout.fragment_following_only_friend
    override val isLoadMoreEnabled: Boolean get() = false

    override fun createPresenter(): FollowOnlyFriendPresenter =
        FollowOnlyFriendPresenter()

    override fun createAdapter(): ItemAdapter<UserInfo, BaseQuickViewHolder> {
        AppMethodBeat.i(49337)
        // The header is inflated with no parent and added before the adapter is returned, so it is
        // in place before any data arrives.
        val itemAdapter = RecommendUserAdapter(requireContext(), R.layout.layout_recommend_user_dialog_item).apply {
            addHeaderView(LayoutInflater.from(context).inflate(R.layout.layout_recommend_only_firend_header, null))
        }
        // Event observers are registered here, each time an adapter is created, and are tied to
        // this fragment's lifecycle.
        observeEvent()
        AppMethodBeat.o(49337)
        @Suppress("UNCHECKED_CAST")
        return itemAdapter as ItemAdapter<UserInfo, BaseQuickViewHolder>
    }

    override fun createEmptyView(context: Context): DefaultEmptyView =
        DarkDefaultEmptyView(context)

    override fun initViews(root: View) {
        AppMethodBeat.i(49330)
        super.initViews(root)
        // Both casts throw if the layout lacks these ids or holds other view types.
        selectAllCheckBox = root.findViewById<View>(R.id.cb_all) as CheckBox
        followAllView = root.findViewById<View>(R.id.tv_follow_all) as TextView
        refreshLayout?.apply {
            setProgressViewOffset(false,
                resources.getDimensionPixelOffset(R.dimen.home_video_refresh_top),
                resources.getDimensionPixelOffset(R.dimen.home_video_refresh_bottom))
        }
        // Load-more is also switched off through isLoadMoreEnabled; this disables it on the
        // adapter itself.
        adapter.setLoadMoreEnabled(false)
        selectAllCheckBox?.setOnClickListener(this)
        followAllView?.setOnClickListener(this)
        // The window impression is reported once here and again on each resume after the first
        // refresh.
        FollowReporter.reportFriendWindowImpression("only_friend")
        AppMethodBeat.o(49330)
    }

    override fun notifyItemChanged2(position: Int) {
        AppMethodBeat.i(49361)
        // Callers pass a data index; with one header view, data index 3 notifies adapter position
        // 4.
        super.notifyItemChanged2(adapter.headerCount + position)
        AppMethodBeat.o(49361)
    }

    override fun remove(position: Int) {
        AppMethodBeat.i(49365)
        if (position == -1) {
            // 如果传-1的话，表示删除当前账号的item
            val userId = AccountManager2.getInstance().userId
            removeItemsByUserId(userId)
        } else if (position < adapter.data.size) {
            adapter.remove(position)
        }
        AppMethodBeat.o(49365)
    }

    fun removeItemsByUserId(userId: String) {
        AppMethodBeat.i(49437)
        // Walking from the end keeps unvisited indices stable while items are removed, and every
        // entry with this id goes; with data [A, B, A] and id A, index 2 then index 0 are removed
        // and B remains.
        for (i in adapter.data.size - 1 downTo 0) {
            val userInfo = adapter.data[i]
            if (userId == userInfo.userId) {
                val presenter = (presenter as FollowOnlyFriendPresenter)
                (presenter.data as MutableCollection<UserInfo>).remove(userInfo)
                if (userInfo.select) presenter.selectedCount--
                adapter.data.remove(userInfo)
                adapter.notifyItemRemoved(adapter.headerCount + i)
                // The empty state is shown only when a removal leaves the list with no items.
                if (adapter.data.size == 0) {
                    showEmpty()
                }
            }
        }
        AppMethodBeat.o(49437)
    }

    override fun onPageHidden() {
        AppMethodBeat.i(49381)
        // nothing to do
        AppMethodBeat.o(49381)
    }

    override fun refreshFollowing() {
        AppMethodBeat.i(49390)
        // A pending update takes priority; otherwise a reload happens only when the presenter
        // reports a pending follow.
        if (pendingFollowUpdate) {
            pendingFollowUpdate = false
            EventBus.get().with<Any?>("update_following_ui").postValue(1)
        } else if ((presenter as FollowOnlyFriendPresenter?)?.hasPendingFollow(true) == true) {
            // Sets the spinner or empty-view status before loading, so the user sees progress.
            updateRefreshState()
            loadData()
        }
        AppMethodBeat.o(49390)
    }

    override fun onRefreshStopped() {
        AppMethodBeat.i(49371)
        stopRefreshing()
        isFirstResume = false
        AppMethodBeat.o(49371)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppMethodBeat.i(49316)
        val resultView = super.onCreateView(inflater, container, savedInstanceState)
        // Exposures are reported only when scrolling settles to idle, not on each scroll frame.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                AppMethodBeat.i(49526)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleExposure()
                }
                AppMethodBeat.o(49526)
            }
        })
        AppMethodBeat.o(49316)
        return resultView
    }

    override fun refreshData() {
        AppMethodBeat.i(49385)
        updateRefreshState()
        loadData()
        AppMethodBeat.o(49385)
    }

    override fun onError() {
        AppMethodBeat.i(49401)
        // Besides the error status, both bulk-action controls are hidden, since there is nothing
        // to select or follow.
        setViewStatus(BaseEmptyView.Status.ERROR_STATUS)
        selectAllCheckBox?.visibility = View.GONE
        followAllView?.visibility = View.GONE
        AppMethodBeat.o(49401)
    }

    private fun updateRefreshState() {
        AppMethodBeat.i(49406)
        // Leaves before touching views if the fragment is detached or has no root, with the trace
        // call still paired.
        if (!isAdded || rootView == null) {
            AppMethodBeat.o(49406)
            return
        }

        if (isAdapterInitialized()) {
            val size = (presenter as FollowOnlyFriendPresenter?)?.data?.size ?: 0
            // With existing data the pull spinner shows over the list; with none, the empty view
            // shows its refresh status instead.
            if (size > 0) {
                refreshLayout?.isRefreshing = true
            } else {
                refreshLayout?.isRefreshing = false
                mEmptyView.setStatus(BaseEmptyView.Status.REFRESH_STATUS)
            }
        }
        AppMethodBeat.o(49406)
    }

    override fun showEmpty() {
        AppMethodBeat.i(49395)
        // Posts value 2, where the other callers post 1. The contact prompt is posted only when
        // all four conditions hold.
        EventBus.get().with<Any?>("update_following_ui").postValue(2)
        val activity = activity
        if (!ContactPermissionTracker.isRequested() &&
            RemoteConfigHelper.getPermissionRequestConfig().isEnabled() &&
            UserInfoPrefs.hasUserInfo() && !PermissionUtils.hasContactsPermission(activity)) {
            EventBus.get().with<Any?>("contact_show").postValue(true)
        }
        AppMethodBeat.o(49395)
    }
    
    override fun onClick(v: View?) {
        AppMethodBeat.i(49422)
        when(v?.id) {
            R.id.cb_all -> {
                AppMethodBeat.i(49428)
                // Treats the list as fully selected when selectedCount is at least the item count.
                // With 5 items and 5 selected, all are cleared and the count becomes 0; with 3
                // selected, all are selected and the count becomes 5. With no items nothing
                // changes.
                val isAllFollow = (presenter as FollowOnlyFriendPresenter).selectedCount >= adapter.data.size
                adapter.data.forEach {
                    if (isAllFollow) {
                        it.select = false
                        (presenter as FollowOnlyFriendPresenter).selectedCount = 0
                    } else {
                        it.select = true
                        (presenter as FollowOnlyFriendPresenter).selectedCount = adapter.data.size
                    }
                }
                adapter.notifyDataSetChanged()
                // Reports "cancel_all" when clearing the selection and "all" when selecting
                // everything.
                FollowReporter.reportClickFriendWindow(
                    "only_friend",
                    if (isAllFollow) "cancel_all" else "all"
                )
                AppMethodBeat.o(49428)
            }
            R.id.tv_follow_all -> {
                FollowReporter.reportClickFriendWindow(
                    "only_friend",
                    "all_follow"
                )
                // Logged-in users follow at once with false; otherwise login starts, and if there
                // is no context nothing happens after the click report.
                if (AccountManager2.getInstance().isLoggedIn) {
                    (presenter as FollowOnlyFriendPresenter).followAll(false)
                } else {
                    val context = context
                    if (context != null) {
                        AccountManager2.getInstance().startLoginWithFollow(
                            context,
                            "feed_list",
                            context.getString(R.string.login_desc_follow),
                            "friend_page_follow",
                            0,
                            object : LoginListener {
                                override fun onSuccess(
                                    behavior: Int,
                                    accountInfo: AccountInfo
                                ) {
                                    AppMethodBeat.i(49514)
                                    // The newly logged-in account may be in the list, so its own
                                    // entries are removed before followAll runs with true.
                                    removeItemsByUserId(AccountManager2.getInstance().userId)
                                    (presenter as FollowOnlyFriendPresenter).followAll(true)
                                    AppMethodBeat.o(49514)
                                }

                                override fun onFailure(type: Int) {
                                    // nothing todo
                                }
                            }
                        )
                    }
                }
            }
        }
        // Runs for every click, whichever view it came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(49422)
    }
    
    private fun observeEvent() {
        AppMethodBeat.i(49342)
        EventBus.get().with<Any?>("follow_action")
            .observe(this, FollowOnlyFriendStateObserver(this))
        EventBus.get().with<Any?>("blacklist_success_action")
            .observe(this, FollowOnlyFriendTitleObserver(this))
        AppMethodBeat.o(49342)
    }
    
    private fun reportVisibleExposure() {
        AppMethodBeat.i(49323)
        // Any non-linear layout manager makes both positions fall back to 0.
        val layoutManager = mRecyclerView.layoutManager as? LinearLayoutManager
        val firstPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastPosition = (mRecyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
        // Adapter positions are shifted down by headerCount to get data indices. With one header
        // and adapter positions 0 to 4 visible, indices -1 to 3 are checked; -1 yields null from
        // getOrNull and is skipped.
        for (pos in (firstPosition - adapter.headerCount)..(lastPosition - adapter.headerCount)) {
            val item = adapter.data.getOrNull(pos)
            // Items without a userId are skipped and never reported.
            val exposureKey = item?.userId ?: continue
            if (exposureKey !in exposedUserIds) {
                // The reported position is the data index, not the adapter position.
                FollowReporter.reportFriendWindowItemImpression(
                    item.friendType.toString(),
                    pos
                )
                exposedUserIds.add(exposureKey)
            }
        }
        AppMethodBeat.o(49323)
    }

    override fun onResume() {
        AppMethodBeat.i(49320)
        // This runs before super.onResume and only after the first refresh has finished and the
        // adapter exists.
        if (!isFirstResume && isAdapterInitialized()) {
            if (pendingFollowUpdate) {
                pendingFollowUpdate = false
                EventBus.get().with<Any?>("update_following_ui").postValue(1)
            } else {
                exposedUserIds.clear()
                reportVisibleExposure()
                FollowReporter.reportFriendWindowImpression("only_friend")
            }
        }
        super.onResume()
        AppMethodBeat.o(49320)
    }

    override fun loadData() {
        AppMethodBeat.i(49375)
        // A full load happens only while the adapter is missing or empty; otherwise the UI is told
        // to update and any pending flag is dropped.
        if (!isAdapterInitialized() || adapter.data.size == 0) {
            super.loadData()
        } else {
            EventBus.get().with<Any?>("update_following_ui").postValue(1)
            pendingFollowUpdate = false
        }
        AppMethodBeat.o(49375)
    }

    // The follow tab hosts this page as one of its TabFragments.
    override fun getPresenter(): ExitVideoData? = null

    /**
     * The tab index comes from the base class's currentPage.
     */
    override fun getTabIndex(): Int = currentPage

    /**
     * The tab counts as selected whenever the fragment is visible.
     */
    override fun isTabSelected(): Boolean = isVisible

    override fun onPageShown() {
    }

    /**
     * Delegates to setFeedListener with the same refresh situation.
     */
    override fun setDataListener(refreshSituation: RefreshSituation?) = setFeedListener(refreshSituation)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
