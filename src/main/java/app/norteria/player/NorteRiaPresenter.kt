/*
 * Drives slide video playback by moving one shared VideoPlayer, drawn into a single
 * PlayerTextureView, from one SlidePlayView to the next through play(). play() also takes
 * transient audio focus and sets loop mode from the auto-play-next setting. Player events arrive
 * in the inner PlayerListener, which updates the page's VideoPlayInfo stats, sends play, visit and
 * end reports, decides when the like, at and scroll guides show, and on completion either moves to
 * the next item or rewinds. PlayerCallback and PlayStateCallback pass play, progress and failure
 * states to the page. release() stops timing, clears the video cache, gives up audio focus and
 * marks the texture view released.
 */
package app.norteria.player

import android.content.Context
import android.media.AudioManager
import android.os.SystemClock
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.account.AccountManager2
import ads.mint.MintWrapper
import app.at.span.AtSpanHelper
import app.cloudconfig.LanguagePrefs
import app.feed.slide.presenter.SlideGuideController
import app.feed.state.NewsFeedState
import app.feed.stream.SolviRexViewModel
import app.news.CloudConfig
import app.news.UserActionHelper
import app.report.ReportSender
import app.report.game.SecondTabHelper
import app.slide.guide.SlideGuideManager
import app.slide.guide.SlideLeftController
import app.slide.guide.SlideLeftPrefs
import app.norteria.VideoCacheManager
import app.norteria.report.ThrowableInfo
import app.ui.state.item.ItemLoadState
import app.video.playinfo.VideoPlayInfo
import app.video.timeout.VideoReport
import app.video.upload.VideoUploadManager
import app.watchtime.WatchTimerManager
import app.executor.MainThread
import ad.media.NoOpVideoEventListener
import ad.media.VideoEventListener
import ad.media.VideoPlayer
import com.minezo.player.statusview.PlayerTextureView
import com.alnevia.NewsApplication
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.dislike.DislikeManager
import com.alnevia.homepage.newfunction.NewFunctionFragment
import com.alnevia.video.norteria.SlidePlayView
import com.alnevia.video.norteria.slideleft.SlideListController
import androidx.fragment.app.DialogFragment
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import miui.common.log.LogRecorder

/**
 * MVP Presenter for slide video playback.
 * Manages player lifecycle, audio focus, and player listener callbacks.
 */
class NorteRiaPresenter(
    val mViewModel: SolviRexViewModel,
    val mActivity: AppCompatActivity,
    val mGuideManager: SlideGuideController,
    var mVideoContext: NewsFeedState,
) {

    /**
     * Fed only from PlayerListener: onPlay from onVideoStart, onProgress with every progress
     * fraction, onError after a failure, and onPlayAllowed from onVideoStop.
     */
    interface PlayerCallback {
        fun onError()
        fun onPlay()
        fun onProgress(progress: Float)
        fun onPause()
        /** @param allownext true when auto play next is on or the video is longer than 30 seconds */
        fun onPlayAllowed(allownext: Boolean)
    }

    /** Play states for the page's UI (progress bar, loading, play-failed); see setListener. */
    interface PlayStateCallback {
        /**
         * Called only when buffering starts, not when it ends; onPrepare comes from play(),
         * onPlay(true) from both play and resume events, and onPlayFail right after
         * PlayerCallback.onError.
         */
        fun onBuffering()
        fun onPlay(isVisible: Boolean)
        fun onPrepare()
        fun onProgress(progress: Float)
        fun onPlayFail()
    }

    /**
     * Public and nullable, so a page can attach or drop it at any time; while null the progress,
     * error and play events are simply not passed on.
     */
    var callback: PlayerCallback? = null
    private var playStateCallback: PlayStateCallback? = null
    @JvmField
    var slidePlayView: SlidePlayView? = null

    // Audio focus
    @JvmField
    var audioManager: AudioManager?
    var audioFocusHeld = false
    var paused = false
    @JvmField
    var firstPlayDone = false
    /**
     * Holds the auto-play-next choice from the last updateLoopPlaying call; onVideoStop reads it
     * to decide onPlayAllowed.
     */
    var loopEnabled = false
    /**
     * Set once progress passes 0.95 so the end report goes out once per pass, and cleared when
     * progress falls back below 0.1, which is how a loop restart is detected.
     */
    var adReported = false

    // References for flow integration
    var flowState: SlideLeftController? = null
    var slideListController: SlideListController? = null

    /**
     * With no SlideListController attached this is false.
     */
    fun isSlideListVisible(): Boolean {
        return slideListController?.isPanelVisible() == true
    }

    // Player instance, created lazily
    private val playerHolder = lazy { VideoPlayer() }
    /**
     * The init block below touches this during construction, so the player is always built and
     * initialized along with the presenter.
     */
    val mPlayer: VideoPlayer get() = playerHolder.value
    val playerView: PlayerTextureView
    /**
     * The texture view must exist before the player is initialized and pointed at it; the
     * application context keeps the player from holding the activity.
     */
    init {
        playerView = PlayerTextureView(mActivity)
        mPlayer.initialize(mActivity.applicationContext)
        mPlayer.player.setVideoTextureView(playerView)
    }

    init {
        // The safe cast leaves audioManager null if the service has another type, and every use
        // goes through ?. so focus calls then do nothing.
        audioManager = mActivity.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    @JvmField
    var focusListener: AudioManager.OnAudioFocusChangeListener? = AudioFocusListener(this)

    val playerListener: VideoEventListener = PlayerListener(this)

    val currentItem: ZalsaViaItem?
        get() = mVideoContext.currentItem

    // ==================== Access shortcut for pageState stats ====================

    val stats: VideoPlayInfo get() = mVideoContext.pageState?.stats ?: VideoPlayInfo()

    // ==================== Core methods ====================

    fun releaseAudioFocus() {
        // With no listener there is nothing to abandon, and audioFocusHeld is left unchanged.
        val listener = focusListener ?: return
        // Cleared before abandoning so the next requestAudioFocus asks the system again.
        audioFocusHeld = false
        audioManager?.abandonAudioFocus(listener)
    }

    fun release() {
        // A null view counts as released here too, so timing, page release and the upload record
        // are skipped unless a live view exists.
        if (slidePlayView?.isReleased() == false) {
            stats.watchTimer.stop()

            mVideoContext.pageState?.onRelease()

            // Records the current item's docId and the current time on the upload manager as the
            // last source.
            currentItem?.let { item ->
                VideoUploadManager.Companion(null).getInstance().apply {
                    uploadSource = item.docId
                    lastUpdateTime = System.currentTimeMillis()
                }
            }
        }
        // The steps from here run even when the view was already released or missing.
        pauseSlideView()
        VideoCacheManager.getInstance().clearCache()
        releaseAudioFocus()
        playerView.released = true
        WatchTimerManager.pause()
    }

    fun requestAudioFocus() {
        // The flag is set before the request and the result is ignored, so after one request no
        // other is made until releaseAudioFocus clears it.
        if (audioFocusHeld) return
        audioFocusHeld = true
        // Transient gain on the music stream, since short clips are expected to hand focus back.
        audioManager?.requestAudioFocus(
            focusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
        )
    }

    // ==================== SlidePlayView helpers ====================

    fun pauseSlideView() {
        slidePlayView?.pause()
    }

    fun replay() {
        // Resets the pass counters so the next onVideoStart is counted as a fresh start rather
        // than a loop; elapsedRealtime keeps timing free of wall-clock changes.
        if (slidePlayView == null) return
        LogRecorder.d(Log.INFO, "video_player", "replay")
        stats.apply {
            playStartTime = SystemClock.elapsedRealtime()
            isPlaying = false
            looped = false
            loopCount = 0
            playFailed = false
        }
        slidePlayView?.replay()
        mViewModel.requestTracker?.reset()
    }

    fun updateLoopPlaying() {
        if (slidePlayView == null) return
        val slideListVisible = isSlideListVisible()
        // A setting the user has chosen wins over the cloud value; if the user never chose,
        // CloudConfig decides.
        loopEnabled = if (LanguagePrefs.getInstance().hasAutoPlayNextSetting()) {
            LanguagePrefs.getInstance().isAutoPlayNext
        } else {
            CloudConfig.isAutoPlayNext()
        }
        slidePlayView?.resetPlayMode()
        // Looping is turned on only when the slide list is hidden and auto-play-next is off;
        // either one of them turns looping off so completion can lead elsewhere.
        if (slideListVisible) {
            slidePlayView?.setLoopPlaying(false)
        } else if (loopEnabled) {
            slidePlayView?.setLoopPlaying(false)
        } else {
            slidePlayView?.resetPlayMode()
            slidePlayView?.setLoopPlaying(true)
        }
    }

    fun reportCurrentItem() {
        val item = currentItem ?: return
        // Ad items are never reported, nor are the signed-in user's own videos on a "user" page
        // source.
        if (item.isAd()) return
        // Skip the play report for the signed-in user's own videos when the page source is "user"
        if ("user" == mVideoContext.pageSource &&
            item.userId == AccountManager2.getInstance().userId
        ) return

        UserActionHelper.reportPlay(NewsApplication.getContext(), item)
    }

    fun setListener(listener: PlayStateCallback?) {
        playStateCallback = listener
    }

    /**
     * Moves playback to playView: the previous view stops and loses the listener, the new one
     * gets the player's texture view and listener and starts.
     */
    fun play(playView: SlidePlayView) {
        val previous = slidePlayView
        // A call with the view already playing skips the stop, so the same view is not torn down
        // and started again.
        if (previous != null && previous !== playView) {
            previous.removePlayerListener(playerListener)
            previous.stopPlayback()
        }
        slidePlayView = playView
        // The texture and listener are attached before start() so the first player events already
        // reach PlayerListener and the UI has had onPrepare.
        playView.setTextureView(playerView)
        playView.addPlayerListener(playerListener)
        playStateCallback?.onPrepare()
        requestAudioFocus()
        updateLoopPlaying()
        playView.start()
    }

    // ==================== Inner classes ====================

    /**
     * Player event listener that updates the play stats, reports and guides.
     */
    inner class PlayerListener(private val presenter: NorteRiaPresenter) : NoOpVideoEventListener() {
        override fun onBufferingChanged(buffering: Boolean) {
            if (buffering) presenter.playStateCallback?.onBuffering()
        }

        /**
         * d1 is handled as the playback fraction from 0 to 1; duration below is total length times
         * that fraction, so for a 10000 ms video at 0.3 it is 3000 ms of elapsed play.
         */
        override fun onVolumeChanged(d1: Float) {
            val stats = presenter.stats
            // maxPlayProgress only grows during an item and is put back to 0 in onVideoPrepared.
            if (d1 > stats.maxPlayProgress) {
                stats.maxPlayProgress = d1
            }
            val duration = mPlayer.duration * d1
            val item = currentItem
            // Ad items only forward progress to onSwipe and skip every report and guide below.
            if (item != null && item.isAd()) {
                presenter.mViewModel.onSwipe(d1, duration)
                return
            }
            // When autoPlay is off, any progress above 0 pauses the view and saves the player
            // position in lastEventTime; with autoPlay on the progress is reported instead.
            if (app.ad.anim.isCurrentItem(currentItem)) {
                if (d1 <= 0 || app.ad.anim.autoPlay) {
                    if (app.ad.anim.autoPlay) {
                        app.ad.anim.reportPlayProgress(d1)
                    }
                } else {
                    presenter.slidePlayView?.pause()
                    val exoPlayer: SimpleExoPlayer = mPlayer.player
                    app.ad.anim.lastEventTime = exoPlayer.getCurrentPosition()
                }
            }
            // Called on every progress event above 0.8, not only the first one.
            if (d1 > 0.8f) {
                ReportSender.reportVisitedOnce(currentItem)
            }
            // Example: progress 0.97 sends the end report and adds a loop; later events at 0.98 or
            // 0.99 send nothing more while the flag stays set.
            if (d1 > 0.95f && !presenter.adReported) {
                presenter.adReported = true
                UserActionHelper.reportPlayEndActionToBrivaTor(currentItem)
                presenter.mViewModel.reportListener?.addVideoLoop()
            }
            // Example: after 0.97 the video wraps to 0.02, so the flag clears, playCount goes up
            // by one and the list is told to redraw the play count and loop.
            if (presenter.adReported && d1 < 0.1f) {
                presenter.adReported = false
                item?.let { currentItem ->
                    currentItem.playCount++
                    presenter.mViewModel.dispatchEvent(
                        ItemLoadState().apply { updatePlayCount = true; updateLoop = true }
                    )
                    // The like guide is considered only after the first play and when app.ad.anim
                    // is not playing this item; the empty docId stands in for a missing one.
                    if (!app.ad.anim.isCurrentPlaying(currentItem) && !SlideLeftPrefs.isFirstPlay()) {
                        if (SlideGuideManager.shouldShowLikeGuide(
                                currentItem.playCount,
                                currentItem.docId ?: "",
                                presenter.slideListController
                            ) ) {
                            presenter.mGuideManager.showLikeGuide()
                        }
                    }
                }
            }
            val item2 = currentItem
            // The at guide is asked for only while playCount is exactly 2 and the pass is past
            // halfway.
            if (item2 != null && item2.playCount == 2 && d1 > 0.5) {
                if (AtSpanHelper.shouldShowAtGuide(mVideoContext.selectedIndex)) {
                    presenter.mViewModel.dispatchEvent(ItemLoadState().apply { showAtGuide = true })
                }
            }
            stats.progress = d1
            // Example: on first play, a 20000 ms video reaches 3000 ms at progress 0.15, which
            // falls inside the 3000–3499 ms window, so the scroll hand shows unless a panel,
            // dialog or the last item blocks it.
            if (SlideLeftPrefs.isFirstPlay()
                && !app.ad.anim.isCurrentPlaying(currentItem)
                && !SecondTabHelper.tabPictureReported
                && duration >= 3000 && duration < 3500
                && !NewFunctionFragment.isShowing
                && !(presenter.slideListController?.isPanelVisible() ?: false)
                && !presenter.mViewModel.isLastItem()
            ) {
                presenter.mGuideManager.showScrollGuideHand()
                SlideGuideManager.setScrollGuideDocId(currentItem?.docId ?: "")
            }
            // From 0.95 until the loop wraps, progress is no longer sent to onSwipe.
            if (!presenter.adReported) {
                presenter.mViewModel.onSwipe(d1, duration)
            }
            // Callbacks go last, so listeners see stats already holding this progress.
            presenter.callback?.onProgress(d1)
            presenter.playStateCallback?.onProgress(d1)
        }

        override fun onVideoComplete() {
            // With the slide list active only the list controller decides (false if none),
            // otherwise the user setting and then the cloud value decide, as in updateLoopPlaying.
            val allowNext = presenter.run {
                val flow = flowState
                val state = flow?.isListActive() == true

                if (state) {
                    slideListController?.canPlayNext() ?: false
                } else if (LanguagePrefs.getInstance().hasAutoPlayNextSetting()) {
                    LanguagePrefs.getInstance().isAutoPlayNext
                } else {
                    CloudConfig.isAutoPlayNext()
                }
            }

            val nextPosition = presenter.mVideoContext.selectedIndex + 1
            // Auto-advance is blocked on the last item, while any DialogFragment is attached, or
            // while the dislike popup shows.
            val shouldAutoPlay = allowNext
                    && !presenter.mViewModel.isLastItem()
                    && !mActivity.supportFragmentManager.fragments
                        .any { it is DialogFragment }
                    && !(allowNext && DislikeManager.instance.isPopupShowing)
            LogRecorder.d(Log.INFO, "video_player", "onVideoComplete: nextPosition=$nextPosition")
            if (shouldAutoPlay) {
                // After 200 ms the next index is selected with scroll to top and first-play on.
                MainThread.INSTANCE.postDelayed(200L) {
                    presenter.mViewModel.updateSelectState(
                        nextPosition,
                        scrollToTop = true,
                        playFirst = true,
                    )
                }
            } else {
                // Without auto-advance the stats reset like replay() does, except playFailed, and
                // the player rewinds to 0 to start the next pass.
                stats.apply {
                    playStartTime = SystemClock.elapsedRealtime()
                    isPlaying = false
                    looped = false
                    loopCount = 0
                }
                mPlayer.seekTo(0)
            }
        }

        override fun onVideoError(throwable: Throwable) {
            val stats = presenter.stats
            // Size and duration are captured at the moment of failure so the failure report
            // carries them.
            stats.apply {
                isPlaying = false
                playFailed = true
                duration = mPlayer.duration
                videoHeight = mPlayer.videoHeight
                videoWidth = mPlayer.videoWidth
            }

            val throwableInfo = ThrowableInfo(throwable)
            val currentPosition = presenter.mViewModel.currentPosition
            val item = presenter.mViewModel.getFlowStore().getItem(currentPosition)
            if (item != null) {
                VideoCacheManager.getInstance().getCacheUrl(item.playUrl)
            }
            val original = throwableInfo.message
            var reportMsg = original
            val tracker = presenter.mViewModel.requestTracker
            // A non-null message from the load-timeout check replaces the throwable's message in
            // the retry report.
            if (tracker != null) {
                val msg = tracker.checkLoadTimeout(original, presenter.mViewModel.getFlowStore().items, presenter.mViewModel.currentPosition)
                if (msg != null) {
                    reportMsg = msg
                }
            }
            VideoReport.reportImpVideoRetry(presenter.mViewModel.getCurrentItem(), reportMsg)
            presenter.callback?.onError()
            presenter.playStateCallback?.onPlayFail()
            LogRecorder.d(Log.ERROR, "video_player", "onVideoFailed $throwableInfo")
            presenter.mVideoContext.pageState?.reportPlayResult(false, throwableInfo)
            presenter.mVideoContext.pageState?.reportStutter(false, throwable)
            // Only decoder initialization failures rebuild the player, which is released and
            // initialized again with the application context.
            if (throwable is MediaCodecRenderer.DecoderInitializationException) {
                LogRecorder.d(Log.INFO, "video_player", "reinit player")
                mPlayer.release(true)
                presenter.mPlayer.initialize(NewsApplication.getContext())
            }
        }

        override fun onVideoInfo(i: Int): Boolean {
            // Returning false leaves every info event unhandled here.
            return false
        }

        override fun onVideoPause() {
            // The pause icon shows only for ad items that MintWrapper reports as mediation two,
            // via isAdItemValid.
            if (presenter.slidePlayView != null && isAdItemValid(presenter)) {
                presenter.slidePlayView?.showPauseIcon()
            }
            LogRecorder.d(Log.INFO, "video_player", "onVideoPause")
            presenter.mVideoContext.pageState?.reportStutter(true, null)
        }

        override fun onVideoPlay() {
            slidePlayView?.hidePauseIcon()
            presenter.playStateCallback?.onPlay(true)
            val stats = presenter.stats
            // Marks a good start: playing is on, failure is cleared and size and duration come
            // from the player.
            stats.apply {
                isPlaying = true
                duration = mPlayer.duration
                videoHeight = mPlayer.videoHeight
                videoWidth = mPlayer.videoWidth
                playFailed = false
            }
            presenter.mViewModel.onItemSelected(currentItem, mActivity, isSlideListVisible())
            presenter.mVideoContext.pageState?.reportPlayResult(true, null)
            presenter.mVideoContext.pageState?.reportPlayEnd()
            presenter.mVideoContext.pageState?.reportStutter(true, null)
            val i1 = mPlayer.videoHeight
            val i2 = mPlayer.videoWidth
            VideoPlayer.pendingSeekPosition = i1
            VideoPlayer.pendingSeekWindow = i2
        }

        override fun onVideoPrepared() {
            val stats = presenter.stats
            // Progress and its maximum go back to 0 so values from the previous item do not carry
            // over.
            stats.maxPlayProgress = 0.0f
            stats.progress = 0.0f
            presenter.mViewModel.onActivityChanged(mActivity, isSlideListVisible())
        }

        override fun onVideoResume() {
            LogRecorder.d(Log.INFO, "video_player", "onVideoResume")
            slidePlayView?.hidePauseIcon()
            presenter.playStateCallback?.onPlay(true)
            presenter.stats.isPlaying = true
            // Resuming also starts preloading the feed items after the current position.
            presenter.mVideoContext.pageState?.reportStutter(true, null)
            // Preload the items after the current one
            VideoCacheManager.getInstance().preloadItems(
                presenter.mViewModel.getFlowStore().items as List<com.alnevia.data.beans.BaseFlowItem>,
                presenter.mViewModel.currentPosition + 1,
            )
        }

        override fun onVideoStart() {
            presenter.callback?.onPlay()
            val stats = presenter.stats
            stats.playFailed = false
            // A start while isPlaying is still true is a restart of the same video, so it counts
            // as a loop; after replay() or a rewind isPlaying is false, so that start is not
            // counted.
            if (stats.isPlaying) {
                stats.looped = true
                stats.loopCount++
                stats.playStartTime = SystemClock.elapsedRealtime()
            }
        }

        override fun onVideoStop() {
            // Example: with loopEnabled false a 45000 ms video gives true and a 20000 ms one gives
            // false.
            presenter.callback?.onPlayAllowed(presenter.loopEnabled || mPlayer.duration > 30 * 1000)
        }

        // The presenter's own release() does the teardown, so the player's release needs no answer.
        override fun onVideoRelease() = Unit
    }

    companion object {
        /**
         * A missing item or a non-ad item gives false before the mediation check is made.
         */
        @JvmStatic fun isAdItemValid(presenter: NorteRiaPresenter): Boolean =
            presenter.currentItem?.isAd() == true
                    && MintWrapper.isMediationTwo(presenter.currentItem?.adInfo)
    }
}
