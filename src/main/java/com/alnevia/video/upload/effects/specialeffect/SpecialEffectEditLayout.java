/*
 * Lets the user put one time effect (none, repeat, slow motion or reverse) and timed filter
 * segments onto a video timeline, with a scrollable thumbnail strip for choosing positions and a
 * play button for preview. bindTimeline builds the strip and the two horizontal lists. Each
 * time-effect change goes through rebuildTimeline: it refills the first video track from clipPlan,
 * trims it to the cut window, splits out the selected section and repeats or slows it, then calls
 * applyFxToTimeline to lay the filter segments back on, shifted to match. The live edit state
 * (timeFxMode, filterInfos, reverseFilterInfos, undoStack) is shared by every method, and
 * closeEditor copies the saved* snapshot back over it when needsRestore is set. The streaming
 * context, clipPlan and previewFragment are dereferenced without null checks, so they must be
 * assigned before playback, rebuilds or closing.
 */
package com.alnevia.video.upload.effects.specialeffect;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineVideoFx;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoTrack;
import com.alnevia.video.draft.data.TimeLineData;

import app.abtest.RemoteConfigHelper;
import app.util.PackagedFxApplier;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.image.loader.VideoTimelineUtils;
import app.video.draft.DraftSerializationUtil;
import app.collage.edit.EffectHelper;
import app.collage.edit.EffectPreviewFragment;
import app.video.effects.ui.VideoEffectPreviewFragment;
import app.effect.asset.EffectAssetManager;
import app.effect.asset.RecordVideoClip;
import app.effect.asset.TemplateItem;
import app.effects.filter.ui.FilterParams;
import app.music.edit.MusicTrackController;
import app.ui.slidepanel.SlidePanel;
import app.specialeffect.ClipPlan;
import app.core.video.upload.effects.specialeffect.EffectEditState;
import app.specialeffect.FilterFxAdapter;
import app.specialeffect.FilterFxCallback;
import app.specialeffect.FilterFxInfo;
import app.specialeffect.SpecialEffectListener;
import app.specialeffect.TimelineEffectItem;
import app.specialeffect.TimelineFxListener;
import app.specialeffect.TimelineScrollListener;
import app.specialeffect.TimelineTouchListener;
import app.trace.util.TraceHelper;
import app.content.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import miui.common.log.LogRecorder;

public class SpecialEffectEditLayout extends LinearLayout
        implements View.OnClickListener, SlidePanel.Listener,
        EffectPreviewFragment.PreviewCallback, VideoEffectPreviewFragment.TimelineListener,
        NvsMultiThumbnailSequenceView.OnScrollChangeListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Time-effect modes held in timeFxMode and in TimelineEffectItem.type; closeEditor flags the
     * list item whose type equals the restored mode, so these values and the item types must stay
     * in step.
     */
    private static final int FX_TYPE_NONE = 0;
    private static final int FX_TYPE_REVERSE = 1;
    private static final int FX_TYPE_REPEAT = 2;
    private static final int FX_TYPE_SLOW = 3;
    public FilterFxInfo currentFilterInfo;
    public EffectEditState editState;
    /**
     * Mode that closeEditor puts back into timeFxMode when it reverts the edits.
     */
    public int savedTimeFxMode;
    /**
     * Strip selection in pixels; closeEditor passes both values to sequenceView.setSelection when
     * it reverts.
     */
    public float selectionStart;
    public float selectionEnd;
    public FilterFxAdapter filterFxAdapter;
    public TimelineFxAdapter timelineFxAdapter;
    public NvsStreamingContext streamingContext;
    public NvsTimeline timeline;
    public NvsVideoTrack videoTrack;
    public VideoEffectPreviewFragment previewFragment;
    /**
     * Holds the forward and reversed clip lists; rebuildTimeline empties the track and appends
     * from one of them on each rebuild.
     */
    public ClipPlan clipPlan;
    /**
     * Passed to PackagedFxApplier at the start of every applyFxToTimeline, before the filter
     * segments are added.
     */
    public FilterParams filterParams;
    public MusicTrackController musicTrackController;
    /** The page's listener for this panel; offset changes arrive as onSlide, the end of a hide as onSlideEnd. */
    public app.ui.slide.SlidePanel.SlideListener slideListener;
    public List<TemplateItem> templateItems = new ArrayList<>();
    /**
     * Set by a section move or an undo and cleared by confirm; when closeEditor sees it set, it
     * restores the saved* lists and mode and rebuilds.
     */
    public boolean needsRestore = false;
    /**
     * Set when the section is moved, so that a revert rebuilds the clips and not only the filters.
     */
    public boolean hasClipChange = false;
    /**
     * Snapshots of filterInfos; an undo drops the last one and copies the one before it back into
     * filterInfos.
     */
    public List<List<FilterFxInfo>> undoStack = new ArrayList<>();
    /**
     * Filter segments in forward timeline time, in microseconds. The startTime field is the start
     * point and the duration field is the end point, as convertFxTime, splitFilterInfos and
     * applyFxToTimeline read them.
     */
    public List<FilterFxInfo> filterInfos = new ArrayList<>();
    /**
     * The same segments mirrored onto the reversed clip order; applyFxToTimeline uses this list
     * instead of filterInfos while timeFxMode is reverse.
     */
    public List<FilterFxInfo> reverseFilterInfos = new ArrayList<>();
    public boolean pendingChange = false;
    public int timeFxMode = 0;
    /**
     * Mirrors the engine state reported to onStatusChanged; scrolling the strip seeks only while
     * this is false.
     */
    public boolean isPlaying = false;
    /**
     * Last position sought to or reported by the engine; an undo scrolls the strip back to it.
     */
    public long seekTime = 0L;
    public boolean isFilterTab = true;
    /**
     * Snapshot that closeEditor copies into the live lists, so the saved lists themselves are
     * never changed by editing.
     */
    public List<List<FilterFxInfo>> savedUndoStack = new ArrayList<>();
    public List<FilterFxInfo> savedFilterInfos = new ArrayList<>();
    public List<FilterFxInfo> savedReverseFilterInfos = new ArrayList<>();
    /**
     * Items already reported as seen, so each impression is sent at most once for this layout
     * instance.
     */
    public Set<TemplateItem> reportedTemplates = new HashSet<>();
    public Set<TimelineEffectItem> reportedTimelineItems = new HashSet<>();
    /**
     * Timeline position recorded when playback reaches the end (message 1); seekTo never goes past
     * it, and play restarts from 0 once it is reached.
     */
    public long lastPlayPosition = 0L;
    public boolean isReady = false;
    /**
     * Cut window in microseconds of untrimmed time; strip pixels measure untrimmed time, so
     * trimStart is subtracted whenever a pixel is turned into a timeline position.
     */
    public long trimStart = 0L;
    public long trimEnd = 0L;
    /**
     * When true, rebuildTimeline keeps the clips already on the track and only trims, applies the
     * time effect, resets transitions, music and filters.
     */
    public boolean skipClipRebuild = false;
    public ImageView playButton;
    public View sequenceMark;
    public CustomSequenceView sequenceView;
    public TextView tipText;
    public ViewGroup cancelItem;
    public RecyclerView filterRecyclerView;
    public RecyclerView timeFxRecyclerView;
    public TextView filterTabText;
    public TextView timelineTabText;
    public SlidePanel slidePanel;
    public PlaybackHandler playbackHandler;

    public SpecialEffectEditLayout(Context context) {
        this(context, null);
    }

    public SpecialEffectEditLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialEffectEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view before any findViewById call, because every view
        // field below comes from it.
        android.view.LayoutInflater.from(getContext()).inflate(R.layout.layout_special_effect_edit, this);

        this.playButton = findViewById(R.id.iv_play);
        this.playButton.setOnClickListener(this);
        this.sequenceMark = findViewById(R.id.sequence_mark);
        this.sequenceView = findViewById(R.id.sequence_view);
        this.tipText = findViewById(R.id.tv_effect_tip);

        this.cancelItem = findViewById(R.id.item_cancel);
        ((ImageView) this.cancelItem.findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_fx_cancel);
        ((TextView) this.cancelItem.findViewById(R.id.tv_text)).setText(R.string.special_effect_filter_cancel);
        this.cancelItem.setOnClickListener(this);
        this.filterRecyclerView = findViewById(R.id.rv_filter_fx);
        this.timeFxRecyclerView = findViewById(R.id.rv_time_fx);
        this.filterTabText = findViewById(R.id.tv_filter_fx_select);
        // The filter tab starts selected with its indicator shown, matching the initial
        // isFilterTab value of true.
        this.filterTabText.setSelected(true);
        this.filterTabText.setOnClickListener(this);
        findViewById(R.id.indicator_filter_fx_select).setVisibility(View.VISIBLE);
        this.timelineTabText = findViewById(R.id.tv_timeline_fx_select);
        this.timelineTabText.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_confirm).setOnClickListener(this);

        // The slide panel animates showing and hiding; its callbacks arrive at the
        // SlidePanel.Listener methods below, which pass them on to slideListener.
        this.slidePanel = new SlidePanel(this);
        this.slidePanel.listener = this;
        this.playbackHandler = new PlaybackHandler(this);
        // Pairs the two tab indicators and the two tab labels so the tint loops below can treat
        // both tabs alike; those loops are fixed at two items.
        final View[] lineViews = {findViewById(R.id.indicator_filter_fx_select), findViewById(R.id.indicator_timeline_fx_select)};
        final TextView[] tvViews = {this.filterTabText, this.timelineTabText};

        // Tint the tab indicators and tab texts with the theme color
        RemoteConfigHelper.UiColorConfig tabTheme = RemoteConfigHelper.getUiColorConfig();
        if (tabTheme.getStyle() != 0 && !TextUtils.isEmpty(tabTheme.getColor())) {
            int themeColor = Color.parseColor(tabTheme.getColor());
            for (int i = 0; i < 2; i++) {
                lineViews[i].setBackgroundColor(themeColor);
            }
            // The selected tab label takes the theme color and the unselected one a fixed
            // translucent white; the color is applied only when the config gives a non-zero style
            // and a non-empty color.
            int[] colors = {Color.parseColor(tabTheme.getColor()), Color.parseColor("#ccffffff")};
            int[][] states = {{android.R.attr.state_selected}, {-android.R.attr.state_selected}};
            ColorStateList colorStateList = new ColorStateList(states, colors);
            for (int i = 0; i < 2; i++) {
                tvViews[i].setTextColor(colorStateList);
            }
        }

        // Tint the sequence mark with the theme color
        RemoteConfigHelper.UiColorConfig markTheme = RemoteConfigHelper.getUiColorConfig();
        if (markTheme.getStyle() != 0 && !TextUtils.isEmpty(markTheme.getColor())) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(DensityUtils.dpToPx(1.3F));
            drawable.setColor(Color.parseColor(markTheme.getColor()));
            this.sequenceMark.setBackground(drawable);
        }

        // The listener is registered before the load is started, so results of that load reach
        // this layout.
        EffectAssetManager.getInstance().setListener(22, new SpecialEffectListener(this));
        EffectAssetManager.getInstance().loadTemplates(22);
    }

    /**
     * Static accessors that let the helper classes reach the private loadAssets,
     * updateFilterAdapter and getPlayPosition.
     */
    public static List<TemplateItem> fetchAssets(SpecialEffectEditLayout layout, boolean includeTemp) {
        return layout.loadAssets(includeTemp);
    }

    public static void refreshFilterList(SpecialEffectEditLayout layout) {
        layout.updateFilterAdapter();
    }

    public static long playPositionOf(SpecialEffectEditLayout layout) {
        return layout.getPlayPosition();
    }

    /**
     * Must run before playback, seeking or rebuilds, since those read timeline, videoTrack and the
     * adapters set here; only the first video track is edited. Returns this so calls can be
     * chained.
     */
    public SpecialEffectEditLayout bindTimeline(NvsTimeline timeline) {
        this.timeline = timeline;
        this.videoTrack = timeline.getVideoTrackByIndex(0);
        buildThumbnails();
        initTemplateList();
        initTimeFxList();
        return this;
    }

    private void initTemplateList() {
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.filterRecyclerView.setLayoutManager(filterLayoutManager);
        // The adapter gets the templateItems list itself; updateFilterAdapter hands it the list
        // again after templateItems is replaced.
        this.filterFxAdapter = new FilterFxAdapter(this.templateItems);
        this.filterRecyclerView.setAdapter(this.filterFxAdapter);
        this.filterFxAdapter.listener = new FilterFxCallback(this);
        this.filterRecyclerView.addOnItemTouchListener(new TimelineTouchListener(this));
        this.filterRecyclerView.addOnScrollListener(new TimelineScrollListener(this));
    }

    private void initTimeFxList() {
        LinearLayoutManager timeFxLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.timeFxRecyclerView.setLayoutManager(timeFxLayoutManager);
        // The list starts without the reverse option; refreshTimeFxData inserts it once message 2
        // reports that the reversed clips are ready.
        this.timelineFxAdapter = new TimelineFxAdapter(getTimeLineFxDataWithoutReverse());
        this.timeFxRecyclerView.setAdapter(this.timelineFxAdapter);
        // The first item, the "none" effect, starts selected.
        this.timelineFxAdapter.setSelectedItem(this.timelineFxAdapter.dataList.get(0));
        this.timelineFxAdapter.listener = new TimelineFxListener(this);
    }

    private void updateFilterAdapter() {
        if (this.filterFxAdapter != null) {
            this.filterFxAdapter.items = this.templateItems;
            this.filterFxAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called when the handler gets message 2; it inserts the reverse item into the adapter's own
     * list and redraws.
     */
    public final void refreshTimeFxData() {
        if (this.timelineFxAdapter != null) {
            this.timelineFxAdapter.dataList = getTimeLineFxData();
            this.timelineFxAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one thumbnail description per clip on the track, skipping null clips, so the strip
     * shows the clips in track order with their trims.
     */
    public final void buildThumbnails() {
        final ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> descList = new ArrayList<>();
        for (int i = 0; i < this.videoTrack.getClipCount(); i++) {
            final NvsClip clip = this.videoTrack.getClipByIndex(i);
            if (clip != null) {
                NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc desc = new NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc();
                desc.mediaFilePath = clip.getFilePath();
                desc.trimIn = clip.getTrimIn();
                desc.trimOut = clip.getTrimOut();
                desc.inPoint = clip.getInPoint();
                desc.outPoint = clip.getOutPoint();
                desc.stillImageHint = false;
                descList.add(desc);
            }
        }
        this.sequenceView.setOriginalDuration(this.timeline.getDuration());
        this.sequenceView.setFilterMode(true);
        // Posted so it runs after layout, when the widths and left edges read here are known.
        this.sequenceView.post(new Runnable() {
            @Override
            public void run() {
                int parentWidth = getWidth();
                int sequenceViewLeft = sequenceView.getLeft();
                int markLeft = sequenceMark.getLeft();
                // The distance from the mark to the right edge shows three seconds. For example a
                // width of 900 px gives 900 / 3,000,000 = 0.0003 px per microsecond, so one second
                // is 300 px. The start padding lines time zero up with the mark, and the end
                // padding lets the last frame scroll up to it.
                int width = parentWidth - markLeft;
                sequenceView.setPixelPerMicrosecond((double) width / 3000000d);
                sequenceView.setThumbnailSequenceDescArray(descList);
                sequenceView.setStartPadding(markLeft - sequenceViewLeft);
                sequenceView.setEndPadding(width);
                // The scroll listener is attached only after the scale is set, so onScrollChanged
                // never turns pixels into time with an unset scale.
                sequenceView.setOnScrollChangeListenser(SpecialEffectEditLayout.this);
            }
        });

        this.sequenceView.setOnTouchDownListener(new CustomSequenceView.OnTouchDownListener() {
            @Override
            public void onTouchBegin() {
                // A touch pauses playback so that the scroll which follows seeks the timeline,
                // since onScrollChanged seeks only while not playing.
                pausePlayback();
            }
        });

        this.sequenceView.setOnDataChangedListener(new CustomSequenceView.OnDataChangedListener() {
            @Override
            public void onSelectionChanged(float startX, float endX) {
                // A moved section rebuilds the time effect and plays from the section start.
                needsRestore = true;
                hasClipChange = true;
                // The new section edges are turned from pixels into microseconds and the track is
                // rebuilt for them; playback then starts from getPlayPosition, which is the
                // section start for repeat and slow and 0 for the other modes.
                rebuildTrack(timeline, videoTrack, clipPlan, timeFxMode, (long) (startX / sequenceView.getPixelPerMicrosecond()), (long) (endX / sequenceView.getPixelPerMicrosecond()));
                playFrom(timeline, getPlayPosition());
            }
        });
    }

    @Override
    public boolean checkTimeline(NvsTimeline timeline) {
        // Posts message 1, after which the handler records the end position and scrolls the strip
        // to the end; it always reports the timeline as ready.
        this.playbackHandler.sendEmptyMessage(1);
        return true;
    }

    @Override
    public void onHideStart() {
        if (this.slideListener != null) {
            this.slideListener.onHideStart();
        }
    }

    @Override
    public void onOffsetChanged(float v) {
        if (this.slideListener != null) {
            this.slideListener.onSlide(v);
        }
    }

    @Override
    public void onShowStart() {
        if (this.slideListener != null) {
            this.slideListener.onShowStart();
        }
    }

    @Override
    public void onTimelineReady(NvsTimeline timeline) {

    }

    @Override
    public void onHideEnd() {
        if (this.slideListener != null) {
            this.slideListener.onSlideEnd();
        }
    }

    @Override
    public void onSeek(NvsTimeline timeline, long timestamp) {
        // The strip follows every reported position. When fewer than 100,000 microseconds (0.1 s)
        // are left while playing, the code pauses and posts message 1 as at the end; for a
        // 10,000,000 µs timeline that starts at 9,900,001 µs.
        this.seekTime = timestamp;
        this.sequenceView.scrollToTime(timestamp);
        if (this.isPlaying && this.timeline.getDuration() - this.seekTime < 100000) {
            pausePlayback();
            this.playbackHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onStatusChanged(int status) {
        // Any state other than playback counts as stopped and shows the play icon.
        if (status == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
            this.isPlaying = true;
            this.playButton.setImageResource(R.drawable.ic_fx_pause);
        } else {
            this.isPlaying = false;
            this.playButton.setImageResource(R.drawable.ic_fx_play);
        }
    }

    /**
     * Clamps the target before seeking. Once an end position is recorded, any target at or past it
     * becomes that position; otherwise a target at or past the end becomes duration - 1, the last
     * seekable point. With no recorded end and a 5,000,000 µs timeline, 5,200,000 becomes
     * 4,999,999. Nothing is sought when the engine is already at the target.
     */
    public final void seekTo(NvsTimeline timeline, long ts) {
        if (this.lastPlayPosition <= 0 || ts < this.lastPlayPosition) {
            if (ts >= this.timeline.getDuration()) {
                ts = this.timeline.getDuration() - 1;
            }
        } else {
            ts = this.lastPlayPosition;
        }
        if (this.streamingContext.getTimelineCurrentPosition(this.timeline) != ts) {
            this.streamingContext.seekTimeline(timeline, ts, 1, 6);
            this.seekTime = ts;
        }
    }

    /**
     * Turns a strip pixel, which measures untrimmed forward time, into a position on the rebuilt
     * timeline for the current mode.
     */
    public final void seekByPixel(NvsTimeline timeline, int pixel) {
        if (this.timeFxMode == FX_TYPE_REVERSE) {
            // In reverse the strip still shows forward order, so the time is mirrored from the end
            // of the timeline and trimStart is added back.
            seekTo(timeline, this.timeline.getDuration() - (long) (pixel / this.sequenceView.getPixelPerMicrosecond()) + this.trimStart);
        } else if (this.timeFxMode == FX_TYPE_SLOW) {
            // Slow: the section plays at a quarter speed, so each pixel inside it stands for four
            // times as much timeline, and everything after it moves by three section widths. At
            // 0.0003 px/µs with the section at 300–600 px, pixel 450 maps to (300 + 150 / 0.25) /
            // 0.0003 = 3,000,000 µs, and pixel 700 to (700 + 900) / 0.0003 ≈ 5,333,333 µs.
            if ((float) pixel <= this.sequenceView.getCutFirstScrollX()) {
                seekTo(timeline, (long) (pixel / this.sequenceView.getPixelPerMicrosecond()) - this.trimStart);
            } else if ((float) pixel > this.sequenceView.getCutSecondScrollX()) {
                seekTo(timeline, (long) ((pixel + (this.sequenceView.getCutSecondScrollX() - this.sequenceView.getCutFirstScrollX()) * 3.0f) / this.sequenceView.getPixelPerMicrosecond()) - this.trimStart);
            } else {
                seekTo(timeline, (long) ((this.sequenceView.getCutFirstScrollX() + (pixel - this.sequenceView.getCutFirstScrollX()) / 0.25f) / this.sequenceView.getPixelPerMicrosecond()) - this.trimStart);
            }
        } else if (this.timeFxMode == FX_TYPE_REPEAT) {
            // Repeat: the section plays three times, so pixels from its second edge on move by two
            // section widths; pixels inside the section map to its first pass.
            if (pixel < (int) this.sequenceView.getCutSecondScrollX()) {
                seekTo(timeline, (long) (pixel / this.sequenceView.getPixelPerMicrosecond()) - this.trimStart);
            } else {
                seekTo(timeline, (long) ((pixel + (this.sequenceView.getCutSecondScrollX() - this.sequenceView.getCutFirstScrollX()) * 2.0f) / this.sequenceView.getPixelPerMicrosecond()) - this.trimStart);
            }
        } else {
            seekTo(timeline, (long) (pixel / this.sequenceView.getPixelPerMicrosecond()) - this.trimStart);
        }
    }

    public final void playFrom(NvsTimeline timeline, long ts) {
        this.streamingContext.playbackTimeline(timeline, ts, -1, 1, true, 0);
    }

    public final void pausePlayback() {
        // Stops the engine only while it is playing, so calling this when paused has no effect.
        if (this.streamingContext.getStreamingEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
            VideoTimelineUtils.stopContext(this.streamingContext);
        }
    }

    /**
     * Both selection edges are converted without subtracting trimStart, so they are in untrimmed
     * time, the form rebuildTimeline and applyFxToTimeline expect.
     */
    public long getFirstScrollXPlayPosition() {
        return (long) ((double) this.sequenceView.getFirstScrollX() / this.sequenceView.getPixelPerMicrosecond());
    }

    public long getSecondScrollXPlayPosition() {
        return (long) ((double) this.sequenceView.getSecondScrollX() / this.sequenceView.getPixelPerMicrosecond());
    }

    /**
     * Only repeat and slow give the section start, moved into trimmed time and clamped at 0; every
     * other mode gives 0, the start of the timeline.
     */
    private long getPlayPosition() {
        long playPosition = 0;
        if (this.timeFxMode == FX_TYPE_SLOW || this.timeFxMode == FX_TYPE_REPEAT) {
            playPosition = (long) ((double) this.sequenceView.getFirstScrollX() / this.sequenceView.getPixelPerMicrosecond() - this.trimStart);
            if (playPosition < 0) {
                playPosition = 0;
            }
            LogRecorder.d(3, "SpecialEffectEditLayout", "getPlayPosition: " + playPosition);
        }
        return playPosition;
    }

    /**
     * Rotation of the first clip, or 0 when the track or clip is missing; rebuildTimeline reads it
     * before emptying the track to see whether the orientation changed.
     */
    private int getVideoRotateAngle() {
        if (this.videoTrack == null) {
            return 0;
        }
        NvsVideoClip clip = this.videoTrack.getClipByIndex(0);
        if (clip == null) {
            return 0;
        }
        return clip.getExtraVideoRotation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play) {
            if (this.isPlaying) {
                pausePlayback();
            } else {
                // Play restarts from 0 when the engine is at or past the recorded end position, or
                // at the last frame; otherwise it resumes where the engine stands.
                if (this.lastPlayPosition > 0 && this.streamingContext.getTimelineCurrentPosition(this.timeline) >= this.lastPlayPosition) {
                    playFrom(this.timeline, 0);
                } else if (this.streamingContext.getTimelineCurrentPosition(this.timeline) >= this.timeline.getDuration() - 1) {
                    playFrom(this.timeline, 0);
                } else {
                    playFrom(this.timeline, this.streamingContext.getTimelineCurrentPosition(this.timeline));
                }
            }
        } else if (v.getId() == R.id.tv_filter_fx_select) {
            // Switching to the filter tab shows the cancel item and filter list and puts the strip
            // in filter mode; the visible items are then reported, since they may not have been
            // seen yet.
            this.tipText.setText(R.string.special_effect_filter_long_press);
            this.cancelItem.setVisibility(VISIBLE);
            this.filterRecyclerView.setVisibility(VISIBLE);
            this.timeFxRecyclerView.setVisibility(INVISIBLE);
            this.sequenceView.setFilterMode(true);
            this.filterTabText.setSelected(true);
            this.timelineTabText.setSelected(false);
            findViewById(R.id.indicator_filter_fx_select).setVisibility(VISIBLE);
            findViewById(R.id.indicator_timeline_fx_select).setVisibility(GONE);
            this.isFilterTab = true;
            reportVisibleItems();
        } else if (v.getId() == R.id.tv_timeline_fx_select) {
            // The time tab hides the cancel item, because undo works only on filter segments.
            this.tipText.setText(R.string.special_effect_time_click);
            this.cancelItem.setVisibility(INVISIBLE);
            this.filterRecyclerView.setVisibility(INVISIBLE);
            this.timeFxRecyclerView.setVisibility(VISIBLE);
            this.sequenceView.setFilterMode(false);
            this.filterTabText.setSelected(false);
            this.timelineTabText.setSelected(true);
            findViewById(R.id.indicator_filter_fx_select).setVisibility(GONE);
            findViewById(R.id.indicator_timeline_fx_select).setVisibility(VISIBLE);
            this.isFilterTab = false;
            reportVisibleItems();
        } else if (v.getId() == R.id.iv_close) {
            closeEditor();
        } else if (v.getId() == R.id.iv_confirm) {
            // Confirm clears both flags so closeEditor keeps the edits; close leaves them as they
            // are, which reverts any edit made since the snapshot.
            this.needsRestore = false;
            this.hasClipChange = false;
            closeEditor();
        } else if (v.getId() == R.id.item_cancel) {
            // Nothing is undone when there are no segments; in reverse mode both the reverse list
            // and the forward list must be non-empty.
            if (this.timeFxMode == FX_TYPE_REVERSE && this.reverseFilterInfos.isEmpty()) {
                return;
            }
            if (this.filterInfos.isEmpty()) {
                return;
            }

            this.needsRestore = true;
            // All timeline effects are removed first; the branch below adds them back only when
            // snapshots remain.
            clearTimelineFx(this.timeline);

            if (this.timeFxMode == FX_TYPE_REVERSE) {
                // Seeks to the end of the second-last segment, or to the start of the only one;
                // with segments 0–1 s and 2–3 s it goes to 1 s. Reverse times are already timeline
                // times, while forward times go through pixels so that seekByPixel applies the
                // time-effect shift.
                long endTime = this.reverseFilterInfos.size() > 1 ? this.reverseFilterInfos.get(this.reverseFilterInfos.size() - 2).duration : this.reverseFilterInfos.get(this.reverseFilterInfos.size() - 1).startTime;
                seekTo(this.timeline, endTime);
            } else {
                long endTime = this.filterInfos.size() > 1 ? this.filterInfos.get(this.filterInfos.size() - 2).duration : this.filterInfos.get(this.filterInfos.size() - 1).startTime;
                seekByPixel(this.timeline, (int) (endTime * this.sequenceView.getPixelPerMicrosecond()));
            }

            // With fewer than two snapshots, undo empties everything. Otherwise it falls back to a
            // copy of the previous snapshot and derives the reverse list from it again.
            int i = this.undoStack.size();
            if (i < 2) {
                this.undoStack.clear();
            } else {
                this.filterInfos = new ArrayList<>(this.undoStack.get(i - 2));
                this.undoStack.remove(i - 1);
                this.reverseFilterInfos = convertFxTime(this.filterInfos, this.sequenceView.getOriginalDuration());
            }

            // When the stack is empty both lists are cleared; otherwise the restored segments are
            // laid out again with the current section and cut window.
            if (this.undoStack.isEmpty()) {
                this.filterInfos.clear();
                this.reverseFilterInfos.clear();
            } else {
                applyFxToTimeline(this.timeline, this.timeFxMode, (long) (this.sequenceView.getFirstScrollX() / this.sequenceView.getPixelPerMicrosecond()), (long) (this.sequenceView.getSecondScrollX() / this.sequenceView.getPixelPerMicrosecond()), this.trimStart, this.trimEnd);
            }

            // The strip returns to the position seekTo recorded and redraws the segments left
            // after the undo.
            this.sequenceView.scrollToTime(this.seekTime);
            this.sequenceView.setSegments(this.filterInfos);
        }
    }

    @Override
    public void onScrollChanged(NvsMultiThumbnailSequenceView view, int scrollX, int scrollY) {
        if (!this.isPlaying) {
            // scrollX counts from the trimmed start, so trimStart is added in pixels to get an
            // untrimmed strip pixel; seekByPixel subtracts it again as time. While playing,
            // playback itself moves the strip through scrollToTime and must not seek.
            seekByPixel(this.timeline, (int) (scrollX + this.trimStart * this.sequenceView.getPixelPerMicrosecond()));
        }
    }

    /**
     * Saves the strip selection, scale and duration, the mode, both clip lists and both segment
     * lists into the draft data, so the editor state can be rebuilt later.
     */
    public void setTimeLinePageData(TimeLineData timeLineData) {
        timeLineData.setPageFirstScrollX(this.sequenceView.getFirstScrollX());
        timeLineData.setPageSecondScrollX(this.sequenceView.getSecondScrollX());
        timeLineData.setPageOriginalDuration(this.sequenceView.getOriginalDuration());
        timeLineData.setPagePixelPerMicrosecond(this.sequenceView.getPixelPerMicrosecond());
        timeLineData.setPageTimeFxMode(this.timeFxMode);
        timeLineData.setPageClipList(DraftSerializationUtil.itemsToVideoClips(clipPlan.getClips()));
        timeLineData.setPageReverseClipList(DraftSerializationUtil.itemsToVideoClips(clipPlan.getReverseClips()));
        timeLineData.setPageFilterInfoList(DraftSerializationUtil.itemsToVideoFx(filterInfos));
        timeLineData.setPageReverseFilterInfoList(DraftSerializationUtil.itemsToVideoFx(reverseFilterInfos));
    }

    /**
     * Detaches from the preview fragment, turns its autoplay on and hides the panel. When
     * needsRestore is set it reverts the state to the snapshot. In every case the timeline then
     * plays from 0.
     */
    public void closeEditor() {
        this.previewFragment.setTimelineListener(null);
        this.previewFragment.autoPlay = true;
        this.slidePanel.hide();

        if (this.needsRestore) {
            undoStack.clear();
            undoStack.addAll(savedUndoStack);
            filterInfos.clear();
            filterInfos.addAll(savedFilterInfos);
            reverseFilterInfos.clear();
            reverseFilterInfos.addAll(savedReverseFilterInfos);
            timeFxMode = savedTimeFxMode;

            // After the refresh, exactly the items whose type equals the restored mode are
            // flagged.
            this.timelineFxAdapter.refresh();
            TimelineFxAdapter adapter = this.timelineFxAdapter;
            for (int i = 0; i < adapter.dataList.size(); i++) {
                TimelineEffectItem item = adapter.dataList.get(i);
                item.flagged = item.type == this.timeFxMode;
            }
            adapter.notifyDataSetChanged();
            this.sequenceView.setTimelineFxMode(this.timeFxMode);
            this.sequenceView.setSelection(selectionStart, selectionEnd);
            this.sequenceView.setSegments(filterInfos);

            // A moved section changed the clips, so the track is rebuilt; otherwise the clips are
            // unchanged and only the filters are laid out again.
            if (hasClipChange) {
                rebuildTrack(this.timeline, this.videoTrack, this.clipPlan, this.timeFxMode, (long) (this.sequenceView.getFirstScrollX() / this.sequenceView.getPixelPerMicrosecond()), (long) (this.sequenceView.getSecondScrollX() / this.sequenceView.getPixelPerMicrosecond()));
            } else {
                applyFxToTimeline(this.timeline, this.timeFxMode, (long) (this.sequenceView.getFirstScrollX() / this.sequenceView.getPixelPerMicrosecond()), (long) (this.sequenceView.getSecondScrollX() / this.sequenceView.getPixelPerMicrosecond()), this.trimStart, this.trimEnd);
            }
        }

        playFrom(this.timeline, 0);
    }

    private List<TemplateItem> loadAssets(boolean includeTemp) {
        return EffectAssetManager.getInstance().getAssets(22, includeTemp);
    }

    /**
     * Builds the list without reverse; the order none, repeat, slow is relied on by
     * getTimeLineFxData, which puts reverse at index 1.
     */
    private List<TimelineEffectItem> getTimeLineFxDataWithoutReverse() {
        List<TimelineEffectItem> tlFxDataRaw = new ArrayList<>();

        // 没有
        TimelineEffectItem noEffect = new TimelineEffectItem();
        // Each item's type uses the FX_TYPE constants, so closeEditor can flag items by mode.
        noEffect.iconRes = R.drawable.timeline_fx_no;
        noEffect.name = (getResources().getString(R.string.special_effect_time_none));
        noEffect.type = (FX_TYPE_NONE);
        tlFxDataRaw.add(noEffect);

        // 重复
        TimelineEffectItem repeatEffect = new TimelineEffectItem();
        repeatEffect.iconRes = (R.drawable.timeline_fx_repeat);
        repeatEffect.name = (getResources().getString(R.string.special_effect_time_repeat));
        repeatEffect.type = (FX_TYPE_REPEAT);
        tlFxDataRaw.add(repeatEffect);

        // 慢放
        TimelineEffectItem slowEffect = new TimelineEffectItem();
        slowEffect.iconRes = (R.drawable.timeline_fx_slow);
        slowEffect.name = (getResources().getString(R.string.special_effect_time_slow));
        slowEffect.type = (FX_TYPE_SLOW);
        tlFxDataRaw.add(slowEffect);

        return tlFxDataRaw;
    }

    /**
     * Changes the adapter's own list in place, putting reverse right after the "none" item, and
     * returns that same list.
     */
    private List<TimelineEffectItem> getTimeLineFxData() {
        List<TimelineEffectItem> tlFxDataRaw = this.timelineFxAdapter.dataList;
        TimelineEffectItem rvsEffect = new TimelineEffectItem();
        rvsEffect.iconRes = (R.drawable.timeline_fx_reverse);
        rvsEffect.name = (getResources().getString(R.string.special_effect_time_reverse));
        rvsEffect.type = (FX_TYPE_REVERSE);
        tlFxDataRaw.add(1, rvsEffect);
        return tlFxDataRaw;
    }

    /**
     * inPoint and duration are timeline microseconds. Type 3 goes to the built-in effect call and
     * every other type to the packaged one, both using packageId.
     */
    public final void addFilterFx(FilterFxInfo info, NvsTimeline timeline, long inPoint, long duration) {
        if (info.type == 3) {
            timeline.addBuiltinTimelineVideoFx(inPoint, duration, info.packageId);
        } else {
            timeline.addPackagedTimelineVideoFx(inPoint, duration, info.packageId);
        }
    }

    /**
     * Each remove call returns the following effect, so the loop walks the chain from the first
     * effect until null, removing every timeline effect, including the packaged ones from
     * filterParams.
     */
    public final void clearTimelineFx(NvsTimeline timeline) {
        NvsTimelineVideoFx currentTimelineFx = timeline.removeTimelineVideoFx(timeline.getFirstTimelineVideoFx());
        while (currentTimelineFx != null) {
            currentTimelineFx = timeline.removeTimelineVideoFx(currentTimelineFx);
        }
    }

    /**
     * Returns null when the append fails, so callers skip rotation for that clip; otherwise the
     * recorded speed is applied to the new clip.
     */
    public final NvsVideoClip appendRecordClip(NvsVideoTrack track, RecordVideoClip recordVideoClip) {
        NvsVideoClip clip = track.appendClip(recordVideoClip.recordVideoPath);
        if (clip == null) {
            return null;
        }
        clip.changeSpeed(recordVideoClip.recordVideoSpeed);
        return clip;
    }

    /**
     * Mirrors each segment onto the reversed timeline: the new start is duration minus the old
     * end, and the new end is duration minus the old start. With a 10 s duration, 2–3 s becomes
     * 7–8 s. The other fields are copied into new objects, so the input list is left unchanged.
     */
    private List<FilterFxInfo> convertFxTime(List<FilterFxInfo> infoList, long duration) {
        List<FilterFxInfo> newInfoList = new ArrayList<>();
        for (int i = 0; i < infoList.size(); i++) {
            FilterFxInfo info = infoList.get(i);
            FilterFxInfo newInfo = new FilterFxInfo();
            newInfo.name = info.name;
            newInfo.packageId = info.packageId;
            newInfo.resourceId = info.resourceId;
            newInfo.type = info.type;
            newInfo.startTime = duration - info.duration;
            newInfo.duration = duration - info.startTime;
            newInfoList.add(newInfo);
        }
        return newInfoList;
    }

    /**
     * Reports an impression for each item currently visible in the active tab's list, at most once
     * per item. It stops when nothing is laid out yet (first position below 0) and clamps the last
     * position to the list size.
     */
    public final void reportVisibleItems() {
        if (this.isFilterTab) {
            RecyclerView.LayoutManager layoutManager = filterRecyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (firstPosition < 0)
                    return;
                if (lastPosition >= filterFxAdapter.items.size()) {
                    lastPosition = filterFxAdapter.items.size() - 1;
                }

                for (int i = firstPosition; i <= lastPosition; i++) {
                    TemplateItem item = filterFxAdapter.items.get(i);
                    if (!reportedTemplates.contains(item)) {
                        // An item counts as cloud only when its status is 2 and its resource path
                        // is empty or names no existing file; every other item counts as local.
                        boolean isLocal = !(item.status == 2 && (TextUtils.isEmpty(item.resourcePath) || !new java.io.File(item.resourcePath).exists()));
                        HashMap params = new HashMap<>();
                        params.put("effect_feature", item.name);
                        params.put("status", isLocal ? "local" : "cloud");
                        boolean reportEnabled = SensorsDataWrapper.getInstance().enabled;
                        ReportEvent event = new ReportEvent("imp_picture_effect", params, null, null, null, null, null, null, false, false,
                                true, reportEnabled, false, false);
                        event.instant = false;
                        TraceHelper.sendEvent(25261, event, 38103);
                        reportedTemplates.add(item);
                    }
                }
            }
        } else {
            RecyclerView.LayoutManager layoutManager = timeFxRecyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (firstPosition < 0)
                    return;
                if (lastPosition >= timelineFxAdapter.dataList.size()) {
                    lastPosition = timelineFxAdapter.dataList.size() - 1;
                }

                for (int i = firstPosition; i <= lastPosition; i++) {
                    TimelineEffectItem item = timelineFxAdapter.dataList.get(i);
                    if (!reportedTimelineItems.contains(item)) {
                        String typeStr = item.getTypeLabel();
                        HashMap params = new HashMap<>();
                        params.put("effect_feature", typeStr);
                        params.put("status", "local");
                        boolean reportEnabled = SensorsDataWrapper.getInstance().enabled;
                        ReportEvent event = new ReportEvent("imp_playback_effect", params, null, null, null, null, null, null, false, false,
                                true, reportEnabled, false, false);
                        event.instant = false;
                        TraceHelper.sendEvent(25261, event, 38110);
                        reportedTimelineItems.add(item);
                    }
                }
            }
        }
    }

    /**
     * Reports a filter segment that has been added on the timeline, in the same form as the
     * impression events above.
     */
    public final void reportEffectAdded(String effectFeature, String status, String result) {
        HashMap params = new HashMap<>();
        params.put("effect_feature", effectFeature);
        params.put("status", status);
        params.put("result", result);
        boolean reportEnabled = SensorsDataWrapper.getInstance().enabled;
        ReportEvent event = new ReportEvent("add_picture_effect", params, null, null, null, null, null, null, false, false,
                true, reportEnabled, false, false);
        event.instant = false;
        TraceHelper.sendEvent(25261, event, 38104);
    }

    public int getTimeFxMode() {
        return this.timeFxMode;
    }

    /**
     * Gives the time-effect label first, if a mode other than none is set, then every forward
     * segment's name in order, even while reverse is active.
     */
    public List<String> getReportEffectFeatures() {
        List<String> features = new ArrayList<>();

        if (timeFxMode == FX_TYPE_REVERSE) {
            features.add("Reverse");
        } else if (timeFxMode == FX_TYPE_REPEAT) {
            features.add("Loop");
        } else if (timeFxMode == FX_TYPE_SLOW) {
            features.add("Slow Motion");
        }

        for (FilterFxInfo info : filterInfos) {
            features.add(info.name);
        }

        return features;
    }

    /**
     * Rebuilds with the stored cut window and the first clip's current rotation, with no
     * video-size swap allowed and no music step.
     */
    public final void rebuildTrack(NvsTimeline timeline, NvsVideoTrack videoTrack, ClipPlan clipPlan, int fxMode, long inPoint, long duration) {
        rebuildTimeline(timeline, videoTrack, clipPlan, fxMode, inPoint, duration, this.trimStart, this.trimEnd, getVideoRotateAngle(), false, false);
    }

    /**
     * Records a new cut window in microseconds (both 0 means not trimmed) and rebuilds the
     * timeline for it.
     */
    public void updateCutRange(long t1, long t2, int rotateAngle, boolean allowChangeVideoSize, boolean fallbackMusic) {
        this.trimStart = t1;
        this.trimEnd = t2;
        applyEffects(t1, t2, rotateAngle, allowChangeVideoSize, fallbackMusic);
    }

    public void applyEffects(long t1, long t2, int rotateAngle, boolean allowChangeVideoSize, boolean fallbackMusic) {
        // Keeps the current mode and the strip's selected section, in untrimmed microseconds, and
        // rebuilds for the given cut and rotation.
        rebuildTimeline(this.timeline, this.videoTrack, this.clipPlan, this.timeFxMode, (long) (this.sequenceView.getFirstScrollX() / this.sequenceView.getPixelPerMicrosecond()), (long) (this.sequenceView.getSecondScrollX() / this.sequenceView.getPixelPerMicrosecond()), t1, t2, rotateAngle, allowChangeVideoSize, fallbackMusic);
    }

    /**
     * track and duration carry the selected section's start and end in untrimmed microseconds.
     * Unless skipClipRebuild is set, the track is emptied and refilled from clipPlan, then trimmed
     * to the cut. The section is split out and repeated or slowed, transitions are cleared, music
     * is laid again when fallbackMusic is set, and filters go on last. Nothing happens without a
     * timeline or track.
     */
    public final void rebuildTimeline(NvsTimeline timeline, NvsVideoTrack videoTrack, ClipPlan clipPlan, int fxMode, long track, long duration, long t1, long t2, int rotateAngle, boolean allowChangeVideoSize, boolean fallbackMusic) {
        if (timeline == null || videoTrack == null) return;
        if (!skipClipRebuild) {
            // Read before the clips are removed; afterwards the first clip is a new one carrying
            // the new rotation.
            int originalRotateAngle = getVideoRotateAngle();

            videoTrack.removeAllClips();
            if (fxMode == FX_TYPE_REVERSE) {
                List<RecordVideoClip> revClipList = clipPlan.getReverseClips();
                // The reversed clips are appended from last to first, so the track plays in the
                // order the reverse list needs.
                for (int i = revClipList.size() - 1; i >= 0; i--) {
                    RecordVideoClip info = revClipList.get(i);
                    NvsVideoClip clip = appendRecordClip(videoTrack, info);
                    if (clip != null) {
                        clip.setExtraVideoRotation(rotateAngle);
                    }
                }
            } else {
                List<RecordVideoClip> clipList = clipPlan.getClips();
                for (int i = 0; i < clipList.size(); i++) {
                    RecordVideoClip info = clipList.get(i);
                    NvsVideoClip clip = appendRecordClip(videoTrack, info);
                    if (clip != null) {
                        clip.setExtraVideoRotation(rotateAngle);
                    }
                }
            }

            // The output width and height are swapped when the rotation moves between the group 0
            // and 2 and the group 1 and 3, unless allowChangeVideoSize is set.
            if (rotateAngle != originalRotateAngle && (((originalRotateAngle == 0 || originalRotateAngle == 2) && (rotateAngle == 1 || rotateAngle == 3)) || ((originalRotateAngle == 1 || originalRotateAngle == 3) && (rotateAngle == 0 || rotateAngle == 2))) && !allowChangeVideoSize) {
                this.timeline.changeVideoSize(this.timeline.getVideoRes().imageHeight, this.timeline.getVideoRes().imageWidth);
            }
        }
        // Taken before trimming, so the check below compares the section end with the untrimmed
        // length.
        long timelineDuration = videoTrack.getDuration();

        if (t1 != 0 || t2 != 0) {
            if (fxMode == FX_TYPE_REVERSE) {
                // In reverse the cut window is mirrored. With a 10 s original and a 2–5 s cut,
                // everything outside 5–8 s is removed.
                trimTrack(this.sequenceView.getOriginalDuration() - t2, this.sequenceView.getOriginalDuration() - t1, videoTrack);
            } else {
                trimTrack(t1, t2, videoTrack);
            }
        }

        // A failed split only skips the time effect; transitions, music and filters are still applied
        timeFx:
        if (track >= 0 && duration <= timelineDuration) {
            // Repeat: with a cut, the section is moved into trimmed time, and the effect is
            // skipped when the section lies outside the cut. With a 2–8 s cut, a 1–4 s section
            // becomes 0–2 s.
            if (fxMode == FX_TYPE_REPEAT) {
                long sectionStart = track;
                long sectionEnd = duration;

                if (!(t1 == 0 && t2 == 0)) {
                    if (track >= t2 || duration <= t1) {
                        break timeFx;
                    }

                    sectionEnd = (duration > t2 ? t2 : duration) - t1;
                    sectionStart = (track < t1 ? t1 : track) - t1;
                }
                long sectionDuration = sectionEnd - sectionStart;

                // Splits at both section edges so the section is made of whole clips; no split is
                // needed at time 0 or at the track's end.
                if (sectionStart != 0 && !splitAt(sectionStart, videoTrack)) {
                    break timeFx;
                }

                if (sectionEnd != videoTrack.getDuration() && !splitAt(sectionEnd, videoTrack)) {
                    break timeFx;
                }
                ArrayList<NvsVideoClip> repeatClips = collectClips(sectionStart, sectionDuration, videoTrack);
                if (repeatClips.size() < 1) {
                    break timeFx;
                }

                ArrayList<Long> durations = new ArrayList<>();
                for (int i = 0; i < repeatClips.size(); i++) {
                    NvsVideoClip clip = repeatClips.get(i);
                    // For each section clip, finds how much source time lies in what is left of
                    // the section, capped at the clip's trim out, then subtracts its timeline
                    // length (source / speed). With 3 s left, speed 2 and trim 0–4 s, the source
                    // is 6 s capped to 4 s, which takes 2 s of timeline, leaving 1 s.
                    long clipDurationMicros = (long) (sectionDuration * clip.getSpeed()) + clip.getTrimIn();
                    if (clipDurationMicros > clip.getTrimOut()) {
                        clipDurationMicros = clip.getTrimOut();
                    }

                    long duration2 = clipDurationMicros - clip.getTrimIn();

                    sectionDuration -= (long) ((double) duration2 / clip.getSpeed());
                    durations.add(duration2);
                }

                // Copies go right after the last section clip.
                int insertPos = repeatClips.get(repeatClips.size() - 1).getIndex() + 1;
                if (insertPos > videoTrack.getClipCount()) {
                    insertPos = videoTrack.getClipCount() - 1;
                }

                // Two passes insert two more copies, so the section plays three times in all. The
                // insert position moves on only when an insert succeeds, which keeps the copies in
                // order.
                for (int i = 0; i < 2; i++) {
                    for (int j = 0; j <= repeatClips.size() - 1; j++) {
                        NvsVideoClip clip = repeatClips.get(j);
                        long clipDurationMicros = durations.get(j);
                        NvsVideoClip newClip = videoTrack.insertClip(clip.getFilePath(), clip.getTrimIn(), clip.getTrimIn() + clipDurationMicros, insertPos);
                        if (newClip != null) {
                            int oldRotateAngle = clip.getExtraVideoRotation();
                            if (oldRotateAngle != 0) {
                                newClip.setExtraVideoRotation(oldRotateAngle);
                            }

                            // Each copy keeps the speed of the clip it copies and any non-zero
                            // rotation.
                            newClip.changeSpeed(clip.getSpeed(), true);
                            insertPos++;
                        }
                    }
                }
            } else if (fxMode == FX_TYPE_SLOW) {
                // Slow: the section is moved into the cut window and split out the same way as for
                // repeat.
                long sectionStart = track;
                long sectionEnd = duration;
                if (!(t1 == 0 && t2 == 0)) {
                    if (track >= t2 || duration <= t1) {
                        break timeFx;
                    }

                    sectionEnd = (duration > t2 ? t2 : duration) - t1;
                    sectionStart = (track < t1 ? t1 : track) - t1;
                }
                long sectionDuration = sectionEnd - sectionStart;

                if (sectionStart != 0) {
                    if (!splitAt(sectionStart, videoTrack)) {
                        break timeFx;
                    }
                }
                if (sectionEnd != videoTrack.getDuration()) {
                    if (!splitAt(sectionStart + sectionDuration, videoTrack)) {
                        break timeFx;
                    }
                }

                ArrayList<NvsVideoClip> slowClips = collectClips(sectionStart, sectionDuration, videoTrack);
                if (slowClips.size() < 1) {
                    break timeFx;
                }

                for (int i = 0; i < slowClips.size(); i++) {
                    NvsVideoClip clip = slowClips.get(i);
                    // A quarter of each clip's speed makes the section four times as long on the
                    // timeline, the factor seekByPixel and applyFxToTimeline allow for.
                    clip.changeSpeed(clip.getSpeed() * 0.25, true);
                }
            }
        }

        // 清空转场
        for (int i = 0; i < videoTrack.getClipCount(); i++) {
            // Runs after all splits and inserts, so the new cut points also end up with no
            // transition.
            videoTrack.setBuiltinTransition(i, null);
        }

        // The preview page's music controller, when set, takes the place of musicTrackController.
        // Either way the music is laid again on the rebuilt timeline and the video's own sound is
        // turned back on.
        if (fallbackMusic && this.musicController != null) {
            // The preview page's music controller lays its music again on the rebuilt timeline and
            // turns the video's own sound back on.
            if (this.musicController.musicInfo != null) {
                this.musicController.setMusic(this.musicController.musicInfo, true);
            }
            if (!this.musicController.originalSoundEnabled) {
                this.musicController.setOriginalSoundEnabled(true);
            }
        } else if (fallbackMusic) {
            if (this.musicTrackController.musicInfo != null) {
                this.musicTrackController.applyMusic(this.musicTrackController.musicInfo, true);
            }
            if (!this.musicTrackController.trackEnabled) {
                this.musicTrackController.setEnabled(true);
            }
        }

        // Filters are added last, once the clip layout and time effect are final, since their
        // positions depend on both.
        applyFxToTimeline(timeline, fxMode, track, duration, t1, t2);
    }

    /**
     * Clears every timeline effect, adds the packaged effects from filterParams, then places each
     * segment shifted for the time effect. The list comes from this.timeFxMode, while the shifting
     * follows the fxMode argument.
     */
    public final void applyFxToTimeline(NvsTimeline timeline, int fxMode, long track, long duration, long t1, long t2) {
        clearTimelineFx(timeline);
        PackagedFxApplier.applyPackagedFxToTimeline(timeline, this.filterParams);

        List<FilterFxInfo> infoList = this.timeFxMode == FX_TYPE_REVERSE ? reverseFilterInfos : filterInfos;
        // With a cut, the section is moved into trimmed time and clamped to the cut length;
        // validTrack turns false when the section lies outside the cut, and segments are then
        // placed with no time-effect shift.
        boolean trimmed = t1 != 0 || t2 != 0;
        long dura = t2 - t1;
        boolean validTrack = true;
        if (trimmed) {
            long sequenceStart = track - t1;
            long sequenceEnd = duration - t1;
            validTrack = sequenceEnd > 0 && sequenceStart < dura;
            track = sequenceStart < 0 ? 0 : sequenceStart;
            duration = sequenceEnd > dura ? dura : sequenceEnd;
        }
        for (int i = 0; i < infoList.size(); i++) {
            FilterFxInfo info = infoList.get(i);
            long inPoint = info.startTime;
            long outPoint = info.duration;
            if (trimmed) {
                if (fxMode == FX_TYPE_REVERSE) {
                    // Reverse segments are already in reversed time, where the cut window starts
                    // at originalDuration - t2, so that amount is taken off. Segments outside the
                    // cut are dropped and the rest are clipped to it.
                    inPoint -= this.sequenceView.getOriginalDuration() - t2;
                    outPoint -= this.sequenceView.getOriginalDuration() - t2;
                } else {
                    inPoint -= t1;
                    outPoint -= t1;
                }
                if (outPoint <= 0 || inPoint >= dura) {
                    continue;
                }
                if (inPoint < 0) {
                    inPoint = 0;
                }
                if (outPoint > dura) {
                    outPoint = dura;
                }
            }

            long outDuration = outPoint - inPoint;

            // Repeat, section length L = duration - track. A segment before the section stays put,
            // and one after it moves by 2L: with the section at 2–4 s, 5–6 s goes to 9 s. A
            // segment that overlaps the section is split into pieces that follow all three passes.
            if (validTrack && fxMode == FX_TYPE_REPEAT) {
                if (outPoint <= track) {
                    addFilterFx(info, timeline, inPoint, outDuration);
                } else if (inPoint >= duration) {
                    addFilterFx(info, timeline, inPoint + (duration - track) * 2, outDuration);
                } else if (inPoint <= track && outPoint >= duration) {
                    addFilterFx(info, timeline, inPoint, outDuration + (duration - track) * 2);
                } else if (inPoint <= track && outPoint >= track) {
                    addFilterFx(info, timeline, inPoint, outDuration);
                    for (int n = 1; n < 3; ++n) {
                        addFilterFx(info, timeline, track + (duration - track) * n, outPoint - track);
                    }
                } else if (inPoint <= duration && outPoint >= duration) {
                    for (int n = 0; n < 2; ++n) {
                        addFilterFx(info, timeline, inPoint + (duration - track) * n, duration - inPoint);
                    }
                    addFilterFx(info, timeline, inPoint + (duration - track) * 2, outDuration);
                } else {
                    for (int n = 0; n < 3; ++n) {
                        addFilterFx(info, timeline, inPoint + (duration - track) * n, outDuration);
                    }
                }
            } else if (validTrack && fxMode == FX_TYPE_SLOW) {
                if (outPoint <= track) {
                    addFilterFx(info, timeline, inPoint, outDuration);
                } else if (inPoint >= duration) {
                    addFilterFx(info, timeline, (long) ((duration - track) * 3.0f + inPoint), outDuration);
                } else if (inPoint <= track && outPoint >= duration) {
                    addFilterFx(info, timeline, inPoint, (long) ((duration - track) * 3.0f + outDuration));
                } else if (inPoint <= track && outPoint >= track) {
                    addFilterFx(info, timeline, inPoint, (long) ((outPoint - track) * 3.0f + outDuration));
                } else if (inPoint <= duration && outPoint >= duration) {
                    addFilterFx(info, timeline, (long) ((inPoint - track) * 3.0f + inPoint), (long) ((duration - inPoint) * 3.0f + outDuration));
                } else {
                    addFilterFx(info, timeline, (long) ((inPoint - track) * 3.0f + inPoint), (long) (outDuration / 0.25f));
                }
            } else {
                addFilterFx(info, timeline, inPoint, outDuration);
            }
        }
    }

    /**
     * Returns true when the point is already a clip's start, false when no clip covers the point
     * (for example at or past the track's end) or the split fails.
     */
    public final boolean splitAt(long point, NvsVideoTrack track) {
        NvsClip clip = track.getClipByTimelinePosition(point);
        if (clip == null) {
            return false;
        }
        if (clip.getInPoint() == point) {
            return true;
        }
        if (track.splitClip(clip.getIndex(), point)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Walks from inPoint by each clip's out point until inPoint + duration is reached. It assumes
     * a clip starts at inPoint, which the splits before each call ensure, and stops early at a
     * gap.
     */
    public final ArrayList<NvsVideoClip> collectClips(long inPoint, long duration, NvsVideoTrack track) {
        ArrayList<NvsVideoClip> clips = new ArrayList<>();
        long left = inPoint;
        long right = inPoint + duration;
        while (left < right) {
            NvsClip clip = track.getClipByTimelinePosition(left);
            if (clip == null) {
                break;
            }
            left = clip.getOutPoint();
            clips.add((NvsVideoClip) clip);
        }
        return clips;
    }

    /**
     * Keeps only [left, right) of the track. It splits at both edges, removes the tail and then
     * the head, and returns false at the first step that fails; earlier steps are not undone.
     */
    public final boolean trimTrack(long left, long right, NvsVideoTrack track) {
        if (left > 0) {
            if (!splitAt(left, track)) {
                return false;
            }
        }
        if (right < track.getDuration()) {
            if (!splitAt(right, track)) {
                return false;
            }
            if (!track.removeRange(right, track.getDuration(), false)) {
                return false;
            }
        }
        if (left > 0) {
            if (!track.removeRange(0, left, false)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Cuts the window [startTime, duration) of trimInfo out of every segment, keeping the parts
     * before and after it as new objects. With a 2–4 s window, a 1–5 s segment becomes 1–2 s and
     * 4–5 s, and a 2–3 s segment is dropped.
     */
    public final ArrayList<FilterFxInfo> splitFilterInfos(List<FilterFxInfo> list, FilterFxInfo trimInfo) {
        long t1 = trimInfo.startTime;
        long t2 = trimInfo.duration;
        ArrayList<FilterFxInfo> infoList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            FilterFxInfo oldInfo = list.get(i);
            long start = oldInfo.startTime;
            long end = oldInfo.duration;
            if (start < t1) {
                if (end <= t1) {
                    FilterFxInfo info = new FilterFxInfo(oldInfo.name, oldInfo.packageId, start, end, oldInfo.type, oldInfo.resourceId);
                    infoList.add(info);
                } else {
                    FilterFxInfo info1 = new FilterFxInfo(oldInfo.name, oldInfo.packageId, start, t1, oldInfo.type, oldInfo.resourceId);
                    infoList.add(info1);

                    if (end > t2) {
                        FilterFxInfo info2 = new FilterFxInfo(oldInfo.name, oldInfo.packageId, t2, end, oldInfo.type, oldInfo.resourceId);
                        infoList.add(info2);
                    }
                }
            } else if (start < t2) {
                if (end > t2) {
                    FilterFxInfo info = new FilterFxInfo(oldInfo.name, oldInfo.packageId, t2, end, oldInfo.type, oldInfo.resourceId);
                    infoList.add(info);
                }
            } else {
                FilterFxInfo info = new FilterFxInfo(oldInfo.name, oldInfo.packageId, start, end, oldInfo.type, oldInfo.resourceId);
                infoList.add(info);
            }
        }
        return infoList;
    }

    public boolean isPanelShown() {
        return this.slidePanel.isShown();
    }

    /**
     * Holds the layout through a weak reference so pending messages do not keep it alive. Messages
     * are ignored once the layout is gone or has no timeline.
     */
    public static class PlaybackHandler extends Handler {
        public WeakReference<SpecialEffectEditLayout> layoutRef;

        public PlaybackHandler(SpecialEffectEditLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message message) {
            SpecialEffectEditLayout layout = layoutRef.get();
            if (layout != null && layout.timeline != null) {
                int what = message.what;
                if (what != 1) {
                    if (what == 2) {
                        // Message 2: the reversed clips are ready, so the reverse option is added,
                        // and it is reported at once if the time tab is on screen.
                        layout.clipPlan.setReverseReady(true);
                        layout.refreshTimeFxData();
                        if (layout.isPanelShown() && !layout.isFilterTab) {
                            layout.reportVisibleItems();
                        }
                    }
                } else {
                    // Message 1 is ignored while the panel is hidden. Otherwise the current
                    // position becomes the end limit that seekTo and the play button use, and the
                    // strip is scrolled to the end.
                    if (!layout.isPanelShown()) {
                        return;
                    }
                    layout.lastPlayPosition = layout.streamingContext.getTimelineCurrentPosition(layout.timeline);
                    layout.sequenceView.scrollToTime(layout.timeline.getDuration());
                }
            }
        }
    }

    // ---- preview: state the super zoom preview page keeps on this layout ----
    /** Reverses the clips of clipPlan and posts message 2 to playbackHandler when all are done. */
    public app.specialeffect.FileConverter fxHelper;
    /** Set once the reverse conversion has started, or when a draft brought reversed clips. */
    public boolean reverseConverted;
    /** True when the edited video is a duet recording. */
    public boolean duetType;
    /** The preview page's music controller; set, it takes the place of musicTrackController. */
    public app.ui.music.MusicController musicController;

    // ---- preview: the page's preview fragment (VideoEffectPreviewFragment) reports playback
    // through TimelineListener; each call goes to the PreviewCallback method of the same role ----
    @Override
    public void onPlaybackState(int state) {
        onStatusChanged(state);
    }

    @Override
    public void onTimelineChanged(NvsTimeline timeline) {
        onTimelineReady(timeline);
    }

    @Override
    public void onTimelinePosition(NvsTimeline timeline, long position) {
        onSeek(timeline, position);
    }

    @Override
    public boolean isTimelineReady(NvsTimeline timeline) {
        return checkTimeline(timeline);
    }
}
