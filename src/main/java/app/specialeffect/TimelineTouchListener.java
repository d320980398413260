/*
 * Commits the effect segment the user has been dragging out on the timeline when a finger lifts or
 * the gesture is cancelled. The segment's length comes from the sequence view's scroll offset. A
 * mirrored copy is built for the opposite playback direction, and both are merged into the edit
 * layout's forward and reverse lists. The effect is then applied to the NvsTimeline, playback
 * re-seeks, the sequence view redraws, and a deep copy of the forward list is pushed on the undo
 * stack. The listener never intercepts, so the RecyclerView keeps handling the gesture.
 */
package app.specialeffect;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.specialeffect.SpecialEffectEditLayout;


import java.util.ArrayList;
import java.util.Objects;

public class TimelineTouchListener implements RecyclerView.OnItemTouchListener {
    public final SpecialEffectEditLayout editLayout;

    public TimelineTouchListener(SpecialEffectEditLayout specialEffectEditLayout) {
        this.editLayout = specialEffectEditLayout;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        AppMethodBeat.i(23549);
        int action = motionEvent.getAction();
        // 1 and 3 are MotionEvent.ACTION_UP and ACTION_CANCEL, so a commit happens only at the end
        // of a gesture, never while it moves.
        if (action == 1 || action == 3) {
            SpecialEffectEditLayout layout = this.editLayout;
            AppMethodBeat.i(24309);
            Objects.requireNonNull(layout);
            AppMethodBeat.i(23649);
            if (!layout.pendingChange) {
                AppMethodBeat.o(23649);
            } else {
                // The flag is cleared before any work, so a later UP or CANCEL in the same change
                // commits nothing twice.
                layout.pendingChange = false;
                layout.pausePlayback();
                FilterFxInfo current = layout.currentFilterInfo;
                // A disabled effect still has its pending flag cleared above, so the drag is
                // dropped without touching the lists.
                if (!current.enabled) {
                    AppMethodBeat.o(23649);
                } else {
                    // Scroll pixels become microseconds by dividing by pixels per microsecond.
                    // With scrollX 300 and 0.0001 px/µs that is 3,000,000 µs. In mode 1 the
                    // duration is the remainder of a 10,000,000 µs clip, 7,000,000; otherwise it
                    // is 3,000,000 itself.
                    if (layout.timeFxMode == 1) {
                        long originalDuration = layout.sequenceView.getOriginalDuration();
                        double scrollX = layout.sequenceView.getAddingFilterScrollX();
                        double pixelPerMicrosecond = layout.sequenceView.getPixelPerMicrosecond();
                        current.duration = originalDuration - (long) (scrollX / pixelPerMicrosecond);
                    } else {
                        double scrollX = layout.sequenceView.getAddingFilterScrollX();
                        double pixelPerMicrosecond = layout.sequenceView.getPixelPerMicrosecond();
                        current.duration = (long) (scrollX / pixelPerMicrosecond);
                    }
                    // the same segment mirrored onto the opposite playback direction
                    FilterFxInfo mirrored = new FilterFxInfo();
                    FilterFxInfo source = layout.currentFilterInfo;
                    mirrored.name = source.name;
                    mirrored.packageId = source.packageId;
                    mirrored.type = source.type;
                    mirrored.resourceId = source.resourceId;
                    // The mirror starts where the segment would end when counted from the clip's
                    // end: 10,000,000 − 3,000,000 gives 7,000,000.
                    mirrored.startTime = layout.sequenceView.getOriginalDuration() - layout.currentFilterInfo.duration;
                    long originalDuration = layout.sequenceView.getOriginalDuration();
                    FilterFxInfo segment = layout.currentFilterInfo;
                    // The mirror runs from the current segment's own startTime to the clip end; a
                    // startTime of 2,000,000 gives 8,000,000.
                    mirrored.duration = originalDuration - segment.startTime;
                    // Mode 1 puts the segment in the reverse list and its mirror in the forward
                    // list; any other mode does the opposite. Each list is split first and the new
                    // entry appended after, so the new entry is never passed through its own
                    // split.
                    if (layout.timeFxMode == 1) {
                        ArrayList<FilterFxInfo> list = layout.splitFilterInfos(layout.reverseFilterInfos, segment);
                        layout.reverseFilterInfos = list;
                        list.add(layout.currentFilterInfo);
                        ArrayList<FilterFxInfo> list1 = layout.splitFilterInfos(layout.filterInfos, mirrored);
                        layout.filterInfos = list1;
                        list1.add(mirrored);
                    } else {
                        ArrayList<FilterFxInfo> list = layout.splitFilterInfos(layout.filterInfos, segment);
                        layout.filterInfos = list;
                        list.add(layout.currentFilterInfo);
                        ArrayList<FilterFxInfo> list1 = layout.splitFilterInfos(layout.reverseFilterInfos, mirrored);
                        layout.reverseFilterInfos = list1;
                        list1.add(mirrored);
                    }
                    NvsTimeline timeline = layout.timeline;
                    int effectType = layout.timeFxMode;
                    double firstScrollX = layout.sequenceView.getFirstScrollX();
                    double pixelPerMicrosecond = layout.sequenceView.getPixelPerMicrosecond();
                    double secondScrollX = layout.sequenceView.getSecondScrollX();
                    double pixelPerMicrosecond1 = layout.sequenceView.getPixelPerMicrosecond();
                    // The applied range is the two scroll positions converted to microseconds the
                    // same way, together with the layout's trim bounds.
                    layout.applyFxToTimeline(timeline, effectType, (long) (firstScrollX / pixelPerMicrosecond), (long) (secondScrollX / pixelPerMicrosecond1), layout.trimStart, layout.trimEnd);
                    NvsTimeline timeline1 = layout.timeline;
                    // Seeking to the current position makes the new effect show in the preview
                    // without moving the playhead.
                    layout.seekTo(timeline1, layout.streamingContext.getTimelineCurrentPosition(timeline1));
                    // The sequence view always draws the forward list, whichever list the segment
                    // joined.
                    layout.sequenceView.setSegments(layout.filterInfos);
                    AppMethodBeat.i(23677);
                    // snapshot of the current segments
                    ArrayList<FilterFxInfo> snapshot = new ArrayList<>();
                    for (int index = 0; index < layout.filterInfos.size(); index++) {
                        FilterFxInfo item = layout.filterInfos.get(index);
                        snapshot.add(new FilterFxInfo(item.name, item.packageId, item.startTime, item.duration, item.type, item.resourceId));
                    }
                    layout.undoStack.add(snapshot);
                    AppMethodBeat.o(23677);
                    layout.reportEffectAdded(layout.currentFilterInfo.name, "local", "success");
                    AppMethodBeat.o(23649);
                }
            }
            AppMethodBeat.o(24309);
        }
        AppMethodBeat.o(23549);
        // Returning false leaves every event to the RecyclerView; the commit above is a side
        // effect only.
        return false;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
