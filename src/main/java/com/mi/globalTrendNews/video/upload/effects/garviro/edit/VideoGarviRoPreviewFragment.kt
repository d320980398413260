/*
 * Plays a looping, autoplaying preview of one video in a player container, with a cover image
 * shown until playback starts and one play/pause button overlaid. The host calls setSources before
 * the view is created, and onCreateView builds VideoData only when the video URL is non-empty,
 * then wires the container to this fragment's PlayerHelper and to the fragment itself as state
 * listener. Player callbacks swap the button icon and hide the cover. showController and
 * hideController toggle the button and schedule it to hide two seconds later through a Runnable
 * posted on the button. Fragment lifecycle calls are forwarded to the container.
 */
package com.mi.globalTrendNews.video.upload.effects.garviro.edit

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.funnypuri.client.R
import com.mi.globalTrendNews.BaseFragment
import com.mi.globalTrendNews.image.AvatarLoader
import com.minezo.player.PlayerHelper
import com.minezo.player.PlayerStateListener
import com.minezo.player.VideoData
import com.minezo.player.playerimpl.PlayerViewContainer

class VideoGarviRoPreviewFragment : BaseFragment(), PlayerStateListener, View.OnClickListener {

    /**
     * Kept across onCreateView calls, so a recreated fragment view reuses the same inflated tree
     * and player container.
     */
    private var rootView: View? = null

    private var playerContainer: PlayerViewContainer? = null

    private var playButton: ImageView? = null
    private var controllerBackground: View? = null
    private var coverImage: ImageView? = null
    private var coverLayout: View? = null

    /**
     * Both URLs are set by setSources and read only in onCreateView, so they must be set before
     * the view is created.
     */
    private var videoUrl: String? = null
    private var coverUrl: String? = null

    // Hides the play button a while after it was shown
    private var hideControllerTask: Runnable? = null
    /**
     * Attached to the activity in onCreateView and released in onDestroy; one instance lives as
     * long as the fragment.
     */
    private val playerHelper = PlayerHelper()

    /**
     * Cancels any pending auto-hide before hiding; if showController never ran, the task is null
     * and only the visibility changes.
     */
    fun hideController() {
        hideControllerTask?.let {
            playButton?.removeCallbacks(it)
        }
        playButton?.visibility = View.GONE
    }

    /**
     * The Runnable is created once and reused, so removeCallbacks matches the earlier post. Each
     * call restarts the 2000 ms timer: showing at t=0 and again at t=1500 hides the button at
     * t=3500.
     */
    fun showController() {
        if (hideControllerTask == null) {
            hideControllerTask = Runnable {
                hideController()
            }
        }
        playButton?.visibility = View.VISIBLE
        playButton?.removeCallbacks(hideControllerTask)
        playButton?.postDelayed(hideControllerTask, 2000)
    }

    override fun onClick(v: View?) {
        when (v) {
            playButton -> {
                // When paused, this starts playback and hides the button at once instead of
                // waiting for the timer. Otherwise it pauses, and onPlayerPaused then shows the
                // play icon.
                if (playerContainer?.isPaused() ?: throw NullPointerException()) {
                    playerContainer?.startPlay()
                    if (playButton?.visibility == View.VISIBLE) {
                        hideController()
                    }
                } else {
                    playerContainer?.onPause()
                }
            }
            // Tapping the area behind the button toggles the button's visibility.
            controllerBackground -> {
                if (playButton?.visibility == View.GONE) {
                    showController()
                } else {
                    hideController()
                }
            }
        }
    }

    override fun onPlayerInfo(p0: Int): Boolean {
        return false
    }

    /**
     * Hides the background so taps there no longer toggle the button, and cancels the auto-hide so
     * the error icon stays on screen.
     */
    override fun onPlayerError(p0: Throwable?) {
        controllerBackground?.visibility = View.GONE
        hideControllerTask?.let {
            playButton?.removeCallbacks(it)
        }
        playButton?.visibility = View.VISIBLE
        playButton?.setImageResource(R.drawable.play_error_img)
    }

    override fun onLoadingChanged(p0: Boolean) {
    }

    override fun onPlayerResumed() {
        playButton?.setImageResource(R.drawable.icon_video_collage_pause)
        showController()
    }

    /**
     * Makes the background tappable again, including after an error. The cover is hidden and its
     * drawable cleared once playback has begun.
     */
    override fun onPlayerStarted() {
        controllerBackground?.visibility = View.VISIBLE
        playButton?.setImageResource(R.drawable.icon_video_collage_pause)
        coverLayout?.visibility = View.GONE
        coverImage?.setImageDrawable(null)
    }

    /**
     * Shows the play icon, which then hides itself after the usual two seconds.
     */
    override fun onPlayerPaused() {
        playButton?.setImageResource(R.drawable.icon_video_collage_play)
        showController()
    }

    override fun onProgressChanged(p0: Float) {
    }

    override fun onPlayerBuffering() {
    }

    override fun onPlayerPrepared() {
    }

    override fun onPlayerCompleted() {
    }

    override fun onPlayerStopped() {
    }

    override fun onPlayerReleased() {
    }

    /**
     * On reuse, the old root is detached from its previous parent because a view may only have one
     * parent when it is returned again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_video_image_collage_preview, container, false)
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        playerContainer = rootView?.findViewById(R.id.player_view_container)
        playButton = rootView?.findViewById(R.id.player_view_controller)
        controllerBackground = rootView?.findViewById(R.id.controller_background)
        coverImage = rootView?.findViewById(R.id.iv_video_cover)
        coverLayout = rootView?.findViewById(R.id.fl_video_cover)
        playButton?.setOnClickListener(this)
        controllerBackground?.setOnClickListener(this)
        // The button starts hidden until a tap or a player callback shows it.
        hideController()
        playerHelper.attach(activity)
        // A null or empty URL gives null data, so the container is never configured and only the
        // cover is shown.
        val videoData = if (TextUtils.isEmpty(videoUrl)) {
            null
        } else {
            VideoData(null).let { itVideo ->
                itVideo.setCoverUrl(coverUrl)
                itVideo.setSourceType(5)
                itVideo.setVideoUrl(videoUrl)
                itVideo.setAutoPlay(true)
                require(itVideo.getSourceType() in 0..5) { "source type must be set" }
                itVideo
            }
        }
        // The cover is shown on every view creation until onPlayerStarted hides it.
        coverLayout?.visibility = View.VISIBLE
        coverImage?.let {
            AvatarLoader.loadImage(it, coverUrl, R.drawable.staggered_img_default_level2, true)
        }
        videoData?.let {
            playerContainer?.let {
                it.addPlayerStateListener(this)
                it.setPlayerType(5)
                it.setPlayerHelper(playerHelper)
                it.setLoopPlaying(true)
                it.setVideoData(videoData)
                it.setUseController(false)
                it.setShowProgressBar(false)
            }
        }
        return rootView
    }

    /**
     * The container is destroyed before the helper it uses is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerContainer?.onDestroy()
        playerHelper.release()
    }

    override fun onPause() {
        super.onPause()
        playerContainer?.onPause()
    }

    override fun onResume() {
        super.onResume()
        playerContainer?.onResume()
    }

    /**
     * Stores the video and cover URLs for the next onCreateView.
     */
    fun setSources(videoUrl: String?, imgUrl1: String?, imgUrl2: String?, coverUrl: String?) {
        this@VideoGarviRoPreviewFragment.videoUrl = videoUrl
        this@VideoGarviRoPreviewFragment.coverUrl = coverUrl
    }

}
