/*
 * Shows one paged music list for the picker, with its behaviour chosen by an integer list type
 * that createFragment sets before the fragment is attached. Every onViewCreated branch, the
 * refresh and load-more switches and the reported source name read that type, so it must be set
 * first. Exposure reporting runs when scrolling stops, on each global layout pass and when the
 * fragment becomes visible, and it reports each visible adapter row once per fragment instance
 * through the exposedItems set. The favorites type adds a login overlay whose visibility follows
 * the account state, and the search type shows a header with the keyword.
 */
package com.alnevia.video.upload.effects.music.select

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager2
import app.trend.list.BaseRefreshFragment
import com.alnevia.view.adapter.BaseQuickAdapter
import app.video.upload.EventTracker as EventReporter
import app.music.effects.select.MusicAccountCallback
import app.music.effects.select.MusicListAdapter
import app.music.effects.select.MusicPanel as MusicPickerPresenter
import app.music.effects.select.MusicInfo2 as MusicResourceInfo
import app.music.effects.select.MusicTag
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.adapter.BaseQuickViewHolder
import java.util.HashSet
import unnamed.MusicSelectClickListener

class MusicListFragment : BaseRefreshFragment<MusicPickerPresenter, MusicResourceInfo>() {

    // 1 hot, 2 favorite, 3 local, 4 tag, 5 history, 6 search
    private var listType: Int = 1

    var musicTag: MusicTag? = null

    var source: String? = null
    var keyword = ""

    @JvmField
    var musicItemListener: MusicPickerPresenter.Listener? = null
    @JvmField
    var loginRootView: View? = null
    var loginLayout: LinearLayout? = null
    /**
     * Set true only at the end of onViewCreated, so setUserVisibleHint can tell whether the
     * recycler view exists yet.
     */
    var viewReady = false
    /**
     * Mirrors the last visibility hint and gates exposure reports for every type except 4.
     */
    var userVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(34563)
        super.onCreate(savedInstanceState)
        // Stays null when no arguments were passed or the bundle has no "source" key.
        arguments?.let {
            source = it.getString("source")
        }
        AppMethodBeat.o(34563)
    }

    override fun createAdapter(): BaseQuickAdapter<MusicResourceInfo, BaseQuickViewHolder> {
        AppMethodBeat.i(34568)
        val adapter = MusicListAdapter(context, R.layout.item_layout_music_select)
        AppMethodBeat.o(34568)
        return adapter
    }

    override fun createPresenter(): MusicPickerPresenter {
        AppMethodBeat.i(34574)
        AppMethodBeat.i(34571)
        // Reads musicItemListener at the moment the base class calls this, so its value depends on
        // when that call happens relative to createFragment.
        val presenter = MusicPickerPresenter(0, musicItemListener, null, null, null, 29)
        AppMethodBeat.o(34571)
        AppMethodBeat.o(34574)
        return presenter
    }


    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        AppMethodBeat.i(34595)
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        AppMethodBeat.o(34595)
        return manager
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_music_list
    }

    /**
     * Load-more is on for types 1, 2, 4 and 6 and off for 3, 5 and any other value.
     */
    override val isLoadMoreEnabled: Boolean
        get() = when(listType) {
            1,
            4,
            2,
            6 -> {
                true
            }
            else -> false
        }

    /**
     * Refresh is off only for 5 and 6, so type 3 can refresh but not load more, while 6 can load
     * more but not refresh.
     */
    override val isRefreshEnabled: Boolean
        get() = !(listType == 5  || listType == 6)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(34580)
        super.onViewCreated(view, savedInstanceState)
        // Type 4 has no branch, so its empty view keeps the base class defaults.
        when (listType) {
            3 -> {
                requireEmptyView().apply {
                    emptyImageResId = 0
                    emptyTipResId = R.string.video_effect_music_no_local
                }
            }
            2 -> {
                requireEmptyView().apply {
                    emptyImageResId = 0
                    emptyTipResId = R.string.video_effect_music_no_favorite
                }
                // Inflating with attachToRoot true casts the fragment root to ViewGroup; a
                // non-ViewGroup root layout would throw ClassCastException here.
                LayoutInflater.from(view.context)
                    .inflate(R.layout.layout_music_login, view as ViewGroup, true)
                loginRootView = view.findViewById(R.id.fl_login_root)
                loginLayout = view.findViewById(R.id.ll_login)
                loginLayout?.setOnClickListener { clickedView ->
                    AppMethodBeat.i(34421)
                    handleLoginClicked()
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
                    AppMethodBeat.o(34421)
                }
            }
            5 -> {
                requireEmptyView().apply {
                    emptyImageResId = 0
                    emptyTipResId = R.string.video_effect_music_no_favorite
                }
            }
            6 -> {
                requireEmptyView().apply {
                    emptyImageResId = R.drawable.ic_no_msg
                    emptyTipResId = R.string.music_search_empty_text
                }
                searchHeaderView()
            }
            1 -> {
                requireEmptyView().apply {
                    emptyImageResId = 0
                    emptyTipResId = R.string.no_network
                }
            }
        }
        // With all durations at zero, rows changed by notifyItemChanged in updateMusicItem redraw
        // at once, without animation.
        requireRecyclerView().itemAnimator?.apply {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
        }
        requireRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                AppMethodBeat.i(34528)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure()
                }
                AppMethodBeat.o(34528)
            }
        })
        // This listener runs on every layout pass and is not removed here; the exposedItems check
        // in reportExposure keeps the repeated calls from reporting a row twice.
        requireRecyclerView().viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                AppMethodBeat.i(34556)
                reportExposure()
                AppMethodBeat.o(34556)
            }
        })
        // Tag lists report their channel impression once, at view creation; the other types report
        // it in setUserVisibleHint each time they become visible.
        if (listType == 4) {
            EventReporter.reportImpChannelMusic(source, getSourceName(listType, musicTag))
        }
        viewReady = true
        AppMethodBeat.o(34580)
    }

    private fun reportExposure() {
        AppMethodBeat.i(34626)
        // Type 4 reports even when userVisible is false.
        if (userVisible || listType == 4) {
            // With an empty list both positions are -1, so the loop runs once for -1 and getOrNull
            // returns null, which reports nothing; a non-linear layout manager falls back to the
            // range 0..0.
            val firstPosition = (requireRecyclerView().layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
            val lastPosition = (requireRecyclerView().layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
            for (pos in firstPosition..lastPosition) {
                val item = requireAdapter().data.getOrNull(pos)
                // Duplicate detection relies on the equality of MusicResourceInfo in the HashSet,
                // and setNewData does not clear the set, so refreshed rows that compare equal are
                // not reported again.
                if (item != null && !exposedItems.contains(item)) {
                    val resource = item.source
                    val musicKey = item.key
                    val channel = item.channel
                    // Reports "new" when the item has a track point and "none" otherwise; the tag
                    // follows the same pattern for lyrics.
                    val isNew = if (item.hasTrackPoint()) {
                        "new"
                    } else {
                        "none"
                    }
                    val tag = if (item.hasLrc()) {
                        "lyric"
                    } else {
                        "none"
                    }
                    app.music.edit.MusicReport.impMusic(resource, musicKey, source, channel, isNew, tag)
                    exposedItems.add(item)
                }
            }
        }
        AppMethodBeat.o(34626)
    }

    /**
     * Property initialisers run at construction, so this set exists before any of the callbacks
     * above can use it, even though it is declared below them.
     */
    private val exposedItems = HashSet<MusicResourceInfo>()

    fun updateMusicItem(musicResourceInfo: MusicResourceInfo) {
        AppMethodBeat.i(34610);
        // Matches by equality and copies only the favorite flag into the adapter's own instance
        // before rebinding that row; an item not in the list is ignored.
        if (requireAdapter().data.contains(musicResourceInfo)) {
            val pos = requireAdapter().data.indexOf(musicResourceInfo)
            requireAdapter().data[pos].favorite = musicResourceInfo.favorite
            requireAdapter().notifyItemChanged(pos)
        }
        AppMethodBeat.o(34610);
    }
    override fun releaseResources() {
        AppMethodBeat.i(34683);
        //Nothing to do yet
        AppMethodBeat.o(34683);
    }

    override fun loadMoreFail() {
        AppMethodBeat.i(34583);
        (requireAdapter().loadMoreView as? app.loadmore.view.ZalsaViaLoadMoreView)?.endTip = getString(R.string.music_search_bottom_text)
        super.loadMoreFail()
        AppMethodBeat.o(34583);
    }

    override fun setNewData(mData: List<MusicResourceInfo>) {
        AppMethodBeat.i(34603);
        // Runs before super.setNewData, so the listener receives the adapter's previous list
        // together with the incoming one.
        musicItemListener?.onListUpdated(listType, requireAdapter().data, mData)
        super.setNewData(mData)
        AppMethodBeat.o(34603);
    }

    override fun onDestroyView() {
        AppMethodBeat.i(34685);
        super.onDestroyView()
        releaseResources()
        AppMethodBeat.o(34685);
    }

    override fun onPause() {
        AppMethodBeat.i(34616);
        super.onPause()
        (requireAdapter() as MusicListAdapter).clearPlaying()
        AppMethodBeat.o(34616);
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        AppMethodBeat.i(34598);
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        // loginRootView is set only by the favorites branch of onViewCreated, so for other types,
        // or before the view exists, the overlay step is skipped.
        if (isVisibleToUser && loginRootView != null) {
            if (AccountManager2.getInstance().isLoggedIn) {
                loginRootView?.apply {
                    visibility = View.GONE
                }
            } else {
                loginRootView?.apply {
                    visibility = View.VISIBLE
                }
            }
        }
        // The viewReady check keeps reportExposure, which needs the recycler view, from running
        // when the hint arrives before onViewCreated.
        if (isVisibleToUser && listType != 4) {
            EventReporter.reportImpChannelMusic(source, getSourceName(listType, musicTag))
            if (viewReady) {
                reportExposure()
            }
        }
        AppMethodBeat.o(34598);
    }

    private fun handleLoginClicked() {
        AppMethodBeat.i(34621);
        val manager = AccountManager2.getInstance()
        // If the user is already logged in, the list is reloaded and the overlay hidden; otherwise
        // login starts with a MusicAccountCallback bound to this fragment.
        if (manager.isLoggedIn) {
            clearAndRefresh()
            loginRootView?.visibility = View.GONE
        } else {
            activity?.apply {
                val loginType = "edit_video"
                val tips = this@MusicListFragment.getString(R.string.login_desc_music)
                manager.startLoginWithTips(this, loginType, tips, MusicAccountCallback(this@MusicListFragment))
            }
        }
        AppMethodBeat.o(34621);
    }

    private fun searchHeaderView() {
        AppMethodBeat.i(34588);
        if (listType == 6) {
              // Does nothing when rootView is null, and each TextView is optional in the layout.
              rootView?.let {
                  it.findViewById<TextView>(R.id.music_search_fake_tv)?.run {
                      visibility = View.VISIBLE
                      text = keyword
                      // The fake search box and the cancel button share one listener class and are
                      // told apart by the codes 0 and 1.
                      setOnClickListener(MusicSelectClickListener(0, this@MusicListFragment))
                  }
                  it.findViewById<TextView>(R.id.cancel_tv)?.run {
                      visibility = View.VISIBLE
                      setOnClickListener(MusicSelectClickListener(1, this@MusicListFragment))
                  }
              }
        }
        AppMethodBeat.o(34588);
    }

    companion object {
        fun getSourceName(listType: Int, tag: MusicTag?): String? {
            AppMethodBeat.i(34408);
            // Unknown types fall back to "hot", and type 4 uses the tag name, or an empty string
            // when the tag or its name is null.
            val sourceName = when (listType) {
                1 -> {
                    "hot"
                }
                2 -> {
                    "favorite"
                }
                3 -> {
                    "local"
                }
                5 -> {
                    "history"
                }
                4 -> {
                    tag?.name ?: ""
                }
                6 -> {
                    "search"
                }
                else -> {
                    "hot"
                }
            }
            AppMethodBeat.o(34408);
            return sourceName
        }

        fun newInstance(
            args: Bundle?,
            listType: Int,
            musicItemListener: MusicPickerPresenter.Listener
        ): MusicListFragment {
            AppMethodBeat.i(34412);
            // Plain lists get no tag and empty keyword and search strings.
            val fragment = createFragment(args, listType, musicItemListener, null, "", "")
            AppMethodBeat.o(34412);
            return fragment;
        }

        fun newInstanceWithTag(
            args: Bundle?,
            listType: Int,
            musicItemListener: MusicPickerPresenter.Listener,
            tag: MusicTag
        ): MusicListFragment {
            AppMethodBeat.i(34414);
            val fragment = createFragment(args, listType, musicItemListener, tag, "", "")
            AppMethodBeat.o(34414);
            return fragment;
        }

        /**
         * Note the mapping into the presenter: the search string goes to presenter.tag, the
         * MusicTag to presenter.source and listType to presenter.mode.
         */
        fun createFragment(
            args: Bundle?,
            listType: Int,
            musicItemListener: MusicPickerPresenter.Listener,
            tag: MusicTag?,
            keyword: String,
            search: String
        ): MusicListFragment {
            AppMethodBeat.i(34417);
            return MusicListFragment().also {
                it.arguments = args
                it.listType = listType
                it.musicItemListener = musicItemListener
                it.musicTag = tag
                it.keyword = keyword
                // The presenter is read right after construction, before the fragment is attached,
                // and cast to MusicPickerPresenter.
                val presenter = it.presenter as MusicPickerPresenter
                presenter.tag = search
                presenter.keyword = keyword
                presenter.mode = listType
                presenter.listener = musicItemListener
                presenter.source = tag
            }.also {
                AppMethodBeat.o(34417);
            }
        }
    }
}
