/*
 * Shows one tab of a friends screen as a list, either recommended friends (tab type 0) or the
 * user's friend list. newInstance stores the source and tab type as arguments. onCreate reads them
 * and configures the AddFriendPresenter made by createPresenter with a FriendPageLoader whose path
 * depends on the tab. The friend-list tab gets a header with a friend count and its own empty
 * view, while an empty recommend tab embeds a FollowingFragment instead. When scrolling stops,
 * each newly visible friend is reported once, tracked in addedUserIds, and the window impression
 * is reported once per fragment instance through reported.
 */
package friend.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager2
import app.follow.anim.FragmentSwitcher
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.base.mvp.presenter.BasePresenter
import app.base.mvp.view.BaseView
import app.follow.FollowReporter
import app.follow.UserInfo
import app.follow.friend.adapter.FriendListAdapter
import app.follow.friend.loader.FriendPageLoader
import app.fans.follow.AddFriendPresenter
import app.home.fragment.FollowingFragment
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.topic.detail.ApiUrls
import app.ui.refresh.BaseRefreshFragment
import app.ui.refresh.RefreshView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.DefaultEmptyView
import com.alnevia.view.LightDefaultEmptyView
import com.alnevia.view.adapter.BaseQuickViewHolder
import core.event.AppEventBus

class FriendListFragment : BaseRefreshFragment<UserInfo>() {
    /**
     * Created lazily by showEmpty, so the empty recommend tab embeds the FollowingFragment at most
     * once.
     */
    private var addFriendFragment: FollowingFragment? = null
    /**
     * User ids already sent as impressions; scrolling back to them does not report them again.
     */
    private val addedUserIds = HashSet<String>()
    /**
     * Set only on the friend-list tab, from the header built in createAdapter; stays null on the
     * recommend tab.
     */
    private var friendNumText: TextView? = null
    var reported = false
    var source: String? = ""
    /**
     * 0 means the recommend tab and any other value the friend list; it stays 0 until onCreate
     * reads the arguments.
     */
    private var tabType = 0
    var viewModel: AddFriendPresenter? = null

    override fun getRefreshView(): RefreshView<UserInfo> {
        return this
    }

    public override fun getHostContext(): Context? {
        AppMethodBeat.i(51797)
        val context = context
        AppMethodBeat.o(51797)
        return context
    }

    /**
     * Only the friend-list tab gets the header view that holds the friend count text.
     */
    public override fun createAdapter(): ItemAdapter<UserInfo, BaseQuickViewHolder> {
        AppMethodBeat.i(51775)
        val friendListAdapter = FriendListAdapter(requireContext(), ArrayList(), isRecommendTab())
        if (!isRecommendTab()) {
            val inflate = LayoutInflater.from(friendListAdapter.context).inflate(R.layout.layout_add_friend_header, null as ViewGroup?)
            friendNumText = inflate.findViewById(R.id.tv_friend_num)
            friendListAdapter.addHeaderView(inflate, -1, 1)
        }
        AppMethodBeat.o(51775)
        return friendListAdapter
    }

    public override fun createEmptyView(context: Context): DefaultEmptyView {
        AppMethodBeat.i(51855)
        AppMethodBeat.i(51777)
        val emptyView = LightDefaultEmptyView(context)
        AppMethodBeat.o(51777)
        AppMethodBeat.o(51855)
        return emptyView
    }

    public override fun initViews(view: View) {
        AppMethodBeat.i(51761)
        super.initViews(view)
        // Load more is switched off on the adapter and the loading view is set to GONE (8) as soon
        // as the views exist.
        adapter.setLoadMoreEnabled(false)
        loadingView?.setVisibility(8)
        AppMethodBeat.o(51761)
    }

    /**
     * Data positions are shifted past the headers: with one header, data index 3 becomes adapter
     * position 4.
     */
    public override fun notifyItemChanged2(i: Int) {
        AppMethodBeat.i(51792)
        super.notifyItemChanged2(adapter.getHeaderLayoutCount() + i)
        AppMethodBeat.o(51792)
    }

    public override fun stopRefreshing() {
        AppMethodBeat.i(51808)
        super.stopRefreshing()
        if (!isRecommendTab()) {
            // The count is written only while nextCursor is positive and the text is still empty;
            // in every other case the text view is hidden.
            if ((presenter as AddFriendPresenter).nextCursor <= 0 || (friendNumText?.getText()?.length ?: 0) != 0) {
                friendNumText?.setVisibility(8)
            } else {
                val textView = friendNumText ?: return
                textView.setText(String.format(getString(R.string.friends_num), (presenter as AddFriendPresenter).nextCursor))
            }
        }
        AppMethodBeat.o(51808)
    }

    fun isRecommendTab(): Boolean {
        return tabType == 0
    }

    public override fun onCreate(bundle: Bundle?) {
        AppMethodBeat.i(51748)
        arguments?.let {
            source = it.getString("source")
            tabType = it.getInt("tab_type")
            // The presenter is configured only if createPresenter has already set viewModel;
            // otherwise this block is skipped.
            viewModel?.let { presenter ->
                val userId = AccountManager2.getInstance().userId
                presenter.tabType = tabType
                presenter.source = source
                presenter.userId = userId
                // The recommend tab and the friend list load from different paths
                val url = if (tabType == 0) ApiUrls.recommendFriendUrl else "/puri/v1/friend/list"
                presenter.loader = FriendPageLoader(url, 1)
            }
        }
        // The observer is bound to this fragment's lifecycle and is registered before
        // super.onCreate runs.
        AppEventBus.getInstance().getChannel("follow_action").observe(this, FriendListUpdateObserver(this))
        super.onCreate(bundle)
        // Paging is enabled only for the friend-list tab.
        loadMoreEnabled = !isRecommendTab()
        AppMethodBeat.o(51748)
    }

    public override fun onDestroyView() {
        AppMethodBeat.i(51870)
        super.onDestroyView()
        AppMethodBeat.o(51870)
    }

    public override fun onViewCreated(view: View, bundle: Bundle?) {
        AppMethodBeat.i(51753)
        super.onViewCreated(view, bundle)
        if (!isRecommendTab()) {
            // Only the friend-list tab changes the empty view's image and text.
            var emptyView = getEmptyView()
            emptyView.imageRes = R.drawable.ic_no_msg
            emptyView.textRes = R.string.friends_list_empty
        }
        getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                AppMethodBeat.i(51778)
                // Once scrolling stops, each visible friend is reported one time only
                if (newState == 0) {
                    val layoutManager = getRecyclerView().layoutManager
                    // The positions from v1() to z1() are scanned; when the layout manager is not
                    // a LinearLayoutManager both fall back to 0, so only position 0 is checked.
                    val first = (layoutManager as? LinearLayoutManager)?.v1() ?: 0
                    val last = (getRecyclerView().layoutManager as? LinearLayoutManager)?.z1() ?: 0
                    for (position in first..last) {
                        val data = adapter.data
                        // Adapter positions include headers, so the header count is subtracted.
                        // With one header, position 0 gives index -1 and getOrNull returns null,
                        // which skips it; positions past the data are skipped the same way.
                        val index = position - adapter.headerLayoutCount
                        val userInfo = data.getOrNull(index)
                        if (userInfo != null && !addedUserIds.contains(userInfo.userId)) {
                            val channel = (presenter as AddFriendPresenter).getPageName()
                            val friendSource = userInfo.friendSource.toString()
                            val params = HashMap<String, String>()
                            params["channel"] = channel
                            params["friend_source"] = friendSource
                            // list_friend is 1-based: data index 0 is reported as "1".
                            params["list_friend"] = (index + 1).toString()
                            val sensorsEnabled = SensorsDataWrapper.getInstance().enabled
                            val report = ReportRequest("imp_my_add_friend", params, null, null, null, null, null, null, false,
                                    false, true, sensorsEnabled, false, false)
                            // The report is sent with realTime set to false.
                            report.realTime = false
                            report.send()
                            // The id is recorded after sending, so each user is reported at most
                            // once per fragment instance.
                            addedUserIds.add(userInfo.userId)
                        }
                    }
                }
                AppMethodBeat.o(51778)
            }
        })
        AppMethodBeat.o(51753)
    }

    public override fun showEmpty() {
        AppMethodBeat.i(51802)
        // Once addFriendFragment exists, later empty results on the recommend tab do nothing more.
        if (isRecommendTab()) {
            if (addFriendFragment == null) {
                addFriendFragment = FollowingFragment.Companion.factory.create("personal_add_friend")
                FragmentSwitcher.Companion.instance.switchFragment(childFragmentManager, R.id.fragment_base_container, addFriendFragment, null, "add_friend_fragment")
            }
        } else {
            super.showEmpty()
        }
        AppMethodBeat.o(51802)
    }

    public override fun createPresenter(): BasePresenter {
        AppMethodBeat.i(51861)
        AppMethodBeat.i(51787)
        val addFriendPresenter = AddFriendPresenter()
        // It is kept in viewModel so that onCreate can set the tab, source, user id and loader on
        // it.
        viewModel = addFriendPresenter
        AppMethodBeat.o(51787)
        AppMethodBeat.o(51861)
        return addFriendPresenter
    }

    /**
     * The fragment itself serves as the BaseView.
     */
    public override fun createModel(): BaseView {
        AppMethodBeat.i(51858)
        AppMethodBeat.o(51858)
        return this
    }

    public override fun onUserVisible() {
        AppMethodBeat.i(51768)
        // The flag limits the window impression to the first time the fragment becomes visible.
        if (!reported) {
            reported = true
            FollowReporter.instance.reportFriendWindowImpression((presenter as AddFriendPresenter).getPageName())
        }
        AppMethodBeat.o(51768)
    }

    /**
     * Pull-to-refresh is always off for both tabs.
     */
    public override fun isRefreshEnabled(): Boolean {
        return false
    }

    companion object {
        /**
         * i becomes tab_type (0 for the recommend tab) and str becomes source, both read back in
         * onCreate.
         */
        fun newInstance(i: Int, str: String?): FriendListFragment {
            AppMethodBeat.i(51664)
            val friendListFragment = FriendListFragment()
            val bundle = Bundle()
            bundle.putString("source", str)
            bundle.putInt("tab_type", i)
            friendListFragment.arguments = bundle
            AppMethodBeat.o(51664)
            return friendListFragment
        }
    }
}
