/*
 * Shows one video in a vertical pager, built either from an item passed in the launching intent or
 * from a detail query made through ContentDetailPresenter. onCreate reads the intent, which sets
 * enterWay3, the ids and the channel. It then reaches setDetailView, either directly or, as
 * DetailView, after a query. setDetailView either routes away and finishes, or adds the item to
 * flowItems and builds the controller, adapter and gesture handling. Lifecycle callbacks forward
 * to the controller only once it exists, and resumed2 lets a controller created late catch up on
 * onResume.
 */
package com.alnevia.video.norteria

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.view.VerticalViewPager
import app.detail.request.ContentDetailPresenter
import app.util.ActivityStack
import app.util.CoroutineUtils
import app.util.NetworkCheckUtil
import app.norteria.FeedPagerAdapter
import app.norteria.GestureTouchListener
import app.norteria.GlobalLayoutScroller
import app.norteria.TapGestureListener
import app.norteria.VerticalDetailClickListener
import app.norteria.VideoDeleteObserver
import norteria.report.NorteRiaDataReportHelper
import app.msgcenter.NotificationReporter
import app.deeplink.ActivityExit
import app.router.DeepLinkRouter
import app.bus.EventBus
import kotlinx.android.synthetic.main.activity_vertical_video.*
import java.util.Stack

class VerticalVideoDetailActivity : BaseSwipeBackToolbarActivity(), ContentDetailPresenter.DetailView {
    companion object {
        /**
         * Fallback when the intent has no "enter_way" extra; 0 gives an empty channel and skips
         * push-duration recording and message-id tracking.
         */
        const val defaultFlag = 0
    }

    private var newsItem: ZalsaViaItem? = null
    private var newsId = ""
    private var commentId: String? = null
    private var noticeType: String? = null
    private var userId = ""
    private var itemIds = arrayListOf<String>()
    /**
     * Entry source: 1 push, 2 share, 4 notification; 19 adds a duet tag, 1 also enables duration
     * recording and message tracking, and 1 or 2 allow leaving by dragging past the last page.
     */
    private var enterWay3 = 0
    /**
     * Passed to queryNewsDetail; stays 4 when the intent lacks "content_type".
     */
    private var contentType = 4
    /**
     * Set in onResume and cleared in onPause so initViewPager knows whether a controller created
     * after onResume must be resumed at once.
     */
    private var resumed2 = false
    private var presenter: ContentDetailPresenter? = null

    private var pagerAdapter: FeedPagerAdapter? = null
    private var videoController: NorteRiaController? = null
    /**
     * The same list instance is handed to both the controller and the adapter, so they see the
     * item setDetailView adds.
     */
    private val flowItems = ArrayList<BaseFlowItem>()

    override fun getLayoutResId() = R.layout.activity_vertical_video
    override fun isFullscreen() = true
    /**
     * Error and empty views are shown mutually exclusively; loadDetail hides both when a query
     * starts.
     */
    override fun showLoadingError() {
        loadingError.visibility = View.VISIBLE
        ll_empty.visibility = View.GONE
    }

    override fun showEmptyState() {
        loadingError.visibility = View.GONE
        ll_empty.visibility = View.VISIBLE
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        recordPushItemDuration()
        ActivityExit.finishWithEnterWay(this, enterWay3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarDarkMode(false)
        setNavigationEnabled(true)
        toolbar.setNavigationIcon(R.drawable.slide_video_back_icon)
        handleIntent(intent)
        loadingError.setOnClickListener(VerticalDetailClickListener(this))
        // The observer is tied to this activity's lifecycle, so "click_delete" events reach
        // VideoDeleteObserver only while the activity is alive.
        EventBus.getDefault().on("click_delete").observe(this, VideoDeleteObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing target after onDestroy means the presenter no longer points at this destroyed
        // activity.
        presenter?.let {
            it.onDestroy(this)
            it.target = null
        }
        videoController?.release()
    }

    override fun onPause() {
        super.onPause()
        resumed2 = false
        videoController?.onPause2()
    }

    override fun onResume() {
        super.onResume()
        resumed2 = true
        videoController?.onResume2()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        videoController?.onStop2()
    }

    private fun recordPushItemDuration() {
        if (enterWay3 == 1) {
            videoController?.recordPushItemDuration()
        }
    }

    private fun handleIntent(intent: Intent?) {
        // A new presenter is created and given its target before loadDetail can query, so the
        // DetailView callbacks have somewhere to go.
        presenter = ContentDetailPresenter().apply {
            target = this@VerticalVideoDetailActivity
        }
        // Stays empty when the intent is null or enter_way matches no case below.
        var channel = ""
        intent?.run {
            enterWay3 = getIntExtra("enter_way", defaultFlag)
            getStringExtra("newsId")?.run {
                newsId = this
            }
            // Kept as the empty list unless the intent supplies ids; only sent to trackMsgIds for
            // push entries.
            getStringArrayListExtra("id")?.run {
                itemIds = this
            }
            contentType = getIntExtra("content_type", 4)
            getParcelableExtra<ZalsaViaItem>("data_item")?.run {
                newsItem = this
            }
            commentId = getStringExtra("commentId")
            noticeType = getStringExtra("noticeType")
            // For example enter_way 2 gives "share", while 3 or 19 give "".
            channel = when (enterWay3) {
                1 -> "push"
                2 -> "share"
                4 -> "notification"
                else -> ""
            }
            presenter?.channelId = channel
        }
        // An item carried in the intent skips the network; otherwise the detail is queried by
        // newsId and contentType.
        val item = newsItem
        if (item != null) {
            item.bindChannel(channel, channel)
            setDetailView(item)
        } else {
            loadDetail()
        }
    }

    override fun setDetailView(item: ZalsaViaItem?) {
        item?.let {
            // For 1 or 2 the page never shows the video itself: a valid item is reopened through
            // DeepLinkRouter, an invalid one shows a toast, and both paths then finish.
            when(enterWay) {
                1,
                2 -> {
                    if (ZalsaViaItem.isItemValidate(item)) {
                        DeepLinkRouter.openVideoDetail(it, commentId, noticeType)
                    } else {
                        CoroutineUtils.showToastRes(R.string.video_removed)
                        // Only this activity is left, so open the main page before finishing
                        val activities: Stack<Activity>? = ActivityStack.instance.activities
                        if (activities != null && activities.size == 1) {
                            DeepLinkRouter.openMainPage()
                        }
                    }
                    finish()
                }
                else -> {
                    // Adds a tag key and a tag type 0 together; a null list is skipped by the safe
                    // call.
                    if(enterWay3 == 19){
                        it.tagKeys?.add("yyyy_duet_")
                        it.tagTypes?.add(0)
                    }
                    userId = it.userId
                    flowItems.add(it)
                    // Reports the page show with the entry source; the other arguments are fixed
                    // at 3 and 0.
                    NorteRiaDataReportHelper.reportDetailPageShow(it, enterWay3, 3, 0)
                    initViewPager()
                }
            }
        }
        // Runs even when item is null, so message ids are tracked for push entries whatever the
        // query returned.
        if (enterWay3 == 1) {
            NotificationReporter.INSTANCE.trackMsgIds("3", itemIds)
        }
    }

    fun loadDetail() {
        // Without a network no query is sent; the toast and error view are shown instead.
        if (NetworkCheckUtil.hasNetwork()) {
            presenter?.queryNewsDetail(newsId, contentType)
            loadingError.visibility = View.GONE
            ll_empty.visibility = View.GONE
        } else {
            CoroutineUtils.showToastRes(R.string.no_network)
            showLoadingError()
        }
    }

    private fun initViewPager() {
        val viewPager = findViewById<SlideViewPager>(R.id.viewPager)
        // Controller and adapter share flowItems; the pager gets its adapter only after the
        // controller exists, so pages can bind to it.
        val controller = NorteRiaController(this, viewPager, 0, flowItems, null,
            "msgCenter", null, this)
        videoController = controller
        controller.entrySource = enterWay3
        controller.commentSource = commentId
        pagerAdapter = FeedPagerAdapter(this, controller, flowItems, 3)
        // When the detail arrives after onResume, that onResume found no controller, so it is
        // resumed here.
        if (resumed2) {
            videoController?.onResume2()
        }
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(pageListener)
        val gestureDetector = GestureDetector(baseRoot.context,
            gestureListener)
        // Touches on the pager go through the GestureDetector, which calls gestureListener for
        // single and double taps.
        viewPager.setOnTouchListener(GestureTouchListener(gestureDetector))
        viewPager.viewTreeObserver
            .addOnGlobalLayoutListener(GlobalLayoutScroller(this))
    }

    private val pageListener: VerticalViewPager.OnPageChangeListener = object : VerticalViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val viewPager = findViewById<SlideViewPager>(R.id.viewPager)
            // Example: with bottomOffset 200 the limit is 190; on the last page (count - 1),
            // reaching 190 offset pixels from a push or share entry records duration, goes home
            // and finishes. With no adapter the position test is false.
            val remainDragDistance = viewPager.bottomOffset - 10
            if (position == viewPager.adapter?.count?.minus(1)
                && positionOffsetPixels >= remainDragDistance
                && (enterWay3 == 1 || enterWay3 == 2)
            ) {
                recordPushItemDuration()
                DeepLinkRouter.goBackToHome()
                finish()
            }
        }
    }

    private val gestureListener: TapGestureListener = object : TapGestureListener() {
        override fun onDoubleTap(event: MotionEvent): Boolean {
            // An interactable mock ad or a missing current page leaves the tap to the default
            // handling; otherwise an allowed double tap shows the effect and likes with
            // "double_click".
            videoController?.let { controller ->
                if (controller.isMockAdInteractable())
                    return super.onDoubleTap(event)
                val curPosition = findViewById<SlideViewPager>(R.id.viewPager).getCurPageView() ?: return super.onDoubleTap(event)
                if (canHandleDoubleTap()) {
                    curPosition.playView.showDoubleTapEffect()
                    controller.handleLikeAction("double_click", event)
                }
            }
            return super.onDoubleTap(event)
        }

        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            // A confirmed single tap toggles playback only when canHandleSingleTap allows it; the
            // default result is returned either way.
            if (canHandleSingleTap()) {
                videoController?.togglePlayPause()
            }
            return super.onSingleTapConfirmed(event)
        }
    }

}
