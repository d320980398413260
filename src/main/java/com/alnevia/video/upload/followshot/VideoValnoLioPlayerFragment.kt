/*
 * Previews one ValnoLio in a looping PlayerContainer whose built-in controller and progress bar
 * are off, so this fragment's play button, seek bar and time labels take their place. playShot
 * resets those views, loads the cover and, when a video URL is present, hands new VideoData to the
 * container and starts it. Player callbacks then drive the views: onReady shows a spinning loading
 * image, onVideoPlay hides cover and spinner and sets the seek bar range and total time,
 * onVolumeChanged moves the seek bar unless isSeeking is set, and onError swaps in an error image.
 * The container follows the fragment's onResume and onPause, is rebuilt in each onCreateView, and
 * the shared VideoPlayer is released in onDestroy.
 */
package com.alnevia.video.upload.followshot

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.alnevia.BaseFragment
import app.util.DateUtils2
import app.util.ImageLoader
import app.upload.followshot.ValnoLioSeekListener
import app.upload.followshot.ValnoLioTracker
import app.ad.VideoPlayer
import app.ad.VideoPlayerListener
import app.player.container.PlayerContainer
import com.funnypuri.client.R
import com.minezo.player.VideoData
import com.alnevia.video.upload.followshot.bean.ValnoLio

/**
 * Previews one ValnoLio in a looping player without the built-in controller. Its own play
 * button, seek bar and time labels stand in for that controller.
 */
class VideoValnoLioPlayerFragment : BaseFragment(), VideoPlayerListener, View.OnClickListener {

    private var rootView: View? = null
    private var videoView: PlayerContainer? = null
    private var loadingView: ImageView? = null
    private var valnoLio: ValnoLio? = null
    private var coverView: ImageView? = null
    private var curTimeView: TextView? = null
    private var totalTimeView: TextView? = null
    private var playButton: ImageView? = null
    private var progressBar: AppCompatSeekBar? = null
    /**
     * While true, onVolumeChanged leaves the seek bar and current-time label untouched; the seek
     * bar listener receives this fragment.
     */
    var isSeeking = false
    /**
     * One player per fragment: bound to each new container in onCreateView and released only in
     * onDestroy.
     */
    private val playerHelper = VideoPlayer()

    /**
     * @see BaseFragment.onCreateView
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_video_valnolio_chose_player, container, false)
        rootView?.apply {
            // A new container wraps the video frame each time the view is created.
            videoView = PlayerContainer(findViewById<View>(R.id.fl_video_container) as ViewGroup)
            loadingView = findViewById(R.id.player_view_controller)
            coverView = findViewById(R.id.iv_video_cover)
            curTimeView = findViewById(R.id.tv_video_cur_time)
            totalTimeView = findViewById(R.id.tv_video_total_time)
            playButton = findViewById(R.id.iv_play)
            progressBar = findViewById(R.id.sb_video_progress)
            playButton?.setOnClickListener(this@VideoValnoLioPlayerFragment)
            loadingView?.setOnClickListener(this@VideoValnoLioPlayerFragment)
            playerHelper.init(activity)
            videoView?.let { view ->
                view.addListener(this@VideoValnoLioPlayerFragment)
                // Same value as the source type given to VideoData in playShot.
                view.setPlayerType(5)
                view.bindVideoPlayer(playerHelper)
                // Looping with no built-in controller or progress bar; the callbacks below update
                // this fragment's own views instead.
                view.setLoopPlaying(true)
                view.setUseController(false)
                view.setShowProgressBar(false)
            }
            progressBar?.setOnSeekBarChangeListener(ValnoLioSeekListener(this@VideoValnoLioPlayerFragment))
        }
        return rootView
    }

    /**
     * @see BaseFragment.onDestroy
     */
    override fun onDestroy() {
        super.onDestroy()
        videoView?.onDestroy()
        playerHelper.release()
        loadingView?.clearAnimation()
    }

    /**
     * @see BaseFragment.onDestroyView
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling lets the next onCreateView build a fresh container; until then the safe calls on
        // it do nothing.
        videoView?.onDestroy()
        videoView = null
    }

    /**
     * @see BaseFragment.onResume
     */
    override fun onResume() {
        super.onResume()
        videoView?.onResume()
    }

    /**
     * @see BaseFragment.onPause
     */
    override fun onPause() {
        super.onPause()
        videoView?.onPause()
    }

    override fun onClick(v: View?) {
        // The loading image also serves as retry: tapping it plays the current item again, for
        // example after onError showed the error image; if nothing was played yet, playShot(null)
        // returns at once.
        if (v == loadingView) {
            playShot(valnoLio)
        } else if (v == playButton) {
            // Pausing is tracked, resuming is not; resume sets play-when-ready on the underlying
            // player.
            if (playerHelper.isPlaying) {
                ValnoLioTracker.trackClickEvent("pause")
                playerHelper.pause()
            } else {
                playerHelper.player?.setPlayWhenReady(true)
            }
        }
    }

    /**
     * @see VideoPlayerListener.onLoadingChanged
     */
    override fun onLoadingChanged(isLoading: Boolean) {}

    /**
     * @see VideoPlayerListener.onVideoPause
     */
    override fun onVideoPause() {
        playButton?.setImageResource(R.drawable.icon_play)
    }

    /**
     * @see VideoPlayerListener.onVideoPlay
     */
    override fun onVideoPlay() {
        playButton?.setImageResource(R.drawable.icon_pause)
        loadingView?.visibility = View.GONE
        coverView?.visibility = View.GONE
        // The seek bar range becomes the duration, which onVolumeChanged then scales against.
        progressBar?.setMax(playerHelper.duration.toInt())
        totalTimeView?.text = DateUtils2.formatSeconds(playerHelper.duration)
    }

    /**
     * @see VideoPlayerListener.onVideoComplete
     */
    override fun onVideoComplete() {}

    /**
     * @see VideoPlayerListener.onVolumeChanged
     */
    override fun onVolumeChanged(progress: Float) {
        // Stops and hides the loading image on every call, even while seeking.
        loadingView?.clearAnimation()
        loadingView?.visibility = View.GONE
        if (isSeeking) {
            return
        }
        // Scales the callback value by the seek bar max from onVideoPlay, e.g. 0.25 × 40000 =
        // 10000; while max is still 0 from resetState the result stays 0.
        val currentProgress = progress * (progressBar?.max ?: 0)
        progressBar?.setProgress(currentProgress.toInt())
        curTimeView?.text = DateUtils2.formatSeconds(playerHelper.currentPosition)
    }

    /**
     * @see VideoPlayerListener.onRelease
     */
    override fun onRelease() {}

    /**
     * @see VideoPlayerListener.onError
     */
    override fun onError(throwable: Throwable?) {
        loadingView?.clearAnimation()
        // Only the picture changes; the image keeps its visibility, so the user can tap it to
        // retry through onClick.
        loadingView?.setImageResource(R.drawable.play_error_img)
    }

    /**
     * @see VideoPlayerListener.onKeyEvent
     */
    override fun onKeyEvent(keyCode: Int): Boolean {
        return false
    }

    /**
     * @see VideoPlayerListener.onFinish
     */
    override fun onFinish() {}

    /**
     * @see VideoPlayerListener.onVideoStop
     */
    override fun onVideoStop() {}

    /**
     * @see VideoPlayerListener.onReady
     */
    override fun onReady() {
        // Shows the loading image as a spinner; onVolumeChanged, onVideoPlay and onSeek hide it
        // again.
        loadingView?.setImageResource(R.drawable.ic_loading_light)
        loadingView?.setVisibility(View.VISIBLE)
        loadingView?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_rotate))
    }

    /**
     * @see VideoPlayerListener.onSeek
     */
    override fun onSeek() {
        // After a seek the icon shows pause and the spinner is hidden.
        playButton?.setImageResource(R.drawable.icon_pause)
        loadingView?.visibility = View.GONE
    }

    /**
     * @param valnoLio 将要播放的片段
     */
    fun playShot(valnoLio: ValnoLio?) {
        // Null is ignored and the previous item stays current.
        if (valnoLio == null) return
        this.valnoLio = valnoLio
        // Clears the seek bar and time labels so nothing from the previous item shows while the
        // new one loads.
        resetState()
        coverView?.setVisibility(View.VISIBLE)
        coverView?.let {
            ImageLoader.loadImageWithCacheOption(it, valnoLio.coverUrl, R.drawable.corners_8_black_bg, true)
        }
        // Without a video URL only the cover changes and the player keeps its previous data.
        if (!TextUtils.isEmpty(this@VideoValnoLioPlayerFragment.valnoLio?.videoUrl)) {
            val videoData = VideoData.Builder()
                .setCoverUrl(this@VideoValnoLioPlayerFragment.valnoLio?.coverUrl)
                .setSourceType(5)
                .setUrl(this@VideoValnoLioPlayerFragment.valnoLio?.videoUrl)
                .setCompletePreloadEnable(true)
                .build()
            videoView?.apply {
                // Pauses the current playback before swapping data, then starts and resumes on the
                // new data.
                onPause()
                setVideoData(videoData)
                startPlayback()
                resume()
            }
        }
    }

    /**
     * 重置状态，每次播放新的片段前都要调用
     */
    private fun resetState() {
        coverView?.setVisibility(View.VISIBLE)
        // A max of 0 keeps onVolumeChanged's scaled progress at 0 until onVideoPlay sets the real
        // range.
        progressBar?.setMax(0)
        progressBar?.setProgress(0)
        curTimeView?.text = DateUtils2.formatSeconds(0)
        totalTimeView?.text = DateUtils2.formatSeconds(0)
        loadingView?.setVisibility(View.GONE)
    }
}
