/*
 * Hosts a full-screen video feed whose logic lives in a SlideFeedPresenter that the subclass
 * supplies. The activity forwards back presses, pause, stop, state saving and destruction to the
 * presenter. It forwards start and resume only while playOnResume is true. A new intent resets the
 * presenter to the new entry item and rebuilds its pager. When the subclass enables the watch
 * task, onStart builds a CountDownController, reads the watched-video ids and inflates a timer
 * stub whose views the controller and a StatusObserver update; onDestroy cancels that controller's
 * task and timer.
 */
package com.alnevia.video.norteria

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewStub
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import app.glide.CrashReporter
import app.assistant.WatchDocStore
import app.core.util.ToastUtils
import app.video.effects.ui.DelayedHandler
import app.norteria.SlideControllerHolder
import app.norteria.SlideFeedPresenter
import app.norteria.NorteRiaLayoutInflater
import app.norteria.report.NorteRiaDataReportHelper
import app.norteria.status.CountDownController
import app.norteria.status.StatusObserver
import app.common.util.DisplayUtils as ScreenUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.NewsApplication
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.videowallpaper.VideoWallpaperService
import common.core.event.EventBus as LiveDataBus

/**
 * Subclasses must assign norteRiaPresenter in their onCreate before any lifecycle callback here
 * runs, because most of these overrides use it without a check.
 */
abstract class BaseNorteRiaActivity : BaseSwipeBackToolbarActivity(),
    SlideFeedPresenter.SlideFeedView {
    /** Created by the subclass in its onCreate, over its own list. */
    lateinit var norteRiaPresenter: SlideFeedPresenter
    /** The inflated slide_video_activity layout, set in onCreate. */
    lateinit var rootContainer: View
    /**
     * Read from the enter_way extra in onCreate, falling back to 0.
     */
    @JvmField var enterWay = DEFAULT_ENTER_WAY
    /**
     * Replaced by a new controller on each onStart while the watch task is enabled; onDestroy
     * cancels the one held here.
     */
    var helper: CountDownController? = null
    @JvmField var sharedRecord = SlideControllerHolder()
    /** True while the video list or a profile panel covers the pager; set by the panels' listeners. */
    @JvmField var panelShowing = false
    /**
     * When false, onStart and onResume skip the presenter, while onPause and onStop still reach
     * it.
     */
    var playOnResume = true
    /**
     * Handed to each CountDownController built in onStart.
     */
    var source = ""

    override fun onPreCreate() {
        // Asks for two slide_video_pager_item views to be inflated ahead of time with the NorteRia
        // inflater, before onCreate runs.
        inflateAsync(R.layout.slide_video_pager_item, 2, NorteRiaLayoutInflater.INSTANCE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After the activity returns with request code 2, the live-photo tip appears only if this
        // app's video wallpaper is now the current one; the result code is not checked.
        if (requestCode == VIDEO_WALLPAPER_REQUEST_CODE && VideoWallpaperService.isCurrentWallpaper(this)) {
            VideoWallpaperService.showLivePhotoTip(this, supportFragmentManager)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The presenter handles Back first; the activity handles it only when the presenter
        // returns false.
        if (norteRiaPresenter.onBackPressed()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cutout field is set by reflection, and any exception is swallowed, so the window
        // then keeps its previous attributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window.attributes
            try {
                // Let the content extend into the display cutout area
                val layoutInDisplayCutoutModeField = layoutParams.javaClass.getField("layoutInDisplayCutoutMode")
                layoutInDisplayCutoutModeField[layoutParams] = 1
                window.attributes = layoutParams
            } catch (e: Exception) {
            }
        }
        setStatusBarDarkMode(false)
        setNavigationEnabled(true)
        toolbar.setNavigationIcon(R.drawable.slide_video_back_icon)
        // Fullscreen: BaseToolbarActivity puts the content layout first in baseRoot.
        rootContainer = baseRoot.getChildAt(0)
        enterWay = intent.getIntExtra("enter_way", DEFAULT_ENTER_WAY)
    }

    override fun onDestroy() {
        super.onDestroy()
        norteRiaPresenter.onDestroyView()
        val controller = helper
        if (controller != null) {
            // Cancelling the task and clearing the timer's callback and queued messages keeps
            // countdown ticks from reaching this destroyed activity's views.
            controller.task?.cancel()
            val timer = controller.countDownTimer
            if (timer != null) {
                timer.callback = null
                timer.handler.removeCallbacksAndMessages(null)
            }
        }
    }

    override fun onNewIntent(data: Intent?) {
        super.onNewIntent(data)
        if (data != null) {
            // setIntent makes later getIntent reads, such as the data_item lookup in onStart, see
            // the new item.
            setIntent(data)
            try {
                val way = data.getIntExtra("enter_way", 0)
                val feed = data.getParcelableExtra<ZalsaViaItem>("data_item")
                val controller = norteRiaPresenter
                controller.enterWay = way
                controller.initialItem = feed
                // The old list is emptied and the adapter is reassigned to the pager, so the pager
                // rebuilds its pages from the new initial item.
                controller.feedList.items.clear()
                controller.syncCurrentItem()
                controller.adapter.notifyDataSetChanged()
                controller.viewPager.adapter = controller.adapter
            } catch (e: Exception) {
                // Failures are reported and swallowed, which leaves the presenter in whatever
                // state it had reached.
                CrashReporter.report(e)
            }
        }
    }

    override fun getLayoutResId(): Int =
        R.layout.slide_video_activity

    override fun isFullscreen(): Boolean =
        true

    override fun onPause() {
        super.onPause()
        norteRiaPresenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (playOnResume) {
            norteRiaPresenter.onResume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        norteRiaPresenter.onSaveState(outState)
    }

    override fun onStart() {
        super.onStart()
        if (playOnResume) {
            norteRiaPresenter.onStart()
        }
        // A fresh controller is built on each start while the watch task is enabled.
        if (isWatchTaskEnabled()) {
            val controller = CountDownController(this, source)
            helper = controller
            val activity = controller.activity
            if (activity != null) {
                val watchedIds = WatchDocStore.getWatchDocIds()
                // CommonNorteRiaActivity skips the per-item setup and the hint text below, but it
                // still gets the timer views and the observer.
                if (activity !is CommonNorteRiaActivity) {
                    val item = activity.intent.getParcelableExtra<ZalsaViaItem>("data_item")
                    controller.currentItem = item
                    if (item == null) {
                        // Without an entry item the activity closes and no timer views are set up.
                        activity.finish()
                        return
                    }
                    // The duration is divided by 1000 and truncated, so 15500 becomes 15; that
                    // value seeds both the total and the remaining countdown.
                    val seconds = (item.duration / 1000).toInt()
                    controller.duration = seconds
                    controller.remaining = seconds
                    // finishCount is the number of comma-separated ids, so "a,b" gives 2; an empty
                    // string is skipped because splitting it would still give one element.
                    if (!TextUtils.isEmpty(watchedIds)) {
                        controller.finishCount = watchedIds.split(",").toTypedArray().size
                    }
                    // The duplicate-watch toast appears only while fewer than 3 videos are
                    // finished and this item counts as already watched.
                    if (controller.finishCount < 3 && controller.isWatched(watchedIds)) {
                        val text = activity.resources.getString(R.string.watching_duplicate)
                        ToastUtils.showToast(text, Toast.LENGTH_SHORT, ScreenUtils.dpToPx(NewsApplication.getAppContext(), 108), 0)
                    }
                }
                val stub = activity.findViewById<ViewStub>(R.id.task_center_timer_layout)
                if (stub != null) {
                    // An existing timer is reused, and one is created only when none is set.
                    if (controller.countDownTimer == null) {
                        controller.countDownTimer = DelayedHandler()
                    }
                    // The inflated views are handed to the controller, and the observer, bound to
                    // the activity's lifecycle, updates them on each task_center_watch_status
                    // event.
                    val view = stub.inflate()
                    controller.progressView = view.findViewById(R.id.progress_view)
                    controller.countText = view.findViewById(R.id.download_percent_txt)
                    controller.checkIcon = view.findViewById(R.id.download_percent_iv)
                    controller.finishText = view.findViewById(R.id.progress_hint)
                    LiveDataBus.getInstance().with<Any>("task_center_watch_status")
                        .observe(activity, StatusObserver(controller, watchedIds))

                    // Show how many videos have been watched, with the count highlighted
                    val hintActivity = controller.activity
                    if (hintActivity !is CommonNorteRiaActivity) {
                        // With 3 or more finished, the watch_finished text is used, otherwise
                        // keep_watching; both are formatted with finishCount.
                        val format = hintActivity!!.getString(
                            if (controller.finishCount >= 3) R.string.watch_finished else R.string.keep_watching
                        )
                        val text = String.format(format, controller.finishCount)
                        val spannable = SpannableString(text)
                        // The yellow span covers only the first character of the formatted text,
                        // which is the 2 if the text begins with a count of 2.
                        spannable.setSpan(
                            ForegroundColorSpan(hintActivity.resources.getColor(R.color.task_center_yellow)),
                            0,
                            1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        controller.finishText?.text = spannable
                        // Reaching 3 hides the numeric count and shows a yellow check mark
                        // instead.
                        if (controller.finishCount >= 3) {
                            controller.countText?.visibility = View.GONE
                            controller.checkIcon?.visibility = View.VISIBLE
                            controller.checkIcon?.setImageDrawable(
                                AppCompatResources.getDrawable(hintActivity, R.drawable.ic_yellow_checkmark)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        norteRiaPresenter.onStop()
    }

    override fun trackItemView(
        item: ZalsaViaItem?,
        position: Int,
        trackMode: Int
    ) {
        // Every report is tagged TRACK_FROM_ITEM_SCROLL, whatever caused the item view.
        NorteRiaDataReportHelper.reportDetailPageShow(
            item,
            position,
            TRACK_FROM_ITEM_SCROLL,
            trackMode
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    /**
     * Checked on each start to decide whether the watch-task countdown is set up.
     */
    abstract fun isWatchTaskEnabled(): Boolean

    companion object {
        const val DEFAULT_ENTER_WAY = 0
        const val VIDEO_WALLPAPER_REQUEST_CODE = 2
        const val TRACK_FROM_ITEM_SCROLL = 3
    }
}
