/*
 * Runs a slide-in panel for trimming and rotating a video on a Meicam timeline. An edit bar holds
 * the chosen range in milliseconds, while the timeline and its playback work in microseconds.
 * onSeek maps playback positions from the preview onto the bar, and mapPosition and applyPosition
 * map bar positions back before playRange replays the selection; both directions depend on
 * playMode and the repeatStartUs/repeatEndUs segment. Confirm and close clicks end in applyCut,
 * which pushes the range and rotation into the host activity, and in finishEditing, which restores
 * or records the saved range and hides the panel. Rotate clicks turn the clips on track 0 instead.
 * streamingContext, timeline and effectPreviewFragment must be set before playback or clicks reach
 * them.
 */
package com.alnevia.video.upload.effects.cut;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoTrack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;
import com.alnevia.video.upload.effects.specialeffect.SpecialEffectEditLayout;
import com.alnevia.view.videoedit.VideoEditProcessBar;

import app.util.AppUtilsKt;
import app.video.upload.EventTracker;
import app.collage.edit.VideoCutLayoutListener;
import app.collage.edit.EffectPreviewFragment;
import app.ui.slidepanel.SlidePanel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * One instance listens to its own SlidePanel, its three buttons and the preview fragment, so panel
 * motion, clicks and playback callbacks all land here.
 */
public final class VideoCutLayout extends LinearLayout implements SlidePanel.Listener, View.OnClickListener, EffectPreviewFragment.PreviewCallback,
        app.video.effects.ui.VideoEffectPreviewFragment.TimelineListener {

    public static final int DEFAULT_STATE = 0;
    public CutCallback callback;
    /**
     * Full video length in microseconds; divided by 1000 it gives the bar's full-range end, which
     * isTrimmed, applyCut and finishEditing compare against.
     */
    public long durationUs;
    /**
     * Sets how timeline and bar positions relate: 1 mirrors them against durationUs, 2 and 3 treat
     * the repeat segment as taking three or four times its length on the timeline, and any other
     * value maps one to one.
     */
    public int playMode;
    /**
     * Both repeat bounds are microseconds on the bar's scale, before any copies or stretching are
     * added.
     */
    public long repeatEndUs;
    public long repeatStartUs;
    /**
     * Quarter-turn index 0 to 3 set by the rotate button; applyCut hands it to the activity and
     * copies it into savedRotation.
     */
    public int rotation;
    /**
     * Bar range in milliseconds recorded at the last finishEditing; close restores it, and 0/0
     * means nothing was saved, so close falls back to the full video.
     */
    public int savedEndPosition;
    public int savedRotation;
    public int savedStartPosition;
    public NvsStreamingContext streamingContext;
    public NvsTimeline timeline;
    /**
     * Created lazily by findCachedView and keyed by view id.
     */
    public HashMap viewCache;

    /**
     * Marker type only; applyCut casts the callback to VideoCutLayoutListener, so the callback
     * must be one.
     */
    public interface CutCallback {
    }

    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public boolean checkTimeline(NvsTimeline nvsTimeline) {
        // Restarts playback of the current selection whenever the preview asks, and always reports
        // the timeline as ready.
        AppMethodBeat.i(34158);
        refreshPlayback();
        AppMethodBeat.o(34158);
        return true;
    }

    /**
     * Optional receiver for the panel's slide events; each forwarding method below skips the call
     * when it is null.
     */
    public app.ui.slide.SlidePanel.SlideListener cutListener;
    public SlidePanel cutPresenter;
    public app.video.effects.ui.VideoEffectPreviewFragment effectPreviewFragment;
    /**
     * When true, rotating leaves the timeline's video size alone; when false, it swaps width and
     * height.
     */
    public boolean hasVideoRes;
    public NvsLiveWindow liveWindow;

    @Override
    public void onTimelineReady(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(34161);
        AppMethodBeat.o(34161);
    }

    public VideoCutLayout(Context context) {
        // Mask 6 makes the four-argument constructor use a null attribute set and style 0.
        this(context, null, 0, 6);
    }

    public VideoCutLayout(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and uses style 0.
        this(context, attributeSet, 0, 4);
    }

    public VideoCutLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The AppMethodBeat i/o pairs with matching ids bracket methods for trace timing, so every
        // exit path has to close each id it opened.
        AppMethodBeat.i(34197);
        AppMethodBeat.i(34072);
        LinearLayout.inflate(getContext(), R.layout.layout_video_cut, this);
        ((ImageView) findCachedView(R$id.iv_close)).setOnClickListener(this);
        ((ImageView) findCachedView(R$id.iv_confirm)).setOnClickListener(this);
        ((ImageView) findCachedView(R$id.iv_rotate)).setOnClickListener(this);
        // The panel is built around this view and reports show, hide and offset events back
        // through the Listener overrides.
        SlidePanel slidePanel = new SlidePanel(this);
        slidePanel.listener = this;
        this.cutPresenter = slidePanel;
        AppMethodBeat.o(34072);
        AppMethodBeat.o(34197);
    }

    public VideoCutLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        // Bit 2 of defaultsMask replaces attributeSet with null and bit 4 replaces defStyleAttr
        // with 0.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(34199);
        AppMethodBeat.o(34199);
    }

    @Override
    public void onOffsetChanged(float offset) {
        AppMethodBeat.i(34147);
        app.ui.slide.SlidePanel.SlideListener slideListener = this.cutListener;
        if (slideListener != null) {
            slideListener.onSlide(offset);
        }
        AppMethodBeat.o(34147);
    }

    @Override
    public void onShowStart() {
        AppMethodBeat.i(34142);
        app.ui.slide.SlidePanel.SlideListener slideListener = this.cutListener;
        if (slideListener != null) {
            slideListener.onShowStart();
        }
        AppMethodBeat.o(34142);
    }

    @Override
    public void onHideStart() {
        AppMethodBeat.i(34152);
        app.ui.slide.SlidePanel.SlideListener slideListener = this.cutListener;
        if (slideListener != null) {
            slideListener.onHideStart();
        }
        AppMethodBeat.o(34152);
    }

    @Override
    public void onHideEnd() {
        // The end of hiding reaches the listener as onSlideEnd.
        AppMethodBeat.i(34155);
        app.ui.slide.SlidePanel.SlideListener slideListener = this.cutListener;
        if (slideListener != null) {
            slideListener.onSlideEnd();
        }
        AppMethodBeat.o(34155);
    }

    @Override
    public void onSeek(NvsTimeline nvsTimeline, long position) {
        // Moves the bar cursor to the source position in milliseconds that matches a playback
        // position, undoing mapPosition; in mode 1 it mirrors, so with durationUs 10,000,000 and
        // position 3,000,000 the cursor goes to 7000 ms.
        AppMethodBeat.i(34166);
        int mode = this.playMode;
        if (mode == 1) {
            ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).seekToPosition((int) ((this.durationUs - position) / 1000), false);
        } else if (mode == 2) {
            long repeatEnd = this.repeatEndUs;
            long barPosition = position;
            if (position > repeatEnd) {
                // Fold positions inside the repeated copies back onto the original segment.
                long repeatStart = this.repeatStartUs;
                long repeatedLength = (repeatEnd - repeatStart) * 2;
                // With a 2,000,000..3,000,000 segment the timeline holds two extra copies, so
                // 3,500,000 folds through the modulo to 2,500,000, and 5,500,000, past both
                // copies, becomes 3,500,000.
                barPosition = position >= repeatEnd + repeatedLength ? position - repeatedLength : ((position - repeatStart) % (repeatEnd - repeatStart)) + repeatStart;
            }
            int barMs = (int) (barPosition / 1000);
            ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).seekToPosition(barMs, false);
            // If the folded cursor is before the selection start, playback restarts at the start
            // plus the distance of position past repeatStartUs, running to the shifted end.
            if (barMs < ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getStartPlayPosition()) {
                playRange((((long) ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getStartPlayPosition()) * 1000) + (position - this.repeatStartUs), getPlayEndPositionForRepeatTimelineFx());
            } else if (barMs > ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getEndPlayPosition()) {
                // Past the selection end, playback restarts at repeatEndUs plus position minus the
                // selection end.
                playRange((this.repeatEndUs + position) - (((long) ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getEndPlayPosition()) * 1000), getPlayEndPositionForRepeatTimelineFx());
            }
        } else if (mode != 3) {
            ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).seekToPosition((int) (position / 1000), false);
        } else {
            // The segment spans four times its length on the timeline (length / 0.25): inside it,
            // offsets shrink by 0.25, and later positions drop three lengths. With
            // 2,000,000..3,000,000, position 4,000,000 gives 2500 ms and 7,000,000 gives 4000 ms.
            long repeatStart = this.repeatStartUs;
            if (position <= repeatStart) {
                ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).seekToPosition((int) (position / 1000), false);
            } else if (((float) position) >= repeatStart + (((float) (this.repeatEndUs - repeatStart)) / 0.25f)) {
                VideoEditProcessBar videoEditProcessBar = (VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar);
                long end = this.repeatEndUs;
                long start = this.repeatStartUs;
                videoEditProcessBar.seekToPosition((int) ((((float) position) - (((float) (end - start)) * 3.0f)) / 1000), false);
            } else {
                ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).seekToPosition((int) (((((float) (position - this.repeatStartUs)) * 0.25f) + ((float) this.repeatStartUs)) / 1000), false);
            }
        }
        AppMethodBeat.o(34166);
    }

    // Maps a position on the edit bar to the matching timeline position for the current play mode.
    public final long mapPosition(long position) {
        // Works in microseconds: mode 1 mirrors against durationUs, mode 2 adds two segment
        // lengths from repeatEndUs on, and mode 3 stretches the segment fourfold.
        int mode = this.playMode;
        if (mode == 1) {
            return this.durationUs - position;
        }
        if (mode != 2) {
            if (mode != 3) {
                return position;
            }
            long repeatEnd = this.repeatEndUs;
            long repeatStart = this.repeatStartUs;
            if (position >= repeatEnd) {
                // (long) 3.0f is simply 3; from the segment end on, all three extra lengths are
                // added.
                return position + (((long) 3.0f) * (repeatEnd - repeatStart));
            }
            if (position <= repeatStart) {
                return position;
            }
            // Inside the segment the offset is multiplied by four, so with 2,000,000..3,000,000,
            // 2,500,000 becomes 4,000,000.
            return position + (((long) 3.0f) * (position - repeatStart));
        } else if (position < this.repeatEndUs) {
            return position;
        } else {
            return position + ((this.repeatEndUs - this.repeatStartUs) * 2);
        }
    }

    // End position shifted past the two extra copies of the repeated segment.
    private final long getPlayEndPositionForRepeatTimelineFx() {
        AppMethodBeat.i(34179);
        // Bar end in microseconds; once it passes repeatStartUs, the full two-copy length is added
        // even inside the segment, so 2,500,000 with 2,000,000..3,000,000 becomes 4,500,000.
        long endPlayPosition = ((long) ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getEndPlayPosition()) * 1000;
        if (endPlayPosition > this.repeatStartUs) {
            endPlayPosition += (this.repeatEndUs - this.repeatStartUs) * 2;
        }
        AppMethodBeat.o(34179);
        return endPlayPosition;
    }

    /**
     * Start and end are timeline positions in microseconds; the live window, when present, gets
     * fill mode 1 before the streaming context plays the span.
     */
    public final void playRange(long start, long end) {
        AppMethodBeat.i(34183);
        NvsLiveWindow nvsLiveWindow = this.liveWindow;
        if (nvsLiveWindow != null) {
            nvsLiveWindow.setFillMode(1);
        }
        this.streamingContext.playbackTimeline(this.timeline, start, end, 1, true, 0);
        AppMethodBeat.o(34183);
    }

    public final void refreshPlayback() {
        AppMethodBeat.i(34190);
        // Mode 1 starts from the bar end because mapPosition mirrors it to the earliest timeline
        // point. For example, duration 10 s and bar 2000..7000 ms play the timeline from 3,000,000
        // to 8,000,000.
        if (this.playMode == 1) {
            applyPosition(((long) ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getEndPlayPosition()) * 1000);
        } else {
            applyPosition(((long) ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getStartPlayPosition()) * 1000);
        }
        AppMethodBeat.o(34190);
    }

    /**
     * Starts at mapPosition(position) and derives the end from the bar under the same mode rules.
     */
    public final void applyPosition(long position) {
        long end;
        AppMethodBeat.i(34173);
        int mode = this.playMode;
        if (mode == 1) {
            end = this.durationUs - ((long) ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getStartPlayPosition()) * 1000;
        } else if (mode == 2) {
            // Mode 2 takes its end from getPlayEndPositionForRepeatTimelineFx and returns early.
            playRange(mapPosition(position), getPlayEndPositionForRepeatTimelineFx());
            AppMethodBeat.o(34173);
            return;
        } else if (mode != 3) {
            end = ((long) ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getEndPlayPosition()) * 1000;
        } else {
            end = ((long) ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getEndPlayPosition()) * 1000;
            long repeatEnd = this.repeatEndUs;
            if (end >= repeatEnd) {
                // The same fourfold stretch as mapPosition mode 3, applied to the bar end.
                end += ((long) 3.0f) * (repeatEnd - this.repeatStartUs);
            } else {
                long repeatStart = this.repeatStartUs;
                if (end > repeatStart) {
                    end += ((long) 3.0f) * (end - repeatStart);
                }
            }
        }
        playRange(mapPosition(position), end);
        AppMethodBeat.o(34173);
    }

    /**
     * Takes a length in milliseconds from the whole timeline or from the bar selection, converts
     * it to seconds with AppUtilsKt.roundFloatToInt (7400 ms is passed as 7.4), and fills it into
     * the string resource with English number formatting whatever the device locale.
     */
    public final String formatSelectedDuration(boolean wholeTimeline) {
        int durationMs;
        AppMethodBeat.i(34194);
        if (wholeTimeline) {
            durationMs = (int) (this.timeline.getDuration() / 1000);
        } else {
            durationMs = ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getEndPlayPosition() - ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getStartPlayPosition();
        }
        int seconds = AppUtilsKt.roundFloatToInt(((float) durationMs) / 1000.0f);
        Locale locale = Locale.ENGLISH;
        Object[] formatArgs = {Integer.valueOf(seconds)};
        String format = String.format(locale, getResources().getString(R.string.video_editing_selected_duration), Arrays.copyOf(formatArgs, formatArgs.length));
        AppMethodBeat.o(34194);
        return format;
    }

    public final boolean isTrimmed(int start, int end) {
        // Positions are milliseconds; only 0..durationUs/1000 counts as untrimmed, so 0..9999 of a
        // 10,000 ms video is trimmed.
        return start != 0 || end != ((int) (this.durationUs / 1000));
    }

    public final void applyCut(int start, int end) {
        AppMethodBeat.i(34089);
        // Selecting the whole video counts as no cut.
        if (start == 0 && end == ((int) (this.durationUs / 1000))) {
            // The activity takes end 0 to mean no cut, and the cover check below relies on that
            // too.
            end = 0;
        }
        CutCallback cutCallback = this.callback;
        if (cutCallback != null) {
            int cutRotation = this.rotation;
            // The activity behind the listener receives the new range and rotation directly.
            VideoEffectTeltaLioPreviewActivity activity = ((VideoCutLayoutListener) cutCallback).activity;
            AppMethodBeat.i(24100);
            if (activity.cutStartPosition != start) {
                activity.cutStartPosition = start;
            }
            if (activity.cutEndPosition != end) {
                activity.cutEndPosition = end;
            }
            if (activity.rotateAngle != cutRotation) {
                activity.rotateAngle = cutRotation;
            }
            SpecialEffectEditLayout layout = activity.specialEffectLayout;
            long startMs = start;
            long endMs = end;
            // The effect layout takes the range in microseconds.
            layout.updateCutRange(startMs * 1000L, endMs * 1000L, cutRotation, activity.isMultiOrientation, false);
            long currentPosition = activity.coverPosition;
            // A cover position before the new start, or after a nonzero end, resets to 0.
            // Otherwise, with a nonzero start, it becomes relative to the start, so cover 5000
            // with start 2000 becomes 3000; both branches reload the frame.
            if (currentPosition > 0L && currentPosition < startMs || end != 0 && currentPosition > endMs) {
                activity.coverPosition = 0L;
                activity.reloadCoverFrame();
            } else if (start != 0 && currentPosition >= startMs) {
                activity.coverPosition = currentPosition - startMs;
                activity.reloadCoverFrame();
            }
            activity.effectManager.refreshCutState();
            AppMethodBeat.o(24100);
        }
        // Runs even without a callback, so a later close restores this rotation.
        this.savedRotation = this.rotation;
        AppMethodBeat.o(34089);
    }

    public final void finishEditing(boolean confirmed) {
        AppMethodBeat.i(34138);
        // Detaching first keeps playback callbacks from moving the bar while the range is
        // restored.
        this.effectPreviewFragment.setTimelineListener(null);
        if (!confirmed) {
            // Restore the range and rotation saved when editing started.
            if (!(this.savedStartPosition == 0 && this.savedEndPosition == 0)) {
                ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).setStartPlayPosition(this.savedStartPosition);
                ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).setEndPlayPosition(this.savedEndPosition);
                TextView textView = (TextView) findCachedView(R$id.tv_effect_tip);
                textView.setText(formatSelectedDuration(false));
            } else {
                ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).setStartPlayPosition(0);
                ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).setEndPlayPosition((int) (this.durationUs / 1000));
                TextView textView = (TextView) findCachedView(R$id.tv_effect_tip);
                textView.setText(formatSelectedDuration(false));
            }
            // applyCut then pushes the restored range and rotation back to the activity.
            this.rotation = this.savedRotation;
            applyCut(this.savedStartPosition, this.savedEndPosition);
        }
        SlidePanel slidePanel = this.cutPresenter;
        if (slidePanel != null) {
            slidePanel.hide();
        }
        // Whatever the bar now holds becomes the saved range for the next close, whether or not
        // the edit was confirmed.
        this.savedStartPosition = ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getStartPlayPosition();
        this.savedEndPosition = ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getEndPlayPosition();
        AppMethodBeat.o(34138);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(34076);
        if (view == (ImageView) findCachedView(R$id.iv_confirm)) {
            // Both branches pass the bar range in effect, since the else runs only when bar and
            // saved values match.
            if (((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getStartPlayPosition() != this.savedStartPosition || ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getEndPlayPosition() != this.savedEndPosition) {
                applyCut(((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getStartPlayPosition(), ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getEndPlayPosition());
            } else {
                applyCut(this.savedStartPosition, this.savedEndPosition);
            }
            finishEditing(true);
            // Read after finishEditing has made the saved range equal the bar; the report carries
            // the selected length in ms, or the full duration when untrimmed.
            boolean isTrimmed = isTrimmed(((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getStartPlayPosition(), ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getEndPlayPosition());
            EventTracker.reportClickCut("done", isTrimmed ? "yes" : "no", isTrimmed ? ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getEndPlayPosition() - ((VideoEditProcessBar) findCachedView(R$id.video_edit_process_bar)).getStartPlayPosition() : (int) (this.durationUs / 1000));
        } else if (view == (ImageView) findCachedView(R$id.iv_close)) {
            AppMethodBeat.i(34133);
            finishEditing(false);
            AppMethodBeat.o(34133);
            // The saved values here are the range finishEditing has just restored.
            boolean isTrimmed2 = isTrimmed(this.savedStartPosition, this.savedEndPosition);
            EventTracker.reportClickCut("close", isTrimmed2 ? "yes" : "no", isTrimmed2 ? this.savedEndPosition - this.savedStartPosition : (int) (this.durationUs / 1000));
        } else if (view == (ImageView) findCachedView(R$id.iv_rotate)) {
            AppMethodBeat.i(34079);
            rotate:
            {
                // Rotation is read from the first clip of track 0. A missing track or clip ends
                // the branch after closing the trace mark, and the flip event is still reported.
                NvsVideoTrack videoTrackByIndex = this.timeline.getVideoTrackByIndex(0);
                if (videoTrackByIndex != null) {
                    NvsVideoClip clipByIndex = videoTrackByIndex.getClipByIndex(0);
                    if (clipByIndex != null) {
                        int extraVideoRotation = clipByIndex.getExtraVideoRotation();
                        // Advance to the next quarter-turn rotation, wrapping from 3 back to 0.
                        int nextRotation = extraVideoRotation;
                        // Values outside 0..3 are kept unchanged.
                        if (extraVideoRotation == 0) {
                            nextRotation = 1;
                        } else if (extraVideoRotation == 1) {
                            nextRotation = 2;
                        } else if (extraVideoRotation == 2) {
                            nextRotation = 3;
                        } else if (extraVideoRotation == 3) {
                            nextRotation = 0;
                        }
                        this.rotation = nextRotation;
                        clipByIndex.setExtraVideoRotation(nextRotation);
                        if (videoTrackByIndex.getClipCount() > 1) {
                            int clipCount = videoTrackByIndex.getClipCount();
                            // The other clips take the same rotation; the first null clip breaks
                            // out of the labeled block and skips the playback refresh.
                            for (int clipIndex = 1; clipIndex < clipCount; clipIndex++) {
                                NvsVideoClip otherClip = videoTrackByIndex.getClipByIndex(clipIndex);
                                if (otherClip == null) {
                                    AppMethodBeat.o(34079);
                                    break rotate;
                                }
                                otherClip.setExtraVideoRotation(this.rotation);
                            }
                        }
                        if (this.hasVideoRes) {
                            refreshPlayback();
                            AppMethodBeat.o(34079);
                        } else {
                            // Without a video resolution nothing is resized or replayed.
                            if (this.timeline.getVideoRes() == null) {
                                AppMethodBeat.o(34079);
                            } else {
                                // Swap width and height to follow the rotated video.
                                NvsTimeline resizedTimeline = this.timeline;
                                int imageHeight = resizedTimeline.getVideoRes().imageHeight;
                                resizedTimeline.changeVideoSize(imageHeight, this.timeline.getVideoRes().imageWidth);
                                refreshPlayback();
                                AppMethodBeat.o(34079);
                            }
                        }
                    } else {
                        AppMethodBeat.o(34079);
                    }
                } else {
                    AppMethodBeat.o(34079);
                }
            }
            EventTracker.reportClickCut("flip", "no", 0);
        }
        // Every click, on any view, is passed to the Sensors Data tracker after it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(34076);
    }

    public View findCachedView(int id) {
        AppMethodBeat.i(34220);
        // A missing id is stored as null, but the next get returns null again, so that id is
        // looked up on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        AppMethodBeat.o(34220);
        return view;
    }

    // ---- preview: VideoEffectPreviewFragment reports playback through TimelineListener; each
    // call goes to the PreviewCallback method of the same role (as in SpecialEffectEditLayout) ----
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
        // Each playback tick therefore moves the bar cursor through onSeek.
        onSeek(timeline, position);
    }

    @Override
    public boolean isTimelineReady(NvsTimeline timeline) {
        // Readiness checks restart playback of the selection through checkTimeline.
        return checkTimeline(timeline);
    }
}
