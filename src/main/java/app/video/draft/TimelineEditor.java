/*
 * Rebuilds a video timeline from one saved draft page. The constructor reads the clip lists, both
 * filter-effect lists and the time-effect mode out of TimeLineData. applyPageEdits then rebuilds
 * the first video track from those clips and applies the page's cut. It applies the mode's repeat
 * or slow-down to the selected range, clears transitions and timeline effects, and re-adds the
 * filter effects at times moved to match the edited track. splitClipAt, trimTrack and collectClips
 * are the track helpers those edits share. The constructor must have run, since applyPageEdits
 * reads only the fields it fills.
 */
package app.video.draft;

import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineVideoFx;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoTrack;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.draft.data.TimeLineData;

import app.util.PackagedFxApplier;
import app.effect.asset.RecordVideoClip;
import app.specialeffect.ClipPlan;
import app.specialeffect.FilterFxInfo;
import app.trace.util.TraceHelper;

import java.util.ArrayList;
import java.util.List;

public class TimelineEditor {
    /**
     * True when the draft has duet data; applyPageEdits then keeps the track's existing clips
     * instead of rebuilding them.
     */
    public boolean isDuet;
    /**
     * Filter effects placed on forward playback; the constructor replaces this list with the one
     * decoded from the page.
     */
    public List<FilterFxInfo> filterFxList;
    public NvsTimeline timeline;
    public NvsVideoTrack videoTrack;
    public ClipPlan clipPlan;
    public TimeLineData timeLineData;
    /**
     * Time-effect mode from the page: 1 rebuilds from the reversed clips and uses
     * reverseFilterFxList, 2 repeats a range, 3 slows a range, and any other value plays the
     * forward clips unchanged.
     */
    public int mode = 0;
    /**
     * Filter effects whose times are measured on the reversed track; used instead of filterFxList
     * only when mode is 1.
     */
    public List<FilterFxInfo> reverseFilterFxList = new ArrayList<>();

    /**
     * The reversed clip list is decoded only in mode 1, the one mode in which applyPageEdits reads
     * it; both filter lists are decoded in every mode.
     */
    public TimelineEditor(NvsTimeline timeline, TimeLineData timeLineData) {
        isDuet = false;
        filterFxList = TraceHelper.newArrayList(22943);
        this.timeline = timeline;
        this.timeLineData = timeLineData;
        this.isDuet = timeLineData.getDuetData() != null;
        // Only track 0 is edited by this class; other video tracks are left as they are.
        videoTrack = this.timeline.getVideoTrackByIndex(0);
        if (timeline.audioTrackCount() > 1) {
            timeline.getAudioTrackByIndex(1);
        } else {
            timeline.getAudioTrackByIndex(0);
        }

        mode = this.timeLineData.getPageTimeFxMode();
        clipPlan = new ClipPlan();
        List<RecordVideoClip> clips = DraftSerializationUtil.videoListToItems(this.timeLineData.getPageClipList());
        clipPlan.setForwardClips(clips);
        if (mode == 1)
        {
            List<RecordVideoClip> reverseClips = DraftSerializationUtil.videoListToItems(this.timeLineData.getPageReverseClipList());
            clipPlan.setReverseClips(reverseClips);
        }
        filterFxList = DraftSerializationUtil.videoFxToItems(this.timeLineData.getPageFilterInfoList());
        reverseFilterFxList = DraftSerializationUtil.videoFxToItems(this.timeLineData.getPageReverseFilterInfoList());
        AppMethodBeat.o(22943);
    }

    /**
     * Type 3 is added as a built-in effect, with packageId passed as the built-in name; every
     * other type is added as a packaged effect by its package id. The created effect object is not
     * kept.
     */
    public final void addEffect(FilterFxInfo info, NvsTimeline timeline, long inPoint, long outPoint)
    {
        AppMethodBeat.i(22991);
        if (info.type == 3)
        {
            timeline.addBuiltinTimelineVideoFx(inPoint, outPoint, info.packageId);
        }
        else
        {
            timeline.addPackagedTimelineVideoFx(inPoint, outPoint, info.packageId);
        }
        AppMethodBeat.o(22991);
    }

    /**
     * Appends the recorded file at the end of the track and then applies its recorded speed.
     * Returns null without touching the speed when the clip cannot be added, and callers skip such
     * clips.
     */
    public final NvsVideoClip appendSegment(NvsVideoTrack track, RecordVideoClip recordVideoInfo)
    {
        AppMethodBeat.i(23009);
        NvsVideoClip clip = track.appendClip(recordVideoInfo.recordVideoPath);
        if (clip == null)
        {
            AppMethodBeat.o(23009);
            return null;
        }
        clip.changeSpeed(recordVideoInfo.recordVideoSpeed);
        AppMethodBeat.o(23009);
        return clip;
    }

    /**
     * Keeps only the part of the track between inPoint and outPoint. It splits at both bounds so
     * each removal falls on clip edges, and removes the tail before the head, so outPoint is still
     * measured on the untrimmed track. It returns false at the first failed step, leaving earlier
     * steps applied. Example: on a 10 s track with a 2 s to 7 s cut it splits at 2 s and 7 s,
     * removes 7 s to 10 s, then 0 s to 2 s, leaving 5 s.
     */
    public final boolean trimTrack(long inPoint, long outPoint, NvsVideoTrack track)
    {
        AppMethodBeat.i(22970);
        if (inPoint > 0L && !splitClipAt(inPoint, track))
        {
            AppMethodBeat.o(22970);
            return false;
        }
        // An outPoint at or past the end needs no tail split or removal.
        if (outPoint < track.getDuration())
        {
            if (!splitClipAt(outPoint, track))
            {
                AppMethodBeat.o(22970);
                return false;
            }
            if (!track.removeRange(outPoint, track.getDuration(), false))
            {
                AppMethodBeat.o(22970);
                return false;
            }
        }
        if (inPoint > 0L && !track.removeRange(0L, inPoint, false))
        {
            AppMethodBeat.o(22970);
            return false;
        }
        AppMethodBeat.o(22970);
        return true;
    }

    /**
     * Walks the track from startPoint by jumping to each found clip's out point, so it gathers in
     * order every clip that overlaps the range. It stops at a gap or the track end. Example: with
     * clips at 0 to 3 s, 3 to 5 s and 5 to 9 s, a start of 3 s and a duration of 4 s visit 3 s and
     * then 5 s. That gives two clips, and 9 s ends the walk. Callers split at both range ends
     * first, so the list covers exactly the range.
     */
    public final ArrayList<NvsVideoClip> collectClips(long startPoint, long duration, NvsVideoTrack track)
    {
        ArrayList list = TraceHelper.newArrayList(22989);
        long curTime = startPoint;
        while (curTime < startPoint + duration)
        {
            NvsClip clip = track.getClipByTimelinePosition(curTime);
            if (clip == null) {
                break;
            }
            curTime = clip.getOutPoint();
            list.add(clip);
        }

        AppMethodBeat.o(22989);
        return list;
    }

    /**
     * Applies the whole page in a fixed order: rebuild clips, cut, time effect, clear transitions,
     * replace timeline effects. The cut comes before the time effect because the range is shifted
     * into the cut's time base. Effects come last so their times can be moved by the repeat or
     * slow-down.
     */
    public void applyPageEdits() {
        AppMethodBeat.i(22946);
        // Cut positions are multiplied by 1000 to reach the track's time unit; both being zero
        // means no cut.
        long inPoint = this.timeLineData.getPageCutStartPosition() * 1000;
        long outPoint = this.timeLineData.getPageCutEndPosition() * 1000;
        int rotateAngle = this.timeLineData.getPageRotateAngle();
        this.timeLineData.getPageIsMultiOrientation();
        AppMethodBeat.i(22948);
        NvsTimeline timeline = this.timeline;
        NvsVideoTrack track = this.videoTrack;
        ClipPlan clipPlan = this.clipPlan;
        int mode = this.mode;
        double firstScrollX = (double) this.timeLineData.getPageFirstScrollX();
        double pagePixelPerMicrosecond = this.timeLineData.getPagePixelPerMicrosecond();
        Double.isNaN(firstScrollX);
        Double.isNaN(firstScrollX);
        // left and right are the selected time-effect range, found by dividing each page scroll
        // offset by the page's pixels-per-microsecond scale.
        long left = (long) (firstScrollX / pagePixelPerMicrosecond);
        double secondScrollX = (double) this.timeLineData.getPageSecondScrollX();
        double secondPixelPerMicrosecond = this.timeLineData.getPagePixelPerMicrosecond();
        Double.isNaN(secondScrollX);
        Double.isNaN(secondScrollX);
        long right = (long) (secondScrollX / secondPixelPerMicrosecond);
        AppMethodBeat.i(22951);
        // Without a timeline or a first track nothing is edited, and every trace section opened so
        // far is closed before returning.
        if (timeline == null || track == null) {
            AppMethodBeat.o(22951);
            AppMethodBeat.o(22948);
            AppMethodBeat.o(22946);
            return;
        }

        AppMethodBeat.i(22954);
        // For a duet draft the current clips stay; only the cut, the time effect and the effects
        // below are applied to them.
        if (!this.isDuet) {
            AppMethodBeat.i(22957);
            NvsVideoTrack videoTrack = this.videoTrack;
            if (videoTrack == null) {
                AppMethodBeat.o(22957);
            } else {
                NvsVideoClip clip = videoTrack.getClipByIndex(0);
                if (clip == null) {
                    AppMethodBeat.o(22957);
                } else {
                    clip.getExtraVideoRotation();
                    AppMethodBeat.o(22957);
                }
            }
            // The track is cleared and rebuilt from the clip plan, so each call starts from the
            // recorded clips rather than from an earlier call's result.
            track.removeAllClips();
            if (mode == 1) {
                // Reverse mode rebuilds the track from the reversed clips, last first.
                List<RecordVideoClip> reverseClips = clipPlan.getReverseClips();
                for (int i = reverseClips.size() - 1; i >= 0; i--) {
                    NvsVideoClip appendSegment = appendSegment(track, reverseClips.get(i));
                    if (appendSegment != null) {
                        // Each appended clip gets the page rotation; a clip that failed to append
                        // is skipped.
                        appendSegment.setExtraVideoRotation(rotateAngle);
                    }
                }
            } else {
                List<RecordVideoClip> forwardClips = clipPlan.getForwardClips();
                for (int i = 0; i < forwardClips.size(); i++) {
                    NvsVideoClip appendSegment = appendSegment(track, forwardClips.get(i));
                    if (appendSegment != null) {
                        appendSegment.setExtraVideoRotation(rotateAngle);
                    }
                }
            }
        }
        // Read after rebuilding but before trimming, so the range check below compares against the
        // untrimmed length.
        long trackDuration = track.getDuration();
        boolean hasCut = inPoint != 0 || outPoint != 0;
        // The cut is stored in forward time, so reverse mode mirrors it: a 2 s to 7 s cut on a 10
        // s original keeps 3 s to 8 s of the reversed track.
        if (hasCut && this.mode == 1) {
            trimTrack(this.timeLineData.getPageOriginalDuration() - outPoint, this.timeLineData.getPageOriginalDuration() - inPoint, track);
        } else if (hasCut) {
            trimTrack(inPoint, outPoint, track);
        }
        // The time effect is applied only when the range lies inside the untrimmed track.
        if (left >= 0 && right <= trackDuration) {
            if (mode == 2) {
                // Mode 2: the selected range is inserted twice more right after itself.
                AppMethodBeat.i(22976);
                // With a cut, a range lying wholly outside it leaves the track unchanged.
                if ((inPoint != 0 || outPoint != 0) && (left >= outPoint || right <= inPoint)) {
                    AppMethodBeat.o(22976);
                } else {
                    long repeatStart;
                    long repeatEnd;
                    // Without a cut the range is used as given. With a cut it is clamped to the
                    // cut and shifted by inPoint into the trimmed track's time. Example: a 1 s to
                    // 6 s range with a 2 s to 7 s cut becomes 0 s to 4 s.
                    if (inPoint == 0 && outPoint == 0) {
                        repeatStart = left;
                        repeatEnd = right;
                    } else {
                        repeatEnd = (right > outPoint ? outPoint : right) - inPoint;
                        repeatStart = (left < inPoint ? inPoint : left) - inPoint;
                    }
                    long repeatDuration = repeatEnd - repeatStart;
                    // Splitting at both range ends makes the collected clips match the range
                    // exactly; a failed split abandons the repeat.
                    if (repeatStart != 0 && !splitClipAt(repeatStart, track)) {
                        AppMethodBeat.o(22976);
                    } else if (repeatEnd != track.getDuration() && !splitClipAt(repeatEnd, track)) {
                        AppMethodBeat.o(22976);
                    } else {
                        ArrayList<NvsVideoClip> clips = collectClips(repeatStart, repeatDuration, track);
                        if (clips.size() < 1) {
                            AppMethodBeat.o(22976);
                        } else {
                            // For each clip, trimLengths holds the source length that falls inside
                            // the range. That is the remaining range length times the clip speed,
                            // capped at the clip's trimOut. The timeline time that clip uses is
                            // then taken off the remainder. Example: 3 s left on a speed-2 clip
                            // asks for 6 s of source.
                            ArrayList<Long> trimLengths = new ArrayList<>();
                            for (int i = 0; i < clips.size(); i++) {
                                NvsVideoClip clip = clips.get(i);
                                long trimIn = clip.getTrimIn();
                                double remaining = (double) repeatDuration;
                                double speed = clip.getSpeed();
                                Double.isNaN(remaining);
                                Double.isNaN(remaining);
                                Double.isNaN(remaining);
                                Double.isNaN(remaining);
                                Double.isNaN(remaining);
                                long trimOut = trimIn + ((long) (remaining * speed));
                                if (trimOut > clip.getTrimOut()) {
                                    trimOut = clip.getTrimOut();
                                }
                                long trimLength = trimOut - clip.getTrimIn();
                                double trimmed = (double) trimLength;
                                double clipSpeed = clip.getSpeed();
                                Double.isNaN(trimmed);
                                Double.isNaN(trimmed);
                                Double.isNaN(trimmed);
                                Double.isNaN(trimmed);
                                Double.isNaN(trimmed);
                                repeatDuration -= (long) (trimmed / clipSpeed);
                                trimLengths.add(Long.valueOf(trimLength));
                            }
                            // Copies are inserted right after the last collected clip.
                            int index = clips.get(clips.size() - 1).getIndex() + 1;
                            if (index > track.getClipCount()) {
                                index = track.getClipCount() - 1;
                            }
                            // index advances only when an insert succeeds, so the copies stay
                            // contiguous and in source order across both passes.
                            for (int pass = 0; pass < 2; pass++) {
                                int last = clips.size() - 1;
                                for (int j = 0; j <= last; j++) {
                                    NvsVideoClip source = clips.get(j);
                                    long length = trimLengths.get(j);
                                    // Each copy reuses the source file and trim start, takes the
                                    // computed length, and keeps any nonzero extra rotation and
                                    // the source speed.
                                    NvsVideoClip inserted = track.insertClip(source.getFilePath(), source.getTrimIn(), source.getTrimIn() + length, index);
                                    if (inserted != null) {
                                        int extraVideoRotation = source.getExtraVideoRotation();
                                        if (extraVideoRotation != 0) {
                                            inserted.setExtraVideoRotation(extraVideoRotation);
                                        }
                                        inserted.changeSpeed(source.getSpeed(), true);
                                        index++;
                                    }
                                }
                            }
                            AppMethodBeat.o(22976);
                        }
                    }
                }
            } else if (mode == 3) {
                // Mode 3: the selected range plays at a quarter of its speed.
                AppMethodBeat.i(22982);
                if ((inPoint != 0 || outPoint != 0) && (left >= outPoint || right <= inPoint)) {
                    AppMethodBeat.o(22982);
                } else {
                    long slowEnd;
                    long slowStart;
                    if (inPoint == 0 && outPoint == 0) {
                        slowEnd = right;
                        slowStart = left;
                    } else {
                        slowEnd = (right > outPoint ? outPoint : right) - inPoint;
                        slowStart = (left < inPoint ? inPoint : left) - inPoint;
                    }
                    long slowDuration = slowEnd - slowStart;
                    if (slowStart != 0 && !splitClipAt(slowStart, track)) {
                        AppMethodBeat.o(22982);
                    } else if (slowEnd != track.getDuration() && !splitClipAt(slowStart + slowDuration, track)) {
                        AppMethodBeat.o(22982);
                    } else {
                        ArrayList<NvsVideoClip> clips = collectClips(slowStart, slowDuration, track);
                        if (clips.size() < 1) {
                            AppMethodBeat.o(22982);
                        } else {
                            for (int i = 0; i < clips.size(); i++) {
                                NvsVideoClip clip = clips.get(i);
                                // The speed is multiplied rather than set, so a clip recorded at
                                // speed 2 ends at 0.5.
                                clip.changeSpeed(clip.getSpeed() * 0.25d, true);
                            }
                            AppMethodBeat.o(22982);
                        }
                    }
                }
            }
        }
        AppMethodBeat.i(22965);
        // Transitions are cleared on every clip, including copies added by the repeat.
        int lastClip = track.getClipCount() - 1;
        for (int i = 0; i <= lastClip; i++) {
            track.setBuiltinTransition(i, null);
        }
        AppMethodBeat.o(22965);
        AppMethodBeat.o(22954);
        AppMethodBeat.i(22994);
        AppMethodBeat.i(23000);
        // Removes all timeline effects. Each removal returns the effect after the removed one, and
        // the loop keeps removing until that is null.
        NvsTimelineVideoFx lastTimelineVideoFx = timeline.removeTimelineVideoFx(timeline.getFirstTimelineVideoFx());
        while (lastTimelineVideoFx != null) {
            lastTimelineVideoFx = timeline.removeTimelineVideoFx(lastTimelineVideoFx);
        }
        AppMethodBeat.o(23000);
        PackagedFxApplier.applyPackagedFxToFirstTrack(timeline, null);
        AppMethodBeat.i(23006);
        // Reverse mode takes the reversed effect list because its times are measured on the
        // reversed track.
        List<FilterFxInfo> fxList = this.mode == 1 ? this.reverseFilterFxList : this.filterFxList;
        boolean isCuted = inPoint != 0 || outPoint != 0;
        long cutDuration = outPoint - inPoint;
        long rangeStart = left;
        long rangeEnd = right;
        boolean inRange = true;
        // Example: a 1 s to 6 s range with a 2 s to 7 s cut (cutDuration 5 s) becomes 0 s to 4 s.
        // A 8 s to 9 s range gives a shifted start of 6 s, past cutDuration, so inRange is false
        // and effects are placed without range adjustment.
        if (isCuted) {
            // Move the time-effect range into the cut's time base.
            long shiftedLeft = left - inPoint;
            long shiftedRight = right - inPoint;
            rangeStart = shiftedLeft < 0 ? 0 : shiftedLeft;
            inRange = shiftedRight > 0 && shiftedLeft < cutDuration;
            rangeEnd = shiftedRight > cutDuration ? cutDuration : shiftedRight;
        }
        for (int i = 0; i < fxList.size(); i++) {
            FilterFxInfo filterFxInfo = fxList.get(i);
            long fxStart = filterFxInfo.startTime;
            long fxEnd = filterFxInfo.duration;
            if (isCuted) {
                // In reverse mode the kept part starts at the original duration minus outPoint,
                // the same mirrored offset the trim used, so that is subtracted instead of
                // inPoint.
                if (mode == 1) {
                    fxStart -= this.timeLineData.getPageOriginalDuration() - outPoint;
                    fxEnd -= this.timeLineData.getPageOriginalDuration() - outPoint;
                } else {
                    fxStart -= inPoint;
                    fxEnd -= inPoint;
                }
                // Effects wholly outside the cut are dropped, and the rest are clamped to 0
                // through cutDuration.
                if (fxEnd <= 0 || fxStart >= cutDuration) {
                    continue;
                }
                if (fxStart < 0) {
                    fxStart = 0;
                }
                if (fxEnd > cutDuration) {
                    fxEnd = cutDuration;
                }
            }
            long fxDuration = fxEnd - fxStart;
            // After the repeat the range plays three times. Effects after it move by two range
            // lengths, and one covering it grows by two range lengths. One overlapping an edge or
            // lying inside is placed once per play. Example: with a 2 s to 4 s range, an effect at
            // 5 s moves to 9 s.
            if (inRange && mode == 2) {
                if (fxEnd <= rangeStart) {
                    addEffect(filterFxInfo, timeline, fxStart, fxDuration);
                } else if (fxStart >= rangeEnd) {
                    addEffect(filterFxInfo, timeline, fxStart + ((rangeEnd - rangeStart) * 2), fxDuration);
                } else if (fxStart <= rangeStart && fxEnd >= rangeEnd) {
                    addEffect(filterFxInfo, timeline, fxStart, fxDuration + ((rangeEnd - rangeStart) * 2));
                } else if (fxStart <= rangeStart && fxEnd >= rangeStart) {
                    addEffect(filterFxInfo, timeline, fxStart, fxDuration);
                    for (int repeat = 1; repeat < 3; repeat++) {
                        addEffect(filterFxInfo, timeline, ((rangeEnd - rangeStart) * repeat) + rangeStart, fxEnd - rangeStart);
                    }
                } else if (fxStart <= rangeEnd && fxEnd >= rangeEnd) {
                    for (int repeat = 0; repeat < 2; repeat++) {
                        addEffect(filterFxInfo, timeline, ((rangeEnd - rangeStart) * repeat) + fxStart, rangeEnd - fxStart);
                    }
                    addEffect(filterFxInfo, timeline, fxStart + ((rangeEnd - rangeStart) * 2), fxDuration);
                } else {
                    for (int repeat = 0; repeat < 3; repeat++) {
                        addEffect(filterFxInfo, timeline, fxStart + ((rangeEnd - rangeStart) * repeat), fxDuration);
                    }
                }
            } else if (inRange && mode == 3) {
                if (fxEnd <= rangeStart) {
                    addEffect(filterFxInfo, timeline, fxStart, fxDuration);
                } else if (fxStart >= rangeEnd) {
                    addEffect(filterFxInfo, timeline, (long) ((rangeEnd - rangeStart) * 3.0f + fxStart), fxDuration);
                } else if (fxStart <= rangeStart && fxEnd >= rangeEnd) {
                    addEffect(filterFxInfo, timeline, fxStart, (long) ((rangeEnd - rangeStart) * 3.0f + fxDuration));
                } else if (fxStart <= rangeStart && fxEnd >= rangeStart) {
                    addEffect(filterFxInfo, timeline, fxStart, (long) ((fxEnd - rangeStart) * 3.0f + fxDuration));
                } else if (fxStart <= rangeEnd && fxEnd >= rangeEnd) {
                    addEffect(filterFxInfo, timeline, (long) ((fxStart - rangeStart) * 3.0f + fxStart), (long) ((rangeEnd - fxStart) * 3.0f + fxDuration));
                } else {
                    addEffect(filterFxInfo, timeline, (long) ((fxStart - rangeStart) * 3.0f + fxStart), (long) (fxDuration / 0.25f));
                }
            } else {
                // With no usable range, or in modes other than 2 and 3, effects keep their
                // cut-shifted times.
                addEffect(filterFxInfo, timeline, fxStart, fxDuration);
            }
        }
        TraceHelper.endTraces(23006, 22994, 22951);
        AppMethodBeat.o(22948);
        AppMethodBeat.o(22946);
    }

    /**
     * Makes position a clip boundary. Nothing is split when a clip already starts there. Returns
     * false when no clip lies at position or the split fails.
     */
    public final boolean splitClipAt(long position, NvsVideoTrack track)
    {
        AppMethodBeat.i(22986);
        NvsClip clip = track.getClipByTimelinePosition(position);
        if (clip == null)
        {
            AppMethodBeat.o(22986);
            return false;
        }
        if ((clip.getInPoint() != position) && (!track.splitClip(clip.getIndex(), position)))
        {
            AppMethodBeat.o(22986);
            return false;
        }
        AppMethodBeat.o(22986);
        return true;
    }
}
