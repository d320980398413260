package app.specialeffect;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.specialeffect.SpecialEffectEditLayout;

import app.video.upload.EventReporter;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Commits the effect segment being added when the finger lifts or the gesture is cancelled. It
 * only observes touches and never consumes them.
 */
public class TimelineTouchListener implements RecyclerView.OnItemTouchListener {
    public final SpecialEffectEditLayout editLayout;

    public TimelineTouchListener(SpecialEffectEditLayout specialEffectEditLayout) {
        this.editLayout = specialEffectEditLayout;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        AppMethodBeat.i(23549);
        int action = motionEvent.getAction();
        // Action 1 is MotionEvent.ACTION_UP and 3 is ACTION_CANCEL, so a cancelled gesture commits
        // the segment just as a lift does.
        if (action == 1 || action == 3) {
            SpecialEffectEditLayout layout = this.editLayout;
            AppMethodBeat.i(24309);
            Objects.requireNonNull(layout);
            AppMethodBeat.i(23649);
            if (!layout.isAddingEffect) {
                AppMethodBeat.o(23649);
            } else {
                // The flag is cleared first, so a further up or cancel event returns at the check
                // above and cannot commit the same segment twice.
                layout.isAddingEffect = false;
                layout.stopAddingEffect();
                FxSegment current = layout.currentSegment;
                if (!current.isStarted) {
                    AppMethodBeat.o(23649);
                } else {
                    // Scroll offset divided by pixels per microsecond gives microseconds. For type
                    // 1 the offset counts back from the clip end: duration 10,000,000 and offset
                    // 2,000,000 give an end time of 8,000,000.
                    if (layout.timeEffectType == 1) {
                        long originalDuration = layout.timelineView.getOriginalDuration();
                        double scrollX = layout.timelineView.getAddingFilterScrollX();
                        double pixelPerMicrosecond = layout.timelineView.getPixelPerMicrosecond();
                        current.endTime = originalDuration - (long) (scrollX / pixelPerMicrosecond);
                    } else {
                        double scrollX = layout.timelineView.getAddingFilterScrollX();
                        double pixelPerMicrosecond = layout.timelineView.getPixelPerMicrosecond();
                        current.endTime = (long) (scrollX / pixelPerMicrosecond);
                    }
                    // the same segment mirrored onto the opposite playback direction
                    FxSegment mirrored = new FxSegment();
                    FxSegment source = layout.currentSegment;
                    mirrored.id = source.id;
                    mirrored.name = source.name;
                    mirrored.fxType = source.fxType;
                    mirrored.color = source.color;
                    // The mirror swaps and reflects the bounds: with duration 10,000,000, a
                    // segment 2,000,000–5,000,000 mirrors to 5,000,000–8,000,000.
                    mirrored.startTime = layout.timelineView.getOriginalDuration() - layout.currentSegment.endTime;
                    long originalDuration = layout.timelineView.getOriginalDuration();
                    FxSegment segment = layout.currentSegment;
                    mirrored.endTime = originalDuration - segment.startTime;
                    // The current segment goes into the list for the active direction and its
                    // mirror into the other, so both lists stay in step. Each list is replaced by
                    // the result of removeOverlaps before the new segment is appended.
                    if (layout.timeEffectType == 1) {
                        ArrayList<FxSegment> list = layout.removeOverlaps(layout.reversedSegments, segment);
                        layout.reversedSegments = list;
                        list.add(layout.currentSegment);
                        ArrayList<FxSegment> list1 = layout.removeOverlaps(layout.segments, mirrored);
                        layout.segments = list1;
                        list1.add(mirrored);
                    } else {
                        ArrayList<FxSegment> list = layout.removeOverlaps(layout.segments, segment);
                        layout.segments = list;
                        list.add(layout.currentSegment);
                        ArrayList<FxSegment> list1 = layout.removeOverlaps(layout.reversedSegments, mirrored);
                        layout.reversedSegments = list1;
                        list1.add(mirrored);
                    }
                    NvsTimeline timeline = layout.timeline;
                    int effectType = layout.timeEffectType;
                    double firstScrollX = layout.timelineView.getFirstScrollX();
                    double pixelPerMicrosecond = layout.timelineView.getPixelPerMicrosecond();
                    double secondScrollX = layout.timelineView.getSecondScrollX();
                    double pixelPerMicrosecond1 = layout.timelineView.getPixelPerMicrosecond();
                    // Both handle positions are converted from pixels to microseconds the same way
                    // as the end time.
                    layout.applyTimeEffect(timeline, effectType, (long) (firstScrollX / pixelPerMicrosecond), (long) (secondScrollX / pixelPerMicrosecond1), layout.clipPath, layout.reverseClipPath);
                    NvsTimeline timeline1 = layout.timeline;
                    layout.seekTimeline(timeline1, layout.streamingContext.getTimelineCurrentPosition(timeline1));
                    // Only the forward list is drawn and recorded in history, whatever the time
                    // effect type.
                    layout.timelineView.drawSegments(layout.segments);
                    AppMethodBeat.i(23677);
                    // snapshot of the current segments
                    ArrayList<FxSegment> snapshot = new ArrayList<>();
                    // Every entry is copied into a new FxSegment, so later edits to the live
                    // segments leave this history entry unchanged.
                    for (int index = 0; index < layout.segments.size(); index++) {
                        FxSegment item = layout.segments.get(index);
                        snapshot.add(new FxSegment(item.id, item.name, item.startTime, item.endTime, item.color, item.fxType));
                    }
                    layout.history.add(snapshot);
                    AppMethodBeat.o(23677);
                    EventReporter.reportSpecialEffect(layout.currentSegment.id, "local", "success");
                    AppMethodBeat.o(23649);
                }
            }
            AppMethodBeat.o(24309);
        }
        AppMethodBeat.o(23549);
        // Always false, so RecyclerView keeps handling the gesture itself.
        return false;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
