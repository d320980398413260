/*
 * Shows games in a three-column grid. The view model's live data feeds callback objects that
 * update the fragment, and the adapter's active flag follows resume, pause and tab visibility.
 * When the view is created, the fragment builds the adapter and empty view, subscribes the
 * observers, and starts the history, cache and network loads. The adapter and empty view are
 * lateinit and only assigned in onViewCreated, so onPause, onResume, onDestroyView,
 * refreshFollowing and onPageHidden rely on that having run. Events on the "game_record" bus
 * channel refresh the adapter's cache and update the matching record.
 */
package com.alnevia.homepage.webgame.ui.fragment

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.funnypuri.client.R
import com.alnevia.game.ui.activity.GameDetailActivity
import com.alnevia.view.BaseEmptyView
import com.alnevia.view.DefaultEmptyView
import com.alnevia.view.LightDefaultEmptyView
import com.alnevia.BaseFragment
import app.core.databinding.FragmentGameBinding
import app.core.game.repository.data.GameItem
import app.home.fragment.FollowingContract
import app.deeplink.model.ExitVideoData
import app.game.guide.list.GameAdapter
import app.webgame.callbacks.GameAdapterListenerHolder
import app.webgame.callbacks.GameDataObserver
import app.webgame.callbacks.GameEventListener
import app.webgame.callbacks.GameItemDecoration
import app.webgame.callbacks.GameListObserver
import app.webgame.callbacks.GameLoadingObserver
import app.webgame.callbacks.GameRefreshListener
import app.webgame.callbacks.GameScrollListener
import app.webgame.callbacks.GameSpanSizeLookup
import app.webgame.callbacks.GameStateObserver
import app.webgame.callbacks.GameTopListObserver
import app.webgame.callbacks.WebGameAnalytics
import app.config.model.GameViewModel
import app.config.model.HistoryLoadJob
import app.core.util.CommonUtils
import app.util3.AppUtils
import app.news.RefreshSituation
import app.ad.config.PlayerStrategy
import app.core.game.launcher.GameSharedState
import bus.live.event.EventBus

class GameFragment : BaseFragment(), FollowingContract, BaseEmptyView.OnRefreshListener {

    private lateinit var binding: FragmentGameBinding
    private val viewModel by lazy { ViewModelProvider(this).get(GameViewModel::class.java) }

    private lateinit var adapter: GameAdapter
    /**
     * While true, refreshFollowing skips the total-page impression report.
     */
    private var firstLoad = true
    private lateinit var emptyView: DefaultEmptyView
    /**
     * The same instance is added as a lifecycle observer and as a bus observer, so its onDestroy
     * removes exactly the object that was registered.
     */
    private val recordObserver by lazy { GameRecordObserver() }

    /**
     * Does nothing without an attached context, a non-null item, or a non-empty url; otherwise it
     * starts the detail screen with the item's fields as extras and a custom open animation.
     */
    fun openGameDetail(item: GameItem?) {
        context?.let {
            val url = item?.url ?: return
            if (url.isEmpty()) {
                return
            }
            val intent = Intent(it, GameDetailActivity::class.java)
            intent.putExtra("url", item.url)
            intent.putExtra("name", item.name)
            intent.putExtra("id", item.id)
            intent.putExtra("EXTRA_ORI", 1)
            intent.putExtra("cdnAccData", item.cdnAccData)
            val transition = ActivityOptions.makeCustomAnimation(
                it,
                com.funnypuri.client.R.anim.activity_open_enter,
                com.funnypuri.client.R.anim.activity_open_exit
            ).toBundle()
            it.startActivity(intent, transition)
        }
    }

    override fun refreshFollowing() {
        if (isAdded) {
            viewModel.refreshIfExpired(false)
            if (!firstLoad) {
                // Position 0 may be empty, so the cast is nullable; the report flag is true only
                // when the first row is a history entry.
                val firstItem = adapter.getItem(0) as GameItem?
                viewModel.reportTotalPageImp(firstItem != null && firstItem.isHistory)
            }
            // Marks the adapter active when this tab is shown; onPageHidden and onPause clear it.
            adapter.setActive(true)
        }
    }

    override fun getCurrentPage(): Int = 0

    override fun onPageHidden() {
        if (isAdded) {
            adapter.setActive(false)
        }
    }

    override fun resetStage() {
        // Stage 2 is removed from the loaded set before the refresh is requested, so the refresh
        // runs against a set without it.
        viewModel.loadedStages.remove(2)
        viewModel.refreshIfExpired(true)
    }

    override fun setFeedListener(situation: RefreshSituation) {
        AppUtils.handleRefresh(situation)
    }

    override fun refreshData() {}

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun getTabBar(): ExitVideoData? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_game, container, false).also {
            // The binding must be set here because onViewCreated and hideLoading read it.
            binding = FragmentGameBinding.bind(it)
        }
    }

    /**
     * Also called from onDestroyView so the progress view is hidden as the view is torn down.
     */
    fun hideLoading() {
        binding.loadingProgress.c()
        binding.loadingProgress.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener drops the empty view's reference to this fragment once its view is
        // gone.
        emptyView.setOnRefreshListener(null)
        emptyView.reset()
        hideLoading()
    }

    override fun onPause() {
        super.onPause()
        adapter.setActive(false)
    }

    override fun onResume() {
        super.onResume()
        // The cache is refreshed before loading resumes and the adapter is reactivated.
        adapter.refreshCache()
        adapter.resumeLoading()
        adapter.setActive(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shared launcher state is set each time the view is created, before the adapter is built.
        GameSharedState.apply {
            analytics = WebGameAnalytics()
            surfaceEnabled = PlayerStrategy.feedSurfaceViewStrategy
        }

        binding.loadingProgress.apply {
            visibility = View.VISIBLE
            i()
        }
        binding.root.apply {
            // Top padding equals the status bar height; with clipToPadding off, items can still
            // scroll under that strip.
            setPadding(0, CommonUtils.getStatusBarHeight(context), 0, 0)
        }
        binding.rv.also { rv ->
            rv.setClipChildren(false)
            rv.setClipToPadding(false)
            // Three spans per row; GameSpanSizeLookup decides how many spans each position takes.
            val layoutManager = GridLayoutManager(rv.context, 3)
            rv.layoutManager = layoutManager
            adapter = GameAdapter(rv.context, null).apply {
                listener = GameAdapterListenerHolder(this@GameFragment)
                bindRecyclerView(rv)
            }
            rv.adapter = adapter
            rv.g(GameItemDecoration(rv))
            layoutManager.spanSizeLookup = GameSpanSizeLookup(this)

            // This fragment is registered as the empty view's refresh listener, and onDestroyView
            // later clears it.
            emptyView = LightDefaultEmptyView(rv.context).apply {
                setOnRefreshListener(this@GameFragment)
            }
            adapter.apply {
                setEmptyView(emptyView)
                prepare()

                setLoadingState(1)
                setLoadMoreEnabled(true)
                setLoadMoreListener(GameEventListener(this@GameFragment), rv)
            }
            rv.i(GameScrollListener(this, layoutManager))
        }
        binding.swipeLayout.setOnRefreshListener(GameRefreshListener(this))

        lifecycle.addObserver(recordObserver)
        // observeForever is not tied to any lifecycle, so the unregistration comes only from the
        // lifecycle observer added just above.
        EventBus.getInstance().channel("game_record").observeForever(recordObserver)

        // Each observer is bound to viewLifecycleOwner, so it stops receiving updates when the
        // view is destroyed.
        viewModel.apply {
            firstOpenLiveData.observe(
                viewLifecycleOwner,
                GameDataObserver(this@GameFragment)
            )
            historyLiveData.observe(
                viewLifecycleOwner,
                GameTopListObserver(this@GameFragment)
            )
            stateLiveData.observe(
                viewLifecycleOwner,
                GameStateObserver(this@GameFragment)
            )
            listLiveData.observe(
                viewLifecycleOwner,
                GameListObserver(this@GameFragment)
            )
            allLoadedLiveData.observe(
                viewLifecycleOwner,
                GameLoadingObserver(this@GameFragment)
            )

            // Load the play history in the view model's scope
            CommonUtils.launch(viewModelScope, null, null, HistoryLoadJob(this, null), 3)
            // Cached data is requested before the network load is started.
            launchCacheLoad()
            launchNetworkLoad()
        }
    }

    inner class GameRecordObserver : EventBus.Observer, DefaultLifecycleObserver {
        /**
         * Treats every payload on the channel as a GameItem and refreshes the adapter cache before
         * updating that item's record.
         */
        override fun onChanged(any: Any?) {
            (any as GameItem).let { item ->
                adapter.refreshCache()
                adapter.updateRecord(item)
            }
        }

        /**
         * Runs when the fragment's own lifecycle is destroyed, not its view's.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            EventBus.getInstance().channel("game_record").removeObserver(
                recordObserver
            )
        }
    }

}
