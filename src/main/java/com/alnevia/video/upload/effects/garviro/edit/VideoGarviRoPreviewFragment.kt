/*
 * Shows a preview of a local video with a cover image and a play/pause button that appears when
 * tapped. onCreateView inflates the layout and finds the views. It builds a VideoData from
 * videoPath and coverUrl, configures the VideoPlayerContainer with this fragment as listener and
 * the fragment's own VideoPlayer, then attaches it. Player callbacks drive the button: play hides
 * the cover and shows the pause icon, while pause and release show the play icon and schedule a
 * fade after 2000 ms. videoPath, coverUrl and coverLevel are read only in onCreateView, so they
 * must be set before the view is created.
 */
package com.alnevia.video.upload.effects.garviro.edit

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.funnypuri.client.R
import ad.media.VideoEventListener
import ad.media.VideoPlayer
import app.player.view.VideoPlayerContainer
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.minezo.player.VideoData
import app.main.PageTrackingFragment
import app.collage.edit.CollageUtils
import app.util.ImageLoadUtils
import app.async.layout.AsyncLayoutFactory as IAsyncLayoutContext

class VideoGarviRoPreviewFragment : PageTrackingFragment(),
    VideoEventListener, View.OnClickListener {
    /**
     * Created in init, passed to the container through setPlayer, initialized with the activity in
     * onCreateView and stopped in onDestroy.
     */
    private val playerHelper: VideoPlayer
    private var rootView: View? = null
    private var player: VideoPlayerContainer? = null
    private var playPauseButton: ImageView? = null
    private var controllerBackground: View? = null
    private var coverImage: ImageView? = null
    private var coverContainer: View? = null
    /**
     * When null or empty, no VideoData is built, so only the cover image is shown and the player
     * gets no video.
     */
    var videoPath: String? = null
    var coverUrl: String? = null
    /**
     * A null value is passed to CollageUtils.instance.isOne as 0.
     */
    var coverLevel: Int? = null
    /**
     * Built lazily by the first showController call and reused after that. It is kept in a field
     * so hideController and onVideoError can remove it from the button's message queue.
     */
    private var hideRunnable: Runnable? = null

    init {
        AppMethodBeat.i(36675)
        playerHelper = VideoPlayer()
        AppMethodBeat.o(36675)
    }

    override fun onBufferingChanged(isBuffering: Boolean) {}

    /**
     * On error the background is hidden and the button shows the error image; a pending fade is
     * cancelled, so the button stays visible.
     */
    override fun onVideoError(throwable: Throwable?) {
        AppMethodBeat.i(36641)
        controllerBackground?.visibility = View.GONE
        if (hideRunnable != null) {
            playPauseButton?.removeCallbacks(hideRunnable)
        }
        playPauseButton?.visibility = View.VISIBLE
        playPauseButton?.setImageResource(R.drawable.play_error_img)
        AppMethodBeat.o(36641)
    }

    override fun onVideoInfo(i: Int): Boolean {
        return false
    }

    override fun onVideoPrepared() {
    }

    override fun onVideoReset() {
    }

    override fun onVideoStart() {
    }

    override fun onVideoComplete() {
    }

    override fun onVolumeChanged(f: Float) {
    }

    /**
     * Both release and pause put back the play icon and show the button, which fades out 2000 ms
     * later unless it is tapped again.
     */
    override fun onVideoRelease() {
        AppMethodBeat.i(36651)
        playPauseButton?.setImageResource(R.drawable.icon_video_collage_play)
        showController()
        AppMethodBeat.o(36651)
    }

    override fun onVideoStop() {
    }

    override fun onVideoPause() {
        AppMethodBeat.i(36647)
        playPauseButton?.setImageResource(R.drawable.icon_video_collage_play)
        showController()
        AppMethodBeat.o(36647)
    }

    override fun onVideoPlay() {
        AppMethodBeat.i(36644)
        // The background becomes visible while playing so a tap on it can toggle the button. The
        // cover is hidden and its drawable cleared once playback starts.
        controllerBackground?.visibility = View.VISIBLE
        playPauseButton?.setImageResource(R.drawable.icon_video_collage_pause)
        coverContainer?.visibility = View.GONE
        coverImage?.setImageDrawable(null)
        AppMethodBeat.o(36644)
    }

    /**
     * Views are matched by identity, and any other view only gets click tracking.
     */
    override fun onClick(v: View?) {
        AppMethodBeat.i(36628)
        when {
            v === playPauseButton -> {
                // Resuming hides a visible button at once, and onVideoPlay then switches the icon
                // to pause. Pausing lets onVideoPause show the button with the play icon.
                if (player?.paused!!) {
                    player?.play()
                    if (playPauseButton?.visibility == View.VISIBLE) {
                        hideController()
                    }
                } else {
                    player?.onPause()
                }
            }
            // Toggles the button: a hidden button is shown and scheduled to fade, while a visible
            // one is hidden at once and any pending fade is cancelled.
            v === controllerBackground -> {
                if (playPauseButton?.visibility == View.GONE) {
                    showController()
                } else {
                    hideController()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(36628)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        AppMethodBeat.i(36619)
        // An activity that implements the async layout factory supplies the view through its
        // layout manager. Otherwise the layout is inflated normally. Neither path attaches the
        // view to the parent.
        rootView =
            if (activity is IAsyncLayoutContext) {
                (activity as IAsyncLayoutContext).getLayoutManager(R.layout.fragment_video_image_collage_preview).inflate(
                    viewGroup,
                    false,
                    true
                )
            } else layoutInflater.inflate(
                R.layout.fragment_video_image_collage_preview,
                viewGroup,
                false
            )
        AppMethodBeat.i(36623)
        if (rootView != null) {
            // The cast assumes the layout root is a ViewGroup.
            player = VideoPlayerContainer(rootView as ViewGroup)
            playPauseButton = rootView?.findViewById(R.id.player_view_controller)
            controllerBackground = rootView?.findViewById(R.id.controller_background)
            coverImage = rootView?.findViewById(R.id.iv_video_cover)
            coverContainer = rootView?.findViewById(R.id.fl_video_cover)
            playPauseButton?.setOnClickListener(this)
            controllerBackground?.setOnClickListener(this)
            // The button starts hidden, so only the cover shows until a tap or a player callback
            // reveals it.
            hideController()
            playerHelper.initialize(activity)
            // Stays null when videoPath is empty, which skips the player setup at the also block
            // below.
            var videoData: VideoData? = null
            AppMethodBeat.i(36632)
            if (TextUtils.isEmpty(videoPath)) {
                AppMethodBeat.o(36632)
            } else {
                AppMethodBeat.i(59314)
                videoData = VideoData(null)
                AppMethodBeat.o(59314)
                AppMethodBeat.i(59327)
                videoData.coverUrl = coverUrl
                AppMethodBeat.o(59327)
                AppMethodBeat.i(59342)
                videoData.sourceType = 5
                AppMethodBeat.o(59342)
                AppMethodBeat.i(59322)
                videoData.videoPath = videoPath
                AppMethodBeat.o(59322)
                AppMethodBeat.i(59361)
                videoData.isLocalFile = true
                AppMethodBeat.o(59361)
                AppMethodBeat.i(59396)
                // Accepts source types 0 through 5 inclusive. Any other value throws
                // IllegalArgumentException out of onCreateView.
                if (videoData.sourceType < 0 || videoData.sourceType > 5) {
                    val exception = IllegalArgumentException("source type must be set")
                    AppMethodBeat.o(59396)
                    throw exception
                }
                AppMethodBeat.o(59396)
                AppMethodBeat.o(36632)
            }
            // The cover is shown even without a video path. Only onVideoPlay hides it.
            coverContainer?.visibility = View.VISIBLE
            coverImage?.also {
                // Loads coverUrl into the cover view, passing the default resource and a flag
                // derived from coverLevel.
                ImageLoadUtils.loadDrawableSimple(
                    it,
                    coverUrl,
                    R.drawable.staggered_img_default_level2,
                    true,
                    CollageUtils.instance.isOne(
                        coverLevel ?: 0
                    )
                )
            }
            videoData?.also {
                // Configures looping playback with the container's own controller and progress bar
                // turned off, since this fragment draws its own play/pause button.
                player?.run {
                    addListener(this@VideoGarviRoPreviewFragment)
                    switchPlayerType(5)
                    setPlayer(playerHelper)
                    setLoopPlaying(true)
                    setVideoData(it)
                    setUseController(false)
                    setShowProgressBar(false)
                }
            }
            // Runs even when no video data was set.
            player?.attach()
        }
        AppMethodBeat.o(36623)
        AppMethodBeat.o(36619)
        return rootView
    }

    override fun onDestroy() {
        AppMethodBeat.i(36609)
        // The container is destroyed before the fragment's own VideoPlayer is stopped.
        super.onDestroy()
        player?.onDestroy()
        playerHelper.stop()
        AppMethodBeat.o(36609)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(36695)
        super.onDestroyView()
        AppMethodBeat.i(36690)
        AppMethodBeat.o(36690)
        AppMethodBeat.o(36695)
    }

    override fun onPause() {
        AppMethodBeat.i(36605)
        super.onPause()
        player?.onPause()
        AppMethodBeat.o(36605)
    }

    override fun onResume() {
        AppMethodBeat.i(36603)
        super.onResume()
        player?.onResume()
        AppMethodBeat.o(36603)
    }

    /**
     * Removing the pending fade keeps a delayed runnable from animating a button that is already
     * hidden.
     */
    fun hideController() {
        AppMethodBeat.i(36672)
        if (hideRunnable != null) {
            playPauseButton?.removeCallbacks(hideRunnable)
        }
        playPauseButton?.visibility = View.GONE
        AppMethodBeat.o(36672)
    }

    fun showController() {
        AppMethodBeat.i(36668)
        // Created once; every later call reuses the same instance.
        if (hideRunnable == null) {
            // Fades the play/pause button out unless it is already hidden
            hideRunnable = Runnable {
                AppMethodBeat.i(36402)
                // A button already hidden, for example by hideController, is left alone.
                if (playPauseButton?.visibility != View.GONE) {
                    val animation =
                        AnimationUtils.loadAnimation(playPauseButton?.context, R.anim.upgrade_dialog_out)
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation) {
                            AppMethodBeat.i(36457)
                            AppMethodBeat.o(36457)
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            AppMethodBeat.i(36453)
                            // A view animation does not change visibility by itself, so the button
                            // is set to GONE once the fade ends.
                            playPauseButton?.visibility = View.GONE
                            AppMethodBeat.o(36453)
                        }

                        override fun onAnimationStart(animation: Animation) {
                            AppMethodBeat.i(36450)
                            AppMethodBeat.o(36450)
                        }
                    })
                    playPauseButton?.startAnimation(animation)
                }
                AppMethodBeat.o(36402)
            }
        }
        // Removing before reposting restarts the countdown instead of queuing several fades. For
        // example, calls at 0 ms and 1500 ms give a single fade at 3500 ms.
        playPauseButton?.visibility = View.VISIBLE
        playPauseButton?.removeCallbacks(hideRunnable)
        playPauseButton?.postDelayed(hideRunnable, 2000)
        AppMethodBeat.o(36668)
    }
}
