/*
 * Shows one page of the music picker as a refreshable list whose behaviour is chosen by an integer
 * mode, and reports which songs the user saw. Fragments are built through the companion, which
 * copies mode, listener, tag, keyword and key onto both the fragment and its MusicSelectPresenter,
 * so the two are set up together before the fragment is shown. onViewCreated sets up the empty
 * view and the controls for each mode, then sets isDataReady. After that, setUserVisibleHint and
 * scroll-idle events both call reportExposure, which logs each visible song once per fragment
 * through trackedMusic. New data goes to musicItemListener before the adapter replaces its list.
 */
package app.music.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager2
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import ui.binding.Attachable
import app.ui.refresh.BaseRefreshFragment
import app.video.upload.StatsReporter
import app.video.upload.EventTracker
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.adapter.BaseQuickViewHolder

class MusicListFragment : BaseRefreshFragment<MusicSelectPresenter, MusicResourceInfo>() {

    companion object MusicListFactory {
        /**
         * Maps a mode to the source label used in reports. Any value outside 1 to 6 keeps the
         * "hot" default, and mode 4 with a null tag gives an empty string; for example mode 3
         * gives "local".
         */
        fun sourceName(sourceType: Int, tag: MusicTag?): String {
            AppMethodBeat.i(43445)
            var source = "hot"
            when (sourceType) {
                1 -> source = "hot"
                2 -> source = "favorite"
                3 -> source = "local"
                4 -> source = tag?.name ?: ""
                5 -> source = "history"
                6 -> source = "search"
            }
            AppMethodBeat.o(43445)
            return source
        }

        /**
         * Builds a fragment without a tag, passing empty strings to create for keyword and key.
         */
        fun newInstance(
            args: Bundle?,
            mode: Int,
            listener: MusicSelectPresenter.Listener
        ):
            MusicListFragment {
            AppMethodBeat.i(43447)
            val fragment =
                create(args, mode, listener, null, "", "")
            AppMethodBeat.o(43447)
            return fragment
        }

        /**
         * Same as newInstance but with a tag, which mode 4 uses as its source label in sourceName.
         */
        fun newInstanceWithTag(
            args: Bundle?,
            mode: Int,
            listener: MusicSelectPresenter.Listener,
            tag: MusicTag
        ):
            MusicListFragment {
            AppMethodBeat.i(43452)
            val fragment =
                create(args, mode, listener, tag, "", "")
            AppMethodBeat.o(43452)
            return fragment
        }

        /**
         * Sets the fragment fields first, then copies the same values onto the presenter, which
         * keeps its own mode, tag, keyword and listener; later changes to the fragment's fields
         * are not passed on. The cast assumes the presenter already exists right after the
         * constructor runs.
         */
        fun create(
            args: Bundle?,
            mode: Int,
            listener: MusicSelectPresenter.Listener,
            tag: MusicTag?,
            keyword: String,
            key: String
        ): MusicListFragment {
            AppMethodBeat.i(43455)
            val fragment = MusicListFragment()
            fragment.arguments = args
            fragment.mode = mode
            fragment.musicItemListener = listener
            fragment.musicTag = tag
            fragment.keyword = keyword
            val presenter: MusicSelectPresenter =
                fragment.presenter as
                    MusicSelectPresenter
            presenter.key = key
            presenter.keyword = keyword
            presenter.mode = mode
            // createPresenter reads musicItemListener, which may still be null if the presenter
            // was built before this method assigned it, so the listener is also set on the
            // presenter here.
            presenter.listener = listener
            presenter.tag = tag
            AppMethodBeat.o(43455)
            return fragment
        }
    }

    /**
     * Songs already reported by reportExposure in this fragment instance. As a HashSet, it decides
     * repeats by MusicResourceInfo's equals and hashCode.
     */
    private val trackedMusic = HashSet<MusicResourceInfo>()
    // 1 hot, 2 favorite, 3 local, 4 tag, 5 history, 6 search
    var mode: Int = 1
    private var keyword = ""

    var musicItemListener: MusicSelectPresenter.Listener? = null

    private var loginLayout: LinearLayout? = null
    @JvmField
    var loginView: View? = null

    var musicTag: MusicTag? = null

    private var source: String? = null
    /**
     * Set at the end of onViewCreated. setUserVisibleHint checks it so that exposure is only
     * reported once the recycler view and its layout manager exist.
     */
    var isDataReady = false
    /**
     * Last value passed to setUserVisibleHint; reportExposure only logs while it is true, except
     * in mode 4.
     */
    private var userVisible = false

    override fun createAdapter(): ItemAdapter<MusicResourceInfo, BaseQuickViewHolder> {
        AppMethodBeat.i(43594)
        val adapter = MusicSelectAdapter(context, R.layout.item_layout_music_select)
        AppMethodBeat.o(43594)
        return adapter
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        AppMethodBeat.i(43632)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        AppMethodBeat.o(43632)
        return layoutManager
    }

    /**
     * Load more is on for hot, tag, favorite and search lists; local (3) and history (5) get none.
     */
    override val isLoadMoreEnabled: Boolean
        get() = mode == 1
                || mode == 4
                || mode == 2
                || mode == 6

    /**
     * Pull to refresh is off for history and search. For example, mode 3 has refresh but no load
     * more.
     */
    override val isRefreshEnabled: Boolean
        get() = mode != 5
                && mode != 6

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(43590)
        super.onCreate(savedInstanceState)
        // source stays null when there are no arguments or no "source" entry, and that null is
        // passed on to the reports.
        arguments?.let {
            source = it.getString("source")
        }
        AppMethodBeat.o(43590)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(43609)
        super.onViewCreated(view, savedInstanceState)
        // Each mode sets its own empty-view tip; only search also gives the empty view an image.
        if (mode == 1) {
            mEmptyView.emptyImageResId = 0
            mEmptyView.emptyTipResId = R.string.no_network
        } else if (mode == 2) {
            mEmptyView.emptyImageResId = 0
            mEmptyView.emptyTipResId = R.string.video_effect_music_no_favorite
            //添加登录view
            LayoutInflater.from(view.context)
                .inflate(R.layout.layout_music_login, view as ViewGroup?, true)
            // The login layout is inflated into the fragment's root view, so that view must be a
            // ViewGroup. setUserVisibleHint later shows or hides loginView depending on login
            // state.
            loginView = view.findViewById(R.id.fl_login_root)
            loginLayout = view.findViewById(R.id.ll_login)
            loginLayout?.setOnClickListener(LoginClickListener(this))
        } else if (mode == 5) {
            mEmptyView.emptyImageResId = 0
            mEmptyView.emptyTipResId = R.string.video_effect_music_no_favorite
        } else if (mode == 3) {
            mEmptyView.emptyImageResId = 0
            mEmptyView.emptyTipResId = R.string.video_effect_music_no_local
        } else if (mode == 6) {
            mEmptyView.emptyImageResId = R.drawable.ic_no_msg
            mEmptyView.emptyTipResId = R.string.music_search_empty_text
            if (mode == 6) {
                // In search mode the root holds a text view with the current keyword and a cancel
                // button; both are made visible here and get their own click handlers.
                rootView?.findViewById<TextView>(R.id.music_search_fake_tv)?.let {
                    it.visibility = View.VISIBLE
                    it.text = keyword
                    it.setOnClickListener(SearchClickListener(this))
                }
                rootView?.findViewById<TextView>(R.id.cancel_tv)?.let{
                    it.visibility = View.VISIBLE
                    it.setOnClickListener(CancelClickListener(this))
                }
            }
        }

        (mRecyclerView.itemAnimator)?.let {
            // Zero durations make item changes redraw at once, so favorite and selection updates
            // do not animate.
            it.addDuration = 0
            it.changeDuration = 0
            it.moveDuration = 0
            it.removeDuration = 0
        }
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                AppMethodBeat.i(43546)
                // Exposure is only measured when scrolling stops, so rows that merely pass by
                // during a fling are not reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure()
                }
                AppMethodBeat.o(43546)
            }

        })
        mRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutListener(this)
        )
        // Tag lists report their channel impression once the view exists. The other modes report
        // it in setUserVisibleHint instead, each time they become visible.
        if (mode == 4) {
            EventTracker.reportImpChannelMusic(source, sourceName(mode, musicTag))
        }

        isDataReady = true
        AppMethodBeat.o(43609)
    }

    override fun setNewData(mData: List<MusicResourceInfo>) {
        AppMethodBeat.i(43649)
        // Called before super.setNewData so the listener still gets the old list from adapter.data
        // together with the new one.
        musicItemListener?.onSelectionChanged(mode, adapter.data, mData)

        super.setNewData(mData)
        AppMethodBeat.o(43649)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        AppMethodBeat.i(43640)
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        // loginView is only set in favorite mode, so this check applies only there: a logged-in
        // user gets the login prompt hidden, otherwise it is shown.
        if (isVisibleToUser && loginView != null) {
            val visible = AccountManager2.getInstance().isLoggedIn()
            if (visible) {
                loginView?.visibility = View.GONE
            } else {
                loginView?.visibility = View.VISIBLE
            }
        }
        if (isVisibleToUser) {
            if (mode != 4) {
                EventTracker.reportImpChannelMusic(source, sourceName(mode, musicTag))
                // reportExposure reads the recycler view, so it waits for isDataReady. Songs
                // already in trackedMusic are not reported again when the page comes back into
                // view.
                if (isDataReady) {
                    reportExposure()
                }
            }
        }
        AppMethodBeat.o(43640)
    }

    override fun showLoadMoreEnd() {
        // Sets the end-of-list tip before the base class shows it, but only when the load-more
        // view is a ZalsaViaLoadMoreView; other types keep their own text.
        AppMethodBeat.i(43616)
        (adapter.loadMoreView as? app.loadmore.view.ZalsaViaLoadMoreView)?.endTip = getString(R.string.music_search_bottom_text)
        super.showLoadMoreEnd()
        AppMethodBeat.o(43616)
    }

    fun updateFavorite(item: MusicResourceInfo) {
        AppMethodBeat.i(43662)
        // Finds the row by equals, so item can be a different instance from the stored one. Only
        // the favorite flag is copied over before the row is redrawn, and items not in the list
        // are ignored.
        if (adapter.data.contains(item)){
            val index = adapter.data.indexOf(item)
            adapter.data[index].favorite = item.favorite
            adapter.notifyItemChanged(index)
        }
        AppMethodBeat.o(43662)
    }

    fun reportExposure(){
        AppMethodBeat.i(43677)
        // Mode 4 reports without waiting for userVisible.
        if (userVisible || mode == 4){
            // Without a LinearLayoutManager the range falls back to 0..0. When nothing is visible,
            // both finders return RecyclerView.NO_POSITION (-1), so the range is -1..-1, getOrNull
            // gives null and nothing is reported.
            val firstIndex =
                (mRecyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
            val lastIndex =
                (mRecyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0

            // Example: with rows 3 to 7 visible and rows 3 and 4 already in trackedMusic, only 5,
            // 6 and 7 are reported.
            for (index in firstIndex..lastIndex){
                adapter.data.getOrNull(index)?.let { item ->
                    if (!trackedMusic.contains(item)){
                        app.music.edit.MusicReport.impMusic(
                            item.sourceType,
                            item.key,
                            source,
                            item.channel,
                            if (item.isTrackPointed) "new" else "none",
                            if (item.hasLrc()) "lyric" else "none"
                        )
                        trackedMusic.add(item)
                    }
                }
            }
        }
        AppMethodBeat.o(43677)
    }

    override val layoutId: Int
        get() = R.layout.fragment_music_list

    override fun createPresenter(): MusicSelectPresenter {
        AppMethodBeat.i(43599)
        // Uses whatever musicItemListener holds at this moment; create overwrites
        // presenter.listener afterwards.
        val  presenter = MusicSelectPresenter(listener = musicItemListener)
        AppMethodBeat.o(43599)
        return  presenter
    }

    override fun onPause() {
        AppMethodBeat.i(43667)
        super.onPause()
        (adapter as MusicSelectAdapter)?.let {
            it.clearPlayingState()
        }
        AppMethodBeat.o(43667)
    }

}
