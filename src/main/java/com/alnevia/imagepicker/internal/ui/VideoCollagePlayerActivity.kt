/*
 * Plays one local video from the collage flow on a loop, with no controls, and reports back
 * whether the user confirmed it. onCreate fills videoItem from the launch intent, builds the
 * player view around the container, hands it the playback controller, then loads the item's URI.
 * Lifecycle callbacks pause, resume and tear down the player view, and onDestroy also releases the
 * controller. The caller gets OK from the confirm button and CANCELED from back.
 */
package com.alnevia.imagepicker.internal.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import ad.media.VideoPlayer as PlaybackController
import base.player.core.util.media.MaterialTransmitter
import app.player.view.VideoPlayerContainer as VideoPlayerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.matrix.trace.core.AppMethodBeat
import com.minezo.player.VideoData
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.NewsApplication
import com.alnevia.imagepicker.internal.entity.Item

@Route(path = "/app/collage/video_play")
class VideoCollagePlayerActivity : BaseSwipeBackToolbarActivity(), View.OnClickListener {

    /**
     * Set only by ARouter injection in onCreate; it stays null when the intent lacks the extra,
     * and then nothing plays.
     */
    @Autowired(name = "extra_video_info")
    @JvmField
    var videoItem: Item? = null
    var playerView: VideoPlayerView? = null
    /**
     * Created with the activity, initialised in initViews and released in onDestroy.
     */
    val playbackController = PlaybackController()

    override fun getLayoutResId(): Int {
        return R.layout.activity_video_collage_player
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        AppMethodBeat.i(24736)
        // Ids other than the two buttons change nothing, but the click is still reported to
        // tracking below.
        when (v?.id) {
            R.id.ic_back_light -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            R.id.iv_confirm -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(24736)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(24720)
        super.onCreate(savedInstanceState)
        // Must follow super.onCreate and come before bindVideoData, which reads the videoItem set
        // here.
        ARouter.getInstance().inject(this)

        setNavigationEnabled(true)
        setStatusBarDarkMode(false)
        setToolbarColor(R.color.color_18181A)
        supportActionBar?.hide()

        // initViews must run first, because bindVideoData reaches playerView through a safe call
        // and would skip playback without error if it were still null.
        initViews()
        bindVideoData()
        AppMethodBeat.o(24720)
    }

    private fun initViews() {
        AppMethodBeat.i(24723)
        findViewById<View>(R.id.ic_back_light).setOnClickListener(this)
        findViewById<View>(R.id.iv_confirm).setOnClickListener(this)

        playerView = VideoPlayerView(findViewById(R.id.fl_video_container))
        playbackController.init(this)

        playerView?.apply {
            switchPlayerType(5)
            setPlayer(playbackController)
            setLoopPlaying(true)
            setUseController(false)
            setShowProgressBar(false)
        }
        AppMethodBeat.o(24723)
    }

    private fun bindVideoData() {
        AppMethodBeat.i(24726)
        // A null item, a null URI or an empty path all return here and leave the player idle; the
        // trace marker is closed before returning so each i call has its o call.
        if (videoItem?.uri?.path.isNullOrEmpty()) {
            AppMethodBeat.o(24726)
            return
        }

        AppMethodBeat.i(24731)
        val data = VideoData(null).apply {
            setSourceType(5)
            setVideoUrl(NewsApplication.getAppContext().run { MaterialTransmitter.transmit(this, videoItem?.uri) })
            isLocalFile = true
        }

        AppMethodBeat.i(35363)
        // Only source types 0 to 5 inclusive get past this check, and the marker is closed on both
        // branches, even before the throw.
        if (data.sourceType < 0 || data.sourceType > 5) {
            AppMethodBeat.o(35363)
            throw IllegalArgumentException("source type must be set")
        } else {
            AppMethodBeat.o(35363)
        }

        AppMethodBeat.o(24731)
        playerView?.apply {
            onPause()
            setVideoData(data)
            startPlayback()
            play()
        }
        AppMethodBeat.o(24726)
    }

    override fun onDestroy() {
        AppMethodBeat.i(24745)
        super.onDestroy()
        // The view is torn down before the controller it plays through is released.
        playerView?.onDestroy()
        playbackController.release()
        AppMethodBeat.o(24745)
    }

    override fun onPause() {
        AppMethodBeat.i(24744)
        super.onPause()
        playerView?.onPause()
        AppMethodBeat.o(24744)
    }

    override fun onResume() {
        AppMethodBeat.i(24740)
        super.onResume()
        playerView?.onResume()
        AppMethodBeat.o(24740)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
