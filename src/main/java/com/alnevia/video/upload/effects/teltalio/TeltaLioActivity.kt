package com.alnevia.video.upload.effects.teltalio

import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.download.task.AppUtils
import app.effect.download.viewmodel.DownloadViewModel
import app.teltalio.render.RecordButtonListener
import app.teltalio.render.TeltaLioActivityAdapterListener
import app.teltalio.render.TeltaLioEventObserver
import app.teltalio.render.TeltaLioStateObserver
import app.teltalio.render.TeltaLioStopTask
import app.teltalio.render.TeltaLioTouchListener
import app.teltalio.render.TemplateSelectListener
import app.teltalio.render.codec.MediaEncoder
import app.teltalio.render.codec.MuxerWrapper
import app.video.upload.effects.teltalio.viewmodel.TeltaLioViewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alnevia.video.upload.base.BaseVideoEditingActivity
import com.alnevia.video.upload.effects.teltalio.adapter.TeltaLioAdapter
import com.alnevia.video.upload.effects.teltalio.bean.TeltaLioData
import com.alnevia.video.upload.effects.teltalio.view.CenterHorizontalView
import com.alnevia.view.videoedit.CircleRecordingView
import com.funnypuri.client.R
import com.meicam.sdk.NvsVideoResolution
import com.minezo.player.video.scan.VideoInfo
import com.veltatix.effect.NvTeltaLio
import java.util.Timer
import java.util.TimerTask
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * The super-zoom screen: its templates (type 13) in a centred strip, the one in the middle picked,
 * downloaded and installed; the record button starts the picked zoom around the last touch point
 * on the preview and stops it again, or when a minute has been recorded; the take goes on to the
 * super-zoom preview.
 */
@Route(path = "/app/effect/super_zoom")
class TeltaLioActivity : BaseVideoEditingActivity(), GLSurfaceView.Renderer {

    companion object {
        @JvmField
        val INIT_MARKER = 0

        @JvmStatic
        fun viewModelOf(activity: TeltaLioActivity): TeltaLioViewModel = activity.viewModel

        @JvmStatic
        fun exitActivity(activity: TeltaLioActivity) {
            activity.finish()
        }
    }

    @Autowired(name = "source")
    @JvmField
    var source: String? = null

    @Autowired(name = "topicKey")
    @JvmField
    var topicKey: String? = null

    /** The key of the template to show first ("teltalio" in the route's extras). */
    @Autowired(name = "teltalio")
    @JvmField
    var selectedFxId: String? = null

    val viewModel: TeltaLioViewModel by lazy { ViewModelProvider(this).get(TeltaLioViewModel::class.java) }

    lateinit var glView: GLSurfaceView
    lateinit var recordButton: CircleRecordingView
    lateinit var mTeltaLioFxView: CenterHorizontalView

    @JvmField
    var teltaLioAdapter: TeltaLioAdapter? = null

    @JvmField
    var teltaLio: NvTeltaLio? = null

    @JvmField
    var recording = false

    /** A stop that waits for the take; cleared when a take starts or the centre moves. */
    @JvmField
    var previewEnabled = false

    @JvmField
    var faceOffsetX = 0f

    @JvmField
    var faceOffsetY = 0f

    val currentResolution = NvsVideoResolution().apply {
        imageWidth = 720
        imageHeight = 1280
    }
    var repeatInterval = 0L
    var lastFrameTime = 0L
    var eglContextPending = false
    var timer: Timer? = null
    var timerTask: TimerTask? = null

    /** The take being recorded: its muxer, which holds the video encoder and the file. */
    @JvmField
    var recordTask: MuxerWrapper? = null

    /** The length of the last take in ms, as its progress counted it. */
    var takeDuration = 0L

    /** Message 100 comes from the take's muxer once its file is written. */
    val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 100) openTakePreview()
        }
    }

    /** The take's encoder: no frames are drawn for its input surface here (the engine draws). */
    val zoomListener = object : MediaEncoder.MediaEncoderListener {
        override fun onEncodingCancelled(mediaEncoder: MediaEncoder) {
        }

        // An encoder that got no output format added no track, so its muxer never ends and sends
        // no message 100: the take is handed on as it stands.
        override fun onEncodingFinished(mediaEncoder: MediaEncoder) {
            if (!mediaEncoder.formatReceived) uiHandler.sendEmptyMessage(100)
        }
    }
    private lateinit var closeView: View

    fun getZoomViewModel(): TeltaLioViewModel = viewModel

    override fun getLayoutResId(): Int = R.layout.activity_teltalio

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        hideStatusBar()
        glView = findViewById(R.id.gl_surfaceview)
        glView.setEGLContextClientVersion(2)
        glView.setRenderer(this)
        glView.setOnTouchListener(TeltaLioTouchListener(this))
        closeView = findViewById(R.id.close)
        closeView.setOnClickListener { finish() }
        recordButton = findViewById(R.id.buttonRecord)
        recordButton.setOnRecordStateChangedListener(RecordButtonListener(this))
        teltaLio = NvTeltaLio(this)

        val adapter = TeltaLioAdapter(this)
        adapter.listener = TeltaLioActivityAdapterListener(this)
        teltaLioAdapter = adapter
        mTeltaLioFxView = findViewById(R.id.super_zoom_fx_view)
        mTeltaLioFxView.adapter = adapter
        mTeltaLioFxView.onItemSelectedListener = TemplateSelectListener(this)

        val downloads = ViewModelProvider(this).get(DownloadViewModel::class.java)
        viewModel.presenter = downloads
        downloads.progressLiveData.observe(this, TeltaLioEventObserver(this))
        viewModel.syncStateLive.observe(this, TeltaLioStateObserver(this))
    }

    /** Once the strip has laid out its rows, the template the route names (else the first) is picked. */
    fun scrollToSelectedFxOnLayout() {
        mTeltaLioFxView.post {
            val index = viewModel.itemList.indexOfFirst { it.groupId == selectedFxId }
            if (viewModel.itemList.isNotEmpty()) {
                mTeltaLioFxView.scrollToCenter(if (index < 0) 0 else index)
            }
        }
    }

    fun setRecordButtonEnabled(enabled: Boolean) {
        recordButton.isEnabled = enabled
        recordButton.alpha = if (enabled) 1f else 0.5f
    }

    fun setOverlayVisibility(visibility: Int) {
        closeView.visibility = visibility
        mTeltaLioFxView.visibility = visibility
    }

    fun cancelTimers() {
        timer?.cancel()
        timer = null
        timerTask = null
    }

    /** Ends the take: the zoom stops on the render thread, the encoder finishes the file and the strip comes back. */
    fun stopRecording() {
        cancelTimers()
        if (recording) {
            glView.queueEvent(TeltaLioStopTask(this))
            takeDuration = viewModel.lastSyncTime
            recordTask?.videoEncoder?.requestStop()
        }
        recording = false
        viewModel.lastSyncTime = 0L
        recordButton.resetProgress()
        setOverlayVisibility(View.VISIBLE)
        setRecordButtonEnabled(true)
    }

    /** Opens the super-zoom preview with the take's file, and the picked template for its sound. */
    fun openTakePreview() {
        val take = recordTask ?: return
        val item = viewModel.currentItem
        val data = getIntentData()
        data.mVideoInfo = VideoInfo.parseVideoInfo(take.outputPath, takeDuration * 1000, currentResolution.imageWidth, currentResolution.imageHeight)
        data.mTeltaLioData = TeltaLioData(item?.groupId, item?.groupId, viewModel.resourcePath)
        AppUtils.navigateToTeltaLioPreview(data, 0, false, 2, 1, 0L)
    }

    // The camera frames and the zoom are drawn by the effect engine on this thread; its stand-in
    // draws none.
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
    }

    override fun onDrawFrame(gl: GL10?) {
    }

    override fun onResume() {
        super.onResume()
        glView.onResume()
    }

    override fun onPause() {
        glView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        cancelTimers()
        if (recording) recordTask?.videoEncoder?.requestStop()
        recording = false
        recordTask = null
        uiHandler.removeCallbacksAndMessages(null)
        teltaLio?.releaseResources()
        super.onDestroy()
    }
}
