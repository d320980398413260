/*
 * Previews one ValnoLio at a time in a looping player, with its own play button, seek bar and time
 * labels. A VideoPlayer is created once with the fragment and bound in each onCreateView to a new
 * VideoPlayerContainer, which is released in onDestroyView. playShot resets the controls, loads
 * the cover and, when a play URL exists, hands a VideoData to the container and starts it. The
 * VideoEventListener callbacks then drive the UI: onVideoStart shows a spinning overlay,
 * onVideoPlay sets the seek bar range and total time, onVolumeChanged moves the seek bar, and
 * onVideoError leaves an error image that can be tapped to retry. The userSeeking flag keeps
 * playback updates off the seek bar while it is set.
 */
package com.alnevia.video.upload.valnolio

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar

import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.minezo.player.VideoData
import com.alnevia.video.upload.valnolio.bean.ValnoLio

import app.main.PageTrackingFragment
import app.util.DateUtils2
import app.util.ImageLoadUtils
import app.valnolio.ValnoLioAnalytics
import app.valnolio.PlayerSeekBarListener
import ad.media.VideoEventListener
import ad.media.VideoPlayer
import app.player.view.VideoPlayerContainer

/**
 * Previews one ValnoLio in a looping player with its own play button, seek bar and time labels.
 */
class VideoValnoLioPlayerFragment : PageTrackingFragment(), VideoEventListener, View.OnClickListener {
    /**
     * Holds the inflated layout; every view lookup in onCreateView goes through it.
     */
    var rootView: View? = null
    /**
     * Recreated in each onCreateView and set to null in onDestroyView, so calls made through it
     * after the view is gone do nothing.
     */
    var player: VideoPlayerContainer? = null
    /**
     * One overlay with three roles: the loading spinner after onVideoStart, the error image after
     * onVideoError, and a click target that reruns playShot.
     */
    var playControl: ImageView? = null
    var valnoLio: ValnoLio? = null
    var coverView: ImageView? = null
    /**
     * Created once in init and kept for the whole fragment, unlike the per-view container; stopped
     * in onDestroy.
     */
    @JvmField val playbackController: VideoPlayer
    var curTimeView: TextView? = null
    var totalTimeView: TextView? = null
    var playButton: ImageView? = null
    var progressBar: AppCompatSeekBar? = null
    /**
     * Not set anywhere in this class; while true, onVolumeChanged leaves the seek bar and the
     * current-time label alone.
     */
    @JvmField var userSeeking = false

    init {
        AppMethodBeat.i(37997)
        this.playbackController = VideoPlayer()
        AppMethodBeat.o(37997)
    }

    override fun onVideoInfo(what: Int): Boolean {
        return false
    }

    override fun onBufferingChanged(isBuffering: Boolean) {
    }

    override fun onVideoComplete() {
    }

    /**
     * Stops the spinner and shows the error image in the same overlay, so tapping it reaches
     * playShot through onClick and retries the current item.
     */
    override fun onVideoError(exception: Throwable?) {
        AppMethodBeat.i(37938)
        val imageView = this.playControl
        if (imageView != null) {
            imageView.clearAnimation()
        }
        val imageView2 = this.playControl
        if (imageView2 != null) {
            imageView2.setImageResource(R.drawable.play_error_img)
        }
        AppMethodBeat.o(37938)
    }

    /**
     * Treats its argument as a fraction of the seek bar's max. Example: 0.25 with max 90000 gives
     * progress 22500. The overlay is hidden on every call, even while the user is seeking.
     */
    override fun onVolumeChanged(volume: Float) {
        AppMethodBeat.i(37973)
        val imageView = this.playControl
        if (imageView != null) {
            imageView.clearAnimation()
        }
        val imageView2 = this.playControl
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE)
        }
        if (this.userSeeking) {
            AppMethodBeat.o(37973)
            return
        }
        val appCompatSeekBar = this.progressBar
        // With no seek bar the max counts as 0, giving progress 0, and the following setProgress
        // is skipped anyway.
        val progress = (volume * (appCompatSeekBar?.getMax() ?: 0)).toInt()
        val appCompatSeekBar2 = this.progressBar
        if (appCompatSeekBar2 != null) {
            appCompatSeekBar2.setProgress(progress)
        }
        val textView = this.curTimeView
        if (textView != null) {
            textView.setText(DateUtils2.formatMillisDuration(this.playbackController.getPosition()))
        }
        AppMethodBeat.o(37973)
    }

    override fun onVideoPrepared() {
    }

    /**
     * The rotating loading icon stays until onVideoPlay, onVolumeChanged or onVideoRelease hides
     * the overlay, or onVideoError replaces it.
     */
    override fun onVideoStart() {
        AppMethodBeat.i(37963)
        val imageView = this.playControl
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_loading_light)
        }
        val imageView2 = this.playControl
        if (imageView2 != null) {
            imageView2.setVisibility(View.VISIBLE)
        }
        val imageView3 = this.playControl
        if (imageView3 != null) {
            imageView3.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.loading_rotate))
        }
        AppMethodBeat.o(37963)
    }

    override fun onVideoStop() {
    }

    override fun onVideoReset() {
    }

    /**
     * Puts the play icon back and hides the overlay, so a released player shows the same controls
     * as a paused one.
     */
    override fun onVideoRelease() {
        AppMethodBeat.i(37957)
        val imageView = this.playButton
        if (imageView != null) {
            imageView.setImageResource(R.drawable.icon_play)
        }
        val imageView2 = this.playControl
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE)
        }
        AppMethodBeat.o(37957)
    }

    /**
     * A tap on the overlay replays the stored item from the start. The play button pauses through
     * the controller but resumes through the container, and only the pause is tracked.
     */
    override fun onClick(v: View?) {
        AppMethodBeat.i(37917)
        if (v == this.playControl) {
            playShot(this.valnoLio)
        } else if (v == this.playButton) {
            if (this.playbackController.isPlaying()) {
                ValnoLioAnalytics.INSTANCE.trackClick("pause")
                this.playbackController.pause()
            } else {
                this.player?.play()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(37917)
    }

    /**
     * Inflates the layout, wires the click targets and binds the shared controller to a new
     * container; it returns the root even when it is null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppMethodBeat.i(37913)
        this.rootView = inflater.inflate(R.layout.fragment_video_valnolio_chose_player, container, false)
        AppMethodBeat.i(37916)
        val view = this.rootView
        if (view != null) {
            val videoContainer = view.findViewById<View>(R.id.fl_video_container) as ViewGroup
            this.player = VideoPlayerContainer(videoContainer)
            this.playControl = this.rootView?.findViewById<ImageView>(R.id.player_view_controller)
            this.coverView = this.rootView?.findViewById<ImageView>(R.id.iv_video_cover)
            this.curTimeView = this.rootView?.findViewById<TextView>(R.id.tv_video_cur_time)
            this.totalTimeView = this.rootView?.findViewById<TextView>(R.id.tv_video_total_time)
            this.playButton = this.rootView?.findViewById<ImageView>(R.id.iv_play)
            val appCompatSeekBar = this.rootView?.findViewById<AppCompatSeekBar>(R.id.sb_video_progress)
            this.progressBar = appCompatSeekBar
            val imageView = this.playButton
            if (imageView != null) {
                imageView.setOnClickListener(this)
            }
            val imageView2 = this.playControl
            if (imageView2 != null) {
                imageView2.setOnClickListener(this)
            }
            // Runs on every view creation with the current activity, while the controller itself
            // is created only once.
            this.playbackController.initialize(getActivity())
            val videoPlayerContainer = this.player
            if (videoPlayerContainer != null) {
                videoPlayerContainer.addListener(this)
                // The container is set to loop, and its own controller and progress bar are off;
                // this fragment's playButton and progressBar take their place.
                videoPlayerContainer.switchPlayerType(5)
                videoPlayerContainer.setPlayer(this.playbackController)
                videoPlayerContainer.setLoopPlaying(true)
                videoPlayerContainer.setUseController(false)
                videoPlayerContainer.setShowProgressBar(false)
            }
            if (appCompatSeekBar != null) {
                appCompatSeekBar.setOnSeekBarChangeListener(PlayerSeekBarListener(this))
            }
            AppMethodBeat.o(37916)
        } else {
            AppMethodBeat.o(37916)
        }
        val view2 = this.rootView
        AppMethodBeat.o(37913)
        return view2
    }

    /**
     * Stops the controller that outlived each view and clears any running overlay animation.
     */
    override fun onDestroy() {
        AppMethodBeat.i(37993)
        super.onDestroy()
        val videoPlayerContainer = this.player
        if (videoPlayerContainer != null) {
            videoPlayerContainer.onDestroy()
        }
        this.playbackController.stop()
        val imageView = this.playControl
        if (imageView != null) {
            imageView.clearAnimation()
        }
        AppMethodBeat.o(37993)
    }

    /**
     * Releases the container and drops it, so the controller is left unbound until the next
     * onCreateView.
     */
    override fun onDestroyView() {
        AppMethodBeat.i(38023)
        super.onDestroyView()
        val videoPlayerContainer = this.player
        if (videoPlayerContainer != null) {
            videoPlayerContainer.onDestroy()
        }
        this.player = null
        AppMethodBeat.o(38023)
    }

    /**
     * The pause and resume lifecycle calls are forwarded to the container only while a view
     * exists.
     */
    override fun onPause() {
        AppMethodBeat.i(37989)
        super.onPause()
        val videoPlayerContainer = this.player
        if (videoPlayerContainer != null) {
            videoPlayerContainer.onPause()
        }
        AppMethodBeat.o(37989)
    }

    override fun onResume() {
        AppMethodBeat.i(37984)
        super.onResume()
        val videoPlayerContainer = this.player
        if (videoPlayerContainer != null) {
            videoPlayerContainer.onResume()
        }
        AppMethodBeat.o(37984)
    }

    override fun onVideoPause() {
        AppMethodBeat.i(37952)
        val imageView = this.playButton
        if (imageView != null) {
            imageView.setImageResource(R.drawable.icon_play)
        }
        AppMethodBeat.o(37952)
    }

    /**
     * The seek bar range is set here, once the duration is known. Example: a 90,500 ms clip gives
     * max 90500, and the total label shows that length. The cover and overlay are hidden once
     * frames play.
     */
    override fun onVideoPlay() {
        AppMethodBeat.i(37947)
        val imageView = this.playButton
        if (imageView != null) {
            imageView.setImageResource(R.drawable.icon_pause)
        }
        val imageView2 = this.playControl
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE)
        }
        val imageView3 = this.coverView
        if (imageView3 != null) {
            imageView3.setVisibility(View.GONE)
        }
        val appCompatSeekBar = this.progressBar
        if (appCompatSeekBar != null) {
            appCompatSeekBar.setMax(this.playbackController.getDuration().toInt())
        }
        val textView = this.totalTimeView
        if (textView != null) {
            textView.setText(DateUtils2.formatMillisDuration(this.playbackController.getDuration()))
        }
        AppMethodBeat.o(37947)
    }

    /**
     * A null item is ignored and the previous item is kept. Otherwise the item is stored so the
     * overlay can replay it, and the seek bar and both time labels reset to zero before the cover
     * loads.
     */
    fun playShot(valnoLio: ValnoLio?) {
        AppMethodBeat.i(37919)
        if (valnoLio == null) {
            AppMethodBeat.o(37919)
            return
        }
        this.valnoLio = valnoLio
        var data: VideoData? = null
        AppMethodBeat.i(37922)
        val imageView = this.coverView
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE)
        }
        val appCompatSeekBar = this.progressBar
        if (appCompatSeekBar != null) {
            appCompatSeekBar.setMax(0)
        }
        val appCompatSeekBar2 = this.progressBar
        if (appCompatSeekBar2 != null) {
            appCompatSeekBar2.setProgress(0)
        }
        val textView = this.curTimeView
        if (textView != null) {
            textView.setText(DateUtils2.formatMillisDuration(0L))
        }
        val textView2 = this.totalTimeView
        if (textView2 != null) {
            textView2.setText(DateUtils2.formatMillisDuration(0L))
        }
        val imageView2 = this.playControl
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE)
        }
        AppMethodBeat.o(37922)
        val imageView3 = this.coverView
        if (imageView3 != null) {
            imageView3.setVisibility(View.VISIBLE)
        }
        val imageView4 = this.coverView
        if (imageView4 != null) {
            ImageLoadUtils.loadImageWithPlaceholderCache(imageView4, valnoLio.cover, R.drawable.corners_8_black_bg, true)
        }
        AppMethodBeat.i(37927)
        val valnoLio2 = this.valnoLio
        // An empty or missing play URL stops here: only the cover is shown, and the container is
        // left as it was.
        if (TextUtils.isEmpty(valnoLio2?.playUrl)) {
            AppMethodBeat.o(37927)
        } else {
            val videoData = VideoData(null)
            videoData.setCoverUrl(this.valnoLio?.cover)
            videoData.setSourceType(5)
            videoData.setVideoUrl(this.valnoLio?.playUrl)
            videoData.setSingle(true)
            data = videoData
            AppMethodBeat.o(37927)
        }
        if (data != null) {
            val videoPlayerContainer = this.player
            if (videoPlayerContainer != null) {
                // Pauses whatever is playing before swapping in the new data, then starts it.
                videoPlayerContainer.onPause()
                videoPlayerContainer.setVideoData(data)
                videoPlayerContainer.startPlayback()
                videoPlayerContainer.play()
            }
        }
        AppMethodBeat.o(37919)
    }
}
