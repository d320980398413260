/*
 * Runs a camera recording screen that captures video in segments through the shared
 * NvsStreamingContext, plays a chosen music track alongside, and finally hands the segments to the
 * editor. The engine calls back into the capture-device and recording-duration methods. These keep
 * the shared counters in step: currentSegmentDuration, totalDuration, segmentDurations and
 * segments. Each finished file becomes a RecordSegment and is cached unless a draft is being
 * edited. Music comes from the picker result, the RxBus observer or setMusicInfo, and always goes
 * through applyMusic and the MusicPlayer singleton. The expected order is: builder setters before
 * the view is created, onViewCreated registering callbacks, startPreview, then
 * startSegmentRecording and stopRecording pairs, then publishSegments.
 */
package com.alnevia.video.upload.effects;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsSize;
import com.meicam.sdk.NvsStreamingContext;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.minezo.player.video.scan.VideoInfo;
import com.alnevia.BaseFragment;
import com.alnevia.data.beans.VideoDraftEntity;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.effects.lyrics.LyricsTextView;
import com.alnevia.video.upload.effects.music.MusicInfo;
import com.alnevia.video.upload.effects.music.MusicOperationSelectFragment;

import io.reactivex.disposables.Disposable;

import lib.app.common.AppUtils;
import lib.app.prefs.PrefsStore;
import lib.app.prefs.UserPrefs;
import lib.app.util.CubicBezierInterpolator;
import lib.app.util.DurationConfig;
import lib.app.video.StreamingContextProvider;
import lib.app.video.cache.RecordDraftCache;
import lib.app.video.cache.RecordStorage;
import lib.app.video.upload.MusicOperationListener;
import lib.app.video.upload.UploadTracker;
import lib.app.video.upload.record.RecordCallback;
import lib.app.video.upload.record.RecordController;
import lib.app.video.upload.record.RecordTouchListener;
import lib.app.video.upload.record.effect.EffectToggle;
import lib.app.video.upload.record.lyrics.LyricsLoader;
import lib.app.video.upload.record.model.NvAssetInfo;
import lib.app.video.upload.record.model.ParentTemplate;
import lib.app.video.upload.record.model.RecordSegment;
import lib.app.video.upload.record.music.MusicPlayer;
import lib.app.video.upload.record.music.MusicTipHelper;
import lib.media.caption.MusicCaptionInfo;

import support.base.log.Logger;
import support.base.rxbus.RxBus;
import support.base.rxbus.RxEvent;
import support.base.rxbus.RxEventObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the engine's device, recording-duration and recording-started callbacks, plus
 * RecordController and MusicOperationListener, so the touch listener and the music dialog can
 * drive this fragment directly.
 */
public class BaseRecordFragment extends BaseFragment implements NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, RecordController, MusicOperationListener {

    /**
     * File that the engine is currently writing. startSegmentRecording sets it before starting,
     * and onCaptureRecordingFinished reads it to build the new segment.
     */
    public String recordPath;
    /**
     * RxBus subscription handle, stored by the observer's onSubscribe and disposed in onStart
     * before re-attaching and again in onStop.
     */
    public Disposable eventDisposable;
    public EffectToggle effectToggle;
    public String topicKey;
    public VideoDraftEntity draftEntity;
    public List<VideoInfo> videoInfoList;
    /**
     * Pending lyrics load. It is disposed whenever music is replaced or cleared, or the fragment
     * is destroyed, so a late result cannot fill the lyrics view with an old track's captions.
     */
    public Disposable lyricsDisposable;
    public int pendingState;
    /**
     * Becomes true only in startPreview; onViewCreated, onPause and onResume touch the camera and
     * music only after that.
     */
    public boolean previewStarted;
    /**
     * Context saved in onAttach and cleared in onDetach; getContext falls back to the activity
     * while it is null.
     */
    public Context attachedContext;
    public View rootView;
    public NvsLiveWindow liveWindow;
    public View musicTipView;
    public View musicLayout;
    public TextView musicTextView;
    public LyricsTextView lyricsTextView;
    public View focusRectView;
    public AnimatorSet focusAnimatorSet;
    public RecordCallback callback;
    public NvAssetInfo assetInfo;
    /**
     * Holds 44 while a preview request is active. It is reset to 0 on pause or on a failed start,
     * so the next non-forced startCapturePreview call tries again.
     */
    public int previewFlags;
    public String source;
    public MusicInfo musicInfo;
    /**
     * Tracks whether this fragment last asked MusicPlayer to play (true) or pause (false); onPause
     * and the dismiss event decide on resuming from it.
     */
    public boolean musicPlaying;
    /**
     * True between onPause and onResume; startCapturePreview refuses to start the camera while it
     * is set.
     */
    public boolean paused;
    /**
     * Camera index passed to startCapturePreview, starting at 1. onResume reports index 0 as
     * "postposition" and any other value as "preposition".
     */
    public int cameraIndex = 1;
    public boolean autoFocusSupported = false;
    public boolean exposureCompensationSupported = false;
    public boolean flashSupported = false;
    public boolean flashEnabled = false;
    public NvsStreamingContext.CaptureDeviceCapability capability = null;
    /**
     * Set by startPreview so that the remembered flash state is pushed to the device once
     * onCaptureDeviceCapsReady has learned whether flash exists.
     */
    public boolean applyFlashOnReady = false;
    /**
     * Speed of the segment being recorded. Engine-reported durations are divided by it, so time
     * counts as it will play back.
     */
    public float recordSpeed = 1.0F;
    /**
     * One speed-adjusted duration in milliseconds per stopped segment, kept alongside segments;
     * undoLastSegment removes the last entry of both lists together.
     */
    public List<Long> segmentDurations = new ArrayList<>();
    public List<RecordSegment> segments = new ArrayList<>();
    /**
     * Speed-adjusted length of the segment in progress. Each progress callback refreshes it, and
     * stopRecording folds it into totalDuration.
     */
    public long currentSegmentDuration = 0L;
    /**
     * Sum of the speed-adjusted segment durations in milliseconds. It is compared against
     * getMaxDurationSeconds() * 1000 to decide when recording must end.
     */
    public long totalDuration = 0L;
    /**
     * Set by finishRecording while the engine is capturing, so that the finished callback opens
     * the editor instead of waiting for another segment.
     */
    public boolean finishAfterStop = false;
    public boolean pendingFlag = false;
    /**
     * Shared by musicLayout and musicTipView. It opens the operations dialog when music is set, or
     * the music library otherwise.
     */
    public View.OnClickListener musicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == BaseRecordFragment.this.musicLayout || view == BaseRecordFragment.this.musicTipView) {
                if (BaseRecordFragment.this.getFragmentManager() != null) {
                    // The dialog's play and pause options follow isPlaying. The lyric show and
                    // hide options are mutually exclusive, and both are false when the track has
                    // no lyrics file.
                    if (BaseRecordFragment.this.hasMusic()) {
                        MusicOperationSelectFragment musicOperationSelectFragment = new MusicOperationSelectFragment();
                        boolean isPlaying = MusicPlayer.getInstance().isPlaying();
                        musicOperationSelectFragment.show(BaseRecordFragment.this.getFragmentManager(), BaseRecordFragment.this, BaseRecordFragment.this.musicInfo, true, !isPlaying, isPlaying, false, BaseRecordFragment.this.hasLyrics() && !BaseRecordFragment.this.lyricsTextView.isLyricsShown(), BaseRecordFragment.this.hasLyrics() && BaseRecordFragment.this.lyricsTextView.isLyricsShown(), false, 0L);
                    } else {
                        if (BaseRecordFragment.this.getActivity() != null) {
                            // Request code 1 is the one onActivityResult checks to read the picked
                            // music back.
                            AppUtils.openMusicLibrary(BaseRecordFragment.this.getActivity(), "shoot_page", null, 1);
                        }
                        if (view == BaseRecordFragment.this.musicLayout) {
                            UploadTracker.INSTANCE.trackMusicAction("music", BaseRecordFragment.this.source);
                        } else if (view == BaseRecordFragment.this.musicTipView) {
                            UploadTracker.INSTANCE.trackMusicTipClick();
                        }
                    }
                }
            }
            // Click tracking runs for every click, even when no fragment manager is available.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };
    /**
     * Re-entry guard for switchCamera. It is cleared when the preview reports started, when the
     * fragment is paused, or when starting the preview fails.
     */
    public boolean switchingCamera = false;
    /**
     * Set by stopRecording from its handleFinish argument and by publishSegments. When false,
     * onCaptureRecordingFinished only stores the file and does nothing else.
     */
    public boolean recording = false;
    public RxEventObserver<RxEvent> eventObserver = new RxEventObserver<RxEvent>() {
        @Override
        public void onNext(RxEvent obj) {
            RxEvent rxEvent = obj;
            String tag = rxEvent.tag;
            if (TextUtils.equals(tag, "rx_add_cut_music")) {
                Object data = rxEvent.data;
                // Music offered while the engine is capturing is ignored, so the track never
                // changes in the middle of a segment.
                if (data instanceof MusicInfo && !BaseRecordFragment.this.isCapturing()) {
                    BaseRecordFragment.this.applyMusic((MusicInfo) data);
                }
            } else if (TextUtils.equals(tag, "rx_dismiss_cut_music")) {
                // After the cut dialog closes, playback resumes from the current musicInfo only if
                // it is not already marked as playing.
                if (!BaseRecordFragment.this.musicPlaying && BaseRecordFragment.this.hasMusic()) {
                    MusicPlayer.getInstance().setMusic(BaseRecordFragment.this.musicInfo);
                    BaseRecordFragment.this.startMusicPlayback();
                }
            } else if (TextUtils.equals(tag, "rx_remove_cut_music")) {
                if (!BaseRecordFragment.this.isCapturing()) {
                    BaseRecordFragment.this.clearMusic();
                }
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            BaseRecordFragment.this.eventDisposable = disposable;
        }
    };
    /**
     * Engine instance obtained from the provider when the fragment is constructed. Because it is
     * shared, onDestroy unregisters this fragment's callbacks from it.
     */
    public NvsStreamingContext streamingContext = StreamingContextProvider.getStreamingContext();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the music library launch. A result code of -1 is
        // Activity.RESULT_OK, and the chosen track arrives as the "music" extra.
        if (requestCode == 1) {
            if (resultCode == -1) {
                MusicInfo localMusicInfo = (MusicInfo) data.getParcelableExtra("music");
                if (localMusicInfo != null) {
                    this.applyMusic(localMusicInfo);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.attachedContext = context;
    }

    /**
     * With asset type 15 and at least one segment, handleFinish is true, so the finished callback
     * continues the segment flow; otherwise the last file is only stored. Nothing happens when the
     * engine is not capturing.
     */
    public void onBackPressed() {
        if (this.hasSegments()) {
            this.stopRecording(true);
        } else {
            this.stopRecording(false);
        }
    }

    @Override
    public void onCaptureDeviceAutoFocusComplete(int cameraId, boolean result) {
    }

    @Override
    public void onCaptureDeviceCapsReady(int cameraId) {
        // A null capability leaves the previously known flash, focus and exposure flags unchanged
        // and skips everything below.
        this.capability = this.streamingContext.getCaptureDeviceCapability(cameraId);

        if (this.capability == null) {
            return;
        }

        this.flashSupported = this.capability.supportFlash;
        this.autoFocusSupported = this.capability.supportAutoFocus;
        this.exposureCompensationSupported = this.capability.supportExposureCompensation;

        Logger.info("BaseRecordFragment", "updateSettingsWithCapability: " + this.flashSupported + "   " + this.autoFocusSupported + "   " + this.exposureCompensationSupported);

        // Removes the first capture effect named "Beauty". The loop breaks straight away because
        // removal shifts later indices and the count it iterates over.
        for (int i = 0; i < this.streamingContext.getCaptureVideoFxCount(); ++i) {
            if (this.streamingContext.getCaptureVideoFxByIndex(i).getDescription().getName().equals("Beauty")) {
                this.streamingContext.removeCaptureVideoFx(i);
                break;
            }
        }

        // Applies the remembered flash choice once per startPreview. setFlashEnabled does nothing
        // on the device until flashSupported has been filled in just above.
        if (this.applyFlashOnReady) {
            this.setFlashEnabled(this.flashEnabled);
            this.applyFlashOnReady = false;
        }

        // Lets the host show or hide its flash control for the camera that just became ready.
        if (this.callback != null) {
            this.callback.onFlashSupportChanged(this.flashSupported);
        }
    }

    @Override
    public void onCaptureDeviceError(int err, int cameraId) {
    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int cameraId) {
    }

    @Override
    public void onCaptureDevicePreviewStarted(int cameraId) {
        this.switchingCamera = false;
    }

    @Override
    public void onCaptureDeviceStopped(int cameraId) {
    }

    @Override
    public void onCaptureRecordingDuration(int cameraId, long duration) {
        if (this.callback != null) {
            // A reported duration of 0 marks the start of a new segment, which the callback
            // receives together with the total recorded before it.
            if (duration == 0) {
                this.callback.onSegmentStarted(this.totalDuration);
            }
            this.callback.onRecordingProgress(cameraId, duration, this.totalDuration);
        }

        if (this.assetInfo == null) {
            return;
        }

        // Only asset type 15 enforces the limit. For example, a raw 4000 at speed 2.0 counts as
        // 2000; with 58000 already recorded and a 60 second maximum, 2000 + 58000 = 60000 reaches
        // the limit and recording stops with handleFinish true.
        if (this.assetInfo.type == 15) {
            this.currentSegmentDuration = (long) ((float) duration / this.recordSpeed);
            if (this.currentSegmentDuration + this.totalDuration >= getMaxDurationSeconds() * 1000) {
                Logger.debug("BaseRecordFragment", "stopRecording : SUPER_ZOOM_TYPE_NONE");
                stopRecording(true);
            }
        }

    }

    @Override
    public void onCaptureRecordingError(int error) {
    }

    @Override
    public void onCaptureRecordingFinished(int cameraId) {
        // Reads size and duration from the written file, using 0 when the engine returns no info.
        // The segment is flagged false, unlike draft segments, and is cached right away.
        if (!TextUtils.isEmpty(this.recordPath)) {
            int streamIndex = 0;
            NvsAVFileInfo avFileInfo = this.streamingContext.getAVFileInfo(this.recordPath);
            NvsSize nvsSize = (avFileInfo != null ? avFileInfo.getVideoStreamDimension(streamIndex) : null);
            int w = (nvsSize != null ? nvsSize.width : 0);
            int h = (nvsSize != null ? nvsSize.height : 0);

            RecordSegment segment = new RecordSegment(this.recordPath, this.recordSpeed, (avFileInfo != null ? avFileInfo.getDuration() : 0), w, h, false);

            this.segments.add(segment);
            this.saveSegments();
        }

        // A stop with handleFinish false, as from onBackPressed or onPause with no segments, ends
        // here once the file is stored.
        if (!this.recording) {
            return;
        }

        if (this.assetInfo != null) {
            if (this.assetInfo.type == 15) {
                // totalDuration already includes whatever stopRecording added for this segment.
                // Reaching the limit, or a pending finishRecording, opens the editor; otherwise
                // the host gets the updated list and music pauses until the next segment seeks it.
                if (this.finishAfterStop || this.totalDuration >= this.getMaxDurationSeconds() * 1000) {
                    this.finishAfterStop = false;
                    if (this.callback != null) {
                        this.callback.onRecordFinished(true);
                    }
                    this.publishSegments();
                    return;
                } else {
                    if (this.callback != null) {
                        this.callback.onSegmentsChanged(this.totalDuration, this.segments, false);
                    }
                    this.pauseMusicPlayback();
                }
            }
        }
    }

    @Override
    public void onCaptureRecordingStarted(int cameraId) {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_base_record, viewGroup, false);

        this.rootView = rootView;
        this.liveWindow = rootView.findViewById(R.id.liveWindow);

        this.musicLayout = rootView.findViewById(R.id.ll_music);
        this.musicLayout.setOnClickListener(this.musicClickListener);

        this.focusRectView = rootView.findViewById(R.id.image_auto_focus_rect);
        // The focus rectangle starts fully transparent and becomes visible only through the focus
        // animation.
        this.focusRectView.setAlpha(0.0f);
        this.lyricsTextView = rootView.findViewById(R.id.tv_lyrics);
        this.musicTextView = rootView.findViewById(R.id.tv_music_text);

        this.initFocusAnimation();
        // Every parent template is turned into an asset with this same template id of 0.
        int templateId = 0;

        // Parent templates come from a bundled asset JSON file. A JSONException discards the whole
        // list, so no asset is picked at all.
        String cachedJson = AppUtils.readAssetFile(this.getContext(), "effect_parent_default.json");

        List<ParentTemplate> list = null;

        if (!TextUtils.isEmpty(cachedJson)) {
            list = new ArrayList<ParentTemplate>();
            try {
                JSONObject jSONObject = new JSONObject(cachedJson);

                JSONArray jSONArray = jSONObject.optJSONArray("templates");

                for (int i = 0; i < jSONArray.length(); ++i) {
                    JSONObject jSONObject2 = jSONArray.optJSONObject(i);
                    ParentTemplate parentTemplate = ParentTemplate.fromJson(jSONObject2);

                    list.add(parentTemplate);
                }

            } catch (JSONException e) {
                Logger.debug("ResponseInfo", "parseData error", e, new Object[0]);
                list = null;
            }
        }

        List<NvAssetInfo> assetList = new ArrayList<NvAssetInfo>();

        if (list != null) {
            for (ParentTemplate template : list) {
                // Each parent template contributes only its first child template, and only the
                // first resulting asset is kept as assetInfo.
                NvAssetInfo dest = NvAssetInfo.create(NvAssetInfo.parseType(template.getType()), template.templates.get(0), templateId, UserPrefs.getRegion());
                assetList.add(dest);
            }
        }

        // If nothing parsed, assetInfo stays null, and both hasSegments and startSegmentRecording
        // then return false.
        if (assetList.size() > 0) {
            this.assetInfo = assetList.get(0);
        }

        // A draft's saved video list replaces any list given through setVideoInfoList.
        if (this.draftEntity != null) {
            this.videoInfoList = this.draftEntity.getIntentData().getMVideoList();
        }

        // Restores earlier clips as segments flagged true and replays the progress events for each
        // one. For example, a 6000 clip at speed 2.0 adds 3000 to totalDuration. Callbacks fire
        // only if setCallback ran before the view was created.
        if (this.videoInfoList != null && this.videoInfoList.size() > 0) {
            Iterator<VideoInfo> videoInfoIterator = this.videoInfoList.iterator();

            while (videoInfoIterator.hasNext()) {
                VideoInfo obj = videoInfoIterator.next();
                // Entries without a file path are skipped in this loop, so no segment or duration
                // is added for them.
                if (TextUtils.isEmpty(obj.filePath)) {
                    continue;
                }

                RecordSegment segment = new RecordSegment(obj.filePath, obj.speed, obj.duration, obj.width, obj.height, true);
                this.segments.add(segment);

                if (this.callback != null) {
                    this.callback.onSegmentStarted(this.totalDuration);
                    this.callback.onRecordingProgress(1, 0, this.totalDuration);
                }

                long updatedTime = (long) ((float) obj.duration / obj.speed);

                if (this.callback != null) {
                    this.callback.onRecordingProgress(1, updatedTime, this.totalDuration);
                }

                this.totalDuration += updatedTime;
                this.segmentDurations.add(updatedTime);

                if (this.callback != null) {
                    this.callback.onSegmentsChanged(this.totalDuration, this.segments, false);
                }
            }
        }

        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.musicTipView != null) {
            this.musicTipView.clearAnimation();
        }

        // Releases the shared MusicPlayer. The callback is nulled so that later engine events do
        // not reach a host that is going away.
        MusicPlayer.getInstance().release();
        this.callback = null;

        if (this.focusAnimatorSet != null && this.focusAnimatorSet.isRunning()) {
            this.focusAnimatorSet.cancel();
        }

        if (this.lyricsDisposable != null) {
            this.lyricsDisposable.dispose();
        }

        // The engine is shared, so this fragment's callbacks are detached from it here.
        if (this.streamingContext != null) {
            this.streamingContext.setCaptureDeviceCallback(null);
            this.streamingContext.setCaptureRecordingDurationCallback(null);
            this.streamingContext.setCaptureRecordingStartedCallback(null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.attachedContext = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
        // Music is paused only if this fragment started it, and musicPlaying is cleared either
        // way.
        if (this.musicPlaying) {
            if (MusicPlayer.getInstance().isPlaying()) {
                this.pauseMusicPlayback();
            }
            this.musicPlaying = false;
        }
        if (!this.previewStarted) {
            return;
        }

        // Resetting the flags lets onResume's non-forced startCapturePreview pass its
        // already-started check. The stop that follows works the same way as in onBackPressed.
        this.previewFlags = 0;

        if (this.hasSegments()) {
            this.stopRecording(true);
        } else {
            this.stopRecording(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
        if (!this.previewStarted) {
            return;
        }
        // The preview is restarted only when startPreview ran earlier. Music resumes only if the
        // track's local file still exists.
        this.startCapturePreview(false);

        if (this.hasMusic() && AppUtils.fileExists(this.musicInfo.getLocalPath())) {
            this.playMusic();
        }

        boolean isEnabled = PrefsStore.getBoolean("key_speed_setting_toggle", false);

        String cameraLabel = "preposition";

        if (this.cameraIndex == 0) {
            cameraLabel = "postposition";
        }

        String flashLabel = "off";

        if (this.flashEnabled) {
            flashLabel = "on";
        }

        String musicSwitchState = "off";

        // effectToggle is read without a null check, so setSourceHolder must be called before a
        // resume that has the preview started.
        if (this.effectToggle.isOn()) {
            musicSwitchState = "on";
        }

        String speedToggleState = "off";

        if (isEnabled) {
            speedToggleState = "on";
        }

        // Reports which camera, flash state, effect toggle and speed setting the page was shown
        // with.
        UploadTracker.INSTANCE.trackShootPageShow(cameraLabel, flashLabel, musicSwitchState, "normal", this.source, speedToggleState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug("BaseRecordFragment", "onStart");
        // Disposes any earlier disposable before eventObserver is passed on again; onStop disposes
        // it as well.
        this.disposeCaptureSubscription();
        RxBus.getInstance().subject.b(RxEvent.class).a(this.eventObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug("BaseRecordFragment", "onStop");
        if (this.eventDisposable != null && !this.eventDisposable.isDisposed()) {
            this.eventDisposable.dispose();
            this.eventDisposable = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touch handling on the preview is delegated to RecordTouchListener, which uses this
        // fragment as its RecordController.
        this.liveWindow.setOnTouchListener(new RecordTouchListener(this));

        if (this.streamingContext != null) {
            this.streamingContext.setCaptureDeviceCallback(this);
            this.streamingContext.setCaptureRecordingDurationCallback(this);
            this.streamingContext.setCaptureRecordingStartedCallback(this);

            int deviceCount = 0;

            // If counting capture devices throws, the host activity is finished. The preview is
            // connected to the live window only when at least one device exists.
            try {
                deviceCount = this.streamingContext.getCaptureDeviceCount();
            } catch (Exception e) {
                e.printStackTrace();
                Activity activity = this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }

            if (deviceCount != 0) {
                this.streamingContext.connectCapturePreviewWithLiveWindow(this.liveWindow);
            }
        }

        if (this.previewStarted) {
            this.startPreview();
        }

        // Music set through setMusicInfo before the view existed is applied now that the text and
        // lyrics views are available. Without music, the tip is inflated once from its ViewStub,
        // kept hidden, and then passed to MusicTipHelper.
        if (this.musicInfo != null) {
            this.applyMusic(this.musicInfo);
        } else if (MusicTipHelper.shouldShowTip() && this.getMusicInfo() == null) {
            if (this.musicTipView == null && this.getView() != null) {
                this.musicTipView = (((ViewStub) this.getView().findViewById(R.id.view_stub_music_tip)).inflate());
                this.musicTipView.setVisibility(View.GONE);
                this.musicTipView.setOnClickListener(this.musicClickListener);
            }
            MusicTipHelper.showTip(this.musicTipView, 1);
        }
    }

    @Override
    public int getMaxDurationSeconds() {
        // Trim values are divided by 1000 and compared with the configured maximum in seconds. For
        // example, a trim of 5000 to 35000 gives 30, and with a 60 second maximum the limit
        // becomes 30.
        if (this.hasMusic()) {
            return ((Long) Math.min((this.musicInfo.getLocalTrimOut() - this.musicInfo.getLocalTrimIn()) / 1000, (long) DurationConfig.getMaxRecordSeconds())).intValue();
        }
        return DurationConfig.getMaxRecordSeconds();
    }

    @Override
    public boolean hasSegments() {
        if (this.assetInfo == null) {
            return false;
        }

        // Segments count only for asset type 15; for any other type, or with no asset, this is
        // false even when segments exist.
        if (this.assetInfo.type == 15 && this.segments.size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Resets both counters together with the lists, so totals and lists cannot drift apart.
     */
    public void clearSegments() {
        this.segments.clear();
        this.segmentDurations.clear();
        this.currentSegmentDuration = 0;
        this.totalDuration = 0;
        this.saveSegments();
    }

    public void undoLastSegment() {

        // Removes the last duration and the last segment only when both lists have entries. The
        // file is deleted only when no draft is being edited.
        if (this.segmentDurations.size() != 0 && this.segments.size() != 0) {
            this.totalDuration -= this.segmentDurations.get(this.segmentDurations.size() - 1);
            this.segmentDurations.remove(this.segmentDurations.size() - 1);

            if (this.draftEntity == null) {
                AppUtils.deleteFile(this.segments.get(this.segments.size() - 1).path);
            }
            this.segments.remove(this.segments.size() - 1);

            this.saveSegments();
        }

        // The host is notified even when nothing was removed, with the flag set to true.
        if (this.callback != null) {
            this.callback.onSegmentsChanged(this.totalDuration, this.segments, true);
        }
    }

    public final void disposeCaptureSubscription() {
        if (this.eventDisposable != null && !this.eventDisposable.isDisposed()) {
            this.eventDisposable.dispose();
            this.eventDisposable = null;
        }
    }

    public void finishRecording() {
        // While capturing, the editor opens from onCaptureRecordingFinished once the engine stops.
        // Otherwise it opens at once.
        if (this.isCapturing()) {
            this.finishAfterStop = true;
            this.stopRecordingNow();
        } else {
            if (this.callback != null) {
                this.callback.onRecordFinished(true);
            }
            this.publishSegments();
        }
    }

    public MusicInfo getMusicInfo() {
        return this.musicInfo;
    }

    public final boolean hasLyrics() {
        return this.musicInfo != null && !TextUtils.isEmpty(this.musicInfo.getLrcPath());
    }

    public final boolean hasMusic() {
        return this.musicInfo != null;
    }

    public final void initFocusAnimation() {
        this.focusAnimatorSet = new AnimatorSet();
        // The rectangle shrinks from full size to 0.74 on both axes over 350 ms. Alpha fades from
        // 1 to 0 over 200 ms after a 1500 ms delay, and all three run together.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.focusRectView, "scaleX", 1.0f, 0.74f);
        objectAnimator.setDuration(350);
        objectAnimator.setInterpolator(new CubicBezierInterpolator(0.8f, -0.34f, 0.69f, 0.73f));
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(this.focusRectView, "scaleY", new float[]{1.0f, 0.74f});
        objectAnimator2.setDuration(350);
        objectAnimator2.setInterpolator(new CubicBezierInterpolator(0.8f, -0.34f, 0.69f, 0.73f));
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(this.focusRectView, "alpha", new float[]{1.0f, 0.0f});
        objectAnimator3.setStartDelay(1500);
        objectAnimator3.setDuration(200);
        objectAnimator3.setInterpolator(new q.m.a.a.b());
        this.focusAnimatorSet.playTogether(objectAnimator, objectAnimator2, objectAnimator3);
    }

    /**
     * Needs at least two pointers. For example, pointers at (0,0) and (3,4) give sqrt(9 + 16) = 5.
     */
    public final int calculatePinchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (int) Math.sqrt(y * y + x * x);
    }

    /**
     * Builder-style setters. The draft and callback matter only if they are set before
     * onCreateView runs.
     */
    public BaseRecordFragment setDraftEntity(VideoDraftEntity videoDraftEntity) {
        this.draftEntity = videoDraftEntity;
        return this;
    }

    public BaseRecordFragment setCallback(RecordCallback callback) {
        this.callback = callback;
        return this;
    }

    public BaseRecordFragment setSourceHolder(EffectToggle effectToggle) {
        this.effectToggle = effectToggle;
        return this;
    }

    public BaseRecordFragment setSource(String str) {
        this.source = str;
        return this;
    }

    public void updateMusicLayout(final int visibility, boolean forceShowLyrics) {
        // GONE or INVISIBLE hides the layout and the lyrics. A visible layout shows lyrics only
        // when music is set and nothing has been recorded yet. forceShowLyrics overrides every
        // case.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            this.musicLayout.setVisibility(visibility);
            this.lyricsTextView.hideLyrics();
        } else {
            this.musicLayout.setVisibility(View.VISIBLE);
            if (this.hasMusic()) {
                this.lyricsTextView.showLyrics();
            } else {
                this.lyricsTextView.hideLyrics();
            }
            if (!this.segments.isEmpty()) {
                this.lyricsTextView.hideLyrics();
            }
        }
        if (forceShowLyrics) {
            this.lyricsTextView.showLyrics();
        }
    }

    public void applyMusic(MusicInfo musicInfo) {
        if (musicInfo == null) {
            return;
        }
        this.musicInfo = musicInfo;
        String str = musicInfo.getTitle();
        // Keys with the "zzz_Music_original" prefix get their title from AppUtils. Other tracks
        // with an artist read as title, " - ", artist; for example, "Song" by "A" becomes "Song -
        // A".
        if (this.musicInfo.getKey().startsWith("zzz_Music_original")) {
            str = AppUtils.getOriginalMusicTitle(this.getResources(), this.musicInfo.getKey(), this.musicInfo.getTitle());
        } else if (this.musicInfo.getArtist() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append(" - ");
            sb.append(this.musicInfo.getArtist());
            str = sb.toString();
        }
        this.musicTextView.setText(str);
        // Selecting the text view lets a single-line label scroll if it is set to marquee.
        this.musicTextView.setSelected(true);
        if (this.musicTipView != null) {
            this.musicTipView.clearAnimation();
            this.musicTipView.setVisibility(View.GONE);
        }
        this.lyricsTextView.setMusicInfo(musicInfo);
        // Cancels any earlier lyrics load before starting one for the new track. The loader is
        // given the track's trim window, and an empty or null result hides the lyrics.
        if (this.lyricsDisposable != null) {
            this.lyricsDisposable.dispose();
        }
        if (!TextUtils.isEmpty(this.musicInfo.getLrcPath())) {
            if (this.lyricsDisposable != null) {
                this.lyricsDisposable.dispose();
            }
            this.lyricsDisposable = LyricsLoader.load(this.musicInfo.getLrcPath(), musicInfo.getTrimIn(), musicInfo.getTrimOut(), new LyricsLoader.Callback() {
                @Override
                public void onLoaded(List<MusicCaptionInfo> musicCaptionInfoList) {
                    BaseRecordFragment.this.lyricsTextView.setMusicCaptionInfoList(musicCaptionInfoList);
                    if (musicCaptionInfoList != null && !musicCaptionInfoList.isEmpty()) {
                        BaseRecordFragment.this.lyricsTextView.showLyrics();
                    } else {
                        BaseRecordFragment.this.lyricsTextView.hideLyrics();
                    }
                }
            });
        } else {
            this.lyricsTextView.setMusicCaptionInfoList(null);
            this.lyricsTextView.hideLyrics();
        }
        // The track is always handed to MusicPlayer and started, even while the preview is not yet
        // running.
        MusicPlayer.getInstance().setMusic(this.musicInfo);
        this.startMusicPlayback();
    }

    public boolean hasContext() {
        return this.getContext() != null;
    }

    @Override
    public boolean isRecording() {
        return this.recording;
    }

    public BaseRecordFragment setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
        return this;
    }

    public BaseRecordFragment setTopicKey(String str) {
        this.topicKey = str;
        return this;
    }

    /**
     * Static entry point that forwards to calculatePinchDistance.
     */
    public static int pinchDistanceOf(BaseRecordFragment fragment, MotionEvent motionEvent) {
        return fragment.calculatePinchDistance(motionEvent);
    }

    public boolean startSegmentRecording(float speed) {

        if (this.assetInfo == null) {
            return false;
        }

        // When the limit is already reached, the editor opens instead and the method returns
        // false.
        if (this.assetInfo.type == 15) {
            if (this.totalDuration >= this.getMaxDurationSeconds() * 1000) {
                if (this.callback != null) {
                    this.callback.onRecordFinished(true);
                }
                this.publishSegments();
                return false;
            }
        }

        this.recordSpeed = speed;

        // A second start while capturing is refused. recordSpeed has already been updated at this
        // point.
        if (this.isCapturing() || this.assetInfo == null) {
            Logger.info("BaseRecordFragment", "isRecording or mAssetInfo is null " + this.assetInfo);
            return false;
        }

        Context context = this.getContext();
        String path = null;

        if (context != null) {
            File file = RecordStorage.getRecordDir();

            if (file != null) {
                if (file.canWrite()) {
                    // Files are named after the current time in milliseconds, in the record
                    // directory, and only when that directory is writable.
                    path = new File(file, System.currentTimeMillis() + ".mp4").getAbsolutePath();
                }
            }
        }

        if (TextUtils.isEmpty(path)) {
            Logger.info("BaseRecordFragment", "resultPath is empty");
            return false;
        }

        this.recordPath = path;

        // The activity is notified only before the very first segment.
        if (this.segments.isEmpty()) {
            if (this.getActivity() instanceof VideoEffectTeltaLioActivity) {
                ((VideoEffectTeltaLioActivity) this.getActivity()).onFirstSegmentStart();
            }
        }

        if (this.assetInfo.type == 15) {
            this.currentSegmentDuration = 0;
            // Flag value 16 is added only when music is set, and the bitrate is passed as an
            // option table.
            int recordingVideoFlag = 0;
            if (this.hasMusic()) {
                recordingVideoFlag |= 16;
            }

            Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
            hashtable.put("bitrate", 20000000);


            boolean recordingFlag = this.streamingContext.startRecording(path, recordingVideoFlag, hashtable);

            if (recordingFlag) {
                if (this.musicInfo != null) {

                    // The music is reloaded only when the player holds a different track. It is
                    // then seeked to the recorded total plus the trim start; for example, 12000
                    // recorded with a trim start of 5000 seeks to 17000.
                    boolean equal = this.musicInfo.equals(MusicPlayer.getInstance().currentMusic);
                    if (!equal) {
                        MusicPlayer.getInstance().setMusic(this.musicInfo);
                    }

                    MusicPlayer.getInstance().seekTo(this.totalDuration + this.musicInfo.getLocalTrimIn());

                    this.startMusicPlayback();
                }
            } else {
                Logger.info("BaseRecordFragment", "startRecording failed");
            }

            return recordingFlag;
        }

        // Asset types other than 15 never start recording.
        return false;
    }

    public boolean isCapturing() {
        if (this.streamingContext == null) {
            return false;
        }
        // Capturing means the engine state equals 2; a missing engine counts as not capturing.
        return this.streamingContext.getStreamingEngineState() == 2;
    }

    public boolean hasFlash() {
        return this.flashSupported;
    }

    public BaseRecordFragment setVideoInfoList(List<VideoInfo> list) {
        this.videoInfoList = list;
        return this;
    }

    public void switchCamera(int index) {
        if (this.switchingCamera) {
            return;
        }

        this.switchingCamera = true;

        // Choosing the current camera releases the guard at once. Otherwise the guard stays set
        // until onCaptureDevicePreviewStarted, a pause, or a failed start clears it.
        if (this.cameraIndex == index) {
            this.switchingCamera = false;
        } else {
            this.cameraIndex = index;
            this.startCapturePreview(true);
        }
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public final void startCapturePreview(boolean force) {

        if (this.paused) {
            Logger.info("BaseRecordFragment", "startCapturePreview, activity paused");
            this.switchingCamera = false;
            return;
        }

        // force bypasses the check. Without it, the preview starts only when the engine is not
        // capturing and no request is already active.
        if (force || (!this.isCapturing() && this.previewFlags != 44)) {

            this.previewFlags = 44;
            boolean started = this.streamingContext.startCapturePreview(this.cameraIndex, 3, this.previewFlags, null);

            if (!started) {
                Logger.info("BaseRecordFragment", "Failed to start capture preview!");
                this.previewFlags = 0;
                this.switchingCamera = false;
            }
        }
    }

    /**
     * Does nothing when the engine is not capturing. Otherwise the current segment's duration is
     * folded into the totals here, before the finished callback arrives.
     */
    public final void stopRecording(boolean handleFinish) {
        if (!this.isCapturing()) {
            return;
        }

        this.recording = handleFinish;
        this.streamingContext.stopRecording();
        if (this.assetInfo.type == 15) {
            this.totalDuration += this.currentSegmentDuration;
            this.segmentDurations.add(this.currentSegmentDuration);
        }
    }

    /**
     * The choice is remembered even without flash support, so onCaptureDeviceCapsReady can apply
     * it later.
     */
    public void setFlashEnabled(boolean enable) {
        this.flashEnabled = enable;
        if (!this.flashSupported) {
            return;
        }

        this.streamingContext.toggleFlash(this.flashEnabled);
    }

    public final void publishSegments() {

        // With no segments, this returns without opening the editor or touching the music.
        if (this.segments.isEmpty()) {
            return;
        }

        // Setting recording first means a later finished callback still runs the segment flow. The
        // music player is released because the editor follows.
        this.setRecording(true);
        this.pauseMusicPlayback();

        MusicPlayer.getInstance().release();

        BaseIntentData intentData = BaseIntentData.CREATOR.create();

        List<VideoInfo> videoInfos = new ArrayList<VideoInfo>();

        Iterator<RecordSegment> iter = this.segments.iterator();
        while (iter.hasNext()) {
            RecordSegment segment = iter.next();

            if (TextUtils.isEmpty(segment.path)) {
                continue;
            }

            VideoInfo videoInfo = new VideoInfo();
            File file = new File(segment.path);

            // Segments whose files no longer exist are left out of the editor list.
            if (!file.exists()) {
                continue;
            }

            videoInfo.fileName = file.getName();
            videoInfo.filePath = file.getAbsolutePath();
            videoInfo.fileSize = file.length();
            videoInfo.isDirectory = file.isDirectory();
            videoInfo.modifiedDate = file.lastModified();
            videoInfo.canRead = file.canRead();
            videoInfo.canWrite = file.canWrite();
            videoInfo.duration = segment.duration;
            videoInfo.width = segment.width;
            videoInfo.height = segment.height;

            // A zero duration, width or height, as stored when the engine returned no file info,
            // is refilled by parsing the file.
            if (videoInfo.duration == 0 || videoInfo.width == 0 || videoInfo.height == 0) {
                Logger.info("BaseRecordFragment", "parseVideoInfo");
                VideoInfo parsedVideoInfo = VideoInfo.parseVideoInfo(segment.path);
                videoInfo.duration = parsedVideoInfo.duration;
                videoInfo.width = parsedVideoInfo.width;
                videoInfo.height = parsedVideoInfo.height;
            }

            videoInfo.speed = segment.speed;

            videoInfos.add(videoInfo);
        }

        intentData.setMVideoList(videoInfos);

        intentData.setMSource(this.source);
        intentData.setMStartTime(this.assetInfo.startTime);
        intentData.setMEndTime(this.assetInfo.endTime);
        intentData.setMTemplateId(this.assetInfo.templateId);
        intentData.setMParentTemplateId(this.assetInfo.parentTemplateId);
        // Music travels to the editor only for asset type 15. If the track has lyrics that are
        // currently hidden, showLrc is set to false on the shared MusicInfo object.
        if (this.assetInfo.type == 15) {
            if (this.hasMusic() && this.hasLyrics() && !this.lyricsTextView.isLyricsShown()) {
                this.musicInfo.setShowLrc(false);
            }
            intentData.setMMusicInfo(this.musicInfo);
        }
        // The additional key and filter key are copied only when the host is a
        // VideoEffectTeltaLioActivity.
        if (this.getActivity() instanceof VideoEffectTeltaLioActivity) {
            intentData.setMBrataTroKey(((VideoEffectTeltaLioActivity) this.getActivity()).getBrataTroKey());

            intentData.setMFilterKey(((VideoEffectTeltaLioActivity) this.getActivity()).getFilterKey());
        }

        intentData.setMTopicKey(this.topicKey);
        // A draft id of 0 is passed when no draft is being edited.
        long draftId = 0L;
        if (this.draftEntity != null) {
            draftId = this.draftEntity.getDraftId();
        }
        AppUtils.openEditor(intentData, 0, false, 1, 1, draftId);
    }

    /**
     * These two helpers keep musicPlaying in step with every play and pause request this fragment
     * makes.
     */
    public final void pauseMusicPlayback() {
        MusicPlayer.getInstance().pause();
        this.musicPlaying = false;
    }

    public final void startMusicPlayback() {
        MusicPlayer.getInstance().play();
        this.musicPlaying = true;
    }

    public void startPreview() {

        // Without a live window, only previewStarted is set. Music starts here only when the
        // player already holds a track and is not playing.
        if (this.liveWindow != null) {
            this.applyFlashOnReady = true;
            this.liveWindow.setVisibility(View.VISIBLE);
            this.startCapturePreview(false);
        }

        this.previewStarted = true;

        if (this.hasMusic() && MusicPlayer.getInstance().currentMusic != null && !MusicPlayer.getInstance().isPlaying()) {
            this.startMusicPlayback();
        }
    }

    public void deleteAllSegments() {
        // Files are removed only when no draft is being edited. The host gets the emptied list
        // with a total of 0.
        if (this.draftEntity == null) {
            for (RecordSegment segment : this.segments) {
                AppUtils.deleteFile(segment.path);
            }
        }
        this.clearSegments();
        if (this.callback != null) {
            this.callback.onSegmentsChanged(this.totalDuration, this.segments, true);
        }
    }

    // Draft recordings are not cached; otherwise the current segments are stored, or the cache is cleared when none are left.
    public final void saveSegments() {
        if (this.draftEntity != null) {
            return;
        }
        if (this.segments != null && !this.segments.isEmpty()) {
            // Only path, speed, duration and size are cached, so restored VideoInfo objects carry
            // nothing else.
            ArrayList<VideoInfo> videoInfos = new ArrayList<>();
            for (RecordSegment segment : this.segments) {
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.filePath = segment.path;
                videoInfo.speed = segment.speed;
                videoInfo.duration = segment.duration;
                videoInfo.width = segment.width;
                videoInfo.height = segment.height;
                videoInfos.add(videoInfo);
            }
            RecordDraftCache.saveVideoList(videoInfos);
            return;
        }
        RecordDraftCache.clearVideoList(true);
    }

    @Override
    public Context getContext() {
        // Prefers the context saved at attach time and falls back to the host activity.
        if (this.attachedContext == null) {
            return this.getActivity();
        }

        return this.attachedContext;
    }

    @Override
    public void pauseMusic() {
        // Pauses playback and records the action with the page source.
        this.pauseMusicPlayback();
        UploadTracker.INSTANCE.trackMusicAction("music_pause", this.source);
    }

    @Override
    public void onCutMusic() {

    }

    @Override
    public void onPreviewReady() {

    }

    @Override
    public void onShowLyrics() {
        // Shows or hides lyrics as chosen in the dialog, and records the choice with the page
        // source.
        this.lyricsTextView.setCanShow(true);
        UploadTracker.INSTANCE.trackMusicAction("lyric_show", this.source);
    }

    @Override
    public void onAdjustVolume() {
    }

    @Override
    public void onHideLyrics() {
        this.lyricsTextView.setCanShow(false);
        UploadTracker.INSTANCE.trackMusicAction("lyric_hide", this.source);
    }

    @Override
    public void onChangeMusic() {
    }

    @Override
    public void stopRecordingNow() {
        this.stopRecording(true);
    }

    @Override
    public void playMusic() {
        // The track is reloaded only when the player holds a different one, so playback of the
        // same track resumes rather than restarts.
        if (this.musicInfo != null && !this.musicInfo.equals(MusicPlayer.getInstance().currentMusic)) {
            MusicPlayer.getInstance().setMusic(this.musicInfo);
        }
        this.startMusicPlayback();
        UploadTracker.INSTANCE.trackMusicAction("music_play", this.source);
    }

    @Override
    public void clearMusic() {
        // Drops the track, resets the label and lyrics state, and pauses playback.
        // startCapturePreview(false) then restarts the camera only if no preview request is
        // active.
        this.musicInfo = null;
        this.musicTextView.setText(R.string.video_effect_music_select_music);
        if (this.lyricsDisposable != null) {
            this.lyricsDisposable.dispose();
        }
        this.lyricsTextView.reset();
        this.lyricsTextView.setMusicCaptionInfoList(null);
        this.lyricsTextView.hideLyrics();
        this.pauseMusicPlayback();
        this.startCapturePreview(false);
    }
}
