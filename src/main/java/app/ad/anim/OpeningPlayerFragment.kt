/*
 * Shows an opening ad video in a fragment and takes it down by one of several routes.
 * onViewCreated attaches the player, starts a timeout and wires the skip and video-surface taps;
 * surfaceCreated cancels the timeout, sizes the surface and starts a position poll. The poll fades
 * the logo and skip button at switchPositionMillis and later ends playback, while a tap, B0, the
 * timeout or onStop can end it sooner. Every route goes through finishPlayback, which the finished
 * flag lets act only once, and then through removeOpeningFragment, either directly or after a
 * delay. All delayed work runs on one Handler and is cleared in onDestroyView.
 */
package app.ad.anim

import ad.media.VideoPlayer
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
import androidx.fragment.app.Fragment
import app.homepage.opening.OpeningPage
import app.homepage.opening.OpeningPageManager
import app.homepage.opening.OpeningPrefs
import app.homepage.opening.OpeningReportHelper
import app.util.getStatusBarHeight
import com.funnypuri.client.R
import com.google.android.exoplayer2.source.TrackGroupArray
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.HomePageActivity
import f.o.b.c.c2
import f.o.b.c.d1_2
import f.o.b.c.e1_2
import f.o.b.c.m1_2
import f.o.b.c.o1_2
import f.o.b.c.p1_2
import f.o.b.c.r0
import f.o.b.c.t2.k
import kotlinx.android.synthetic.main.fragment_opening_video.*
import miui.common.log.LogRecorder

/**
 * Every o1_2.c override except B0 only hands its arguments, together with this, to the matching
 * p1_2 method.
 */
class OpeningPlayerFragment : Fragment(), o1_2.c {

    /**
     * newInstance does not set this, so it must be assigned before onViewCreated runs;
     * onViewCreated, onDestroyView, finishPlayback and removeOpeningFragment all read it.
     */
    lateinit var mPlayerHolder: VideoPlayer

    private var videoSurface: SurfaceView? = null

    /**
     * Built with no arguments, so it uses the looper of the thread that constructs the fragment;
     * all three runnables are posted here.
     */
    private val handler = Handler()

    /**
     * Set only by surfaceCreated; timeoutRunnable reads it to decide whether the video ever got a
     * surface.
     */
    private var surfaceReady = false
    /**
     * Once true, it stays true: later finishPlayback calls do nothing and taps on the video
     * surface are ignored.
     */
    private var finished = false
    private var timeoutMillis = 3000L

    /**
     * Playback position in ms at which the fade starts; polling begins 1000 ms before it, so 3000
     * means the first poll runs 2000 ms after surfaceCreated.
     */
    private var switchPositionMillis = 3000
    private lateinit var mData: OpeningPage

    /**
     * Stays null until the first poll at or past the switch position, so it also records that the
     * fade has already started.
     */
    private var fadeAnimator: ValueAnimator? = null

    // Polls the playback position: fades out the overlay once the switch position is reached,
    // then finishes playback when the remove time is reached.
    private val progressRunnable = object : Runnable {
        override fun run() {
            // Default spacing between polls; the lines below can shorten it to land on the removal
            // time.
            var delay = 100L
            var keep = true

            AppMethodBeat.i(40703)
            // With no exoPlayer, no position is checked, but the poll is still re-posted every 100
            // ms.
            mPlayerHolder.exoPlayer?.let {
                val pos = it.currentPosition
                // Reports progress as a fraction of the duration, for example 1500 / 6000 = 0.25.
                OpeningPlayerHelper.reportPlayProgress(pos * 1.0f / it.duration)

                // The first tick at or past the switch position only starts the fade; only later
                // ticks can reach the removal check.
                if (pos >= switchPositionMillis) {
                    if (fadeAnimator == null) {
                        AppMethodBeat.i(40783)
                        AppMethodBeat.i(40728)
                        val targetViews = arrayOf<View?>(iv_logo, tv_skip)
                        fadeAnimator = OpeningPlayerHelper.hideAnim(targetViews, SplashHideAction(this@OpeningPlayerFragment))
                        AppMethodBeat.o(40728)
                        AppMethodBeat.o(40783)
                    } else {
                        // A non-zero lastEventTime takes priority; otherwise removal comes 1000 ms
                        // after the switch, for example 3000 + 1000 = 4000.
                        val removeTime = if (OpeningPlayerHelper.lastEventTime != 0L) OpeningPlayerHelper.lastEventTime else switchPositionMillis + 1000L
                        LogRecorder.d(3, "OpeningPlayerFragment", "currentPosition: $pos, removeTime: $removeTime")
                        // Uses a 50 ms tolerance: with removeTime 4000, any position from 3950 on
                        // ends playback and the poll stops.
                        if (pos >= removeTime - 50) {
                            finishPlayback(skipped = false, toList = true)
                            keep = false
                        } else if (removeTime - pos < 100) {
                            // Shortens the next poll so that it lands on removeTime: at position
                            // 3920 with removeTime 4000, the next tick comes 80 ms later instead
                            // of 100 ms.
                            delay = removeTime - pos
                        }
                    }
                }
            }
            // Clears any pending copy before posting again, so at most one poll is queued even if
            // surfaceCreated posted it more than once.
            handler.removeCallbacks(this)
            if (keep) {
                handler.postDelayed(this@OpeningPlayerFragment.progressRunnable, delay)
            }
            AppMethodBeat.o(40703)
        }
    }

    /**
     * Posted by finishPlayback whenever it needs a non-zero delay before taking the fragment down.
     */
    private val endRunnable = Runnable {
        AppMethodBeat.i(40692)
        AppMethodBeat.i(40786)
        removeOpeningFragment()
        AppMethodBeat.o(40786)
        AppMethodBeat.o(40692)
    }

    /**
     * Posted in onViewCreated and removed in surfaceCreated; if the surface is not ready within
     * timeoutMillis, playback ends as skipped.
     */
    private val timeoutRunnable = Runnable {
        AppMethodBeat.i(40651)

        if (!surfaceReady) {
            finishPlayback(skipped = true)
        }
        AppMethodBeat.o(40651)

    }

    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            AppMethodBeat.i(40682)
            AppMethodBeat.o(40682)
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            AppMethodBeat.i(40685)
            AppMethodBeat.o(40685)
        }

        // Cancels the timeout first so it cannot end playback while the surface is being set up.
        override fun surfaceCreated(holder: SurfaceHolder) {
            AppMethodBeat.i(40678)
            surfaceReady = true
            handler.removeCallbacks(timeoutRunnable)

            AppMethodBeat.i(40799)
            AppMethodBeat.i(40719)
            val videoWidth = mData.zalsaViaItem?.width ?: 0
            val videoHeight = mData.zalsaViaItem?.height ?: 0
            // If either stored dimension is missing or zero, the surface keeps its layout size.
            if (videoWidth != 0 && videoHeight != 0) {
                // Keep the video's aspect ratio at the surface's height, centered horizontally
                val scale = videoWidth.toFloat() / videoHeight.toFloat()
                // For example, a 1080 x 1920 video gives a scale of 0.5625, so a 2340 px tall
                // surface becomes 1316 px wide.
                val width = (videoSurface?.run { height } ?: 0) * scale
                videoSurface?.layoutParams?.apply {
                    this.width = width.toInt()
                    (this as FrameLayout.LayoutParams).gravity = Gravity.CENTER_HORIZONTAL
                }
                // Assigning the params back makes the view lay itself out again, so the new width
                // and gravity take effect.
                videoSurface?.layoutParams = videoSurface?.layoutParams
            }
            AppMethodBeat.o(40719)
            AppMethodBeat.o(40799)

            mPlayerHolder.exoPlayer?.t(true)

            // Starts polling 1000 ms before the switch position, measured from the moment the
            // surface appears.
            handler.postDelayed(progressRunnable, (switchPositionMillis - 1000).toLong())
            AppMethodBeat.o(40678)
        }

    }
    override fun B(playbackState: Int) {
        p1_2.j(this, playbackState)
    }

    /**
     * Ends playback as skipped, so the fragment is removed at once.
     */
    override fun B0(error: r0) {
        AppMethodBeat.i(40722)
        finishPlayback(skipped = true)
        AppMethodBeat.o(40722)
    }

    override fun C0(isPlaying: Boolean) {
        p1_2.c(this, isPlaying)
    }

    override fun E(metadata: e1_2) {
        p1_2.g(this, metadata)
    }

    override fun F(isLoading: Boolean) {
        p1_2.r(this, isLoading)
    }

    override fun R0(player: o1_2, events: o1_2.d) {
        p1_2.b(this, player, events)
    }

    override fun W0(playWhenReady: Boolean, reason: Int) {
        p1_2.m(this, playWhenReady, reason)
    }

    override fun a1(timeline: c2, manifest: Any?, reason: Int) {
        p1_2.u(this, timeline, manifest, reason)
    }

    override fun c1(repeatMode: Int) {
        p1_2.p(this, repeatMode)
    }

    override fun d() {
        p1_2.q(this)
    }

    override fun d0(trackGroups: TrackGroupArray, trackSelections: k) {
        p1_2.v(this, trackGroups, trackSelections)
    }

    override fun h1(mediaItem: d1_2?, reason: Int) {
        p1_2.f(this, mediaItem, reason)
    }

    override fun k(oldPosition: o1_2.f_2, newPosition: o1_2.f_2, reason: Int) {
        p1_2.o(this, oldPosition, newPosition, reason)
    }

    override fun l(playbackState: Int) {
        p1_2.k(this, playbackState)
    }

    override fun l1(shuffleModeEnabled: Boolean, reason: Int) {
        p1_2.h(this, shuffleModeEnabled, reason)
    }

    override fun m(isLoading: Boolean) {
        p1_2.e(this, isLoading)
    }

    override fun m0(error: m1_2) {
        p1_2.i(this, error)
    }

    override fun o(cues: List<Any?>?) {
        p1_2.s(this, cues)
    }

    override fun s(playbackParameters: o1_2.b) {
        p1_2.a(this, playbackParameters)
    }

    override fun u0(playbackState: Int) {
        p1_2.n(this, playbackState)
    }

    override fun w(timeline: c2, reason: Int) {
        p1_2.t(this, timeline, reason)
    }

    override fun x1(isPlaying: Boolean) {
        p1_2.d(this, isPlaying)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppMethodBeat.i(40705)
        var inflate = inflater.inflate(R.layout.fragment_opening_video, container, false)
        AppMethodBeat.o(40705)
        return inflate
    }

    /**
     * Cancels the fade and removes all three runnables so that none of them runs against views
     * that no longer exist, then detaches and releases the player.
     */
    override fun onDestroyView() {
        AppMethodBeat.i(40748)
        super.onDestroyView()
        OpeningPlayerHelper.cancelAnimator(fadeAnimator)
        videoSurface?.holder?.removeCallback(surfaceCallback)
        videoSurface = null
        handler.removeCallbacks(timeoutRunnable)
        handler.removeCallbacks(endRunnable)
        handler.removeCallbacks(progressRunnable)

        mPlayerHolder.exoPlayer?.let {
            it.e.q(this)
            simple_exo_play_view.player = null
            it.Z()
        }
        mPlayerHolder.release(true)
        AppMethodBeat.i(40813)
        AppMethodBeat.o(40813)
        AppMethodBeat.o(40748)
    }

    /**
     * Ends playback as not skipped and not going to the list, with no delay, so the fragment is
     * removed at once unless it had already finished.
     */
    override fun onStop() {
        AppMethodBeat.i(40743)
        super.onStop()
        OpeningPlayerHelper.autoPlay = true
        finishPlayback(skipped = false)
        AppMethodBeat.o(40743)
    }

    /**
     * This override and the next two only pass the lifecycle change on to
     * SensorsDataAutoTrackHelper.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        AppMethodBeat.i(41976)
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
        AppMethodBeat.o(41976)
    }

    override fun onResume() {
        AppMethodBeat.i(41979)
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
        AppMethodBeat.o(41979)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        AppMethodBeat.i(41983)
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
        AppMethodBeat.o(41983)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(40708)
        super.onViewCreated(view, savedInstanceState)

        run {
            AppMethodBeat.i(40713)
            // Pushes the logo and skip button below the status bar; both must sit in a
            // FrameLayout, or the casts below throw.
            var statusBarHeight: Int = getStatusBarHeight(context)

            var params = iv_logo.layoutParams as FrameLayout.LayoutParams
            params.topMargin = statusBarHeight
            iv_logo.setLayoutParams(params)

            params = tv_skip.layoutParams as FrameLayout.LayoutParams
            params.topMargin = statusBarHeight
            tv_skip.setLayoutParams(params)
            AppMethodBeat.o(40713)
        }

        mPlayerHolder.exoPlayer?.let {
            it.K(this)
            simple_exo_play_view.player = it
        }

        // The cast throws unless the player view uses a SurfaceView for its video surface.
        videoSurface = simple_exo_play_view.videoSurfaceView as SurfaceView
        videoSurface?.holder?.addCallback(surfaceCallback)

        // Starts the timeout that surfaceCreated cancels.
        handler.postDelayed(timeoutRunnable, timeoutMillis)

        // Records the click, reports a skip and ends playback as skipped, which removes the
        // fragment at once.
        tv_skip.setOnClickListener {
            AppMethodBeat.i(40700)
            AppMethodBeat.i(40760)
                AppMethodBeat.i(40730)
                mData.adId?.let { it1 ->
                    OpeningPageManager.setAdClick(it1, this)
                }
                mData.adId?.let {
                    OpeningReportHelper.reportClick(
                        "skip",
                        it,
                        firstPage = true,
                        firstOpen = OpeningPlayerHelper.firstOpen,
                        firstVideo = true,
                        source = mData.isAdSettingTwo(),
                        tags = mData.extraTags
                    )
                }
                finishPlayback(skipped = true)
            AppMethodBeat.o(40730)
            AppMethodBeat.o(40760)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AppMethodBeat.o(40700)
        }

        videoSurface?.setOnClickListener {
            AppMethodBeat.i(40680)
            AppMethodBeat.i(40764)

                AppMethodBeat.i(40734)
                // Ignored once playback has finished or when the page has no URL; otherwise the
                // fragment is removed 200 ms later through endRunnable.
                if (!finished && !TextUtils.isEmpty(mData.url)) {
                    OpeningPageManager.setAdClick(mData.adId, this)
                    OpeningPlayerHelper.reportOpenPage("video_cover")
                    finishPlayback(skipped = false, toList = false, delayMillis = 200)
                }
            AppMethodBeat.o(40734)
            AppMethodBeat.o(40764)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AppMethodBeat.o(40680)
        }

        // Records the show and the impression and increments the opening count each time the view
        // is created.
        AppMethodBeat.i(40724)
        OpeningPageManager.setAdShow(mData.adId, this)
        OpeningPrefs.incrementOpeningTimes()
        mData.adId?.let {
            OpeningReportHelper.reportImpression(this, it, firstPage = true, firstOpen = OpeningPlayerHelper.firstOpen, source = mData.isAdSettingTwo(), tags = mData.tagsList)
        }
        AppMethodBeat.o(40724)

        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
        AppMethodBeat.o(40708)
    }

    /**
     * Ends playback at most once. A skip posts null under "opening_video_skip"; any other ending
     * posts toList under "opening_video_change_to_list". toList forces a 200 ms delay, so the poll
     * and a surface tap both remove after 200 ms, while a skip, the timeout, B0 and onStop remove
     * at once.
     */
    private fun finishPlayback(skipped: Boolean, toList: Boolean = false, delayMillis: Long = 0) {
        var delay = delayMillis
        AppMethodBeat.i(40737)
        // The trace call is repeated in both branches so that each entry has a matching exit on
        // every path.
        if (finished) {
            AppMethodBeat.o(40737)
        } else {
            finished = true
            if (skipped) {
                m1.a.e.a.a().b("opening_video_skip").postValue(null)
            } else {
                m1.a.e.a.a().b("opening_video_change_to_list").postValue(toList)
                if (toList) {
                    delay = 200L
                    mPlayerHolder.exoPlayer.h0(0.0f)
                }
            }

            // With no delay the fragment is removed right away; otherwise endRunnable does it
            // later.
            if (delay == 0L) {
                removeOpeningFragment()
            } else
                handler.postDelayed(endRunnable, delay)
            AppMethodBeat.o(40737)
        }
    }

    /**
     * Mutes the player before removal. A null activity skips the removal, and any host other than
     * HomePageActivity makes the cast throw.
     */
    public fun removeOpeningFragment() {
        AppMethodBeat.i(40741)
        mPlayerHolder.mute()
        var activity: HomePageActivity? = this.activity as HomePageActivity?
        if (activity != null) {
            OpeningPlayerHelper.removeOpeningFragment(activity)
        }
        AppMethodBeat.o(40741)
    }

    companion object {

        /**
         * Sets only the timing and page data; mPlayerHolder still has to be assigned before the
         * view is created.
         */
        fun newInstance(switchPositionMillis: Int, timeoutMillis: Long, data: OpeningPage): OpeningPlayerFragment {
            return OpeningPlayerFragment().apply {
                this.switchPositionMillis = switchPositionMillis
                this.timeoutMillis = timeoutMillis
                this.mData = data
            }
        }
    }
}
