// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// the engine. It makes timelines, reads media files, keeps the installed asset packages and runs
// one activity at a time - playback, export ("compile"), camera preview or recording - reporting
// it through the callbacks on the main thread. There is no renderer or encoder: playback moves the
// position with the clock, an export writes the first video clip's source file unchanged, and a
// recording writes a file of its own that holds no picture, only the take's length and picture size
// (NvsAVFileInfo reads it back). Cameras are the ones CameraManager lists.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Range;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Everything runs through the state field and the one active timeline: playbackTimeline,
 * compileTimeline and startCapturePreview call stop before starting their activity, and each tick
 * Runnable posted on the main-thread handler checks the state again before acting or posting
 * itself again, so a tick left over after stop does nothing. The playback position is worked out
 * from SystemClock uptime, not stored: started at 2,000,000 µs, it reads 2,500,000 about 500 ms
 * later, capped at the end. The positions map keeps each timeline's last position while it is not
 * playing. An export adds ten points of progress per tick and copies the file once it reaches 100.
 */
public class NvsStreamingContext {
    public static final int STREAMING_ENGINE_STATE_STOPPED = 0;
    public static final int STREAMING_ENGINE_STATE_CAPTUREPREVIEW = 1;
    public static final int STREAMING_ENGINE_STATE_CAPTURERECORDING = 2;
    public static final int STREAMING_ENGINE_STATE_PLAYBACK = 3;
    public static final int STREAMING_ENGINE_STATE_SEEKING = 4;
    public static final int STREAMING_ENGINE_STATE_COMPILE = 5;

    public static final int VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE = 1;

    /** Time between two playback position reports, in milliseconds. */
    private static final long FRAME_INTERVAL_MS = 40;
    /** Export progress advanced on each step. */
    private static final int COMPILE_PROGRESS_STEP = 10;

    public interface PlaybackCallback {
        void onPlaybackPreloadingCompletion(NvsTimeline timeline);

        void onPlaybackStopped(NvsTimeline timeline);

        void onPlaybackEOF(NvsTimeline timeline);
    }

    public interface PlaybackCallback2 {
        void onPlaybackTimelinePosition(NvsTimeline timeline, long position);
    }

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    public interface CompileCallback2 {
        void onCompileCompleted(NvsTimeline timeline, boolean isCanceled);
    }

    public interface StreamingEngineCallback {
        void onStreamingEngineStateChanged(int state);

        void onFirstVideoFramePresented(NvsTimeline timeline);
    }

    public interface ImageGrabberCallback {
        void onImageGrabbedArrived(Bitmap bitmap, long timestamp);
    }

    public interface CaptureDeviceCallback {
        void onCaptureDeviceCapsReady(int captureDeviceIndex);

        void onCaptureDevicePreviewResolutionReady(int captureDeviceIndex);

        void onCaptureDevicePreviewStarted(int captureDeviceIndex);

        void onCaptureDeviceError(int captureDeviceIndex, int errorCode);

        void onCaptureDeviceStopped(int captureDeviceIndex);

        void onCaptureDeviceAutoFocusComplete(int captureDeviceIndex, boolean succeeded);

        void onCaptureRecordingFinished(int captureDeviceIndex);

        void onCaptureRecordingError(int captureDeviceIndex);
    }

    public interface CaptureRecordingDurationCallback {
        void onCaptureRecordingDuration(int captureDeviceIndex, long duration);
    }

    public interface CaptureRecordingStartedCallback {
        void onCaptureRecordingStarted(int captureDeviceIndex);
    }

    /** What a camera can do. */
    public static class CaptureDeviceCapability {
        public boolean supportAutoFocus;
        public boolean supportFlash;
        public boolean supportExposureCompensation;
    }

    private static NvsStreamingContext instance;

    final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NvsAssetPackageManager assetPackageManager;
    private final List<NvsTimeline> timelines = new ArrayList<>();
    private final Map<NvsTimeline, Long> positions = new WeakHashMap<>();
    private final List<NvsCaptureVideoFx> captureFxs = new ArrayList<>();

    private PlaybackCallback playbackCallback;
    private PlaybackCallback2 playbackCallback2;
    private CompileCallback compileCallback;
    private CompileCallback2 compileCallback2;
    private StreamingEngineCallback streamingEngineCallback;
    private ImageGrabberCallback imageGrabberCallback;
    private CaptureDeviceCallback captureDeviceCallback;
    private CaptureRecordingDurationCallback recordingDurationCallback;
    private CaptureRecordingStartedCallback recordingStartedCallback;

    private int state = STREAMING_ENGINE_STATE_STOPPED;
    /** Timeline being played or exported, or null. */
    private NvsTimeline active;
    private long playStart;
    private long playEnd;
    private long playStartUptime;
    private int compileProgress;
    private long compileStart;
    private long compileEnd;
    private String compilePath;
    private Hashtable<String, Object> compileConfigurations;
    private int customCompileVideoHeight;
    private boolean defaultCaptionFade = true;

    private int captureDevice = -1;
    private int captureResolutionGrade;
    private String recordingPath;
    private long recordedBefore;
    private long recordingResumedUptime;
    private boolean recordingPaused;
    private int zoom;
    private boolean flashOn;
    private String captureSceneId;

    private final Runnable playbackTick = this::playbackTick;
    private final Runnable compileTick = this::compileTick;
    private final Runnable recordingTick = this::recordingTick;

    private NvsStreamingContext(Context context, NvsAssetPackageManager packages) {
        this.context = context;
        this.assetPackageManager = packages != null ? packages : new NvsAssetPackageManager(context, handler);
    }

    // The engine instance.

    /** Starts the engine once; later calls return the same instance. */
    public static synchronized NvsStreamingContext init(Context context, String licenseFilePath, int flags) {
        if (instance == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance = new NvsStreamingContext(app, null);
        }
        return instance;
    }

    /** The started engine, or null before init. */
    public static synchronized NvsStreamingContext getInstance() {
        return instance;
    }

    /** Shuts the engine down; init must be called again before use. */
    public static synchronized void close() {
        if (instance != null) {
            instance.stop();
            instance = null;
        }
    }

    /** A second engine sharing this one's packages, for an extra preview; flags are engine options. */
    public NvsStreamingContext createAuxiliaryStreamingContext(int flags) {
        // The flags are ignored here. The auxiliary engine gets the same asset package manager
        // object, so packages installed through either engine show in both.
        return new NvsStreamingContext(context, assetPackageManager);
    }

    public void destoryAuxiliaryStreamingContext(NvsStreamingContext auxiliary) {
        if (auxiliary != null && auxiliary != this) {
            auxiliary.stop();
        }
    }

    /**
     * 1 when the AR module is present: its built-in "AR Scene" capture effect (beauty, face
     * stickers, makeup) keeps its parameters here as every effect does; there is no face detector.
     */
    public static int hasARModule() {
        return 1;
    }

    /** Loads the face detection model; false, as this engine has no detector. */
    public static boolean initHumanDetection(Context context, String modelFilePath, String licenseFilePath, int features) {
        return false;
    }

    /** Loads extra detection data; false, as this engine has no detector. */
    public static boolean setupHumanDetectionData(int dataType, String dataFilePath) {
        return false;
    }

    public NvsAssetPackageManager getAssetPackageManager() {
        return assetPackageManager;
    }

    public void setDefaultCaptionFade(boolean fade) {
        defaultCaptionFade = fade;
    }

    /** Frees cached frames and resources; with asynchronous true the engine does it later. */
    public void clearCachedResources(boolean asynchronous) {
        // Here this only forgets the saved positions of timelines that have been removed, and
        // asynchronous is ignored, since this stub caches no frames.
        positions.keySet().retainAll(timelines);
    }

    // Timelines and media files.

    public NvsTimeline createTimeline(NvsVideoResolution videoRes, NvsRational videoFps, NvsAudioResolution audioRes) {
        if (videoRes == null || videoFps == null || audioRes == null || videoRes.imageWidth <= 0
                || videoRes.imageHeight <= 0 || videoFps.num <= 0 || videoFps.den <= 0) {
            return null;
        }
        NvsTimeline timeline = new NvsTimeline(this, videoRes, videoFps, audioRes);
        timelines.add(timeline);
        return timeline;
    }

    public boolean removeTimeline(NvsTimeline timeline) {
        if (timeline == null || !timelines.contains(timeline)) {
            return false;
        }
        if (active == timeline) {
            stop();
        }
        timelines.remove(timeline);
        positions.remove(timeline);
        return true;
    }

    /** What a media file holds, or null when it is missing or holds no media. */
    public NvsAVFileInfo getAVFileInfo(String filePath) {
        return NvsAVFileInfo.read(context, filePath);
    }

    public boolean connectTimelineWithLiveWindow(NvsTimeline timeline, NvsLiveWindow liveWindow) {
        if (timeline == null || liveWindow == null) {
            return false;
        }
        liveWindow.mapping.timeline = timeline;
        return true;
    }

    public boolean connectTimelineWithLiveWindowExt(NvsTimeline timeline, NvsLiveWindowExt liveWindow) {
        if (timeline == null || liveWindow == null) {
            return false;
        }
        liveWindow.mapping.timeline = timeline;
        return true;
    }

    // The engine's state and callbacks.

    public int getStreamingEngineState() {
        return state;
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (streamingEngineCallback != null) {
                streamingEngineCallback.onStreamingEngineStateChanged(newState);
            }
        }
    }

    public void setPlaybackCallback(PlaybackCallback callback) {
        playbackCallback = callback;
    }

    public void setPlaybackCallback2(PlaybackCallback2 callback) {
        playbackCallback2 = callback;
    }

    public void setCompileCallback(CompileCallback callback) {
        compileCallback = callback;
    }

    public void setCompileCallback2(CompileCallback2 callback) {
        compileCallback2 = callback;
    }

    public void setStreamingEngineCallback(StreamingEngineCallback callback) {
        streamingEngineCallback = callback;
    }

    public void setImageGrabberCallback(ImageGrabberCallback callback) {
        imageGrabberCallback = callback;
    }

    public void setCaptureDeviceCallback(CaptureDeviceCallback callback) {
        captureDeviceCallback = callback;
    }

    public void setCaptureRecordingDurationCallback(CaptureRecordingDurationCallback callback) {
        recordingDurationCallback = callback;
    }

    public void setCaptureRecordingStartedCallback(CaptureRecordingStartedCallback callback) {
        recordingStartedCallback = callback;
    }

    /** Stops whatever the engine is doing. */
    public void stop() {
        stop(0);
    }

    /** Stops whatever the engine is doing; flags are engine options for how to stop. */
    public void stop(int flags) {
        switch (state) {
            case STREAMING_ENGINE_STATE_PLAYBACK: {
                NvsTimeline timeline = active;
                positions.put(timeline, currentPlaybackPosition());
                handler.removeCallbacks(playbackTick);
                active = null;
                setState(STREAMING_ENGINE_STATE_STOPPED);
                if (playbackCallback != null) {
                    playbackCallback.onPlaybackStopped(timeline);
                }
                break;
            }
            case STREAMING_ENGINE_STATE_COMPILE: {
                NvsTimeline timeline = active;
                handler.removeCallbacks(compileTick);
                active = null;
                setState(STREAMING_ENGINE_STATE_STOPPED);
                if (compileCallback != null) {
                    compileCallback.onCompileFailed(timeline);
                }
                if (compileCallback2 != null) {
                    compileCallback2.onCompileCompleted(timeline, true);
                }
                break;
            }
            case STREAMING_ENGINE_STATE_CAPTURERECORDING:
                stopRecording();
                stopCapture();
                break;
            case STREAMING_ENGINE_STATE_CAPTUREPREVIEW:
                stopCapture();
                break;
            default:
                setState(STREAMING_ENGINE_STATE_STOPPED);
        }
    }

    // Playback.

    /**
     * Plays the timeline from startTime to endTime (microseconds; a negative or too large end means
     * the timeline's end). False when there is nothing to play.
     */
    public boolean playbackTimeline(NvsTimeline timeline, long startTime, long endTime, int videoSizeMode,
                                    boolean preload, int flags) {
        if (timeline == null) {
            return false;
        }
        long duration = timeline.getDuration();
        long end = endTime < 0 || endTime > duration ? duration : endTime;
        long start = Math.max(0, startTime);
        if (start >= end) {
            return false;
        }
        stop();
        active = timeline;
        playStart = start;
        playEnd = end;
        playStartUptime = SystemClock.uptimeMillis();
        positions.put(timeline, start);
        setState(STREAMING_ENGINE_STATE_PLAYBACK);
        handler.post(() -> {
            if (active != timeline || state != STREAMING_ENGINE_STATE_PLAYBACK) {
                return;
            }
            if (preload && playbackCallback != null) {
                playbackCallback.onPlaybackPreloadingCompletion(timeline);
            }
            if (streamingEngineCallback != null) {
                streamingEngineCallback.onFirstVideoFramePresented(timeline);
            }
        });
        handler.postDelayed(playbackTick, FRAME_INTERVAL_MS);
        return true;
    }

    private long currentPlaybackPosition() {
        long elapsed = (SystemClock.uptimeMillis() - playStartUptime) * 1000;
        return Math.min(playEnd, playStart + elapsed);
    }

    private void playbackTick() {
        if (state != STREAMING_ENGINE_STATE_PLAYBACK || active == null) {
            return;
        }
        NvsTimeline timeline = active;
        long position = currentPlaybackPosition();
        positions.put(timeline, position);
        if (playbackCallback2 != null) {
            playbackCallback2.onPlaybackTimelinePosition(timeline, position);
        }
        if (position >= playEnd) {
            active = null;
            setState(STREAMING_ENGINE_STATE_STOPPED);
            if (playbackCallback != null) {
                playbackCallback.onPlaybackEOF(timeline);
            }
        } else if (active == timeline) {
            handler.postDelayed(playbackTick, FRAME_INTERVAL_MS);
        }
    }

    /** Stops playback where it is, without the stopped callback; false when nothing plays. */
    public boolean pausePlayback() {
        if (state != STREAMING_ENGINE_STATE_PLAYBACK || active == null) {
            return false;
        }
        positions.put(active, currentPlaybackPosition());
        handler.removeCallbacks(playbackTick);
        active = null;
        setState(STREAMING_ENGINE_STATE_STOPPED);
        return true;
    }

    /** Moves the timeline's position (stopping playback of it); false for a position outside it. */
    public boolean seekTimeline(NvsTimeline timeline, long timestamp, int videoSizeMode, int flags) {
        if (timeline == null || timestamp < 0 || timestamp > timeline.getDuration()) {
            return false;
        }
        if (active == timeline && state == STREAMING_ENGINE_STATE_PLAYBACK) {
            stop();
        }
        positions.put(timeline, timestamp);
        return true;
    }

    public long getTimelineCurrentPosition(NvsTimeline timeline) {
        if (timeline != null && timeline == active && state == STREAMING_ENGINE_STATE_PLAYBACK) {
            return currentPlaybackPosition();
        }
        Long position = positions.get(timeline);
        return position != null ? position : 0;
    }

    // Export.

    public void setCompileConfigurations(Hashtable<String, Object> configurations) {
        compileConfigurations = configurations;
    }

    public void setCustomCompileVideoHeight(int height) {
        customCompileVideoHeight = height;
    }

    public int getCustomCompileVideoHeight() {
        return customCompileVideoHeight;
    }

    /**
     * Exports [startTime, endTime) of the timeline to outputFilePath, reporting progress and the
     * result through the compile callbacks. Without an encoder the file written is the first video
     * clip's source file, unchanged. False when the export cannot start.
     */
    public boolean compileTimeline(NvsTimeline timeline, long startTime, long endTime, String outputFilePath,
                                   int videoResolutionGrade, int videoBitrateGrade, int flags) {
        // The resolution grade, the bitrate grade, the flags and the compile configurations play
        // no part in this stub: the file written is the same whatever they are.
        if (timeline == null || outputFilePath == null || outputFilePath.isEmpty() || endTime <= startTime) {
            return false;
        }
        stop();
        active = timeline;
        compileStart = startTime;
        compileEnd = endTime;
        compilePath = outputFilePath;
        compileProgress = 0;
        setState(STREAMING_ENGINE_STATE_COMPILE);
        handler.postDelayed(compileTick, FRAME_INTERVAL_MS);
        return true;
    }

    private void compileTick() {
        if (state != STREAMING_ENGINE_STATE_COMPILE || active == null) {
            return;
        }
        NvsTimeline timeline = active;
        compileProgress = Math.min(100, compileProgress + COMPILE_PROGRESS_STEP);
        if (compileCallback != null) {
            compileCallback.onCompileProgress(timeline, compileProgress);
        }
        if (active != timeline || state != STREAMING_ENGINE_STATE_COMPILE) {
            return;
        }
        if (compileProgress < 100) {
            handler.postDelayed(compileTick, FRAME_INTERVAL_MS);
            return;
        }
        boolean written = writeOutput(timeline, compilePath);
        active = null;
        setState(STREAMING_ENGINE_STATE_STOPPED);
        if (compileCallback != null) {
            if (written) {
                compileCallback.onCompileFinished(timeline);
            } else {
                compileCallback.onCompileFailed(timeline);
            }
        }
        if (compileCallback2 != null) {
            compileCallback2.onCompileCompleted(timeline, false);
        }
    }

    private boolean writeOutput(NvsTimeline timeline, String outputPath) {
        NvsVideoTrack track = timeline.getVideoTrackByIndex(0);
        NvsVideoClip clip = track != null ? track.getClipByTimelinePosition(compileStart) : null;
        if (clip == null && track != null) {
            clip = track.getClipByIndex(0);
        }
        // A background track (empty, or a still picture under the video) is passed over for the
        // first video clip of the tracks above it.
        for (int index = 1; (clip == null || NvsAVFileInfo.looksLikePicture(clip.getFilePath()))
                && (track = timeline.getVideoTrackByIndex(index)) != null; index++) {
            NvsVideoClip video = track.getClipByIndex(0);
            if (video != null && !NvsAVFileInfo.looksLikePicture(video.getFilePath())) {
                clip = video;
            }
        }
        if (clip == null) {
            return false;
        }
        // The whole source file is copied, not just [startTime, endTime). compileStart only helps
        // choose which clip is used.
        try (InputStream in = NvsAVFileInfo.open(context, clip.getFilePath());
             OutputStream out = new FileOutputStream(outputPath)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // Still frames.

    /**
     * The picture of the first video track at timestamp (microseconds): the still image, or the
     * video frame MediaMetadataRetriever gives, scaled by proxyScale. Null when there is none.
     */
    public Bitmap grabImageFromTimeline(NvsTimeline timeline, long timestamp, NvsRational proxyScale) {
        if (timeline == null) {
            return null;
        }
        NvsVideoTrack track = timeline.getVideoTrackByIndex(0);
        NvsVideoClip clip = track != null ? track.getClipByTimelinePosition(timestamp) : null;
        if (clip == null) {
            return null;
        }
        Bitmap frame = null;
        if (NvsAVFileInfo.looksLikePicture(clip.getFilePath())) {
            try (InputStream in = NvsAVFileInfo.open(context, clip.getFilePath())) {
                frame = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        } else if (!clip.getFilePath().startsWith(NvsAVFileInfo.ASSETS_PREFIX)) {
            // The file time is trimIn + (timestamp - inPoint) * speed. With trimIn 1,000,000,
            // inPoint 3,000,000, timestamp 4,000,000 and speed 2, the frame is taken at 3,000,000
            // µs. Only the clip's source file is read, so effects, captions and other tracks never
            // appear in the picture.
            long fileTime = clip.getTrimIn() + Math.round((timestamp - clip.getInPoint()) * clip.getSpeed());
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                NvsAVFileInfo.setDataSource(retriever, context, clip.getFilePath());
                frame = retriever.getFrameAtTime(fileTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } catch (RuntimeException e) {
                frame = null;
            } finally {
                try {
                    retriever.release();
                } catch (IOException | RuntimeException ignored) {
                    // Nothing more to free.
                }
            }
        }
        if (frame != null && proxyScale != null && proxyScale.num > 0 && proxyScale.den > 0
                && proxyScale.num != proxyScale.den) {
            int width = Math.max(1, frame.getWidth() * proxyScale.num / proxyScale.den);
            int height = Math.max(1, frame.getHeight() * proxyScale.num / proxyScale.den);
            frame = Bitmap.createScaledBitmap(frame, width, height, true);
        }
        return frame;
    }

    /** Like grabImageFromTimeline, delivering the picture to the image grabber callback later. */
    public boolean grabImageFromTimelineAsync(NvsTimeline timeline, long timestamp, NvsRational proxyScale, int flags) {
        if (timeline == null) {
            return false;
        }
        handler.post(() -> {
            Bitmap bitmap = grabImageFromTimeline(timeline, timestamp, proxyScale);
            if (imageGrabberCallback != null) {
                imageGrabberCallback.onImageGrabbedArrived(bitmap, timestamp);
            }
        });
        return true;
    }

    // Camera capture.

    /** The device's cameras, in the order CameraManager lists them (a capture device index is a position here). */
    private String[] cameraIds() {
        CameraManager manager = context.getSystemService(CameraManager.class);
        try {
            return manager != null ? manager.getCameraIdList() : new String[0];
        } catch (CameraAccessException e) {
            return new String[0];
        }
    }

    public int getCaptureDeviceCount() {
        return cameraIds().length;
    }

    /** What the camera can do, from its CameraCharacteristics; null for no such camera. */
    public CaptureDeviceCapability getCaptureDeviceCapability(int captureDeviceIndex) {
        String[] ids = cameraIds();
        if (captureDeviceIndex < 0 || captureDeviceIndex >= ids.length) {
            return null;
        }
        CameraCharacteristics characteristics;
        try {
            characteristics = context.getSystemService(CameraManager.class).getCameraCharacteristics(ids[captureDeviceIndex]);
        } catch (CameraAccessException | IllegalArgumentException e) {
            return null;
        }
        CaptureDeviceCapability capability = new CaptureDeviceCapability();
        Boolean flash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        capability.supportFlash = flash != null && flash;
        int[] afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (afModes != null) {
            for (int mode : afModes) {
                capability.supportAutoFocus |= mode == CameraCharacteristics.CONTROL_AF_MODE_AUTO;
            }
        }
        Range<Integer> exposure = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        capability.supportExposureCompensation = exposure != null && exposure.getUpper() > exposure.getLower();
        return capability;
    }

    public boolean connectCapturePreviewWithLiveWindow(NvsLiveWindow liveWindow) {
        // Nothing is connected: the method only checks for null, since this engine draws no camera
        // picture into the window.
        return liveWindow != null;
    }

    /** Starts the camera's preview; false (and an error callback) when there is no such camera. */
    public boolean startCapturePreview(int captureDeviceIndex, int videoResGrade, int flags, NvsRational aspectRatio) {
        if (captureDeviceIndex < 0 || captureDeviceIndex >= getCaptureDeviceCount()) {
            if (captureDeviceCallback != null) {
                // The error code is always 1 in this stub.
                captureDeviceCallback.onCaptureDeviceError(captureDeviceIndex, 1);
            }
            return false;
        }
        if (state != STREAMING_ENGINE_STATE_CAPTUREPREVIEW || captureDevice != captureDeviceIndex) {
            stop();
        }
        captureDevice = captureDeviceIndex;
        captureResolutionGrade = videoResGrade;
        setState(STREAMING_ENGINE_STATE_CAPTUREPREVIEW);
        handler.post(() -> {
            // No camera is opened. The caps, resolution and preview-started callbacks all fire
            // together on the next turn of the main loop, and only if the same device is still
            // selected.
            if (captureDeviceCallback != null && captureDevice == captureDeviceIndex) {
                captureDeviceCallback.onCaptureDeviceCapsReady(captureDeviceIndex);
                captureDeviceCallback.onCaptureDevicePreviewResolutionReady(captureDeviceIndex);
                captureDeviceCallback.onCaptureDevicePreviewStarted(captureDeviceIndex);
            }
        });
        return true;
    }

    private void stopCapture() {
        int device = captureDevice;
        captureDevice = -1;
        setState(STREAMING_ENGINE_STATE_STOPPED);
        if (device >= 0 && captureDeviceCallback != null) {
            captureDeviceCallback.onCaptureDeviceStopped(device);
        }
    }

    public void setZoom(int zoomValue) {
        zoom = Math.max(0, zoomValue);
    }

    public int getZoom() {
        return zoom;
    }

    public void toggleFlash(boolean on) {
        CaptureDeviceCapability capability = captureDevice >= 0 ? getCaptureDeviceCapability(captureDevice) : null;
        // The flash is only remembered. The camera's torch is never switched, whereas the SDK
        // drives the device's flash.
        flashOn = on && capability != null && capability.supportFlash;
    }

    public void startAutoFocus(RectF focusRect) {
        int device = captureDevice;
        if (device < 0) {
            return;
        }
        CaptureDeviceCapability capability = getCaptureDeviceCapability(device);
        boolean supported = capability != null && capability.supportAutoFocus;
        // No focusing takes place: the callback only reports whether the camera lists the AUTO
        // focus mode.
        handler.post(() -> {
            if (captureDeviceCallback != null) {
                captureDeviceCallback.onCaptureDeviceAutoFocusComplete(device, supported);
            }
        });
    }

    public void setAutoExposureRect(RectF exposureRect) {
        // The exposure follows the preview; there is no sensor to steer.
    }

    /**
     * Starts recording the camera into outputFilePath (only while previewing). The callbacks report
     * the recorded duration as time passes; stopRecording writes the file.
     */
    public boolean startRecording(String outputFilePath, int flags, Hashtable<String, Object> recordConfigurations) {
        if (state != STREAMING_ENGINE_STATE_CAPTUREPREVIEW || outputFilePath == null) {
            return false;
        }
        recordingPath = outputFilePath;
        recordedBefore = 0;
        recordingPaused = false;
        recordingResumedUptime = SystemClock.uptimeMillis();
        setState(STREAMING_ENGINE_STATE_CAPTURERECORDING);
        int device = captureDevice;
        handler.post(() -> {
            if (recordingStartedCallback != null) {
                recordingStartedCallback.onCaptureRecordingStarted(device);
            }
        });
        handler.postDelayed(recordingTick, FRAME_INTERVAL_MS);
        return true;
    }

    private long recordedDuration() {
        long running = recordingPaused ? 0 : (SystemClock.uptimeMillis() - recordingResumedUptime) * 1000;
        return recordedBefore + running;
    }

    private void recordingTick() {
        if (state != STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            return;
        }
        if (!recordingPaused && recordingDurationCallback != null) {
            recordingDurationCallback.onCaptureRecordingDuration(captureDevice, recordedDuration());
        }
        handler.postDelayed(recordingTick, FRAME_INTERVAL_MS);
    }

    public boolean pauseRecording() {
        if (state != STREAMING_ENGINE_STATE_CAPTURERECORDING || recordingPaused) {
            return false;
        }
        recordedBefore = recordedDuration();
        recordingPaused = true;
        return true;
    }

    public boolean isRecordingPaused() {
        return state == STREAMING_ENGINE_STATE_CAPTURERECORDING && recordingPaused;
    }

    public void stopRecording() {
        if (state != STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            return;
        }
        handler.removeCallbacks(recordingTick);
        int device = captureDevice;
        // Portrait pictures, the short side by resolution grade: 360, 480, 720, 1080.
        int[] shortSides = {360, 480, 720, 1080};
        int width = shortSides[Math.max(0, Math.min(3, captureResolutionGrade))];
        try {
            // The picture size is fixed at 9:16 from the grade. Grade 2 gives 720 by 1280, and a
            // grade outside 0 to 3 is clamped to the nearest end.
            NvsAVFileInfo.writeRecording(recordingPath, recordedDuration(), width, width * 16 / 9);
        } catch (IOException e) {
            if (captureDeviceCallback != null) {
                captureDeviceCallback.onCaptureRecordingError(device);
            }
        }
        recordingPath = null;
        setState(STREAMING_ENGINE_STATE_CAPTUREPREVIEW);
        // The file is finished after the call returns, as the engine reports it.
        handler.post(() -> {
            if (captureDeviceCallback != null) {
                captureDeviceCallback.onCaptureRecordingFinished(device);
            }
        });
    }

    // Camera effects and scenes.

    public NvsCaptureVideoFx appendBuiltinCaptureVideoFx(String fxName) {
        if (fxName == null || fxName.isEmpty()) {
            return null;
        }
        // Capture effects are only kept in this list. No camera picture passes through them in
        // this stub.
        NvsCaptureVideoFx fx = new NvsCaptureVideoFx(fxName, null);
        captureFxs.add(fx);
        return fx;
    }

    public NvsCaptureVideoFx appendPackagedCaptureVideoFx(String packageId) {
        if (!assetPackageManager.isInstalled(packageId)) {
            return null;
        }
        NvsCaptureVideoFx fx = new NvsCaptureVideoFx(null, packageId);
        captureFxs.add(fx);
        return fx;
    }

    public int getCaptureVideoFxCount() {
        return captureFxs.size();
    }

    public NvsCaptureVideoFx getCaptureVideoFxByIndex(int index) {
        return index >= 0 && index < captureFxs.size() ? captureFxs.get(index) : null;
    }

    public boolean removeCaptureVideoFx(int index) {
        if (index < 0 || index >= captureFxs.size()) {
            return false;
        }
        captureFxs.remove(index);
        return true;
    }

    public void removeAllCaptureVideoFx() {
        captureFxs.clear();
    }

    /** Applies an installed capture scene package; false when no such package is installed. */
    public boolean applyCaptureScene(String captureSceneId) {
        if (!assetPackageManager.isInstalled(captureSceneId)) {
            return false;
        }
        this.captureSceneId = captureSceneId;
        return true;
    }

    public void removeCurrentCaptureScene() {
        captureSceneId = null;
    }
}
