/*
 * Records the user's half of a duet: the camera preview runs on the base class's live window,
 * while the original video plays from a separate auxiliary streaming context on liveWindow2,
 * arranged side by side, stacked or picture in picture. A source arrives through setDuetSource or
 * a saved draft, which fill duetData and build the auxiliary timeline; setLayoutMode then
 * positions both views and enables the matching touch handler. startRecording plays the original
 * from the recorded position, and onCaptureRecordingFinished stops it and appends a DuetClipData
 * snapshot of the layout offsets for each segment. deleteLastRecord and clearRecords keep that
 * list and the original's position in step with the recorded segments.
 */
package com.alnevia.video.upload.effects.duet;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsLiveWindowExt;
import com.meicam.sdk.NvsSize;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;
import com.meicam.sdk.NvsVideoTrack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.VideoDraftEntity;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.trace.util.TraceHelper;
import app.report.SensorsDataWrapper;
import app.report.ReportEvent;
import app.util.MainHandler;
import app.video.upload.EventTracker;
import app.collage.edit.EffectHelper;
import com.alnevia.video.upload.effects.RecordProgressListener;
import app.effect.asset.RecordVideoClip;
import app.effect.asset.TemplateItem;
import app.video.duet.DuetDataObserver;
import app.video.duet.DuetRecordHelper;
import app.video.upload.effects.record.BaseRecordFragment;
import app.video.upload.effects.record.RecordLayoutHelper;
import app.common.util.DisplayUtils;
import common.core.event.EventBus;
import app.download.task.AppUtils;
import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.List;

import miui.common.log.LogRecorder;

/**
 * One onClick handles all seven clickable views registered in bindViews. The offsets below are
 * shared by the touch listeners, updateVideoTransform and the per-segment snapshots.
 */
public final class RecordDuetFragment extends BaseRecordFragment implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    public View buttonHorizontal;
    public View buttonLayout;
    public View buttonPip;
    public View buttonVertical;
    /**
     * Created from the main streaming context in initAuxiliaryTimeline and assigned only after its
     * timeline has connected to liveWindow2, so a non-null value means the original is ready to
     * preview. onPreviewReady reads this to decide whether the source has already been applied.
     */
    public NvsStreamingContext auxStreamingContext;
    /**
     * A single-clip timeline of the original video. Clip 0 of track 0 is where the speed change in
     * startRecording and the transform effect apply.
     */
    public NvsTimeline auxTimeline;
    public ImageView ivLayoutReplace;
    public ViewGroup layoutChange;
    public ViewGroup layoutChangePanel;
    public View layoutMy;
    public View layoutOther;
    /**
     * The live window that shows auxTimeline. setLayoutMode and updateVideoTransform dereference
     * it without a check, so they need bindViews to have run first.
     */
    public NvsLiveWindowExt liveWindow2;
    /**
     * Set only from the draft's intent data in initDraftData. When non-null it replaces duetData.
     */
    public DuetData draftDuetData;
    public View switchCameraButton;
    /**
     * Built-in "Transform 2D" effect appended to the original clip. updateVideoTransform writes
     * its "Trans Y" value, which is how the original is scrolled inside a stacked slot. It is null
     * when the timeline has no clip or the connection failed.
     */
    public NvsVideoFx transformFx;
    /**
     * True only in a stacked layout whose original is taller than its half-screen slot; set by
     * setVerticalScrollEnabled.
     */
    public boolean verticalScroll;
    /**
     * Vertical offset of the original in stacked layouts, clamped by the scroll listener to plus
     * or minus maxOffset and reset to 0 whenever scrolling is disabled.
     */
    public double verticalY;
    /**
     * Start and top margins, in screen pixels, of the picture-in-picture window. The drag listener
     * clamps them between a 5% screen margin and the farthest position that keeps the window on
     * screen.
     */
    public double insideX;
    public double insideY;
    public ViewGroup recordLayout;
    public View insideLayoutScopeView;
    /**
     * When it is set before the views exist, bindViews applies it through setDuetSource;
     * onPreviewReady does the same while no auxiliary context exists.
     */
    public DuetData initialDuetData;
    /**
     * Path handed to DuetRecordHelper.downloadAndStartDuet by openSourceVideo when no initial duet
     * data is present.
     */
    public String pendingPath;
    /**
     * The duet state for this session: source metadata, layout, microphone switch and one
     * DuetClipData per finished segment. startEditActivity hands it to the editor.
     */
    public DuetData duetData;

    static {
        AppMethodBeat.i(38161);
        AppMethodBeat.o(38161);
    }

    public RecordDuetFragment() {
        AppMethodBeat.i(38158);
        // Starts from a DuetData built with its default values, so the getters used throughout can
        // be read before any source or draft is applied.
        this.duetData = new DuetData(null, 0, false, null, null, 0, 0, 0, null, null, null, null, 4095, null);
        AppMethodBeat.o(38158);
    }

    @Override
    public DuetData getDuetData() {
        return this.duetData;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_record_duet;
    }

    @Override
    public int getMaxRecordDuration() {
        AppMethodBeat.i(38135);
        // Converts the original's duration by dividing by 1000 with integer division, for example
        // 9,876,543 becomes 9,876. A duration of 0 means no source is known yet, so the base class
        // limit applies instead.
        int playState = this.duetData.getOriginVideoDuration() != 0 ? this.duetData.getOriginVideoDuration() / 1000 : super.getMaxRecordDuration();
        AppMethodBeat.o(38135);
        return playState;
    }

    @Override
    public View getPreviewView() {
        return null;
    }

    @Override
    public String getRecordTypeName() {
        return "duet";
    }

    @Override
    public void releaseAudio() {
        AppMethodBeat.i(38214);
        AppMethodBeat.o(38214);
    }

    @Override
    public void initDraftData() {
        AppMethodBeat.i(38052);
        // Each step of the draft chain is null-checked. If any link is missing, draftDuetData
        // keeps whatever value it already had.
        super.initDraftData();
        VideoDraftEntity videoDraftEntity = getDraftEntity();
        if (videoDraftEntity != null) {
            BaseIntentData intentData = videoDraftEntity.getIntentData();
            if (intentData != null) {
                DuetData mDuetData = intentData.getMDuetData();
                if (mDuetData != null) {
                    this.draftDuetData = mDuetData;
                }
            }
        }
        DuetData duetData = this.draftDuetData;
        // The order matters. setLayoutMode resets verticalY to 0 and moves the picture-in-picture
        // window back to its margins, so restoreClipState must come after it to put back the last
        // segment's offsets. Rebuilding the auxiliary timeline first gives those offsets a
        // transform effect to act on.
        if (duetData != null) {
            this.duetData = duetData;
            initAuxiliaryTimeline(duetData.getOriginLocalPath());
            setLayoutMode(this.duetData.getLayout());
            restoreClipState();
            restoreRecordProgress();
        }
        AppMethodBeat.o(38052);
    }

    @Override
    public void bindViews(View view) {
        AppMethodBeat.i(38047);
        // The view fields must be bound before setLayoutMode, which dereferences several of them.
        super.bindViews(view);
        this.recordLayout = (ViewGroup) view.findViewById(R.id.record_layout);
        this.switchCameraButton = view.findViewById(R.id.button_switch_camera);
        this.layoutMy = view.findViewById(R.id.layout_my);
        this.layoutOther = view.findViewById(R.id.layout_origin);
        this.liveWindow2 = (NvsLiveWindowExt) view.findViewById(R.id.live_window2);
        this.insideLayoutScopeView = view.findViewById(R.id.inside_layout_scope_view);
        this.buttonLayout = view.findViewById(R.id.button_layout);
        this.layoutChange = (ViewGroup) view.findViewById(R.id.layout_change);
        this.layoutChangePanel = (ViewGroup) view.findViewById(R.id.layout_change_panel);
        this.ivLayoutReplace = (ImageView) view.findViewById(R.id.iv_layout_replace);
        this.buttonHorizontal = view.findViewById(R.id.btn_horizontal);
        this.buttonVertical = view.findViewById(R.id.btn_vertical);
        this.buttonPip = view.findViewById(R.id.btn_pip);
        this.switchCameraButton.setOnClickListener(this);
        this.buttonLayout.setOnClickListener(this);
        this.layoutChange.setOnClickListener(this);
        this.ivLayoutReplace.setOnClickListener(this);
        this.buttonHorizontal.setOnClickListener(this);
        this.buttonVertical.setOnClickListener(this);
        this.buttonPip.setOnClickListener(this);
        // Starts in layout 0 before any source is known. setDuetSource later switches to layout 0
        // or 2 from the video's orientation.
        setLayoutMode(0);
        AppMethodBeat.i(38139);
        // The observer is tied to this fragment's lifecycle through observe(this, ...), and it
        // receives the fragment itself.
        EventBus.get().with("duet_video_download_success").observe(this, new DuetDataObserver(this));
        AppMethodBeat.o(38139);
        // Initial duet data takes priority. Only without it does a pending path start a download.
        DuetData duetData = this.initialDuetData;
        if (duetData != null) {
            setDuetSource(duetData.getDocId(), duetData.getOriginLocalPath(), duetData.getOriginVideoAuthor(), duetData.getOriginVideoMusic(), duetData.getDuetSource());
        } else if (this.pendingPath != null) {
            openSourceVideo();
        }
        AppMethodBeat.o(38047);
    }

    @Override
    public void onPreviewReady() {
        AppMethodBeat.i(38038);
        // The second branch is reached only when initialDuetData is set and no auxiliary context
        // exists yet, that is, when the source has not been applied. In every other case the
        // download path is tried.
        if (this.initialDuetData == null || this.auxStreamingContext != null) {
            openSourceVideo();
        } else if (this.initialDuetData != null) {
            setDuetSource(this.initialDuetData.getDocId(), this.initialDuetData.getOriginLocalPath(), this.initialDuetData.getOriginVideoAuthor(), this.initialDuetData.getOriginVideoMusic(), this.initialDuetData.getDuetSource());
        }
        AppMethodBeat.o(38038);
    }

    @Override
    public void setMusicInfo(MusicInfo musicInfo) {
    }

    @Override
    public void onPreviewStateChanged(boolean visible) {
        AppMethodBeat.i(38033);
        // The button is null until bindViews has run, and the call is then ignored.
        View view = this.buttonLayout;
        if (view != null) {
            // INVISIBLE keeps the button's space, so the surrounding layout does not shift.
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
        AppMethodBeat.o(38033);
    }

    @Override
    public boolean startRecording() {
        AppMethodBeat.i(38117);
        // Duet playback starts only if the base class actually began recording. The return value
        // is passed through unchanged.
        boolean startRecording = super.startRecording();
        if (startRecording) {
            DuetData duetData = this.duetData;
            VideoEffectTeltaLioActivity teltaLioActivity = getTeltaLioActivity();
            // The microphone state is recorded as false when the fragment is not hosted by
            // VideoEffectTeltaLioActivity.
            boolean micEnabled = false;
            if (teltaLioActivity != null) {
                micEnabled = teltaLioActivity.getMicEnabled();
            }
            duetData.setMicSwitch(micEnabled);
            // The original resumes where the recorded segments end, so each new segment lines up
            // with the matching part of the original.
            long recordedPositionUs = getScaledRecordDuration();
            NvsTimeline nvsTimeline = this.auxTimeline;
            if (nvsTimeline != null) {
                NvsVideoTrack videoTrackByIndex = nvsTimeline.getVideoTrackByIndex(0);
                if (videoTrackByIndex != null) {
                    NvsClip clipByIndex = videoTrackByIndex.getClipByIndex(0);
                    if (clipByIndex != null) {
                        // The original clip's speed is set to the current playback speed before
                        // every segment, so it stays in step with the capture speed chosen for
                        // that segment.
                        clipByIndex.changeSpeed(getPlaybackSpeed());
                    }
                }
            }
            NvsStreamingContext nvsStreamingContext = this.auxStreamingContext;
            if (nvsStreamingContext != null) {
                NvsTimeline timeline = this.auxTimeline;
                // Plays from the recorded position to the end of the timeline. The end is 0 when
                // there is no timeline.
                nvsStreamingContext.playbackTimeline(timeline, recordedPositionUs, timeline != null ? timeline.getDuration() : 0L, 1, true, 0);
            }
        }
        AppMethodBeat.o(38117);
        return startRecording;
    }

    @Override
    public void startEditActivity(BaseIntentData baseIntentData, long draftId) {
        AppMethodBeat.i(38105);
        // Attaching duetData makes the layout, offsets and per-segment clip data available to the
        // editor.
        baseIntentData.setMDuetData(this.duetData);
        AppUtils.navigateToTeltaLioPreview(baseIntentData, 0, false, 2, 1, draftId);
        AppMethodBeat.o(38105);
    }

    public final VideoEffectTeltaLioActivity getTeltaLioActivity() {
        AppMethodBeat.i(38061);
        FragmentActivity activity = getActivity();
        // Returns null when the fragment is detached or hosted by another activity type. Every
        // caller checks for null.
        VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = activity instanceof VideoEffectTeltaLioActivity
                ? (VideoEffectTeltaLioActivity) activity : null;
        AppMethodBeat.o(38061);
        return videoEffectTeltaLioActivity;
    }

    public final void openSourceVideo() {
        AppMethodBeat.i(38064);
        VideoEffectTeltaLioActivity teltaLioActivity = getTeltaLioActivity();
        if (teltaLioActivity != null) {
            AppMethodBeat.i(37644);
            // When the host activity reports a pending state, no second download is started.
            boolean duetPending = teltaLioActivity.getPendingState();
            AppMethodBeat.o(37644);
            if (duetPending) {
                AppMethodBeat.o(38064);
                return;
            }
        }
        FragmentActivity activity = getActivity();
        AppMethodBeat.i(37245);
        // With no host activity, the download still runs, with the activity passed as null.
        DuetRecordHelper.downloadAndStartDuet(activity, this.pendingPath, null, "", false);
        AppMethodBeat.o(37245);
        AppMethodBeat.o(38064);
    }

    public final void initAuxiliaryTimeline(String path) {
        AppMethodBeat.i(38074);
        NvsStreamingContext nvsStreamingContext = null;
        NvsStreamingContext streamingContext = getStreamingContext();
        // Any earlier auxiliary context is destroyed first, so at most one context built here
        // stays in the field. Without a main context, nothing is created and the field ends as
        // null.
        if (streamingContext != null && this.auxStreamingContext != null) {
            streamingContext.destoryAuxiliaryStreamingContext(this.auxStreamingContext);
            this.auxStreamingContext = null;
        }
        NvsStreamingContext createAuxiliaryStreamingContext = streamingContext != null ? streamingContext.createAuxiliaryStreamingContext(0) : null;
        if (createAuxiliaryStreamingContext != null) {
            // The path may be an empty string when setDuetSource received null.
            NvsTimeline createSingleClipTimeline = DuetRecordHelper.createSingleClipTimeline(createAuxiliaryStreamingContext, path);
            this.auxTimeline = createSingleClipTimeline;
            // On this failure, and on the connect failure below, the method returns before the
            // final assignment, so auxStreamingContext stays null.
            if (createSingleClipTimeline == null) {
                LogRecorder.d(6, "RecordDuetFragment", "mAuxiliaryTimeline is null!");
                streamingContext.destoryAuxiliaryStreamingContext(createAuxiliaryStreamingContext);
                AppMethodBeat.o(38074);
                return;
            }
            NvsVideoClip nvsVideoClip = null;
            // The transform goes on clip 0 of track 0, the same clip whose speed startRecording
            // changes. With no track or clip, transformFx becomes null and the Trans Y updates are
            // skipped.
            NvsVideoTrack videoTrackByIndex = createSingleClipTimeline.getVideoTrackByIndex(0);
            if (videoTrackByIndex != null) {
                nvsVideoClip = videoTrackByIndex.getClipByIndex(0);
            }
            this.transformFx = nvsVideoClip != null ? nvsVideoClip.appendBuiltinFx("Transform 2D") : null;
            // On a failed connection, the timeline and effect fields are cleared so that nothing
            // keeps pointing into the destroyed context.
            if (!createAuxiliaryStreamingContext.connectTimelineWithLiveWindowExt(this.auxTimeline, this.liveWindow2)) {
                LogRecorder.d(6, "RecordDuetFragment", "Failed to connect capture preview with livewindow!");
                this.auxTimeline = null;
                this.transformFx = null;
                streamingContext.destoryAuxiliaryStreamingContext(createAuxiliaryStreamingContext);
                AppMethodBeat.o(38074);
                return;
            }
            // Seeking to the recorded position shows the frame that matches the current recording
            // progress. updateVideoTransform then applies the offsets of the current layout to the
            // new effect.
            RecordLayoutHelper.INSTANCE.seekTo(this.auxTimeline, createAuxiliaryStreamingContext, getScaledRecordDuration());
            updateVideoTransform();
            nvsStreamingContext = createAuxiliaryStreamingContext;
        }
        this.auxStreamingContext = nvsStreamingContext;
        AppMethodBeat.o(38074);
    }

    public final void updateVideoTransform() {
        AppMethodBeat.i(38096);
        // Stacked layouts use verticalY. A scrollable original switches liveWindow2 to fill mode 0
        // and reseeks, so the paused frame is redrawn with the new offset. A non-scrollable one
        // uses fill mode 1, and verticalY is then 0 because disabling scrolling resets it.
        if (this.duetData.getLayout() == 3 || this.duetData.getLayout() == 2) {
            if (this.verticalScroll) {
                this.liveWindow2.setFillMode(0);
                NvsVideoFx nvsVideoFx = this.transformFx;
                if (nvsVideoFx != null) {
                    nvsVideoFx.setFloatVal("Trans Y", this.verticalY);
                }
                RecordLayoutHelper.INSTANCE.seekTo(this.auxTimeline, this.auxStreamingContext, getScaledRecordDuration());
            } else {
                this.liveWindow2.setFillMode(1);
                NvsVideoFx nvsVideoFx2 = this.transformFx;
                if (nvsVideoFx2 != null) {
                    nvsVideoFx2.setFloatVal("Trans Y", this.verticalY);
                }
            }
        } else if (this.duetData.getLayout() != 4) {
            NvsVideoFx nvsVideoFx3 = this.transformFx;
            if (nvsVideoFx3 != null) {
                nvsVideoFx3.setFloatVal("Trans Y", 0.0d);
            }
        } else {
            NvsVideoFx nvsVideoFx4 = this.transformFx;
            if (nvsVideoFx4 != null) {
                nvsVideoFx4.setFloatVal("Trans Y", 0.0d);
            }
            RecordLayoutHelper recordLayoutHelper = RecordLayoutHelper.INSTANCE;
            // Picture in picture moves the original's view instead of the video inside it. insideY
            // becomes the top margin and insideX the start margin, with the view aligned to the
            // parent's start (20) and top (10) so the margins are measured from the top-left
            // corner.
            RelativeLayout.LayoutParams layoutParams = recordLayoutHelper.updateLayoutParams(this.layoutOther, null, null, (int) this.insideY, (int) this.insideX);
            if (layoutParams != null) {
                layoutParams.addRule(20);
                layoutParams.addRule(10);
                this.layoutOther.setLayoutParams(layoutParams);
            }
        }
        AppMethodBeat.o(38096);
    }

    public final void setVerticalScrollEnabled(boolean enabled) {
        AppMethodBeat.i(38087);
        if (enabled) {
            // Example: on a 1080x2340 screen the slot is 1080 wide and 1170 high, a ratio of
            // 1.0833. A 720x1280 original has a ratio of 1.7778, so it can scroll. A 1280x720
            // original has a ratio of 0.5625 and takes the disabling path below. With no source
            // both dimensions are 0, 0f/0 is NaN, the comparison is false and scrolling stays off.
            int halfHeight = getScreenHeight() / 2;
            int originVideoWidth = this.duetData.getOriginVideoWidth();
            int originVideoHeight = this.duetData.getOriginVideoHeight();
            float slotRatio = halfHeight * 1.0f / getScreenWidth();
            float videoHeight = originVideoHeight;
            float videoRatio = 1.0f * videoHeight / originVideoWidth;
            // The original video is taller than its slot, so it can be scrolled vertically
            if (videoRatio > slotRatio) {
                this.verticalScroll = true;
                updateVideoTransform();
                // Half the source height that overflows the slot. For the 720x1280 example,
                // (1.7778 - 1.0833) / 1.7778 * 1280 / 2 = 250, so verticalY stays within
                // -250..250.
                final float maxOffset = (videoRatio - slotRatio) / videoRatio * videoHeight / 2;
                this.layoutOther.setOnTouchListener(new View.OnTouchListener() {
                    public float lastY;

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        AppMethodBeat.i(37244);
                        // Returning false while recording ignores drags, so the framing cannot
                        // change in the middle of a segment.
                        if (RecordDuetFragment.this.isRecording()) {
                            AppMethodBeat.o(37244);
                            return false;
                        }
                        Integer action;
                        if (event != null) {
                            action = event.getAction();
                        } else {
                            action = null;
                        }
                        // ACTION_DOWN (0) only stores the finger position. ACTION_MOVE (2) applies
                        // the raw screen-pixel change in the opposite direction: dragging down by
                        // 30 pixels from 0 gives -30. Returning true consumes the gesture, so
                        // later move events keep arriving.
                        if (action == null || action != 0) {
                            if (action != null && action == 2) {
                                float dy = event.getRawY() - lastY;
                                RecordDuetFragment fragment = RecordDuetFragment.this;
                                double offset = fragment.verticalY - dy;
                                fragment.verticalY = offset;
                                // A drag that would take the offset past 250 in the example stops
                                // at 250, and one past -250 stops at -250.
                                if (offset > maxOffset) {
                                    fragment.verticalY = maxOffset;
                                } else if (offset < -maxOffset) {
                                    fragment.verticalY = -maxOffset;
                                }
                                AppMethodBeat.i(38191);
                                fragment.updateVideoTransform();
                                AppMethodBeat.o(38191);
                                lastY = event.getRawY();
                            }
                        } else {
                            lastY = event.getRawY();
                        }
                        AppMethodBeat.o(37244);
                        return true;
                    }
                });
                AppMethodBeat.o(38087);
                return;
            }
        }
        // Reached both when disabling and when the original is not taller than its slot. The
        // offset resets to 0 and the listener is removed, so any earlier drag stops working.
        this.verticalScroll = false;
        this.verticalY = 0.0d;
        updateVideoTransform();
        this.layoutOther.setOnTouchListener(null);
        AppMethodBeat.o(38087);
    }

    public final void setInsideDragEnabled(boolean enabled, int width, int height) {
        AppMethodBeat.i(38091);
        if (enabled) {
            // Example: on a 1080x2340 screen with a 594x334 window, marginX is 54 and marginY is
            // 117. maxX is 1080 - 54 - 594 = 432 and maxY is 2340 - 117 - 334 = 1889. Each time it
            // is enabled, the window moves back to the top-start margin.
            final float marginY = getScreenHeight() * 0.05f;
            final float maxY = getScreenHeight() - marginY - height;
            final float marginX = getScreenWidth() * 0.05f;
            final float maxX = getScreenWidth() - marginX - width;
            this.insideX = marginX;
            this.insideY = marginY;
            updateVideoTransform();
            float padding = DisplayUtils.dpToPx(NewsApplication.Companion.getContext(), 3);
            // The scope view outlines the whole area the window can cover, from the margin to the
            // far edge of the window at its largest position, plus 3 dp of padding. In the example
            // it is 432 - 54 + 594 = 972 pixels wide plus padding, starting at 54 minus the
            // padding.
            float scopeWidth = maxX - marginX + width + padding;
            float scopeHeight = maxY - marginY + height + padding;
            RecordLayoutHelper recordLayoutHelper = RecordLayoutHelper.INSTANCE;
            recordLayoutHelper.updateLayoutParams(this.insideLayoutScopeView, (int) scopeWidth, (int) scopeHeight, (int) (marginY - padding), (int) (marginX - padding));
            this.layoutOther.setOnTouchListener(new View.OnTouchListener() {
                public float lastX;
                public float lastY;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    AppMethodBeat.i(37315);
                    if (RecordDuetFragment.this.isRecording()) {
                        AppMethodBeat.o(37315);
                        return false;
                    }
                    Integer action;
                    if (event != null) {
                        action = event.getAction();
                    } else {
                        action = null;
                    }
                    // ACTION_DOWN (0) stores the position and fades in the scope outline.
                    // ACTION_MOVE (2) moves the window in the same direction as the finger.
                    // ACTION_UP (1) or ACTION_CANCEL (3) fades the outline out again. All other
                    // actions are consumed without effect.
                    if (action == null || action != 0) {
                        if (action == null || action != 2) {
                            if (action != null && action == 1 || action != null && action == 3) {
                                AppMethodBeat.i(37953);
                                View scopeView = RecordDuetFragment.this.insideLayoutScopeView;
                                AppMethodBeat.o(37953);
                                RecordLayoutHelper.INSTANCE.fadeOut(scopeView, false);
                            }
                        } else {
                            float dx = event.getRawX() - lastX;
                            float dy = event.getRawY() - lastY;
                            RecordDuetFragment fragment = RecordDuetFragment.this;
                            double x = fragment.insideX + dx;
                            fragment.insideX = x;
                            double y = fragment.insideY + dy;
                            fragment.insideY = y;
                            // Each axis is clamped on its own. In the example, a drag to x = 500
                            // stops at 432 while y keeps following the finger.
                            if (x > maxX) {
                                fragment.insideX = maxX;
                            } else if (x < marginX) {
                                fragment.insideX = marginX;
                            }
                            if (y > maxY) {
                                fragment.insideY = maxY;
                            } else if (y < marginY) {
                                fragment.insideY = marginY;
                            }
                            AppMethodBeat.i(38191);
                            fragment.updateVideoTransform();
                            AppMethodBeat.o(38191);
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                        }
                    } else {
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        AppMethodBeat.i(37953);
                        View scopeView = RecordDuetFragment.this.insideLayoutScopeView;
                        AppMethodBeat.o(37953);
                        RecordLayoutHelper.INSTANCE.fadeIn(scopeView);
                    }
                    AppMethodBeat.o(37315);
                    return true;
                }
            });
            AppMethodBeat.o(38091);
            return;
        }
        // Disabling leaves insideX and insideY unchanged. Only the listener and the outline are
        // removed.
        this.layoutOther.setOnTouchListener(null);
        RecordLayoutHelper recordLayoutHelper2 = RecordLayoutHelper.INSTANCE;
        recordLayoutHelper2.fadeOut(this.insideLayoutScopeView, true);
        AppMethodBeat.o(38091);
    }

    @Override
    public void onCaptureRecordingFinished(int captureDeviceIndex) {
        AppMethodBeat.i(38122);
        NvsStreamingContext nvsStreamingContext = this.auxStreamingContext;
        if (nvsStreamingContext != null) {
            // The original stops first, so it stays paused at the end of the segment that just
            // finished.
            nvsStreamingContext.stop();
        }
        // One DuetClipData is appended for every finished capture, even when no segment file is
        // added below. deleteLastRecord trims this list back to the segment count.
        List<DuetClipData> clipDataList = this.duetData.getClipDataList();
        DuetClipData duetClipData = new DuetClipData();
        AppMethodBeat.i(38142);
        Context context = getContext();
        Object systemService = context != null ? context.getSystemService("audio") : null;
        AudioManager audioManager = systemService instanceof AudioManager ? (AudioManager) systemService : null;
        boolean headsetOn = false;
        if (audioManager != null) {
            // Before Android M, the older AudioManager checks are used. From M on, the output
            // devices (getDevices(2)) are scanned. With no audio service, the result is false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                headsetOn = audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn();
                AppMethodBeat.o(38142);
            } else {
                AudioDeviceInfo[] devices = audioManager.getDevices(2);
                if (devices == null) {
                    headsetOn = false;
                    AppMethodBeat.o(38142);
                } else {
                    // Wired headset, wired headphones, Bluetooth A2DP or Bluetooth SCO
                    for (AudioDeviceInfo deviceInfo : devices) {
                        if (deviceInfo.getType() == 3 || deviceInfo.getType() == 4 || deviceInfo.getType() == 8 || deviceInfo.getType() == 7) {
                            headsetOn = true;
                            break;
                        }
                    }
                    AppMethodBeat.o(38142);
                }
            }
        } else {
            AppMethodBeat.o(38142);
        }
        duetClipData.setWiredHeadsetOn(headsetOn);
        duetClipData.setVerticalScroll(this.verticalScroll);
        duetClipData.setVerticalY(this.verticalY);
        // Offsets are also stored as fractions. A verticalY of 250 on a 1280-high source gives
        // about 0.195, and an insideX of 54 on a 1080-wide screen gives 0.05. A source height of 0
        // makes the division produce NaN or an infinity, not an exception.
        duetClipData.setVerticalYRate(this.verticalY / ((double) this.duetData.getOriginVideoHeight()));
        duetClipData.setInsideX(this.insideX);
        duetClipData.setInsideY(this.insideY);
        duetClipData.setInsideXRate(this.insideX / ((double) getScreenWidth()));
        duetClipData.setInsideYRate(this.insideY / ((double) getScreenHeight()));
        clipDataList.add(duetClipData);
        // The recording flag is cleared before the segment file is read, whatever the file state
        // is.
        setRecordingStarted(false);
        String recordFilePath = getRecordFilePath();
        // A segment clip is added only when a file path exists and its info can be read. Width and
        // height fall back to 0 when the file has no video stream. The draft save is requested
        // whenever the path is non-empty, even if the info read fails.
        if (!(recordFilePath == null || recordFilePath.length() == 0)) {
            NvsStreamingContext streamingContext = getStreamingContext();
            NvsAVFileInfo aVFileInfo = streamingContext != null ? streamingContext.getAVFileInfo(getRecordFilePath()) : null;
            if (aVFileInfo != null) {
                NvsSize videoStreamDimension = aVFileInfo.getVideoStreamDimension(0);
                int videoWidth = 0;
                int videoHeight = 0;
                if (videoStreamDimension != null) {
                    videoWidth = videoStreamDimension.width;
                    videoHeight = videoStreamDimension.height;
                }
                getRecordClips().add(new RecordVideoClip(getRecordFilePath(), getSpeed(), aVFileInfo.getDuration(), videoWidth, videoHeight, false));
            }
            saveRecordDraftDataReady();
        }
        // Effect bookkeeping and the finish-or-continue decision run only when the base class says
        // to keep this result.
        if (isKeepRecordResult()) {
            FragmentActivity activity = getActivity();
            VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = activity instanceof VideoEffectTeltaLioActivity
                    ? (VideoEffectTeltaLioActivity) activity : null;
            // Every save stop appends exactly one entry to each of brataTroList, filterList and
            // makeupList, using an empty string when nothing applies. The three lists therefore
            // always grow by the same count.
            if (videoEffectTeltaLioActivity != null) {
                AppMethodBeat.i(37583);
                // The sticker ID is appended only for effect type 10. A null ID is stored as an
                // empty string.
                if (EffectHelper.getEffectType(videoEffectTeltaLioActivity.getCurrentSticker()) == 10) {
                    List<String> brataTroList = videoEffectTeltaLioActivity.getBrataTroList();
                    TemplateItem templateItem = videoEffectTeltaLioActivity.getCurrentSticker();
                    String stickerId = templateItem != null ? templateItem.templateId : null;
                    if (stickerId == null) {
                        stickerId = "";
                    }
                    brataTroList.add(stickerId);
                } else {
                    videoEffectTeltaLioActivity.getBrataTroList().add("");
                }
                TemplateItem currentSticker = videoEffectTeltaLioActivity.getCurrentSticker();
                // A current sticker with asset type 2 takes precedence over the selected filter.
                // Otherwise the filter's ID is used only when its asset type is 21.
                if (currentSticker == null || currentSticker.assetType != 2) {
                    TemplateItem selectedFilter = videoEffectTeltaLioActivity.getSelectedFilter();
                    if (selectedFilter == null || selectedFilter.assetType != 21) {
                        videoEffectTeltaLioActivity.getFilterList().add("");
                    } else {
                        List<String> filterList = videoEffectTeltaLioActivity.getFilterList();
                        String filterId = selectedFilter.templateId;
                        if (filterId == null) {
                            filterId = "";
                        }
                        filterList.add(filterId);
                    }
                } else {
                    List<String> filterList = videoEffectTeltaLioActivity.getFilterList();
                    String stickerId = currentSticker.templateId;
                    filterList.add(stickerId != null ? stickerId : "");
                }
                TemplateItem selectedMakeup = videoEffectTeltaLioActivity.getSelectedMakeup();
                // The makeup ID is recorded only for asset type 24. Anything else records an empty
                // string.
                if (selectedMakeup != null && selectedMakeup.assetType == 24) {
                    List<String> makeupList = videoEffectTeltaLioActivity.getMakeupList();
                    String makeupId = selectedMakeup.templateId;
                    if (makeupId == null) {
                        makeupId = "";
                    }
                    makeupList.add(makeupId);
                } else {
                    videoEffectTeltaLioActivity.getMakeupList().add("");
                }
                AppMethodBeat.o(37583);
            }
            TemplateItem templateItem5 = getAssetInfo();
            // The finish-or-continue decision happens here only for asset type 15. For a null
            // asset or any other type, neither listener call nor goNext runs.
            if (templateItem5 != null && templateItem5.assetType == 15) {
                // getMaxRecordDuration() * 1000 reverses the division in getMaxRecordDuration. Example: a source
                // duration of 15,000,000 becomes 15,000 and is compared back as 15,000,000 against
                // recordDuration. Any remainder below 1000 is lost.
                if (isFinishRequested() || getRecordDuration() >= getMaxRecordDuration() * 1000) {
                    // The finish request is cleared before the listener and goNext run, so a later
                    // segment does not finish because of an old request.
                    setFinishRequested(false);
                    RecordProgressListener effectPlayerListener = getRecordListener();
                    if (effectPlayerListener != null) {
                        effectPlayerListener.onRecordFinish(true);
                    }
                    goNext();
                } else {
                    RecordProgressListener effectPlayerListener2 = getRecordListener();
                    if (effectPlayerListener2 != null) {
                        // Otherwise the listener gets the updated duration and clip list, and the
                        // music pauses until the next segment.
                        effectPlayerListener2.onRecordListChanged(getRecordDuration(), getRecordClips(), false);
                    }
                    pauseMusic();
                }
            }
            // The demo context is stopped on every kept result, whether recording finishes or
            // continues.
            NvsStreamingContext nvsStreamingContext2 = getDemoStreamingContext();
            if (nvsStreamingContext2 != null) {
                nvsStreamingContext2.stop();
            }
        }
        AppMethodBeat.o(38122);
    }

    @Override
    public void deleteLastRecord() {
        AppMethodBeat.i(38125);
        // super.deleteLastRecord removes the segment first, so the recorded position used below is
        // already the shortened one.
        super.deleteLastRecord();
        // The original is moved back to the new end of the recording, so the next segment resumes
        // from there.
        RecordLayoutHelper.INSTANCE.seekTo(this.auxTimeline, this.auxStreamingContext, getScaledRecordDuration());
        List<DuetClipData> clipDataList = this.duetData.getClipDataList();
        // Example: four clip-data entries and two recorded clips. The loop removes index 3, then
        // index 2, and stops at the clip count, so the two lists line up again.
        if (clipDataList.size() > getRecordClips().size()) {
            int lastIndex = clipDataList.size() - 1;
            int clipCount = getRecordClips().size();
            if (lastIndex >= clipCount) {
                while (true) {
                    clipDataList.remove(lastIndex);
                    if (lastIndex == clipCount) {
                        break;
                    }
                    lastIndex--;
                }
            }
        }
        // Reapplying the last remaining snapshot puts back the framing of the previous segment, so
        // the next one continues with it.
        restoreClipState();
        AppMethodBeat.o(38125);
    }

    public final void setDuetSource(String docId, String localPath, String author, String music, String source) {
        AppMethodBeat.i(38068);
        // Null arguments are stored as empty strings. The raw localPath, null included, is still
        // what gets passed to getAVFileInfo.
        this.duetData.setDocId(docId != null ? docId : "");
        this.duetData.setOriginLocalPath(localPath != null ? localPath : "");
        this.duetData.setOriginVideoAuthor(author != null ? author : "");
        this.duetData.setOriginVideoMusic(music != null ? music : "");
        this.duetData.setDuetSource(source != null ? source : "");
        NvsStreamingContext streamingContext = getStreamingContext();
        if (streamingContext != null) {
            NvsAVFileInfo aVFileInfo = streamingContext.getAVFileInfo(localPath);
            if (aVFileInfo != null) {
                // The long duration is narrowed to int, so values past Integer.MAX_VALUE keep only
                // their low 32 bits.
                this.duetData.setOriginVideoDuration((int) aVFileInfo.getDuration());
                NvsSize videoStreamDimension = aVFileInfo.getVideoStreamDimension(0);
                if (videoStreamDimension != null) {
                    this.duetData.setOriginVideoWidth(videoStreamDimension.width);
                    this.duetData.setOriginVideoHeight(videoStreamDimension.height);
                    // Portrait originals start side by side in layout 0, and landscape or square
                    // ones start stacked in layout 2. For example, 1080x1920 gives layout 0 and
                    // 1920x1080 gives layout 2. Without a main context or readable file info, the
                    // dimensions and layout keep their earlier values.
                    if (videoStreamDimension.height > videoStreamDimension.width) {
                        setLayoutMode(0);
                    } else {
                        setLayoutMode(2);
                    }
                }
            }
        }
        // The timeline is built after the layout is chosen. Because initAuxiliaryTimeline ends
        // with updateVideoTransform, the new clip's effect picks up the offset the layout just
        // set, provided the connection succeeds.
        initAuxiliaryTimeline(this.duetData.getOriginLocalPath());
        AppMethodBeat.o(38068);
    }

    public final void setViewDimmed(View view, boolean dimmed) {
        AppMethodBeat.i(38083);
        if (view != null) {
            // A 0.5 alpha marks the layout buttons that are not selected. A null view is ignored.
            view.setAlpha(dimmed ? 0.5f : 1.0f);
        }
        AppMethodBeat.o(38083);
    }

    public final void restoreClipState() {
        AppMethodBeat.i(38058);
        // Only the last snapshot counts, since it holds the framing in use when recording stopped.
        // With an empty list nothing changes.
        DuetClipData lastOrNull = CollectionsKt.lastOrNull(this.duetData.getClipDataList());
        if (lastOrNull != null) {
            // Only the fields of the current layout family are restored. Side-by-side layouts
            // restore nothing but still refresh the transform.
            if (this.duetData.getLayout() == 3 || this.duetData.getLayout() == 2) {
                this.verticalScroll = lastOrNull.getVerticalScroll();
                this.verticalY = lastOrNull.getVerticalY();
            } else if (this.duetData.getLayout() == 4) {
                this.insideX = lastOrNull.getInsideX();
                this.insideY = lastOrNull.getInsideY();
            }
            updateVideoTransform();
        }
        AppMethodBeat.o(38058);
    }

    // Layouts: 0/1 side by side, 2/3 stacked, 4 picture in picture
    public final void setLayoutMode(int layout) {
        AppMethodBeat.i(38080);
        // The layout is stored before the transform helpers run, because they branch on it.
        this.duetData.setLayout(layout);
        int halfWidth = getScreenWidth() / 2;
        int halfHeight = getScreenHeight() / 2;
        // All buttons are dimmed and both touch modes disabled first, so verticalY is back at 0
        // and no stale listener remains. The branch then undims its own button and enables the
        // mode that applies.
        setViewDimmed(this.buttonHorizontal, true);
        setViewDimmed(this.buttonVertical, true);
        setViewDimmed(this.buttonPip, true);
        setVerticalScrollEnabled(false);
        setInsideDragEnabled(false, 0, 0);
        if (layout == 0 || layout == 1) {
            RecordLayoutHelper recordLayoutHelper = RecordLayoutHelper.INSTANCE;
            // Both halves are halfWidth by halfHeight with a top margin of halfHeight / 2, which
            // centers them vertically. On a 2340-high screen they span 585 to 1755. Layout 0 puts
            // the camera at the start (rule 20) and the original at the end (rule 21); layout 1
            // swaps them.
            RelativeLayout.LayoutParams updateLayoutParams = recordLayoutHelper.updateLayoutParams(this.layoutMy, halfWidth, halfHeight, halfHeight / 2, 0);
            if (updateLayoutParams != null) {
                if (layout == 0) {
                    updateLayoutParams.addRule(20);
                } else {
                    updateLayoutParams.addRule(21);
                }
                this.layoutMy.setLayoutParams(updateLayoutParams);
            }
            RelativeLayout.LayoutParams updateLayoutParams2 = recordLayoutHelper.updateLayoutParams(this.layoutOther, halfWidth, halfHeight, halfHeight / 2, 0);
            if (updateLayoutParams2 != null) {
                if (layout == 0) {
                    updateLayoutParams2.addRule(21);
                } else {
                    updateLayoutParams2.addRule(20);
                }
                this.layoutOther.setLayoutParams(updateLayoutParams2);
            }
            NvsLiveWindow liveWindow = getLiveWindow();
            if (liveWindow != null) {
                liveWindow.setFillMode(1);
            }
            this.liveWindow2.setFillMode(1);
            this.ivLayoutReplace.setVisibility(View.VISIBLE);
            this.ivLayoutReplace.setImageResource(R.drawable.icon_layout_replace_horizontal);
            setViewDimmed(this.buttonHorizontal, false);
            FragmentActivity activity = getActivity();
            VideoEffectTeltaLioActivity videoEffectTeltaLioActivity = activity instanceof VideoEffectTeltaLioActivity ? (VideoEffectTeltaLioActivity) activity : null;
            if (videoEffectTeltaLioActivity != null) {
                videoEffectTeltaLioActivity.setDemoClickable(true);
            }
        } else if (layout != 2 && layout != 3) {
            RecordLayoutHelper recordLayoutHelper3 = RecordLayoutHelper.INSTANCE;
            RelativeLayout.LayoutParams updateLayoutParams3 = recordLayoutHelper3.updateLayoutParams(this.layoutMy, -1, -1, 0, 0);
            if (updateLayoutParams3 != null) {
                this.layoutMy.setLayoutParams(updateLayoutParams3);
            }
            double pipWidth;
            double pipHeight;
            // Landscape or square originals are 55% of the screen width: 1920x1080 on a 1080-wide
            // screen gives 594x334. Portrait ones are 35% of the screen height: 720x1280 on a
            // 2340-high screen gives 460x819. With no dimensions, 0/0 is NaN and the int cast
            // gives a 0x0 window.
            if (this.duetData.getOriginVideoWidth() >= this.duetData.getOriginVideoHeight()) {
                double previewWidth = getScreenWidth();
                pipWidth = previewWidth * 0.55;
                double heightRatio = this.duetData.getOriginVideoHeight() * 1.0f / this.duetData.getOriginVideoWidth();
                pipHeight = heightRatio * pipWidth;
            } else {
                double previewHeight = getScreenHeight();
                pipHeight = 0.35 * previewHeight;
                double widthRatio = this.duetData.getOriginVideoWidth() * 1.0f / this.duetData.getOriginVideoHeight();
                pipWidth = widthRatio * pipHeight;
            }
            int width = (int) pipWidth;
            int height = (int) pipHeight;
            RelativeLayout.LayoutParams updateLayoutParams4 = recordLayoutHelper3.updateLayoutParams(this.layoutOther, width, height, 0, 0);
            if (updateLayoutParams4 != null) {
                this.layoutOther.setLayoutParams(updateLayoutParams4);
            }
            NvsLiveWindow liveWindow3 = getLiveWindow();
            if (liveWindow3 != null) {
                liveWindow3.setFillMode(0);
            }
            this.liveWindow2.setFillMode(0);
            this.ivLayoutReplace.setVisibility(View.GONE);
            setViewDimmed(this.buttonPip, false);
            // Dragging is enabled with the window's pixel size, so the clamping bounds fit this
            // window.
            setInsideDragEnabled(true, width, height);
            FragmentActivity activity2 = getActivity();
            VideoEffectTeltaLioActivity videoEffectTeltaLioActivity2 = activity2 instanceof VideoEffectTeltaLioActivity ? (VideoEffectTeltaLioActivity) activity2 : null;
            if (videoEffectTeltaLioActivity2 != null) {
                videoEffectTeltaLioActivity2.setDemoClickable(false);
            }
        } else {
            // Layout 2 puts the original in the top half and the camera in the bottom half; layout
            // 3 swaps them. liveWindow2's fill mode is not set here, because
            // setVerticalScrollEnabled sets it through updateVideoTransform.
            int myTop = layout == 3 ? 0 : halfHeight;
            int otherTop = layout == 3 ? halfHeight : 0;
            RecordLayoutHelper recordLayoutHelper5 = RecordLayoutHelper.INSTANCE;
            RelativeLayout.LayoutParams updateLayoutParams5 = recordLayoutHelper5.updateLayoutParams(this.layoutMy, -1, halfHeight, myTop, 0);
            if (updateLayoutParams5 != null) {
                this.layoutMy.setLayoutParams(updateLayoutParams5);
            }
            RelativeLayout.LayoutParams updateLayoutParams6 = recordLayoutHelper5.updateLayoutParams(this.layoutOther, -1, halfHeight, otherTop, 0);
            if (updateLayoutParams6 != null) {
                this.layoutOther.setLayoutParams(updateLayoutParams6);
            }
            NvsLiveWindow liveWindow4 = getLiveWindow();
            if (liveWindow4 != null) {
                liveWindow4.setFillMode(0);
            }
            this.ivLayoutReplace.setVisibility(View.VISIBLE);
            this.ivLayoutReplace.setImageResource(R.drawable.icon_layout_replace_vertical);
            setViewDimmed(this.buttonVertical, false);
            setVerticalScrollEnabled(true);
            FragmentActivity activity3 = getActivity();
            VideoEffectTeltaLioActivity videoEffectTeltaLioActivity3 = activity3 instanceof VideoEffectTeltaLioActivity ? (VideoEffectTeltaLioActivity) activity3 : null;
            if (videoEffectTeltaLioActivity3 != null) {
                videoEffectTeltaLioActivity3.setDemoClickable(true);
            }
        }
        // Posted to the main handler so it runs after the new layout parameters are applied. It
        // clears stale frames from both windows and reseeks the original to the recorded position
        // so its frame is redrawn.
        MainHandler.post(new Runnable() {
            @Override
            public final void run() {
                AppMethodBeat.i(37293);
                AppMethodBeat.i(38166);
                NvsLiveWindow liveWindow = RecordDuetFragment.this.getLiveWindow();
                AppMethodBeat.o(38166);
                if (liveWindow != null) {
                    liveWindow.clearVideoFrame();
                }
                AppMethodBeat.i(37944);
                NvsLiveWindowExt liveWindowExt = RecordDuetFragment.this.liveWindow2;
                AppMethodBeat.o(37944);
                liveWindowExt.clearVideoFrame();
                RecordLayoutHelper.INSTANCE.seekTo(RecordDuetFragment.this.auxTimeline, RecordDuetFragment.this.auxStreamingContext, RecordDuetFragment.this.getScaledRecordDuration());
                AppMethodBeat.o(37293);
            }
        });
        AppMethodBeat.o(38080);
    }

    @Override
    public void onClick(View view) {
        // The switch is on the clicked view's id. Whatever the case, the click is then tracked
        // below.
        switch (TraceHelper.getViewId(38101, view, "v")) {
            case R.id.btn_horizontal:
                // Each layout button acts only when a different layout family is active, so
                // choosing the current one again neither changes nor reports anything. The
                // horizontal and vertical buttons always choose the unswapped layout, 0 or 2.
                if (this.duetData.getLayout() != 0 && this.duetData.getLayout() != 1) {
                    setLayoutMode(0);
                    EventTracker.reportClickLayoutWindow("horizontal");
                    break;
                }
                break;
            case R.id.btn_pip:
                if (this.duetData.getLayout() != 4) {
                    setLayoutMode(4);
                    EventTracker.reportClickLayoutWindow("pip");
                    break;
                }
                break;
            case R.id.btn_vertical:
                if (!(this.duetData.getLayout() == 2 || this.duetData.getLayout() == 3)) {
                    setLayoutMode(2);
                    EventTracker.reportClickLayoutWindow("vertical");
                    break;
                }
                break;
            case R.id.button_layout:
                reportMusicAction("layout");
                AppMethodBeat.i(38111);
                // Opens the layout panel with a 150 ms fade-in while it slides up 50 pixels. The
                // animation is kept in the panel's tag so onDestroyView can cancel it.
                this.layoutChange.setVisibility(View.VISIBLE);
                ViewGroup viewGroup2 = this.layoutChangePanel;
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(new AlphaAnimation(0.0f, 1.0f));
                animationSet.addAnimation(new TranslateAnimation(0.0f, 0.0f, 50.0f, 0.0f));
                animationSet.setDuration(150L);
                viewGroup2.setTag(animationSet);
                viewGroup2.startAnimation(animationSet);
                VideoEffectTeltaLioActivity teltaLioActivity = getTeltaLioActivity();
                if (teltaLioActivity != null) {
                    AppMethodBeat.i(37412);
                    // The record controls are hidden while the panel is open.
                    // onPreviewStateChanged(false) is called on the activity's record fragment,
                    // and toggleLayoutPanel reverses these steps.
                    teltaLioActivity.setControlsVisible(4, true);
                    teltaLioActivity.setDeleteVisible(4);
                    BaseRecordFragment baseRecordFragment = teltaLioActivity.getRecordFragment();
                    if (baseRecordFragment != null) {
                        baseRecordFragment.onPreviewStateChanged(false);
                    }
                    AppMethodBeat.o(37412);
                    AppMethodBeat.i(37627);
                    ImageView imageView = teltaLioActivity.getMCloseBtn();
                    imageView.setVisibility(View.VISIBLE);
                    AppMethodBeat.o(37627);
                    teltaLioActivity.setRecordVisible(4);
                    this.switchCameraButton.setVisibility(View.VISIBLE);
                }
                HashMap map = TraceHelper.newHashMapFour(38164, 24832, 24832, 24848);
                boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
                AppMethodBeat.o(24848);
                AppMethodBeat.i(25261);
                // An "imp_layout_window" impression event is reported each time the panel opens.
                ReportEvent event = new ReportEvent("imp_layout_window", map, null, null, null, null, null, null, false, false, true,
                        reportEnabled, false, false);
                event.instant = false;
                TraceHelper.invokeCAndEndTwice(25261, event, 38164, 38111);
                break;
            case R.id.button_switch_camera:
                VideoEffectTeltaLioActivity teltaLioActivity2 = getTeltaLioActivity();
                if (teltaLioActivity2 != null) {
                    teltaLioActivity2.switchCamera();
                    break;
                }
                break;
            case R.id.iv_layout_replace:
                // The swap icon toggles 0 and 1 or 2 and 3. In picture in picture it does nothing,
                // and setLayoutMode hides the icon there anyway.
                int layout = this.duetData.getLayout();
                if (layout == 0) {
                    setLayoutMode(1);
                    EventTracker.reportClickLayoutWindow("horizontal rearrange");
                    break;
                } else if (layout == 1) {
                    setLayoutMode(0);
                    EventTracker.reportClickLayoutWindow("horizontal rearrange");
                    break;
                } else if (layout == 2) {
                    setLayoutMode(3);
                    EventTracker.reportClickLayoutWindow("vertical rearrange");
                    break;
                } else if (layout == 3) {
                    setLayoutMode(2);
                    EventTracker.reportClickLayoutWindow("vertical rearrange");
                    break;
                }
                break;
            case R.id.layout_change:
                // Tapping the panel overlay closes it with the animation.
                toggleLayoutPanel(true);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(38101);
    }

    public final void toggleLayoutPanel(boolean animate) {
        AppMethodBeat.i(38114);
        // Always hides the panel. With animate, it fades out and slides down 50 pixels over 150
        // ms, and becomes GONE only when the animation ends. Without it, the panel is hidden at
        // once.
        if (animate) {
            ViewGroup viewGroup = this.layoutChangePanel;
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
            animationSet.addAnimation(new TranslateAnimation(0.0f, 0.0f, 0.0f, 50.0f));
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    TraceHelper.checkAnimation(37226, animation, "animation", 37226);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    TraceHelper.checkAnimation(37231, animation, "animation", 37231);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    AppMethodBeat.i(37228);
                    AppMethodBeat.i(37964);
                    ViewGroup layoutChange = RecordDuetFragment.this.layoutChange;
                    AppMethodBeat.o(37964);
                    layoutChange.setVisibility(View.GONE);
                    AppMethodBeat.o(37228);
                }
            });
            animationSet.setDuration(150L);
            viewGroup.setTag(animationSet);
            viewGroup.startAnimation(animationSet);
        } else {
            this.layoutChange.setVisibility(View.GONE);
        }
        VideoEffectTeltaLioActivity teltaLioActivity = getTeltaLioActivity();
        if (teltaLioActivity != null) {
            AppMethodBeat.i(37418);
            // This restores what opening the panel hid. The delete button shows only when at least
            // one segment has been recorded, and the switch-camera button is hidden again.
            teltaLioActivity.setControlsVisible(0, true);
            teltaLioActivity.setDeleteVisible(0);
            BaseRecordFragment baseRecordFragment = teltaLioActivity.getRecordFragment();
            if (baseRecordFragment != null) {
                baseRecordFragment.onPreviewStateChanged(true);
            }
            AppMethodBeat.o(37418);
            teltaLioActivity.setDeleteVisible(getRecordClips().isEmpty() ? View.INVISIBLE : View.VISIBLE);
            teltaLioActivity.setRecordVisible(0);
            this.switchCameraButton.setVisibility(View.GONE);
        }
        AppMethodBeat.o(38114);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(38154);
        NvsStreamingContext streamingContext = getStreamingContext();
        if (streamingContext != null) {
            // The auxiliary context is destroyed through the main context that created it, before
            // the base class tears down.
            streamingContext.destoryAuxiliaryStreamingContext(this.auxStreamingContext);
        }
        super.onDestroy();
        AppMethodBeat.o(38154);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(38147);
        // Cancels the panel animation kept in the tag and clears the outline's animation before
        // the base class releases the views.
        Object tag = this.layoutChangePanel.getTag();
        AnimationSet animationSet = tag instanceof AnimationSet ? (AnimationSet) tag : null;
        if (animationSet != null) {
            animationSet.cancel();
        }
        this.insideLayoutScopeView.clearAnimation();
        super.onDestroyView();
        AppMethodBeat.i(38214);
        AppMethodBeat.o(38214);
        AppMethodBeat.o(38147);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(38150);
        super.onPause();
        // An open layout panel is closed without animation, so the panel is already hidden and the
        // record controls restored when the fragment returns.
        if (this.layoutChange.getVisibility() == View.VISIBLE) {
            toggleLayoutPanel(false);
        }
        AppMethodBeat.o(38150);
    }

    @Override
    public void clearRecords() {
        AppMethodBeat.i(38130);
        // The base class clears its segments first. The original is then reseeked to the
        // recording's new end, and the snapshot list is emptied to match the empty clip list.
        super.clearRecords();
        RecordLayoutHelper.INSTANCE.seekTo(this.auxTimeline, this.auxStreamingContext, getScaledRecordDuration());
        this.duetData.getClipDataList().clear();
        AppMethodBeat.o(38130);
    }
}
