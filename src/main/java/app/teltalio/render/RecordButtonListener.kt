/*
 * Starts or stops a recording take when the circular record button is toggled, working only
 * through the TeltaLioActivity's fields. A toggle while recording disables the button, queues a
 * stop task on the GL thread, cancels the timers and stops. A toggle while idle starts the effect,
 * a repeating timer task, the button's progress ring and a muxer with its encoder, and only then
 * sets recording. When there is no current item, or it must be reported, only a toast is shown.
 */
package app.teltalio.render

import android.view.View
import app.teltalio.render.codec.MuxerWrapper
import app.teltalio.render.codec.VideoEncoder
import app.util.CoroutineUtils
import com.funnypuri.client.R
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity
import com.alnevia.view.videoedit.CircleRecordingView
import java.io.IOException
import java.util.Timer

class RecordButtonListener(private val activity: TeltaLioActivity) : CircleRecordingView.RecordingListener {
    override fun onRecordingToggled() {
        // Toggles are ignored while the button is disabled, and the stop branch disables it, so a
        // second toggle cannot queue another stop.
        if (!activity.recordButton.isEnabled) {
            return
        }
        val model = TeltaLioActivity.viewModelOf(activity)
        val item = model.currentItem
        // Recording is allowed only for a non-null current item for which shouldReport is false;
        // every other case falls to the toast branch.
        val canRecord = item != null && !model.shouldReport(item)
        if (canRecord) {
            activity.recordButton.setPauseMark(0)
            activity.lastFrameTime = System.currentTimeMillis()
            // The recording flag picks the branch: true ends the take, false begins one.
            if (activity.recording) {
                activity.setRecordButtonEnabled(false)
                // The stop task runs on the GL thread through queueEvent, while the timers and
                // stopRecording are handled here on the calling thread.
                activity.glView.queueEvent(TeltaLioStopTask(activity))
                activity.cancelTimers()
                activity.stopRecording()
            } else {
                activity.previewEnabled = false
                // If this item is null, nothing is started and recording stays false.
                val currentItem = activity.viewModel.currentItem
                if (currentItem != null) {
                    activity.teltaLio?.setAssetsExternalPath(activity.viewModel.resourcePath)
                    activity.teltaLio?.start(currentItem.groupId, activity.currentResolution.imageWidth, activity.currentResolution.imageHeight, activity.faceOffsetX, activity.faceOffsetY)
                    // The repeat interval follows the effect's duration, or is 0 when teltaLio is
                    // null.
                    activity.repeatInterval = activity.teltaLio?.effectDuration ?: 0L
                    // Old timers are cancelled first, and the timer and its task are created only
                    // when their fields are null; the task then runs with no delay and every 100
                    // ms after that.
                    activity.cancelTimers()
                    if (activity.timer == null) {
                        activity.timer = Timer("\u200bcom.alnevia.video.upload.effects.teltalio.TeltaLioActivity")
                    }
                    if (activity.timerTask == null) {
                        activity.timerTask = TeltaLioTimerTask(activity)
                    }
                    activity.timer?.schedule(activity.timerTask, 0L, 100L)
                    activity.setOverlayVisibility(View.INVISIBLE)
                    // The ring runs to 60000 ms, with a tick mark at 3000 and a pause mark at
                    // 60000; the last argument is the reciprocal of viewModel.scale.
                    activity.recordButton.startRecording(0 / 1000f, 60000, true, 1 / activity.viewModel.scale)
                    activity.recordButton.setTickMark(3000)
                    activity.recordButton.setPauseMark(60000)
                    activity.eglContextPending = true
                    // The take: a muxer writing a new draft video file, its video encoder prepared
                    // and started; the muxer's message 100 (uiHandler) tells when the file is done.
                    // Cleared first, so a failed start below releases only its own muxer.
                    activity.recordTask = null
                    try {
                        val recordTask = MuxerWrapper(".mp4")
                        activity.recordTask = recordTask
                        recordTask.handler = activity.uiHandler
                        // The encoder is not kept in a local; the next lines reach it only through
                        // recordTask.videoEncoder.
                        VideoEncoder(recordTask, activity.zoomListener, activity.currentResolution.imageWidth, activity.currentResolution.imageHeight)
                        activity.recordTask?.videoEncoder?.prepare()
                        activity.recordTask?.startRecording()
                    } catch (e: IOException) {
                        // No file can be written, so the take is undone instead of shown as
                        // recording, and the muxer it opened is released.
                        activity.recordTask?.muxer?.release()
                        activity.recordTask = null
                        activity.glView.queueEvent(TeltaLioStopTask(activity))
                        activity.stopRecording()
                        return
                    }
                    // Set only once the effect, the timer and the muxer have all started.
                    activity.recording = true
                }
            }
        } else {
            // A progress status of 3 shows the template error toast; any other status, or a null
            // state, shows the loading toast.
            val state = TeltaLioActivity.viewModelOf(activity).presenter?.progressLiveData?.value
            if (state != null && state.status == 3) {
                CoroutineUtils.showToast(R.string.video_effect_template_error)
            } else {
                CoroutineUtils.showToast(activity.getString(R.string.super_zoom_record_load))
            }
        }
    }

    override fun onZoomChanged(zoom: Int) {

    }

    override fun onPause() {

    }
}
