/*
 * Runs a camera recording screen on an NvsStreamingContext: it captures video in speed-adjusted
 * segments, plays a chosen music track with synced lyrics, and passes the finished clips to an
 * editor. The fragment registers itself for the context's capture callbacks in onViewCreated.
 * startRecordingSegment opens a file, onCaptureRecordingDuration reports progress and enforces the
 * length limit, stopRecording adds the segment length, and onCaptureRecordingFinished appends the
 * clip and may call finishRecording. clipList and clipDurations are parallel lists, with
 * recordedDuration as their running total. syncVideoList mirrors the clips into the draft store
 * unless a draft entity is being edited. Music lives in the shared AudioPlayer from getInstance,
 * and bus events plus lifecycle callbacks pause, resume or replace it.
 */
package com.alnevia.video.upload.effects.record;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsFx;
import com.meicam.sdk.NvsFxDescription;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsSize;
import com.meicam.sdk.NvsStreamingContext;
import com.minezo.player.video.scan.VideoInfo;
import com.alnevia.BaseFragment;
import com.alnevia.data.beans.VideoDraftEntity;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity.RecordProgressHandler;
import com.alnevia.video.upload.effects.lyrics.LyricsTextView;
import com.alnevia.video.upload.effects.music.MusicInfo;

import kotlin.Lazy;

import io.reactivex.disposables.Disposable;

import app.main.common.CubicBezierInterpolator;
import app.main.common.TextUtil;
import app.main.common.ThreadUtils;
import app.main.config.Analytics;
import app.main.config.AppSettings;
import app.main.utils.ToastUtils;
import app.main.video.draft.DraftFileManager;
import app.main.video.draft.DraftVideoStore;
import app.main.video.upload.RecordPanelListener;
import app.main.video.upload.RecordReporter;
import app.main.video.upload.effects.MusicPanelListener;
import app.main.video.upload.effects.RecordProgressListener;
import app.main.video.upload.effects.asset.EffectTemplate;
import app.main.video.upload.effects.asset.RecordClip;
import app.main.video.upload.effects.asset.StickerAsset;
import app.main.video.upload.effects.audio.AudioPlayer;
import app.main.video.upload.effects.beauty.BeautyConfig;
import app.main.video.upload.effects.gesture.RecordTouchListener;
import app.main.video.upload.effects.lrc.LrcLoader;

import base.common.log.LogUtils;
import base.common.rxbus.RxBus;
import base.common.rxbus.RxEvent;
import base.common.rxbus.RxObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s.a.a.a.a.a.a.a_2;

/**
 * Implements the streaming context's device, duration and recording-started callbacks; they are
 * attached in onViewCreated and set to null in onDestroy, and subclasses supply the layout and a
 * record type string.
 */
public abstract class BaseRecordFragment extends BaseFragment implements NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback,
        MusicPanelListener, RecordPanelListener {
    /**
     * Emptied by clearCache from onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * Most recording paths proceed only when this asset's type is 15; it is set in onCreateView
     * from the bundled template JSON and supplies template ids and times to finishRecording.
     */
    public StickerAsset effectAsset;
    public BeautyConfig subtitleConfig;
    public RecordProgressListener teltaLioCallback;
    /**
     * Read through getStreamingContext; every use null-checks the value, so a missing context
     * makes those steps do nothing.
     */
    public final Lazy streamingContext = a_2.a(StreamingContextFactory.INSTANCE);
    public String source = "";
    public String topicKey = "";
    /**
     * Camera index passed to startCapturePreview; onResume reports 0 as "postposition" and any
     * other value as "preposition".
     */
    public int cameraFacing = 1;
    /**
     * Requested flash state, kept even when flash is unsupported so onCaptureDeviceCapsReady can
     * reapply it later.
     */
    public boolean flashOn = false;
    public boolean flashSupported;
    public boolean autoFocusSupported;
    public boolean exposureSupported;
    public View rootView;
    public NvsLiveWindow liveWindow;
    public String recordPath;
    /**
     * Set to 44 once a preview start is issued, and back to 0 on failure or in onPause;
     * startPreview(false) does nothing while it is 44.
     */
    public int previewState;
    /**
     * Becomes true in showPreview; onPause and onResume skip preview handling until it does.
     */
    public boolean viewReady;
    public View focusRectView;
    public AnimatorSet focusAnimatorSet;
    public LyricsTextView lyricsView;
    public boolean finishing;
    /**
     * Sum of finished segment lengths, each already divided by the recording speed; compared with
     * getMaxDurationSeconds() * 1000 for the length limit.
     */
    public long recordedDuration;
    /**
     * Speed-adjusted length of the live segment, reset in startRecordingSegment and added to
     * recordedDuration in stopRecording.
     */
    public long segmentDuration;
    /**
     * Set by onCaptureRecordingStarted and cleared when recording stops or finishes;
     * isStreamingRecording needs it together with the engine state.
     */
    public boolean recording;
    /**
     * Per-segment durations kept parallel to clipList; undoLastClip pops the last entry of each.
     */
    public final Lazy clipDurations = a_2.a(DurationListFactory.INSTANCE);
    public final Lazy clipList = a_2.a(RecordListFactory.INSTANCE);
    /**
     * When true at onCaptureRecordingFinished, the host activity is told that recording stopped
     * and the completion logic runs.
     */
    public boolean stopRequested;
    public MusicInfo musicInfo;
    public boolean musicPlaying;
    public VideoDraftEntity draftEntity;
    public Disposable lyricsDisposable;
    public List<? extends VideoInfo> videoList;
    public float speed = 1.0f;
    public int cameraState;
    /**
     * Blocks setCameraFacing from starting a second switch until onCaptureDevicePreviewStarted
     * fires, a preview start fails, or a paused activity clears it.
     */
    public boolean previewPending;
    /**
     * True between onPause and onResume; startPreview refuses to open the camera while it is set.
     */
    public boolean activityPaused;
    /**
     * Set by showPreview so that the next capability callback reapplies flashOn to the new
     * preview.
     */
    public boolean pendingFlashRestore;
    /**
     * Tells onCaptureRecordingFinished to finish the whole recording even when the length limit
     * has not been reached; completeRecording sets it.
     */
    public boolean stopAfterLimit;
    /**
     * Holds the bus subscription handed to rxListener.onSubscribe; onStop and disposeLyricsTask
     * dispose it.
     */
    public Disposable audioDisposable;
    /**
     * Handles three bus events by name; adding or removing music is ignored while a segment is
     * recording, so the track cannot change in the middle of a segment.
     */
    public final RxObserver<RxEvent> rxListener = new RxObserver() {
        @Override
        public void onNext(Object o) {
            RxEvent rxEvent = (RxEvent) o;
            String str2 = rxEvent.name;
            if ("rx_add_cut_music".equals(str2)) {
                Object obj = rxEvent.data;
                if (obj != null && (obj instanceof MusicInfo) && !BaseRecordFragment.this.isStreamingRecording()) {
                    BaseRecordFragment.this.applyMusic((MusicInfo) obj);
                }
            } else if ("rx_dismiss_cut_music".equals(str2)) {
                // On dismiss, music that is set but not playing is loaded into the player again
                // and resumed.
                if (!BaseRecordFragment.this.isMusicPlaying() && BaseRecordFragment.this.hasMusic()) {
                    AudioPlayer.getInstance().setMusic(BaseRecordFragment.this.getMusicInfo());
                    BaseRecordFragment.this.playMusic();
                }
            } else if ("rx_remove_cut_music".equals(str2) && !BaseRecordFragment.this.isStreamingRecording()) {
                BaseRecordFragment.this.clearMusic();
            }
        }

        @Override
        public void onSubscribe(Disposable bVar) {
            BaseRecordFragment.this.setAudioDisposable(bVar);
        }
    };

    /**
     * Static form of pinchDistance that takes the fragment as an explicit argument.
     */
    public static final int pinchDistance(BaseRecordFragment baseRecordFragment, MotionEvent motionEvent) {
        return baseRecordFragment.pinchDistance(motionEvent);
    }

    @Override
    public void onMusicPanelOpened() {
    }

    @Override
    public boolean isStopRequested() {
        return this.stopRequested;
    }

    /**
     * With music, the trimmed track span is turned into whole seconds by integer division and
     * combined through a_2.a with the app-wide maximum; without music only the app-wide maximum
     * applies. Example: trim-in 2000 and trim-out 17500 give 15500 / 1000 = 15 before that
     * combination.
     */
    @Override
    public int getMaxDurationSeconds() {
        int seconds;
        if (hasMusic()) {
            MusicInfo musicInfo2 = this.musicInfo;
            long trimOut = musicInfo2 != null ? musicInfo2.getLocalTrimOut() : 0L;
            MusicInfo musicInfo3 = this.musicInfo;
            seconds = (int) a_2.a((trimOut - (musicInfo3 != null ? musicInfo3.getLocalTrimIn() : 0L)) / 1000, TextUtil.getMaxRecordSeconds());
        } else {
            seconds = TextUtil.getMaxRecordSeconds();
        }
        return seconds;
    }

    /**
     * Null-safe, because the cache map may never have been created.
     */
    public void clearCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Drops the music and all lyric state and pauses playback, then calls startPreview(false),
     * which has no effect while a preview is already running (previewState 44).
     */
    @Override
    public void clearMusic() {
        this.musicInfo = null;
        if (this.lyricsDisposable != null) {
            this.lyricsDisposable.dispose();
        }
        LyricsTextView lyricsTextView = this.lyricsView;
        if (lyricsTextView != null) {
            lyricsTextView.reset();
        }
        LyricsTextView lyricsTextView2 = this.lyricsView;
        if (lyricsTextView2 != null) {
            lyricsTextView2.setMusicCaptionInfoList(null);
        }
        LyricsTextView lyricsTextView3 = this.lyricsView;
        if (lyricsTextView3 != null) {
            lyricsTextView3.hide();
        }
        pauseMusic();
        startPreview(false);
    }

    /**
     * Posts the clear through ThreadUtils to the UI thread and reads the window only when the task
     * runs, so a window that is gone by then is skipped.
     */
    public void clearVideoFrame() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                NvsLiveWindow window = BaseRecordFragment.this.getLiveWindow();
                if (window != null) {
                    window.clearVideoFrame();
                }
            }
        });
    }

    /**
     * Deletes the recorded files only when no draft is being edited, so a draft's clips remain on
     * disk; then empties the lists and reports an empty clip list with the final flag set to true.
     */
    public void discardRecording() {
        if (this.draftEntity == null) {
            for (RecordClip recordClip : getClipList()) {
                ToastUtils.deleteFile(recordClip.recordVideoPath);
            }
        }
        resetRecording();
        RecordProgressListener listener = this.teltaLioCallback;
        if (listener != null) {
            ((RecordProgressHandler) listener).onClipsChanged(this.recordedDuration, getClipList(), true);
        }
    }

    /**
     * Disposes the bus subscription in audioDisposable and forgets it; onStart calls this first,
     * so a second start does not leave an earlier subscription running.
     */
    public final void disposeLyricsTask() {
        Disposable bVar = this.audioDisposable;
        if (bVar != null && !bVar.isDisposed()) {
            bVar.dispose();
            this.audioDisposable = null;
        }
    }

    /**
     * While a segment is live, this sets stopAfterLimit so that, for a type-15 asset,
     * onCaptureRecordingFinished takes its finish branch once the engine stops. Otherwise
     * completion is reported and finishRecording runs at once. Trace: live segment, then
     * stopRecordingInternal, then stopRecording(true) sets stopRequested, then the finish callback
     * sees stopAfterLimit and calls finishRecording.
     */
    public void completeRecording() {
        if (isStreamingRecording()) {
            this.stopAfterLimit = true;
            stopRecordingInternal();
        } else {
            RecordProgressListener listener = this.teltaLioCallback;
            if (listener != null) {
                ((RecordProgressHandler) listener).onRecordComplete(true);
            }
            finishRecording();
        }
    }

    /**
     * Does nothing when there are no clips. Otherwise it stops the music, turns each clip whose
     * file still exists into a VideoInfo, and packs these with the effect's times, template ids,
     * music and key lists into a BaseIntentData. It then opens the editor with the draft id, or 0
     * without a draft.
     */
    public void finishRecording() {
        Collection d02 = getClipList();
        if (d02 == null || d02.isEmpty()) {
            return;
        }
        // Set before the editor opens, so isStopRequested answers true from this point on.
        setStopRequested(true);
        pauseMusic();
        AudioPlayer.getInstance().release();
        List<VideoInfo> arrayList = new ArrayList<>();
        for (RecordClip recordClip : getClipList()) {
            String str = recordClip.recordVideoPath;
            // Clips with an empty path, or whose file no longer exists, are left out of the editor
            // input without notice.
            if (str == null || str.length() == 0) {
                continue;
            }
            String str2 = recordClip.recordVideoPath;
            if (str2 != null) {
                if (!(str2.length() > 0)) {
                    str2 = null;
                }
                if (str2 != null) {
                    File file = new File(str2);
                    if (!file.exists()) {
                        file = null;
                    }
                    if (file != null) {
                        VideoInfo videoInfo = new VideoInfo();
                        videoInfo.fileName = file.getName();
                        videoInfo.filePath = file.getAbsolutePath();
                        videoInfo.fileSize = file.length();
                        videoInfo.isDirectory = file.isDirectory();
                        videoInfo.modifiedDate = file.lastModified();
                        videoInfo.canRead = file.canRead();
                        videoInfo.canWrite = file.canWrite();
                        videoInfo.duration = recordClip.duration;
                        videoInfo.width = recordClip.width;
                        videoInfo.height = recordClip.height;
                        // If any of duration, width or height is zero, the clip's metadata is read
                        // again from the file, and all three values are taken from that parse.
                        if (videoInfo.duration == 0L || videoInfo.width == 0 || videoInfo.height == 0) {
                            LogUtils.info("BaseRecordFragment", "parseVideoInfo");
                            VideoInfo parseVideoInfo = VideoInfo.parseVideoInfo(recordClip.recordVideoPath);
                            videoInfo.duration = parseVideoInfo.duration;
                            videoInfo.width = parseVideoInfo.width;
                            videoInfo.height = parseVideoInfo.height;
                        }
                        // The speed is copied as recorded, so the editor receives each clip's
                        // speed factor.
                        videoInfo.speed = recordClip.speed;
                        arrayList.add(videoInfo);
                    }
                }
            }
        }
        BaseIntentData a2 = BaseIntentData.CREATOR.create();
        a2.setMVideoList(arrayList);
        a2.setMSource(this.source);
        StickerAsset stickerAsset = this.effectAsset;
        // Without an effect asset, the times default to 0 and the template ids to empty strings.
        a2.setMStartTime(stickerAsset != null ? stickerAsset.startTime : 0L);
        StickerAsset stickerAsset2 = this.effectAsset;
        a2.setMEndTime(stickerAsset2 != null ? stickerAsset2.endTime : 0L);
        StickerAsset stickerAsset3 = this.effectAsset;
        String templateId;
        if (stickerAsset3 == null || (templateId = stickerAsset3.templateId) == null) {
            templateId = "";
        }
        a2.setMTemplateId(templateId);
        StickerAsset stickerAsset4 = this.effectAsset;
        String parentTemplateId;
        if (stickerAsset4 == null || (parentTemplateId = stickerAsset4.parentTemplateId) == null) {
            parentTemplateId = "";
        }
        a2.setMParentTemplateId(parentTemplateId);
        StickerAsset stickerAsset5 = this.effectAsset;
        // Music goes to the editor only for type-15 assets; if the user hid the lyrics (the lyrics
        // view cannot show), the track is marked not to show them.
        if (stickerAsset5 != null && stickerAsset5.type == 15) {
            if (hasMusic() && hasLyrics()) {
                LyricsTextView lyricsTextView = this.lyricsView;
                if (lyricsTextView != null && !lyricsTextView.isCanShow()) {
                    MusicInfo musicInfo2 = this.musicInfo;
                    if (musicInfo2 != null) {
                        musicInfo2.setShowLrc(false);
                    }
                }
            }
            a2.setMMusicInfo(this.musicInfo);
        }
        // Effect and filter keys come only from a VideoEffectTeltaLioActivity host, and empty keys
        // are dropped before the lists are set.
        FragmentActivity activity = getActivity();
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = (VideoEffectTeltaLioActivity) (!(activity instanceof VideoEffectTeltaLioActivity) ? null : activity);
        if (videoEffectTeltaLioActivity != null) {
            List<String> effectKeys = videoEffectTeltaLioActivity.getEffectKeyList();
            List<String> filterKeys = videoEffectTeltaLioActivity.getFilterKeyList();
            Collection arrayList2 = new ArrayList();
            for (Object obj : effectKeys) {
                if ((((String) obj).length() > 0 ? 1 : 0) != 0) {
                    arrayList2.add(obj);
                }
            }
            a2.setMEffectKeyList(d0.s.f.a((Collection) d0.s.f.b(arrayList2)));
            Collection arrayList3 = new ArrayList();
            for (Object obj2 : filterKeys) {
                if ((((String) obj2).length() > 0 ? 1 : 0) != 0) {
                    arrayList3.add(obj2);
                }
            }
            a2.setMFilterKeyList(d0.s.f.a((Collection) d0.s.f.b(arrayList3)));
        }
        a2.setMTopicKey(this.topicKey);
        VideoDraftEntity videoDraftEntity = this.draftEntity;
        openEditor(a2, videoDraftEntity != null ? videoDraftEntity.getDraftId() : 0L);
    }

    public final long getRecordedDuration() {
        return this.recordedDuration;
    }

    public final float getSpeed() {
        return this.speed;
    }

    public final VideoDraftEntity getDraftEntity() {
        return this.draftEntity;
    }

    public final NvsLiveWindow getLiveWindow() {
        return this.liveWindow;
    }

    public void onCameraSettingChanged(boolean z2) {
    }

    /**
     * Releases the player, drops the progress listener and the pending lyric load, and detaches
     * this fragment from the three streaming callbacks set in onViewCreated, so the context no
     * longer calls into a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayer.getInstance().release();
        this.teltaLioCallback = null;
        AnimatorSet animatorSet = this.focusAnimatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        Disposable bVar = this.lyricsDisposable;
        if (bVar != null) {
            bVar.dispose();
        }
        if (getStreamingContext() != null) {
            NvsStreamingContext streamingContext2 = getStreamingContext();
            if (streamingContext2 != null) {
                streamingContext2.setCaptureDeviceCallback(null);
            }
            NvsStreamingContext streamingContext3 = getStreamingContext();
            if (streamingContext3 != null) {
                streamingContext3.setCaptureRecordingDurationCallback(null);
            }
            NvsStreamingContext streamingContext4 = getStreamingContext();
            if (streamingContext4 != null) {
                streamingContext4.setCaptureRecordingStartedCallback(null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    public final void setSubtitleConfig(BeautyConfig beautyConfig) {
        this.subtitleConfig = beautyConfig;
    }

    public final void setTeltaLioCallback(RecordProgressListener listener) {
        this.teltaLioCallback = listener;
    }

    public final void setTopicKey(String str) {
        this.topicKey = str;
    }

    public final void setVideoList(List<? extends VideoInfo> list) {
        this.videoList = list;
    }

    /**
     * Ignores null. Otherwise it replaces the current track, cancels any pending lyric load, and
     * either starts loading lyrics for the trim window or clears and hides them when the track has
     * no lyric path. Playback starts only while the fragment is resumed; otherwise the new track
     * is loaded paused.
     */
    public void applyMusic(MusicInfo musicInfo2) {
        if (musicInfo2 != null) {
            this.musicInfo = musicInfo2;
            LyricsTextView lyricsTextView = this.lyricsView;
            if (lyricsTextView != null) {
                lyricsTextView.setMusicInfo(musicInfo2);
            }
            boolean z2 = true;
            CharSequence lrcPath = musicInfo2.getLrcPath();
            if (lrcPath == null || lrcPath.length() <= 0) {
                z2 = false;
            }
            Disposable bVar = this.lyricsDisposable;
            if (bVar != null) {
                bVar.dispose();
            }
            if (z2) {
                if (this.lyricsDisposable != null) {
                    this.lyricsDisposable.dispose();
                }
                // The callback shows the lyrics view when lines were loaded and hides it on an
                // empty or null list; it reads the view at call time, so a missing view is
                // skipped.
                this.lyricsDisposable = LrcLoader.load(musicInfo2.getLrcPath(), musicInfo2.getTrimIn(), musicInfo2.getTrimOut(),
                        new LrcLoader.Callback() {
                    @Override
                    public final void onLoaded(List<e.s.b.a_2> list) {
                        LyricsTextView view = BaseRecordFragment.this.getLyricsView();
                        if (view != null) {
                            view.setMusicCaptionInfoList(list);
                        }
                        if (list != null && !list.isEmpty()) {
                            LyricsTextView view1 = BaseRecordFragment.this.getLyricsView();
                            if (view1 != null) {
                                view1.show();
                            }
                        } else {
                            LyricsTextView view1 = BaseRecordFragment.this.getLyricsView();
                            if (view1 != null) {
                                view1.hide();
                            }
                        }
                    }
                });
            } else {
                LyricsTextView lyricsTextView2 = this.lyricsView;
                if (lyricsTextView2 != null) {
                    lyricsTextView2.setMusicCaptionInfoList(null);
                }
                LyricsTextView lyricsTextView3 = this.lyricsView;
                if (lyricsTextView3 != null) {
                    lyricsTextView3.hide();
                }
            }
            AudioPlayer.getInstance().setMusic(musicInfo2);
            if (isResumed()) {
                playMusic();
            } else {
                pauseMusic();
            }
        }
    }

    public final void setDraftEntity(VideoDraftEntity videoDraftEntity) {
        this.draftEntity = videoDraftEntity;
    }

    /**
     * Request code 1 with RESULT_OK (-1) applies the "music" parcelable. In that branch, a null
     * intent or a missing extra returns before super is called; all other results go to super.
     */
    @Override
    public void onActivityResult(int i2, int i3, Intent intent) {
        if (i2 == 1 && i3 == -1) {
            if (intent == null) {
                return;
            }
            MusicInfo musicInfo2 = (MusicInfo) intent.getParcelableExtra("music");
            if (musicInfo2 == null) {
                return;
            }
            applyMusic(musicInfo2);
        }
        super.onActivityResult(i2, i3, intent);
    }

    @Override
    public void onCaptureDeviceAutoFocusComplete(int i2, boolean z2) {
    }

    @Override
    public void onCaptureDeviceError(int i2, int i3) {
    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int i2) {
    }

    @Override
    public void onCaptureDeviceStopped(int i2) {
    }

    @Override
    public void onCaptureRecordingError(int i2) {
    }

    /**
     * Overridable; the default passes the intent data and draft id to ToastUtils.openEditor with
     * fixed extra arguments.
     */
    public void openEditor(BaseIntentData baseIntentData, long draftId) {
        ToastUtils.openEditor(baseIntentData, 0, false, 1, 1, draftId);
    }

    /**
     * musicPlaying follows only the play and pause calls made through this method and pauseMusic,
     * not the player's own state.
     */
    public final void playMusic() {
        AudioPlayer.getInstance().play();
        this.musicPlaying = true;
    }

    /**
     * Clips in recording order, parallel to getClipDurations; the stored list value is cast to
     * RecordClip entries.
     */
    public final List<RecordClip> getClipList() {
        return (List) this.clipList.getValue();
    }

    public final String getSource() {
        return this.source;
    }

    public final void pauseMusic() {
        AudioPlayer.getInstance().pause();
        this.musicPlaying = false;
    }

    /**
     * Empties both parallel lists and zeroes both totals; syncVideoList then clears the stored
     * draft video list when no draft entity is set.
     */
    public void resetRecording() {
        getClipList().clear();
        getClipDurations().clear();
        this.segmentDuration = 0L;
        this.recordedDuration = 0L;
        syncVideoList();
    }

    /**
     * Removes the newest clip: its duration is subtracted from recordedDuration, its file is
     * deleted unless a draft is being edited, and the stored list is synced again. The listener
     * and host activity are notified even when there was nothing to remove. Example: durations
     * [3000, 2000] with total 5000 become [3000] with total 3000.
     */
    public void undoLastClip() {
        if (getClipDurations().size() != 0 && getClipList().size() != 0) {
            this.recordedDuration -= getClipDurations().get(getClipDurations().size() - 1).longValue();
            getClipDurations().remove(getClipDurations().size() - 1);
            if (this.draftEntity == null) {
                ToastUtils.deleteFile(getClipList().get(getClipList().size() - 1).recordVideoPath);
            }
            getClipList().remove(getClipList().size() - 1);
            syncVideoList();
        }
        RecordProgressListener listener = this.teltaLioCallback;
        if (listener != null) {
            long j2 = this.recordedDuration;
            List<RecordClip> d02 = getClipList();
            ((RecordProgressHandler) listener).onClipsChanged(j2, d02, true);
        }
        FragmentActivity activity = getActivity();
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = (VideoEffectTeltaLioActivity) (!(activity instanceof VideoEffectTeltaLioActivity) ? null : activity);
        if (videoEffectTeltaLioActivity != null) {
            videoEffectTeltaLioActivity.onClipRemoved();
        }
    }

    /**
     * Replays the whole clip list into the progress listener after the host resets its bar. For
     * each clip it signals a segment start at the running total, reports the speed-adjusted
     * length, and sends the clips so far. Example: 3000 at speed 1.0 and then 4000 at speed 2.0
     * start at 0 and at 3000, and end at 5000.
     */
    public final void updateTeltaLioProgress() {
        FragmentActivity activity = getActivity();
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = (VideoEffectTeltaLioActivity) (!(activity instanceof VideoEffectTeltaLioActivity) ? null : activity);
        if (videoEffectTeltaLioActivity != null) {
            videoEffectTeltaLioActivity.resetRecordProgress();
        }
        long j2 = 0L;
        ArrayList<RecordClip> arrayList = new ArrayList<>();
        for (RecordClip recordClip : getClipList()) {
            arrayList.add(recordClip);
            RecordProgressListener listener = this.teltaLioCallback;
            if (listener != null) {
                ((RecordProgressHandler) listener).onSegmentStart(j2);
            }
            // The cast truncates, so a clip of 1000 at speed 3.0 counts as 333.
            long j3 = (long) (recordClip.duration / recordClip.speed);
            RecordProgressListener listener2 = this.teltaLioCallback;
            if (listener2 != null) {
                ((RecordProgressHandler) listener2).onRecordingDuration(1, j3, j2);
            }
            j2 += j3;
            RecordProgressListener listener3 = this.teltaLioCallback;
            if (listener3 != null) {
                ((RecordProgressHandler) listener3).onClipsChanged(j2, arrayList, false);
            }
        }
    }

    /**
     * Values 8 and 4 of i2 hide the lyrics. Any other value shows them only when music is set and
     * no clip has been recorded. z2 true then forces them to show regardless.
     */
    public void updateLyricsVisibility(int i2, boolean z2) {
        if (i2 != 8 && i2 != 4) {
            if (hasMusic()) {
                LyricsTextView lyricsTextView2 = this.lyricsView;
                if (lyricsTextView2 != null) {
                    lyricsTextView2.show();
                }
            } else {
                LyricsTextView lyricsTextView3 = this.lyricsView;
                if (lyricsTextView3 != null) {
                    lyricsTextView3.hide();
                }
            }
            if (!getClipList().isEmpty()) {
                LyricsTextView lyricsTextView4 = this.lyricsView;
                if (lyricsTextView4 != null) {
                    lyricsTextView4.hide();
                }
            }
        } else {
            LyricsTextView lyricsTextView = this.lyricsView;
            if (lyricsTextView != null) {
                lyricsTextView.hide();
            }
        }
        if (z2) {
            LyricsTextView lyricsTextView5 = this.lyricsView;
            if (lyricsTextView5 != null) {
                lyricsTextView5.show();
            }
        }
    }

    public final boolean isMusicPlaying() {
        return this.musicPlaying;
    }

    public final MusicInfo getMusicInfo() {
        return this.musicInfo;
    }

    /**
     * canStopRecording decides whether the stop counts as requested, which makes
     * onCaptureRecordingFinished run its completion handling; stopRecording changes nothing but
     * the recording flag unless a segment is live.
     */
    public void onBackPressed() {
        if (canStopRecording()) {
            stopRecording(true);
        } else {
            stopRecording(false);
        }
    }

    /**
     * Switching to a new facing forces a preview restart; the same facing, or a call made while a
     * switch is still pending, changes nothing.
     */
    public void setCameraFacing(int i2) {
        if (this.previewPending) {
            return;
        }
        this.previewPending = true;
        if (this.cameraFacing != i2) {
            this.cameraFacing = i2;
            startPreview(true);
        } else {
            this.previewPending = false;
        }
    }

    public final void setSource(String str) {
        this.source = str;
    }

    public final NvsStreamingContext getStreamingContext() {
        return (NvsStreamingContext) this.streamingContext.getValue();
    }

    public abstract String getRecordType();

    public abstract int getLayoutResId();

    /**
     * Overridable persistence hook used by syncVideoList; the default saves to DraftVideoStore.
     */
    public void saveVideoList(ArrayList<VideoInfo> arrayList) {
        DraftVideoStore.save(arrayList, null);
    }

    /**
     * Requires both an engine state of 2 and the recording flag set by the started callback.
     */
    public boolean isStreamingRecording() {
        NvsStreamingContext streamingContext2 = getStreamingContext();
        return streamingContext2 != null && streamingContext2.getStreamingEngineState() == 2 && this.recording;
    }

    public boolean isContextAvailable() {
        return getContext() != null;
    }

    /**
     * Builds the focus indicator animation without starting it. Both axes shrink from 1.0 to 0.74
     * over 350 ms, while the alpha fade waits 1500 ms and then drops to 0 over 200 ms, so the
     * rectangle is gone about 1.7 s after the start. focusRectView must already be bound;
     * onCreateView calls bindViews first.
     */
    public final void initFocusAnimation() {
        this.focusAnimatorSet = new AnimatorSet();
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.focusRectView, View.SCALE_X, new float[]{1.0f, 0.74f});
        ofFloat.setDuration(350L);
        ofFloat.setInterpolator(new CubicBezierInterpolator(0.8f, -0.34f, 0.69f, 0.73f));
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.focusRectView, View.SCALE_Y, new float[]{1.0f, 0.74f});
        ofFloat2.setDuration(350L);
        ofFloat2.setInterpolator(new CubicBezierInterpolator(0.8f, -0.34f, 0.69f, 0.73f));
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(this.focusRectView, View.ALPHA, new float[]{1.0f, 0.0f});
        ofFloat3.setStartDelay(1500L);
        ofFloat3.setDuration(200L);
        ofFloat3.setInterpolator(new u.m.a.a.b());
        AnimatorSet animatorSet = this.focusAnimatorSet;
        if (animatorSet != null) {
            animatorSet.playTogether(ofFloat, ofFloat2, ofFloat3);
        }
    }

    public boolean isFlashSupported() {
        return this.flashSupported;
    }

    public final boolean hasMusic() {
        return this.musicInfo != null;
    }

    /**
     * Loads existing clips. A draft's stored video list replaces videoList. Each entry with a file
     * path is appended to clipList, and its speed-adjusted length is added to clipDurations and
     * recordedDuration. The progress bar is then rebuilt. A null or empty list changes nothing.
     */
    public void loadEffectTemplates() {
        List<VideoInfo> mVideoList;
        VideoDraftEntity videoDraftEntity = this.draftEntity;
        if (videoDraftEntity != null) {
            BaseIntentData c2 = videoDraftEntity.getIntentData();
            if (!(c2 == null || (mVideoList = c2.getMVideoList()) == null)) {
                this.videoList = mVideoList;
            }
        }
        List<? extends VideoInfo> list = this.videoList;
        if (list != null) {
            List<? extends VideoInfo> list2 = list.isEmpty() ? null : list;
            if (list2 != null) {
                for (VideoInfo videoInfo : list2) {
                    CharSequence charSequence = videoInfo.filePath;
                    if (charSequence == null || charSequence.length() == 0) {
                        continue;
                    }
                    // Loaded clips are marked with true, while newly recorded ones use false.
                    // Durations are speed-adjusted in the same way as in updateTeltaLioProgress.
                    getClipList().add(new RecordClip(videoInfo.filePath, videoInfo.speed, videoInfo.duration, videoInfo.width, videoInfo.height, true));
                    long j2 = (long) (videoInfo.duration / videoInfo.speed);
                    this.recordedDuration += j2;
                    getClipDurations().add(Long.valueOf(j2));
                }
                updateTeltaLioProgress();
            }
        }
    }

    /**
     * When the device capabilities arrive, stores the flash, autofocus and exposure support and
     * removes one capture effect as noted below. It then reapplies the flash state saved across a
     * preview restart and tells the listener whether flash is available.
     */
    @Override
    public void onCaptureDeviceCapsReady(int i2) {
        int i3;
        NvsStreamingContext streamingContext2 = getStreamingContext();
        if (streamingContext2 != null) {
            NvsStreamingContext.CaptureDeviceCapability captureDeviceCapability = streamingContext2.getCaptureDeviceCapability(i2);
            if (captureDeviceCapability != null) {
                this.flashSupported = captureDeviceCapability.supportFlash;
                this.autoFocusSupported = captureDeviceCapability.supportAutoFocus;
                this.exposureSupported = captureDeviceCapability.supportExposureCompensation;
                LogUtils.info("BaseRecordFragment", "updateSettingsWithCapability: " + this.flashSupported + ' '
                        + this.autoFocusSupported + ' ' + this.exposureSupported);
                NvsStreamingContext streamingContext3 = getStreamingContext();
                if (streamingContext3 != null) {
                    i3 = streamingContext3.getCaptureVideoFxCount();
                } else {
                    i3 = 0;
                }
                // Remove the first capture effect named "Beauty", if any
                int i4 = 0;
                // The loop ends early if the context, or the effect at an index, is missing.
                while (i4 < i3) {
                    NvsStreamingContext streamingContext4 = getStreamingContext();
                    if (streamingContext4 == null) {
                        break;
                    }
                    NvsFx captureVideoFxByIndex = streamingContext4.getCaptureVideoFxByIndex(i4);
                    if (captureVideoFxByIndex == null) {
                        break;
                    }
                    NvsFxDescription description = captureVideoFxByIndex.getDescription();
                    if ("Beauty".equals(description.getName())) {
                        NvsStreamingContext streamingContext5 = getStreamingContext();
                        if (streamingContext5 != null) {
                            streamingContext5.removeCaptureVideoFx(i4);
                        }
                        break;
                    }
                    i4++;
                }
                // Flash is reapplied only after showPreview asked for it, and then only once.
                if (this.pendingFlashRestore) {
                    setFlashEnabled(this.flashOn);
                    this.pendingFlashRestore = false;
                }
                RecordProgressListener listener = this.teltaLioCallback;
                if (listener != null) {
                    boolean z2 = this.flashSupported;
                    ((RecordProgressHandler) listener).onPreviewPrepareFinished(z2);
                }
            }
        }
    }

    /**
     * Ends the guard set by setCameraFacing.
     */
    @Override
    public void onCaptureDevicePreviewStarted(int i2) {
        this.previewPending = false;
    }

    /**
     * Forwards engine progress while a segment is live; a report of 0 first marks the segment
     * start at the current total. For type-15 assets, the segment length is the raw value divided
     * by speed, and recording stops once total plus segment reaches the limit. Example: limit 15
     * s, total 12000, speed 2.0 and j2 6000 give a segment of 3000, so 15000 ≥ 15000 stops the
     * recording.
     */
    @Override
    public void onCaptureRecordingDuration(int i2, long j2) {
        if (!isStreamingRecording()) {
            return;
        }
        RecordProgressListener listener = this.teltaLioCallback;
        if (listener != null) {
            if (j2 == 0L) {
                ((RecordProgressHandler) listener).onSegmentStart(this.recordedDuration);
            }
            ((RecordProgressHandler) listener).onRecordingDuration(i2, j2, this.recordedDuration);
        }
        StickerAsset stickerAsset = this.effectAsset;
        // segmentDuration is assigned inside this condition, so it is updated only for a non-null
        // type-15 asset.
        if (stickerAsset != null && stickerAsset.type == 15
                && (this.segmentDuration = (long) (j2 / this.speed)) + this.recordedDuration >= getMaxDurationSeconds() * 1000) {
            LogUtils.debug("BaseRecordFragment", "stopRecording : SUPER_ZOOM_TYPE_NONE");
            stopRecording(true);
        }
    }

    /**
     * Appends the file just closed as a new clip, reading its duration and first video stream size
     * from the file (0 when unavailable), and syncs the stored list again. The rest runs only
     * after a requested stop: the host is told, and for type-15 assets the session either
     * continues with music paused or, when stopAfterLimit is set or the total has reached the
     * limit, is completed.
     */
    @Override
    public void onCaptureRecordingFinished(int i2) {
        this.recording = false;
        CharSequence charSequence = this.recordPath;
        // No clip is added when recordPath is empty; the path set by the last
        // startRecordingSegment decides which file is read.
        if (charSequence != null && charSequence.length() > 0) {
            NvsStreamingContext streamingContext2 = getStreamingContext();
            NvsAVFileInfo aVFileInfo = streamingContext2 != null ? streamingContext2.getAVFileInfo(this.recordPath) : null;
            NvsSize videoStreamDimension = aVFileInfo != null ? aVFileInfo.getVideoStreamDimension(0) : null;
            int i4 = 0;
            int i3 = 0;
            if (videoStreamDimension != null) {
                i4 = videoStreamDimension.width;
                i3 = videoStreamDimension.height;
            }
            // recordedDuration is not changed here; stopRecording adds the segment length.
            getClipList().add(new RecordClip(this.recordPath, this.speed, aVFileInfo != null ? aVFileInfo.getDuration() : 0L, i4, i3, false));
            syncVideoList();
        }
        if (!this.stopRequested) {
            return;
        }
        FragmentActivity activity = getActivity();
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = (VideoEffectTeltaLioActivity) (!(activity instanceof VideoEffectTeltaLioActivity) ? null : activity);
        if (videoEffectTeltaLioActivity != null) {
            videoEffectTeltaLioActivity.onRecordingStopped();
        }
        StickerAsset stickerAsset2 = this.effectAsset;
        if (stickerAsset2 != null && stickerAsset2.type == 15) {
            // Example: with a limit of 15 s, a total of 9000 and no stopAfterLimit, the session
            // stays open; a total of 15000 finishes it.
            if (!this.stopAfterLimit && this.recordedDuration < getMaxDurationSeconds() * 1000) {
                RecordProgressListener listener2 = this.teltaLioCallback;
                if (listener2 != null) {
                    long j2 = this.recordedDuration;
                    List<RecordClip> d02 = getClipList();
                    ((RecordProgressHandler) listener2).onClipsChanged(j2, d02, false);
                }
                pauseMusic();
            } else {
                // Cleared so that the next session does not inherit it.
                this.stopAfterLimit = false;
                RecordProgressListener listener = this.teltaLioCallback;
                if (listener != null) {
                    ((RecordProgressHandler) listener).onRecordComplete(true);
                }
                finishRecording();
            }
        }
    }

    /**
     * isStreamingRecording checks this flag together with the engine state.
     */
    @Override
    public void onCaptureRecordingStarted(int i2) {
        this.recording = true;
    }

    /**
     * Records the user's choice on the lyrics view, which finishRecording reads to tell the editor
     * whether to show lyrics, and reports the action.
     */
    @Override
    public void onLyricsHidden() {
        LyricsTextView lyricsTextView = this.lyricsView;
        if (lyricsTextView != null) {
            lyricsTextView.setCanShow(false);
        }
        RecordReporter.reportAction("lyric_hide", this.source);
    }

    /**
     * Allows the lyrics to show again and reports the action.
     */
    @Override
    public void onLyricsShown() {
        LyricsTextView lyricsTextView = this.lyricsView;
        if (lyricsTextView != null) {
            lyricsTextView.setCanShow(true);
        }
        RecordReporter.reportAction("lyric_show", this.source);
    }

    @Override
    public void onMusicPauseRequested() {
        pauseMusic();
        RecordReporter.reportAction("music_pause", this.source);
    }

    /**
     * The player's track is replaced only when it differs, so resuming the same music does not
     * reload it.
     */
    @Override
    public void onMusicPlayRequested() {
        MusicInfo musicInfo2 = this.musicInfo;
        if (musicInfo2 != null) {
            AudioPlayer g2 = AudioPlayer.getInstance();
            if (!Objects.equals(musicInfo2, g2.currentMusic)) {
                AudioPlayer.getInstance().setMusic(musicInfo2);
            }
        }
        playMusic();
        RecordReporter.reportAction("music_play", this.source);
    }

    public void onPreviewReleased() {
    }

    public void onRecordingHidden() {
    }

    /**
     * Attaches touch handling and the three streaming callbacks, then connects the preview only
     * when the context reports a nonzero device count. If counting devices throws, the activity is
     * finished and the count stays 0, so no connection is attempted. If showPreview already ran
     * before the view was recreated, the preview is shown again at once.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SurfaceView surfaceView = this.liveWindow;
        if (surfaceView != null) {
            surfaceView.setOnTouchListener(new RecordTouchListener(this));
        }
        if (getStreamingContext() != null) {
            NvsStreamingContext streamingContext2 = getStreamingContext();
            if (streamingContext2 != null) {
                streamingContext2.setCaptureDeviceCallback(this);
            }
            NvsStreamingContext streamingContext3 = getStreamingContext();
            if (streamingContext3 != null) {
                streamingContext3.setCaptureRecordingDurationCallback(this);
            }
            NvsStreamingContext streamingContext4 = getStreamingContext();
            if (streamingContext4 != null) {
                streamingContext4.setCaptureRecordingStartedCallback(this);
            }
            int i2 = 0;
            try {
                NvsStreamingContext streamingContext5 = getStreamingContext();
                if (streamingContext5 != null) {
                    i2 = streamingContext5.getCaptureDeviceCount();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
            if (i2 != 0) {
                NvsStreamingContext streamingContext6 = getStreamingContext();
                if (streamingContext6 != null) {
                    streamingContext6.connectCapturePreviewWithLiveWindow(this.liveWindow);
                }
            }
        }
        if (this.viewReady) {
            showPreview();
        }
    }

    /**
     * Takes f as the new recording speed and tries to start a segment, returning whether it
     * started. For a type-15 asset whose total has already reached the limit, it completes the
     * recording instead and returns false; without an effect asset it returns false.
     */
    public boolean onZoomChanged(float f) {
        StickerAsset stickerAsset = this.effectAsset;
        if (stickerAsset != null) {
            if (stickerAsset.type == 15 && this.recordedDuration >= getMaxDurationSeconds() * 1000) {
                RecordProgressListener listener = this.teltaLioCallback;
                if (listener != null) {
                    ((RecordProgressHandler) listener).onRecordComplete(true);
                }
                finishRecording();
                return false;
            }
            this.speed = f;
            return startRecordingSegment();
        }
        return false;
    }

    /**
     * Makes the live window visible and starts the preview with a flash restore pending. It also
     * marks the view ready so the lifecycle methods take over preview handling, and restarts the
     * music when the player holds a track but is not playing.
     */
    public void showPreview() {
        SurfaceView surfaceView = this.liveWindow;
        if (surfaceView != null) {
            this.pendingFlashRestore = true;
            surfaceView.setVisibility(0);
            startPreview(false);
        }
        this.viewReady = true;
        if (hasMusic()) {
            AudioPlayer g2 = AudioPlayer.getInstance();
            if (g2.currentMusic != null) {
                AudioPlayer g3 = AudioPlayer.getInstance();
                if (!g3.isPlaying()) {
                    playMusic();
                }
            }
        }
    }

    public final List<Long> getClipDurations() {
        return (List) this.clipDurations.getValue();
    }

    /**
     * Inflates and binds the view, builds the focus animation, then builds StickerAssets from the
     * bundled "effect_parent_default.json": each template's first child becomes a StickerAsset
     * under the current app config. If the JSON is missing or cannot be parsed, no assets are
     * built.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        List<EffectTemplate> list;
        // Checked before rootView is reassigned, so loadEffectTemplates appends the saved clips
        // only on the first view creation and a recreated view does not duplicate them.
        boolean firstCreate = this.rootView == null;
        View inflate = layoutInflater.inflate(getLayoutResId(), viewGroup, false);
        this.rootView = inflate;
        bindViews(this.rootView);
        initFocusAnimation();
        String b2 = ToastUtils.readAsset(getContext(), "effect_parent_default.json");
        if (!TextUtils.isEmpty(b2)) {
            list = new ArrayList<>();
            try {
                JSONArray optJSONArray = new JSONObject(b2).optJSONArray("templates");
                for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                    list.add(EffectTemplate.fromJson(optJSONArray.optJSONObject(i2)));
                }
            } catch (JSONException e2) {
                LogUtils.error("ResponseInfo", "parseData error", e2, new Object[0]);
                list = null;
            }
        } else {
            list = null;
        }
        List arrayList = new ArrayList();
        if (list != null) {
            for (EffectTemplate next : list) {
                // Only children.get(0) is used, so each template needs at least one child.
                arrayList.add(StickerAsset.create(StickerAsset.parseParent(next.getParentInfo()), next.children.get(0), 0, AppSettings.getCurrentConfig()));
            }
        }
        // effectAsset is set from the list built above through d0.s.f.b, on every view creation.
        this.effectAsset = (StickerAsset) d0.s.f.b(arrayList);
        if (firstCreate) {
            loadEffectTemplates();
        }
        return this.rootView;
    }

    /**
     * Marks the fragment paused and pauses the music. Once the view is ready, it also resets
     * previewState so that onResume restarts the preview, and stops any live segment the same way
     * onBackPressed does.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.activityPaused = true;
        if (this.musicPlaying) {
            AudioPlayer g2 = AudioPlayer.getInstance();
            if (g2.isPlaying()) {
                pauseMusic();
            }
            this.musicPlaying = false;
        }
        if (!this.viewReady) {
            return;
        }
        this.previewState = 0;
        if (canStopRecording()) {
            stopRecording(true);
        } else {
            stopRecording(false);
        }
    }

    /**
     * Clears the pause mark. After showPreview has run, it restarts the preview and resumes the
     * music when its local file exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.activityPaused = false;
        if (!this.viewReady) {
            return;
        }
        startPreview(false);
        if (hasMusic()) {
            MusicInfo musicInfo2 = this.musicInfo;
            if (ToastUtils.isFileExists(musicInfo2 != null ? musicInfo2.getLocalPath() : null)) {
                onMusicPlayRequested();
            }
        }
        boolean a2 = Analytics.getBoolean("key_speed_setting_toggle", false);
        // Reports the page with camera side, flash, beauty and speed-toggle settings; beauty
        // counts as on only when a subtitleConfig is set and "pf_be_en", default true, is on.
        RecordReporter.reportRecordPageShow(this.cameraFacing == 0 ? "postposition" : "preposition", this.flashOn ? "on" : "off",
                this.subtitleConfig != null && Analytics.getBoolean("pf_be_en", true) ? "on" : "off", "normal", this.source,
                a2 ? "on" : "off", getRecordType());
    }

    /**
     * Sets the track without touching the player or the lyrics, unlike applyMusic.
     */
    public final void setMusicInfoOnly(MusicInfo musicInfo2) {
        this.musicInfo = musicInfo2;
    }

    /**
     * The focus rectangle starts fully transparent, so it stays hidden until it is animated.
     */
    public void bindViews(View view) {
        this.liveWindow = (NvsLiveWindow) view.findViewById(R.id.liveWindow);
        this.focusRectView = view.findViewById(R.id.image_auto_focus_rect);
        View view2 = this.focusRectView;
        if (view2 != null) {
            view2.setAlpha(0.0f);
        }
        this.lyricsView = (LyricsTextView) view.findViewById(R.id.tv_lyrics);
    }

    public void setStopRequested(boolean z2) {
        this.stopRequested = z2;
    }

    /**
     * disposeLyricsTask drops any earlier subscription before rxListener is attached to the bus
     * again.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtils.debug("BaseRecordFragment", "onStart");
        disposeLyricsTask();
        RxBus.getInstance().subject.b(RxEvent.class).a(this.rxListener);
    }

    /**
     * Disposing the bus subscription here stops rxListener from handling music events while the
     * fragment is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        LogUtils.debug("BaseRecordFragment", "onStop");
        Disposable bVar = this.audioDisposable;
        if (bVar != null && !bVar.isDisposed()) {
            bVar.dispose();
            this.audioDisposable = null;
        }
    }

    /**
     * True only for a type-15 asset with at least one clip; callers use it to decide whether a
     * stop counts as requested.
     */
    public boolean canStopRecording() {
        StickerAsset stickerAsset = this.effectAsset;
        return stickerAsset != null && stickerAsset.type == 15 && !getClipList().isEmpty();
    }

    public final boolean hasLyrics() {
        MusicInfo musicInfo2 = this.musicInfo;
        if (musicInfo2 != null) {
            CharSequence lrcPath = musicInfo2.getLrcPath();
            if (lrcPath != null && lrcPath.length() > 0) {
                return true;
            }
        }
        return false;
    }

    public final void setAudioDisposable(Disposable bVar) {
        this.audioDisposable = bVar;
    }

    public final LyricsTextView getLyricsView() {
        return this.lyricsView;
    }

    /**
     * Distance between the first two touch pointers, truncated to int, so the event needs at least
     * two pointers. Example: dx 30 and dy 40 give 50.
     */
    public final int pinchDistance(MotionEvent motionEvent) {
        float x2 = motionEvent.getX(0) - motionEvent.getX(1);
        float y2 = motionEvent.getY(0) - motionEvent.getY(1);
        return (int) Math.sqrt(y2 * y2 + x2 * x2);
    }

    /**
     * flashOn is stored before the support check, so a stored request can be reapplied by
     * onCaptureDeviceCapsReady after showPreview.
     */
    public void setFlashEnabled(boolean z2) {
        this.flashOn = z2;
        if (this.flashSupported) {
            NvsStreamingContext streamingContext2 = getStreamingContext();
            if (streamingContext2 != null) {
                streamingContext2.toggleFlash(this.flashOn);
            }
        }
    }

    @Override
    public void onMusicPanelClosed() {
    }

    @Override
    public void onLyricsPanelOpened() {
    }

    @Override
    public void onLyricsPanelClosed() {
    }

    /**
     * Starts a new segment file in the record directory, named after the current time in
     * milliseconds, and returns whether the engine started. It refuses while a segment is live or
     * without an effect asset, and only type-15 assets actually record. recordPath and the
     * first-clip notice are set before the type check.
     */
    public boolean startRecordingSegment() {
        if (!isStreamingRecording() && this.effectAsset != null) {
            File dir = DraftFileManager.getRecordDir();
            String absolutePath = new File(dir, String.valueOf(System.currentTimeMillis()) + ".mp4").getAbsolutePath();
            if (absolutePath.length() == 0) {
                LogUtils.info("BaseRecordFragment", "resultPath is empty");
                return false;
            }
            this.recordPath = absolutePath;
            Collection d02 = getClipList();
            if (d02 == null || d02.isEmpty()) {
                FragmentActivity activity = getActivity();
                VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = (VideoEffectTeltaLioActivity) (!(activity instanceof VideoEffectTeltaLioActivity) ? null : activity);
                if (videoEffectTeltaLioActivity != null) {
                    videoEffectTeltaLioActivity.onFirstClipStarted();
                }
            }
            StickerAsset stickerAsset = this.effectAsset;
            Integer num = stickerAsset != null ? Integer.valueOf(stickerAsset.type) : null;
            if (num == null || num.intValue() != 15) {
                return false;
            }
            this.segmentDuration = 0L;
            // Flag 16 is passed only when music is set; the bitrate option is fixed at 20000000.
            int i2 = hasMusic() ? 16 : 0;
            Hashtable<String, Object> hashtable = new Hashtable<>();
            hashtable.put("bitrate", 20000000);
            NvsStreamingContext streamingContext2 = getStreamingContext();
            boolean startRecording = streamingContext2 != null ? streamingContext2.startRecording(absolutePath, i2, hashtable) : false;
            if (startRecording) {
                MusicInfo musicInfo2 = this.musicInfo;
                if (musicInfo2 != null) {
                    AudioPlayer g2 = AudioPlayer.getInstance();
                    if (!Objects.equals(musicInfo2, g2.currentMusic)) {
                        AudioPlayer.getInstance().setMusic(musicInfo2);
                    }
                    AudioPlayer g3 = AudioPlayer.getInstance();
                    long j2 = this.recordedDuration;
                    // The music is positioned at the trim-in plus the recorded total, divided by
                    // 1000 for seekTo, so each segment continues the track where the last one
                    // stopped. Example: trim-in 2000 and total 8000 seek to 10.
                    long position = musicInfo2.getLocalTrimIn() + j2;
                    g3.mediaPlayer.seekTo(position / 1000L);
                    playMusic();
                }
            } else {
                LogUtils.info("BaseRecordFragment", "startRecording failed");
            }
            return startRecording;
        }
        LogUtils.info("BaseRecordFragment", "isRecording or mAssetInfo is null " + this.effectAsset);
        return false;
    }

    /**
     * While paused, it only clears the camera-switch guard. With z2 true the preview always
     * restarts; otherwise it starts only when no segment is live and previewState is not already
     * 44. A failed start resets previewState to 0 and clears the guard, so the next call can
     * retry.
     */
    public final void startPreview(boolean z2) {
        if (this.activityPaused) {
            LogUtils.info("BaseRecordFragment", "startCapturePreview, activity paused");
            this.previewPending = false;
        } else if (z2 || (!isStreamingRecording() && this.previewState != 44)) {
            this.previewState = 44;
            NvsStreamingContext streamingContext2 = getStreamingContext();
            if (streamingContext2 == null || !streamingContext2.startCapturePreview(this.cameraFacing, 3, 44, null)) {
                LogUtils.info("BaseRecordFragment", "Failed to start capture preview!");
                this.previewState = 0;
                this.previewPending = false;
            }
        }
    }

    /**
     * Acts only on a live segment: it records whether the stop was requested, stops the engine,
     * and for type-15 assets adds segmentDuration to recordedDuration and to clipDurations. The
     * recording flag is cleared in every case.
     */
    public final void stopRecording(boolean z2) {
        if (isStreamingRecording()) {
            this.stopRequested = z2;
            NvsStreamingContext streamingContext2 = getStreamingContext();
            if (streamingContext2 != null) {
                streamingContext2.stopRecording();
            }
            StickerAsset stickerAsset = this.effectAsset;
            Integer num = stickerAsset != null ? Integer.valueOf(stickerAsset.type) : null;
            if (num != null && num.intValue() == 15) {
                this.recordedDuration += this.segmentDuration;
                getClipDurations().add(Long.valueOf(this.segmentDuration));
            }
        }
        this.recording = false;
    }

    /**
     * Overridable stop used by completeRecording; the default requests the stop.
     */
    public void stopRecordingInternal() {
        stopRecording(true);
    }

    /**
     * Skipped while a draft is being edited. An empty clip list clears the stored list; otherwise
     * each clip's path, speed, duration and size are copied into a new VideoInfo and passed to
     * saveVideoList.
     */
    public final void syncVideoList() {
        if (this.draftEntity != null) {
            return;
        }
        Collection d02 = getClipList();
        if (d02 == null || d02.isEmpty()) {
            DraftVideoStore.clear(true);
            return;
        }
        ArrayList<VideoInfo> arrayList = new ArrayList<>();
        for (RecordClip recordClip : getClipList()) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.filePath = recordClip.recordVideoPath;
            videoInfo.speed = recordClip.speed;
            videoInfo.duration = recordClip.duration;
            videoInfo.width = recordClip.width;
            videoInfo.height = recordClip.height;
            arrayList.add(videoInfo);
        }
        saveVideoList(arrayList);
    }
}
