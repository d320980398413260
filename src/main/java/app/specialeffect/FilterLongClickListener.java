/*
 * Handles a long press on a filter row by starting that filter on the editor's timeline, from the
 * current playback position to the end. It reaches the SpecialEffectEditLayout through the
 * adapter's FilterFxCallback. It checks that enough timeline remains, that the position is in
 * range and that the item qualifies. It then pauses playback, fills a new currentFilterInfo and
 * adds a builtin or packaged effect. On success it marks the filter's start on the sequence view
 * and re-seeks the timeline.
 */
package app.specialeffect;

import android.text.TextUtils;
import android.view.View;

import com.meicam.sdk.NvsTimelineVideoFx;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.specialeffect.SpecialEffectEditLayout;

import app.collage.edit.EffectHelper;
import app.effect.asset.TemplateItem;

import miui.common.log.LogRecorder;

public class FilterLongClickListener implements View.OnLongClickListener {
    public final FilterFxAdapter adapter;
    public final int position;

    public FilterLongClickListener(FilterFxAdapter filterFxAdapter, int i) {
        this.adapter = filterFxAdapter;
        this.position = i;
    }

    @Override
    public boolean onLongClick(View view) {
        AppMethodBeat.i(23534);
        if (this.adapter.listener != null) {
            int i = this.position;
            FilterFxCallback filterFxCallback = (FilterFxCallback) this.adapter.listener;
            AppMethodBeat.i(23537);
            // Nothing happens when less than 100000 timeline units remain after the current
            // position; for example, 10,000,000 total with 9,950,000 reached leaves only 50,000.
            if (filterFxCallback.layout.timeline.getDuration() - filterFxCallback.layout.streamingContext.getTimelineCurrentPosition(filterFxCallback.layout.timeline) < 100000L) {
                AppMethodBeat.o(23537);
            } else if (i < 0 || i >= filterFxCallback.layout.filterFxAdapter.items.size()) {
                AppMethodBeat.o(23537);
            } else {
                TemplateItem templateItem = filterFxCallback.layout.filterFxAdapter.items.get(i);
                // Items with displayOrder 2 continue only when extra1 is non-empty and
                // EffectHelper treats it as an asset package; items with any other order always
                // continue.
                if (templateItem.displayOrder != 2 || (!TextUtils.isEmpty(templateItem.extra1) && EffectHelper.isAssetPackage(templateItem.extra1))) {
                    long duration;
                    long currentScrollX;
                    // These flags and the pause are set before the effect is added, so they stay
                    // set even if adding fails below.
                    filterFxCallback.layout.pendingChange = true;
                    AppMethodBeat.i(24306);
                    AppMethodBeat.i(23643);
                    filterFxCallback.layout.needsRestore = true;
                    filterFxCallback.layout.pausePlayback();
                    long currentPosition = filterFxCallback.layout.streamingContext.getTimelineCurrentPosition(filterFxCallback.layout.timeline);
                    // The effect spans from the current position to the end; with 10,000,000 total
                    // and 4,000,000 reached, it starts at 4,000,000 and lasts 6,000,000.
                    long duration2 = filterFxCallback.layout.timeline.getDuration() - currentPosition;
                    filterFxCallback.layout.currentFilterInfo = new FilterFxInfo();
                    filterFxCallback.layout.currentFilterInfo.resourceId = templateItem.sortIndex;
                    // The start time is the sequence view's scroll offset divided by pixels per
                    // microsecond, and in timeFxMode 1 it is measured back from the original
                    // duration. For example, 300 px at 0.0001 px per microsecond gives 3,000,000,
                    // or 7,000,000 with an original duration of 10,000,000.
                    if (filterFxCallback.layout.timeFxMode == 1) {
                        duration = filterFxCallback.layout.sequenceView.getOriginalDuration();
                        currentScrollX = (long) (((double) filterFxCallback.layout.sequenceView.getCurrentScrollX()) / filterFxCallback.layout.sequenceView.getPixelPerMicrosecond());
                        filterFxCallback.layout.currentFilterInfo.startTime = duration - currentScrollX;
                    } else {
                        currentScrollX = (long) (((double) filterFxCallback.layout.sequenceView.getCurrentScrollX()) / filterFxCallback.layout.sequenceView.getPixelPerMicrosecond());
                        filterFxCallback.layout.currentFilterInfo.startTime = currentScrollX;
                    }
                    // A failed add breaks out of this block, which skips the sequence view updates
                    // and the seek; each exit path closes the trace opened above exactly once.
                    startFilter:
                    {
                        filterFxCallback.layout.currentFilterInfo.type = templateItem.displayOrder;
                        // Type 3 adds a builtin effect named by resourceVersion and stores its
                        // builtin name as packageId; any other type adds a packaged effect with
                        // that package id.
                        if (filterFxCallback.layout.currentFilterInfo.type == 3) {
                            NvsTimelineVideoFx addBuiltinTimelineVideoFx = filterFxCallback.layout.timeline.addBuiltinTimelineVideoFx(currentPosition, duration2, templateItem.resourceVersion);
                            if (addBuiltinTimelineVideoFx == null) {
                                filterFxCallback.layout.currentFilterInfo.enabled = false;
                                LogRecorder.d(6, "SpecialEffectEditLayout", "startFilterFx, addBuiltinTimelineVideoFx failed: " + templateItem.resourceVersion);
                                AppMethodBeat.o(23643);
                                break startFilter;
                            }
                            filterFxCallback.layout.currentFilterInfo.name = templateItem.templateId;
                            filterFxCallback.layout.currentFilterInfo.packageId = addBuiltinTimelineVideoFx.getBuiltinTimelineVideoFxName();
                            filterFxCallback.layout.currentFilterInfo.enabled = true;
                        } else {
                            NvsTimelineVideoFx addPackagedTimelineVideoFx = filterFxCallback.layout.timeline.addPackagedTimelineVideoFx(currentPosition, duration2, templateItem.resourceVersion);
                            if (addPackagedTimelineVideoFx == null) {
                                filterFxCallback.layout.currentFilterInfo.enabled = false;
                                LogRecorder.d(6, "SpecialEffectEditLayout", "startFilterFx, addPackagedTimelineVideoFx failed: " + templateItem.resourceVersion);
                                AppMethodBeat.o(23643);
                                break startFilter;
                            }
                            filterFxCallback.layout.currentFilterInfo.name = templateItem.templateId;
                            filterFxCallback.layout.currentFilterInfo.packageId = addPackagedTimelineVideoFx.getTimelineVideoFxPackageId();
                            filterFxCallback.layout.currentFilterInfo.enabled = true;
                        }
                        // The sequence view records that a filter is being added, takes its colour
                        // from sortIndex, and saves the scroll position where the filter starts
                        // and the seek time at that moment.
                        filterFxCallback.layout.sequenceView.hasAddingFilter = true;
                        filterFxCallback.layout.sequenceView.filterColor = templateItem.sortIndex;
                        filterFxCallback.layout.sequenceView.filterStartX = filterFxCallback.layout.sequenceView.scrollX;
                        filterFxCallback.layout.sequenceView.lastSeekTime = filterFxCallback.layout.sequenceView.seekTime;
                        // Unless the engine state is 3, the timeline is re-seeked to its current
                        // position with the new effect in place.
                        if (filterFxCallback.layout.streamingContext.getStreamingEngineState() != 3) {
                            filterFxCallback.layout.seekTo(filterFxCallback.layout.timeline, filterFxCallback.layout.streamingContext.getTimelineCurrentPosition(filterFxCallback.layout.timeline));
                        }
                        AppMethodBeat.o(23643);
                    }
                    AppMethodBeat.o(24306);
                    AppMethodBeat.o(23537);
                } else {
                    AppMethodBeat.o(23537);
                }
            }
        }
        AppMethodBeat.o(23534);
        // Returns false on every path, so the long press is never reported as consumed.
        return false;
    }
}
