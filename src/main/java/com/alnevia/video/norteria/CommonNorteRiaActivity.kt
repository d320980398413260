/*
 * Shows a vertical swipe feed of videos whose starting list is read from VideoListCache under the
 * intent's "extra_id", with the "extra_type" integer choosing the source label, overscroll action,
 * side panel and paging repository. onCreate reads the extras, wires a SlideLeftController for
 * topic sources, then builds the SlideFeedPresenter over the inner NorteRiaDataSource and
 * subscribes to bus channels. Paging runs from loadMore into NorteRiaDataSource.setRefreshing,
 * which fetches from the lazily chosen repository on the lifecycle scope and passes results to the
 * presenter. onPause stores the remaining list, a page index and a removal count in MemoryCache.
 */
package com.alnevia.video.norteria

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.account.AccountManager2
import app.topic.TopicVideoRepository
import app.mepage.userlist.UserVideoRequest
import app.util.showShortToastRes
import app.advideo.VideoListCache
import app.norteria.BaseFlowList
import app.norteria.ChannelStateObserver
import app.norteria.ListPanelListener
import app.norteria.ProfilePanelListener
import app.norteria.SlideFeedPresenter
import app.norteria.NorteRiaPagerAdapter
import app.slide.guide.SlideLeftController
import app.main.video.task.zpoints.ZPointsRepository
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.upload.base.BaseIntentData
import app.download.task.AppUtils
import kotlinx.coroutines.launch
import common.core.event.EventBus
import app.cache.store.MemoryCache
import app.cache.result.CacheResult
import app.cache.source.CacheDataSource
import unnamed.CommonNorteRiaObserver
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/user/detail")
class CommonNorteRiaActivity : BaseNorteRiaActivity() {
    /**
     * Keys the cached list, turns on the watch task when it holds "ssss_taskcenter_", and is split
     * on '&' and '#' to build some repositories.
     */
    private var detailRequestId: String
    /**
     * Read from "extra_type", defaulting to 0; each value picks a source label in createController
     * and branches throughout the class.
     */
    private var sourceType: Int
    private var seriesTopic: Boolean = false
    @JvmField internal var videoData: BaseIntentData? = null

    /**
     * Counts distinct unliked items dropped in onPause and is not reset here, so it grows across
     * pauses; once positive, every onPause saves a list copy.
     */
    @JvmField internal var removedCount: Int = 0
    /**
     * Keeps an item that stays unliked over several pauses from being counted twice.
     */
    private val countedUnliked = HashSet<BaseFlowItem>()
    /**
     * The first onPageSelected call only sets this flag, so lastPageIndex stays -1 until a second
     * selection, e.g. selections 0 then 3 give 3.
     */
    private var firstPageSelected: Boolean = false
    private var lastPageIndex: Int = -1
    /**
     * Armed by an overscroll event and consumed by event 2 in onOverscroll.
     */
    private var pendingLoadMore: Boolean = false
    /**
     * Set when a fetch returns an empty page; it blocks canLoadMore and, for source 7, triggers
     * the no-more toast.
     */
    private var noMoreContents: Boolean = false
    @JvmField var valnoLio: Boolean = false

    @JvmField val mNorteRiaDataSource: NorteRiaDataSource = NorteRiaDataSource()

    init {
        detailRequestId = ""
        sourceType = 0
    }

    /**
     * The adapter and the controller both get the data source's live item list, so presenter
     * updates reach both.
     */
    override fun createAdapter(controller: NorteRiaController): NorteRiaPagerAdapter {
        return NorteRiaPagerAdapter(this, controller, mNorteRiaDataSource.items, 3)
    }

    override fun createController(pager: SlideViewPager, currentItem: Int, slideLeftController: SlideLeftController?): NorteRiaController? {
        // Values 9, 10 and 11 share the "taskCenter" label; unknown values give "other".
        val from = when (sourceType) {
            0 -> "user"
            1 -> "topicExplorer"
            2 -> "topic"
            3 -> "userLike"
            4 -> "userRecommend"
            5 -> "rankList"
            6 -> "historicRankList"
            7 -> "alteno"
            8 -> "topicDuet"
            9, 10, 11 -> "taskCenter"
            else -> "other"
        }
        slideLeftController?.setFromPage(2)
        return NorteRiaController(this, pager, currentItem, mNorteRiaDataSource.items, slideLeftController, from, null, this)
    }

    /**
     * An empty feed closes the screen rather than showing an empty state.
     */
    override fun showEmpty() {
        finish()
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    /**
     * For sources 1, 4, 5 and 6 any event arms the flag, so a single event 2 both arms and fires;
     * source 7 needs an earlier event 1; sources 0, 2 and 3 never arm it.
     */
    override fun onOverscroll(event: Int) {
        if (sourceType == 1 || sourceType == 4 || sourceType == 5
                || sourceType == 6
                || (sourceType == 7 && !pendingLoadMore
                && (event == 1))) {
            pendingLoadMore = true
        }

        if (event == 2 && pendingLoadMore) {
            pendingLoadMore = false
            // Opens the account page for the source of the last non-ad item, using empty strings
            // when that item is missing or not a ZalsaViaItem, then closes this screen.
            if (sourceType == 4) {
                val uid: String
                val icon: String
                val data = mNorteRiaDataSource.getLastNonAdItem()
                if (data is ZalsaViaItem) {
                    uid = data.source ?: ""
                    icon = data.sourceIcon ?: ""
                } else {
                    uid = ""
                    icon = ""
                }
                AppUtils.navigateToAccountPageNoType(detailRequestId, uid, icon, "recommend_user")
                finish()
            } else {
                // Source 1 opens the topic detail, sources 5 and 6 always show the toast, and
                // source 7 shows it only after an empty fetch.
                if (sourceType == 1) {
                    AppUtils.navigateToTopicDetail(null, detailRequestId, null, null, 0)
                } else if (sourceType == 5 || sourceType == 6) {
                    showShortToastRes(R.string.no_more_contents)
                } else if (sourceType == 7 && noMoreContents) {
                    showShortToastRes(R.string.no_more_contents)
                }
            }
        }
    }

    override fun showItem(position: Int, item: ZalsaViaItem) {
        // Reread on every shown item, defaulting to false when the extra is absent.
        seriesTopic = intent.getBooleanExtra("isSeriesTopic", false)
        // Loaded items that are not ZalsaViaItem are skipped.
        if (!seriesTopic && sourceType == 1 && item.isSeriesType) {
            // A series topic only when every loaded item belongs to the same series as the start item
            val first = mNorteRiaDataSource.items.firstOrNull { it is ZalsaViaItem && (!it.isSeriesType ||
                    it.tagInfo?.specialTypeTagInfo?.effectKey != item.tagInfo?.specialTypeTagInfo?.effectKey) }
            seriesTopic = (first == null)
        }
        // Sources 0, 3 and 7 leave the load-more view alone; for any other source it is hidden
        // while position is below 10, e.g. position 9 hides it and position 10 leaves it
        // unchanged.
        if (!((sourceType == 0) || (sourceType == 3) || (sourceType == 7)
                        || (position >= if (sourceType == 0 || sourceType == 3) 12 else 10))) {
            norteRiaPresenter.setLoadMoreVisible(false)
        }
    }

    override fun loadMore(pullToRefresh: Boolean) {
        // A fetch starts only when the data source allows it, so repeated calls during a fetch do
        // nothing.
        if (mNorteRiaDataSource.canLoadMore()) {
            mNorteRiaDataSource.setRefreshing(pullToRefresh)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing id becomes an empty string and a missing type becomes 0.
        detailRequestId = intent?.getStringExtra("extra_id") ?: ""
        sourceType = intent?.getIntExtra("extra_type", 0)
                ?: 0

        // Only topic sources 1 and 2 get the side panel; the list controller gets
        // ListPanelListener if present, otherwise the profile controller gets
        // ProfilePanelListener.
        if (sourceType == 2 || sourceType == 1) {
            val parent: FrameLayout = rootContainer.findViewById(R.id.fl_slide_parent)
            val controller = SlideLeftController(parent, supportFragmentManager)
            controller.listController?.apply {
                addListeners(ListPanelListener(this@CommonNorteRiaActivity))
            } ?: run {
                controller.profileController?.addListeners(ProfilePanelListener(this))
            }
            controller.listController?.apply {
                slideUp.config.enabled = !seriesTopic
                if (sourceType == 1) {
                    // For source 1 the list panel records the current item count.
                    cachedIndex = mNorteRiaDataSource.size()
                }
            }
            // Stored before the presenter is built, because the presenter receives sharedRecord.
            sharedRecord.controllerHost = controller
        }

        norteRiaPresenter = SlideFeedPresenter(this, mNorteRiaDataSource, sharedRecord)
        norteRiaPresenter.bindView(this, intent?.extras, savedInstanceState, rootContainer)

        // Both plain channels use CommonNorteRiaObserver, told apart by its first argument; all
        // three subscriptions are bound to this activity's lifecycle.
        EventBus.get().channel<Any>("click_delete").observe(this, CommonNorteRiaObserver<Any>(0, this))
        EventBus.get().stickyChannel("slide_left_person_close").observe(this, ChannelStateObserver<Any>(this))
        EventBus.get().channel<Any>("music_topic_follow_shoot").observe(this, CommonNorteRiaObserver<Any>(1, this))

        // Video data and the valnoLio flag are read only for source 2.
        if (sourceType == 2) {
            videoData = intent?.getParcelableExtra("extra_video_data")
            valnoLio = intent?.getBooleanExtra("valnoLioFlag", false) ?: false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mNorteRiaDataSource.reload()
    }

    override fun isWatchTaskEnabled(): Boolean {
        return detailRequestId.isNotEmpty() && detailRequestId.contains("ssss_taskcenter_")
    }

    /**
     * Skipping the first selection keeps lastPageIndex at -1 until the user actually swipes.
     */
    override fun onPageSelected(position: Int) {
        if (firstPageSelected) {
            lastPageIndex = position
        } else {
            firstPageSelected = true
        }
    }

    override fun onPause() {
        super.onPause()
        var position = lastPageIndex
        var lst: MutableList<BaseFlowItem>? = null
        if (removedCount > 0) {
            lst = mNorteRiaDataSource.items.toMutableList()
        }
        val accountManager = AccountManager2.getInstance()
        // When a logged-in user views a like list whose id contains their own user id, unliked
        // items are dropped from the copy, and position drops once per dropped item at or before
        // lastPageIndex, e.g. lastPageIndex 4 with unliked items at 1 and 6 gives 3.
        if (sourceType == 3 && accountManager.isLoggedIn) {
            if (detailRequestId.contains(accountManager.userId)) {
                for ((index, item) in mNorteRiaDataSource.items.withIndex()) {
                    if (item is ZalsaViaItem && !item.isLiked) {
                        if (index <= lastPageIndex && firstPageSelected) {
                            position--
                        }
                        if (lst == null) {
                            lst = mNorteRiaDataSource.items.toMutableList()
                        }
                        lst.remove(item)
                        if (countedUnliked.add(item)) {
                            removedCount++
                        }
                    }
                }
            }
        }
        // The list stays null when nothing was removed, and position is -1 if no second page was
        // selected.
        MemoryCache.store[detailRequestId + " video_detail"] = VideoListCache.VideoDetail(lst, position, removedCount)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    /**
     * Inner so it can read the activity's id, flags and presenter.
     */
    inner class NorteRiaDataSource constructor() : BaseFlowList() {
        override fun loadItems(): List<BaseFlowItem> {
            return if (detailRequestId.isNotEmpty()) {
                // A cache miss or an empty id gives an empty list.
                VideoListCache.INSTANCE.getVideoList(detailRequestId)?.itemList ?: arrayListOf()
            } else {
                arrayListOf()
            }
        }

        override fun canLoadMore(): Boolean {
            // hasMore serves as an in-flight flag here: loading is allowed only when no fetch is
            // running, the load-more view is visible and the last page was not empty.
            return !hasMore && norteRiaPresenter.loadMoreView?.visibility == View.VISIBLE && !noMoreContents
        }

        override fun reload() {
        }

        override fun setRefreshing(isPull: Boolean) {
            // Set before launching so canLoadMore refuses further fetches until a result arrives.
            hasMore = true
            lifecycleScope.launch {
                val result = repository?.fetch(isPull)
                // A Failure clears the in-flight flag so a retry is possible; a null result from a
                // missing repository lands in the else branch and leaves hasMore true.
                when (result) {
                    is CacheResult.Success<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        val data: List<BaseFlowItem> = (result.data as List<BaseFlowItem>?) ?: arrayListOf()
                        // State is touched only while the activity is alive; otherwise hasMore
                        // stays true.
                        if (!isFinishing && !isDestroyed) {
                            hasMore = false
                            noMoreContents = data.isEmpty()
                            norteRiaPresenter.setLoadMoreVisible(!noMoreContents)
                            norteRiaPresenter.onListUpdated(data)
                        }
                    }
                    is CacheResult.Failure -> if (!isFinishing && !isDestroyed) {
                        hasMore = false
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Built on first access during a fetch, so it uses sourceType and the first item as they are
     * then; sources without a branch get null.
     */
    private val repository: CacheDataSource<*>? by lazy {
        when (sourceType) {
            0, 3 -> {
                var key = detailRequestId
                // Drops the part from the last '&', e.g. "a&b&c" becomes "a&b".
                if (!TextUtils.isEmpty(key) && key.lastIndexOf('&') != -1) {
                    key = key.substring(0, key.lastIndexOf('&'))
                }
                // Paging starts from the first item's puriId and addTime, both 0 when the list is
                // empty or the item is not a ZalsaViaItem.
                val item = mNorteRiaDataSource.items.firstOrNull() as? ZalsaViaItem
                val puriId = item?.puriId ?: 0
                val addTime = item?.addTime ?: 0L
                if (sourceType == 0) {
                    UserVideoRequest(key, 0, 0, puriId, addTime)
                } else {
                    UserVideoRequest(key, 1, 2, puriId, addTime)
                }
            }
            7 -> {
                ZPointsRepository(detailRequestId)
            }
            2 -> {
                // Splits the id on the first '&' and the '#', e.g. "t1&n2#x" gives "t1" and "n2",
                // then sets lastDocId from the first item.
                TopicVideoRepository(detailRequestId.substring(0, detailRequestId.indexOf('&')),
                        detailRequestId.substring(detailRequestId.indexOf('&') + 1, detailRequestId.indexOf('#')),
                        false)
                        .apply {
                            (mNorteRiaDataSource.items.firstOrNull() as? ZalsaViaItem)?.let { lastDocId = it.docId }
                        }
            }
            else -> null
        }
    }

    private companion object {
        const val DEFAULT_INDEX = 0
    }
}
