/*
 * Shows one video full screen in a ViewPager, identified by the "newsId" and "content_type" intent
 * extras. onCreate reads the extras and asks VideoDetailPresenter to load the detail when the
 * network is up. Otherwise it shows a toast and an error view, which retries when tapped. When the
 * presenter passes back an item through setDetailView, a VideoPresenter and a VideoPagerAdapter
 * are built over a one-item list and attached to the pager. Lifecycle calls are forwarded to the
 * VideoPresenter from then on.
 */
package com.mi.globalTrendNews.video.norteria

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.funnypuri.client.R
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity
import com.mi.globalTrendNews.data.beans.ZalsaViaItem
import d.o.a.C.BackPressTracker
import d.o.a.C.PermissionUtils
import d.o.a.K.NetworkUtils
import d.o.a.L.c.DeleteCallback
import d.o.a.L.c.DeleteConfirmListener
import d.o.a.L.c.GlobalLayoutListener
import d.o.a.L.c.PresenterCallback
import d.o.a.L.c.RxEventConsumer
import d.o.a.L.c.VideoPagerAdapter
import d.o.a.L.c.VideoPresenter
import d.o.a.h.a.Article
import d.o.a.v.DocIdTracker
import d.o.a.x.c.VideoDetailPresenter
import io.reactivex.disposables.CompositeDisposable
import e.b.b.Disposable
import i.a.h.EventBus
import i.a.h.RxEvent
import kotlinx.android.synthetic.main.activity_vertical_video.*

class VerticalVideoDetailActivity : BaseSwipeBackToolbarActivity(), VideoDetailPresenter.DetailListener {

    // Taken from the loaded item and passed to VideoPresenter and the delete confirmation.
    var userId = ""

    private var detailPresenter: VideoDetailPresenter? = null
    private var videoPresenter: VideoPresenter? = null
    private var pagerAdapter: VideoPagerAdapter? = null

    // Set from the "newsId" extra. It is the id passed to loadDetail and to the delete listener.
    var docId = ""

    // Set from the "id" extra. It is handed to DocIdTracker only when enterWay5 is 1.
    var ids = java.util.ArrayList<String>()

    // Set from "enter_way" (default 0), and passed to back-press tracking, startUserNewsDetail and
    // VideoPresenter.
    var enterWay5: Int = 0

    var commentId: String? = null
    // Uses the same default of 4 as the "content_type" extra.
    var contentType = 4

    // Each non-null setDetailView appends the loaded item. The same list object is given to the
    // presenter and the pager adapter.
    private val videos = ArrayList<Article>()

    private var currentPosition = 0

    fun getContext(): Context = this

    override fun getContentLayoutId(): Int = R.layout.activity_vertical_video

    override fun isFullscreen(): Boolean = true

    override fun onBackPressed() {
        super.onBackPressed()
        // Tracking happens after the default back handling has run.
        BackPressTracker.track(this, enterWay5)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        // loadingDialog is still null here, so this call does nothing. The field is assigned on
        // the next line.
        showLoadingDialog()

        loadingDialog = EventBus.getInstance().subject.b<RxEvent>(RxEvent::class.java).a(RxEventConsumer(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches from the presenter and clears its listener reference to this activity.
        detailPresenter?.detach(this)
        detailPresenter?.listener = null
        videoPresenter?.onDestroy()

        showLoadingDialog()
    }

    override fun onPause() {
        super.onPause()
        // isResumed lets setDetailView resume a VideoPresenter created after onResume has already
        // run.
        isResumed = false
        videoPresenter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        videoPresenter?.onResume()
    }

    override fun onStart() {
        super.onStart()
        videoPresenter?.onStart()
    }

    override fun onStop() {
        super.onStop()
        videoPresenter?.onStop()
    }

    private var loadingDialog : Disposable? = null

    private fun showLoadingDialog() {
        loadingDialog?.let {
            // Calls b() on the stored Disposable unless its a() returns true.
            if (!it.a()) it.b()
        }
    }

    private fun initData() {
        applyStatusBarStyle(false)
        setBackNavigationEnabled(true)
        val intent = intent
        detailPresenter = VideoDetailPresenter().apply {
            listener = this@VerticalVideoDetailActivity
            disposables = CompositeDisposable()
        }

        intent?.also {
            enterWay5 = it.getIntExtra("enter_way", 0)
            docId = it.getStringExtra("newsId")
            ids = it.getStringArrayListExtra("id")
            contentType = it.getIntExtra("content_type", 4)
            commentId = it.getStringExtra("commentId")
        }
        // Loading starts only after the extras are read, since docId and contentType come from
        // them.
        loadData()
        loadingError.setOnClickListener {
            loadData()
        }
    }

    private fun loadData() {
        // When offline, no request is made. A toast and the error view are shown instead.
        if (NetworkUtils.isNetworkAvailable()) {
            detailPresenter?.loadDetail(docId, contentType)

            // Clears both the error and empty views while a request is in flight.
            loadingError.visibility = View.GONE;
            ll_empty.visibility = View.GONE
        } else {
            Toast.makeText(getContext(), R.string.no_network, Toast.LENGTH_SHORT).show()
            showErrorView()
        }
    }

    // The empty and error views are never visible together; showing one hides the other.
    override fun showEmptyView() {
        ll_empty.visibility = View.VISIBLE
        loadingError.visibility = View.GONE;
    }

    override fun showErrorView() {
        loadingError.visibility = View.VISIBLE
        ll_empty.visibility = View.GONE
    }

    private var isResumed = false

    override fun setDetailView(data: ZalsaViaItem?) {
        // A null item leaves the screen unchanged, but the enterWay5 check below still runs.
        if (data == null) {
            //do nothing
        } else {
            userId = data.userId
            videos.add(data)
            PermissionUtils.startUserNewsDetail(data, enterWay5, 2)
            // The presenter starts at position 0 of the one-item list.
            videoPresenter = VideoPresenter(this, viewPager, 0, videos, userId, false, false, null, PresenterCallback(this), "other").apply {
                    enterWay = enterWay5
                    commentId = this@VerticalVideoDetailActivity.commentId
            }
            pagerAdapter = VideoPagerAdapter(this, videoPresenter, videos, null, null)

            // Catches up the resume state when the data arrives after onResume.
            if (isResumed) {
                videoPresenter?.onResume()
            }

            viewPager.adapter = pagerAdapter

            viewPager.getViewTreeObserver().addOnGlobalLayoutListener(
                    GlobalLayoutListener(this)
            );
        }

        // Runs for null and non-null data alike.
        if (enterWay5 == 1) {
            DocIdTracker.instance.track(ids)
        }

    }

    fun showDeleteDialog(item: ZalsaViaItem) {
        UserVideoDeleteDialogFragment().apply {
            show(supportFragmentManager)
            // The confirm listener is built from this activity's docId and userId.
            setDeleteListener(DeleteConfirmListener(docId, userId, DeleteCallback(this@VerticalVideoDetailActivity)))
        }
    }

}
