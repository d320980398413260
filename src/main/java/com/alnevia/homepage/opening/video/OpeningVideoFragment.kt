/*
 * Plays an opening video full screen with a logo and skip button over it, then hands control back
 * to the home activity. onViewCreated attaches the shared player to the view, listens for the
 * video surface and arms a load timeout. surfaceCreated cancels that timeout, sizes the surface,
 * starts playback and schedules progressTask. progressTask polls the play position, starts the
 * transition animation at durationMs and ends playback near the remove time. Skip clicks, surface
 * clicks, player errors, the timeout, onStop and the poller all end through finishPlayback, whose
 * finishing latch lets only the first call act.
 */
package com.alnevia.homepage.opening.video

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.base.utils.StatusBarUtils
import com.event.bus.EventBus
import com.event.bus.LiveEvent
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.video.player.PlayerHolder
import com.funnypuri.client.R
import com.alnevia.homepage.HomePageActivity
import com.alnevia.homepage.opening.ClickTracker
import com.alnevia.homepage.opening.OpeningVideoData
import com.alnevia.homepage.opening.PlaybackReporter
import com.alnevia.homepage.opening.StartupHelper
import com.alnevia.homepage.opening.anim.OpeningAnimListener
import com.alnevia.homepage.opening.anim.OpeningAnimUtils

import miui.common.log.LogRecorder

class OpeningVideoFragment : Fragment(), Player.EventListener {

    companion object {
        /**
         * The lateinit fields are set here, so the fragment must be built through create before
         * onViewCreated reads them.
         */
        fun create(playerHolder: PlayerHolder, data: OpeningVideoData): OpeningVideoFragment {
            return OpeningVideoFragment().apply {
                this.mPlayerHolder = playerHolder
                this.mData = data
                this.durationMs = data.durationMs
            }
        }
    }

    private lateinit var mPlayerHolder: PlayerHolder
    private lateinit var mData: OpeningVideoData
    /**
     * Load timeout: if no surface is created within this time, timeoutTask ends playback down the
     * skip path.
     */
    private var delayMillis = 3000L
    private var playerSurface: SurfaceView? = null
    private var surfaceReady = false
    /**
     * Play position, in milliseconds, at which the transition animation starts. create replaces it
     * with the data's value.
     */
    private var durationMs = 3000
    /**
     * Set by the first finishPlayback call. Later calls, including the surface click check, see it
     * and do nothing.
     */
    private var finishing = false
    private val handler = Handler()

    private var transitionAnimator: ValueAnimator? = null

    /**
     * Shared exit used both immediately and through skipTask after a delay.
     */
    private fun releaseAndExit() {
        mPlayerHolder.release()
        (lifecycleActivity as HomePageActivity?)?.let(OpeningAnimUtils::restoreActivity)
    }

    /**
     * Polls about every 100 ms. Take durationMs 3000 and removeTimeMs 0. The tick at 3000 creates
     * the animator. Later ticks use removeTime 4000 and finish at 3950 or later. A tick at 3920
     * shortens the next delay to 80.
     */
    private val progressTask = object : Runnable {
        override fun run() {
            var again = true
            var delay = 100L
            mPlayerHolder.exoPlayer?.let { player ->
                val currentPosition = player.currentPosition
                val progress = 1f * currentPosition / player.duration
                OpeningAnimUtils.updateProgress(progress)
                if (currentPosition >= durationMs) {
                    // The animator is created only once, so every tick after the first one past
                    // durationMs takes the else branch.
                    if (transitionAnimator == null) {
                        transitionAnimator = OpeningAnimUtils.createAnimator(
                                arrayOf(
                                    requireView().findViewById(R.id.iv_logo),
                                    requireView().findViewById(R.id.tv_skip)
                                ), OpeningAnimListener(this@OpeningVideoFragment))
                    } else {
                        // A removeTimeMs of zero counts as unset and falls back to one second
                        // after durationMs.
                        val removeTime = OpeningAnimUtils.removeTimeMs.takeIf { it != 0L }
                                ?: (durationMs + 1000L)
                        LogRecorder.log(3, "OpeningPlayerFragment", "currentPosition: $currentPosition, removeTime: $removeTime")
                        // The 50 ms margin lets a tick that lands just short of removeTime still
                        // finish.
                        if (currentPosition >= removeTime - 50) {
                            finishPlayback(false, true)
                            again = false
                        } else {
                            val t = removeTime - currentPosition
                            delay = if (t < 100) t else delay
                        }
                    }
                }
            }
            // Removing before reposting keeps at most one pending copy of this task.
            handler.removeCallbacks(this)
            if (again) {
                handler.postDelayed(this, delay)
            }
        }
    }

    private val skipTask = Runnable { releaseAndExit() }
    /**
     * Does nothing if the surface appeared in time, so a stale post cannot end playback.
     */
    private val timeoutTask = Runnable { if (!surfaceReady) finishPlayback(true, false) }
    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            surfaceReady = true
            handler.removeCallbacks(timeoutTask)

            // Keeps the video's aspect ratio by deriving the width from the surface height. A
            // 1080x1920 item on a 2000 px tall surface gives a ratio of 0.5625 and a width of
            // 1125, centered horizontally. A missing or zero dimension leaves the layout alone.
            val width = mData.zalsaViaItem?.width ?: 0
            val height = mData.zalsaViaItem?.height ?: 0
            if (width != 0 && height != 0) {
                val ratio = width.toFloat() / height
                val newWidth = playerSurface?.let { it.height * ratio }?.toInt() ?: 0
                playerSurface?.layoutParams = playerSurface?.layoutParams?.apply {
                    this.width = newWidth
                    (this as FrameLayout.LayoutParams).gravity = Gravity.CENTER_HORIZONTAL
                }
            }

            // Playback starts only once a surface exists to draw on.
            mPlayerHolder.exoPlayer?.playWhenReady = true
            // Start checking progress one second before the transition point
            handler.postDelayed(progressTask, (durationMs - 1000).toLong())
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }
    }

    /**
     * timeout true posts the skip event. Otherwise it posts the change-to-list event with the
     * flag, and a true flag forces a 200 ms muted delay before release. A final delay of zero
     * releases at once.
     */
    @Suppress("SameParameterValue")
    fun finishPlayback(timeout: Boolean, change2List: Boolean, delay: Long = 0) {
        if (finishing) {
            return
        }
        finishing = true

        var finalDelay = delay

        if (timeout) {
            (EventBus.get("opening_video_skip") as LiveEvent<Any?>).postValue(null)
        } else {
            (EventBus.get("opening_video_change_to_list") as LiveEvent<Boolean>).postValue(change2List)
            if (change2List) {
                finalDelay = 200L
                mPlayerHolder.exoPlayer.volume = 0f
            }
        }
        if (finalDelay == 0L) {
            releaseAndExit()
        } else {
            handler.postDelayed(skipTask, finalDelay)
        }
    }

    /**
     * A playback error is handled like a load timeout.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        finishPlayback(true, false)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.funnypuri.client.R.layout.fragment_opening_video, container, false)
    }

    /**
     * Pending tasks are removed so that none of them runs against a destroyed view or a released
     * player.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        OpeningAnimUtils.cancelAnimator(transitionAnimator)
        playerSurface?.holder?.removeCallback(surfaceCallback)
        playerSurface = null
        handler.removeCallbacks(timeoutTask)
        handler.removeCallbacks(skipTask)
        handler.removeCallbacks(progressTask)

        mPlayerHolder.exoPlayer?.let {
            it.removeListener(this)
            // The player is detached from the view before it is released.
            requireView().findViewById<PlayerView>(R.id.simple_exo_play_view).player = null

            it.release()
        }
        mPlayerHolder.detach(true)
    }

    /**
     * Leaving the screen marks the animation as stopped and ends playback with no delay.
     */
    override fun onStop() {
        super.onStop()
        OpeningAnimUtils.stopped = true
        finishPlayback(false, false, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // offset logo & skip button by the status bar height
        val top = StatusBarUtils.getStatusBarHeight(context)
        // The params are reassigned after the margin change so that the view lays out again with
        // the status bar offset.
        view.findViewById<ImageView>(R.id.iv_logo).layoutParams.apply {
            (this as FrameLayout.LayoutParams).topMargin = top
            view.findViewById<ImageView>(R.id.iv_logo).layoutParams = this
        }
        view.findViewById<TextView>(R.id.tv_skip).layoutParams.apply {
            (this as FrameLayout.LayoutParams).topMargin = top
            view.findViewById<TextView>(R.id.tv_skip).layoutParams = this
        }

        mPlayerHolder.exoPlayer?.let {
            it.addListener(this)
            view.findViewById<PlayerView>(R.id.simple_exo_play_view).player = it
        }
        // Assumes the PlayerView renders into a SurfaceView; the cast fails otherwise.
        playerSurface = view.findViewById<PlayerView>(R.id.simple_exo_play_view).videoSurfaceView as SurfaceView
        playerSurface?.holder?.addCallback(surfaceCallback)

        // Wait load timeout
        handler.postDelayed(timeoutTask, delayMillis)

        // A manual skip is reported first, then takes the same path as a timeout and posts the
        // skip event.
        view.findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            ClickTracker.report("skip", mData.id, true, OpeningAnimUtils.autoSkip, true,
                    mData.isZalsaVia(), mData.reportExtra)
            finishPlayback(true, false)
        }


        // Surface taps count only when a cover URL exists and playback is not already finishing,
        // and they exit after a 200 ms delay.
        playerSurface?.setOnClickListener {
            if (!finishing && !TextUtils.isEmpty(mData.coverUrl)) {
                OpeningAnimUtils.trackClick("video_cover")
                finishPlayback(false, false, 200)
            }
        }


        // Exposure and show events are reported, and startup is marked ready, each time the view
        // is created.
        PlaybackReporter.reportExposure(mData.id, this)
        StartupHelper.markReady()
        ClickTracker.reportShow(this, mData.id, true, OpeningAnimUtils.autoSkip, mData.isZalsaVia(),
                mData.hasHeader())
    }

    /**
     * Pass-through overrides that add no behavior.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }
}
