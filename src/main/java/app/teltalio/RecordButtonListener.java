/*
 * Handles a tap on the circular record button by toggling recording, using state held on
 * TeltaLioActivity and its view model. A disabled button is ignored. If no ready template is
 * selected, the user gets a toast explaining whether the template failed or is still loading. A
 * tap while recording restores the UI, stops the effect on the GL thread, and stops the timer and
 * recording. Otherwise the effect engine is started at the touch point, a 100 ms progress timer
 * and the button's progress ring begin, and an MP4 muxer with a video encoder is prepared and
 * started. isRecording becomes true only if that setup succeeds.
 */
package app.teltalio;

import android.opengl.GLSurfaceView;
import android.view.View;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsVideoResolution;
import com.veltatix.effect.NvTeltaLio;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity;
import com.alnevia.view.videoedit.CircleRecordingView;

import app.effect.asset.TemplateItem;
import app.bratatro.ui.model.BrataTroUpdate;
import f.a.m1.u.n1.d2.observer.TeltaLioViewModel;
import app.teltalio.render.codec.MediaEncoder;
import app.teltalio.render.codec.MuxerWrapper;
import app.teltalio.render.codec.VideoEncoder;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Objects;
import java.util.Timer;

public final class RecordButtonListener implements CircleRecordingView.OnRecordListener {
    public final TeltaLioActivity activity;

    public RecordButtonListener(TeltaLioActivity teltaLioActivity) {
        this.activity = teltaLioActivity;
    }

    @Override // com.alnevia.view.videoedit.CircleRecordingView.OnRecordListener
    public void onProgress(int progress) {
    }

    @Override // com.alnevia.view.videoedit.CircleRecordingView.OnRecordListener
    public void onPause() {
    }

    @Override // com.alnevia.view.videoedit.CircleRecordingView.OnRecordListener
    public void onRecordClick() {
        AppMethodBeat.i(35112);
        TeltaLioActivity teltaLioActivity = this.activity;
        AppMethodBeat.i(35590);
        View buttonRecord = teltaLioActivity.mButtonRecord;
        if (buttonRecord == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mButtonRecord");
            throw null;
        }
        AppMethodBeat.o(35590);
        // While the button is disabled, for example during a template download, taps do nothing.
        if (!buttonRecord.isEnabled()) {
            AppMethodBeat.o(35112);
            return;
        }
        TeltaLioViewModel viewModel = TeltaLioActivity.getViewModelOf(this.activity);
        Objects.requireNonNull(viewModel);
        AppMethodBeat.i(35218);
        TemplateItem currentItem = viewModel.currentItem;
        // A template is ready only when one is selected and the view model reports it needs no
        // update.
        boolean templateReady;
        if (currentItem == null) {
            AppMethodBeat.o(35218);
            templateReady = false;
        } else if (!viewModel.needsUpdate(currentItem)) {
            AppMethodBeat.o(35218);
            templateReady = true;
        } else {
            AppMethodBeat.o(35218);
            templateReady = false;
        }
        if (templateReady) {
            TeltaLioActivity zoomActivity = this.activity;
            AppMethodBeat.i(35598);
            Objects.requireNonNull(zoomActivity);
            AppMethodBeat.i(35424);
            CircleRecordingView recordButton = zoomActivity.mButtonRecord;
            if (recordButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mButtonRecord");
                throw null;
            }
            recordButton.setPauseMark(0);
            // The tap time is kept for every toggle, start or stop.
            zoomActivity.recordClickTime = System.currentTimeMillis();
            // The same button both starts and stops, chosen by isRecording.
            if (zoomActivity.isRecording) {
                zoomActivity.setRecordingUi(false);
                GLSurfaceView glView = zoomActivity.mGLView;
                if (glView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mGLView");
                    throw null;
                }
                // queueEvent runs the stop on the GLSurfaceView's render thread, where the effect
                // engine is driven.
                glView.queueEvent(new StopZoomRunnable(zoomActivity));
                zoomActivity.stopProgressTimer();
                zoomActivity.stopRecording();
                AppMethodBeat.o(35424);
            } else {
                zoomActivity.isStopPending = false;
                TemplateItem template = zoomActivity.getMTeltaLioViewModel().currentItem;
                // With no current template nothing starts, though isStopPending has already been
                // cleared.
                if (template != null) {
                    NvTeltaLio zoom = zoomActivity.nvTeltaLio;
                    if (zoom != null) {
                        // The assets path is set before start, so start can find the template's
                        // resources.
                        zoom.setAssetsExternalPath(zoomActivity.getMTeltaLioViewModel().getAssetsPath());
                    }
                    NvTeltaLio zoom1 = zoomActivity.nvTeltaLio;
                    if (zoom1 != null) {
                        String filePath = template.filePath;
                        NvsVideoResolution resolution = zoomActivity.videoResolution;
                        // touchX and touchY are the centre-relative values in the range -0.5 to
                        // 0.5 set by TeltaLioTouchListener.
                        zoom1.start(filePath, resolution.imageWidth, resolution.imageHeight, zoomActivity.touchX, zoomActivity.touchY);
                    }
                    NvTeltaLio zoom2 = zoomActivity.nvTeltaLio;
                    // Without an engine the effect duration is recorded as 0.
                    zoomActivity.effectDuration = zoom2 != null ? zoom2.getEffectDuration() : 0L;
                    AppMethodBeat.i(35430);
                    // Any running timer is stopped before scheduling. The timer and task are
                    // created only when null and reused otherwise, and the task is scheduled to
                    // run at once and then every 100 ms.
                    zoomActivity.stopProgressTimer();
                    if (zoomActivity.progressTimer == null) {
                        zoomActivity.progressTimer = new f.k.a.a.f_2("\u200bcom.alnevia.video.upload.effects.teltalio.TeltaLioActivity");
                    }
                    if (zoomActivity.progressTask == null) {
                        zoomActivity.progressTask = new ProgressTimerTask(zoomActivity);
                    }
                    Timer timer = zoomActivity.progressTimer;
                    if (timer != null) {
                        timer.schedule(zoomActivity.progressTask, 0L, 100L);
                    }
                    AppMethodBeat.o(35430);
                    AppMethodBeat.i(35447);
                    // 4 is View.INVISIBLE; the controls are hidden during recording.
                    zoomActivity.setControlsVisibility(4);
                    AppMethodBeat.i(35452);
                    CircleRecordingView recordButton2 = zoomActivity.mButtonRecord;
                    if (recordButton2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mButtonRecord");
                        throw null;
                    }
                    // The ring starts at 0 with a maximum of 60000 and a speed factor of 1 /
                    // recordSpeed. A tick mark is added at 3000 and a pause mark at the 60000 end,
                    // in the same units.
                    recordButton2.startProgress(0L / 1000.0F, 60000, true, 1 / zoomActivity.getMTeltaLioViewModel().recordSpeed);
                    CircleRecordingView recordButton3 = zoomActivity.mButtonRecord;
                    if (recordButton3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mButtonRecord");
                        throw null;
                    }
                    recordButton3.setTickMark(3000);
                    CircleRecordingView recordButton4 = zoomActivity.mButtonRecord;
                    if (recordButton4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mButtonRecord");
                        throw null;
                    }
                    recordButton4.setPauseMark(60000);
                    AppMethodBeat.o(35452);
                    zoomActivity.hasRecordStarted = true;
                    // Cleared first, so a failed start below releases only its own muxer.
                    zoomActivity.muxerWrapper = null;
                    try {
                        MuxerWrapper muxerWrapper = new MuxerWrapper(".mp4");
                        zoomActivity.muxerWrapper = muxerWrapper;
                        muxerWrapper.listener = zoomActivity.muxerListener;
                        NvsVideoResolution resolution = zoomActivity.videoResolution;
                        // The encoder is not kept in a local; the next step reaches it through the
                        // wrapper's videoEncoder field.
                        new VideoEncoder(muxerWrapper, zoomActivity.encoderListener, resolution.imageWidth, resolution.imageHeight);
                        MuxerWrapper wrapper = zoomActivity.muxerWrapper;
                        if (wrapper != null) {
                            AppMethodBeat.i(23438);
                            MediaEncoder videoEncoder = wrapper.videoEncoder;
                            if (videoEncoder != null) {
                                // The encoder is prepared before the muxer starts recording.
                                videoEncoder.prepare();
                            }
                            AppMethodBeat.o(23438);
                        }
                        MuxerWrapper wrapper1 = zoomActivity.muxerWrapper;
                        if (wrapper1 != null) {
                            wrapper1.startRecording();
                        }
                        // Set only when the muxer setup above did not throw IOException.
                        zoomActivity.isRecording = true;
                    } catch (IOException e) {
                        // On IOException the timer and UI are rolled back and only the muxer
                        // created in this attempt is released. hasRecordStarted stays true.
                        zoomActivity.stopProgressTimer();
                        zoomActivity.setRecordingUi(false);
                        if (zoomActivity.muxerWrapper != null) {
                            zoomActivity.muxerWrapper.muxer.release();
                        }
                        zoomActivity.muxerWrapper = null;
                    }
                    AppMethodBeat.o(35447);
                }
                AppMethodBeat.o(35424);
            }
            AppMethodBeat.o(35598);
        } else {
            TeltaLioViewModel viewModel1 = TeltaLioActivity.getViewModelOf(this.activity);
            Objects.requireNonNull(viewModel1);
            AppMethodBeat.i(35224);
            BrataTroUpdate value = viewModel1.downloadState.getValue();
            // Download action 3 is the failure state, the same one TemplateObserver answers with
            // the template-error toast.
            boolean templateError = value != null && value.action == 3;
            AppMethodBeat.o(35224);
            if (templateError) {
                AppUtilsKt.showShortToastRes(R.string.video_effect_template_error);
            } else {
                AppUtilsKt.showCenterToastDefault(this.activity.getString(R.string.super_zoom_record_load));
            }
        }
        AppMethodBeat.o(35112);
    }
}
