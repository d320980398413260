/*
 * Turns gestures on the DrawRect overlay into edits of the caption or animated sticker shown in an
 * EffectPreviewFragment. onTouchDown picks the target: captions at the playhead are tried first,
 * then stickers, and the winner is stored in the fragment's currentCaption or currentSticker with
 * captionKind set to 0 or 1. Later drag and scale-rotate events act on whichever object
 * captionKind names, converting view points to canonical coordinates through the liveWindow view
 * and redrawing the frame afterwards. Edit and delete go through the fragment's
 * OverlayEffectController, which onTouchDown updates with the same selection.
 */
package app.collage.edit;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;

import com.meicam.sdk.NvsAnimatedSticker;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.meicam.sdk.NvsTimelineCaption;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.funnypuri.client.R;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.caption.CaptionEditLayout;
import com.alnevia.video.upload.effects.view.DrawRect;

import app.caption.edit.CaptionController;
import app.download.task.AppUtils;
import app.effect.asset.OverlayParams;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CaptionTouchListener implements DrawRect.OnTouchListener {
    /**
     * Holds the selection state and the views that this listener reads and writes.
     */
    public final EffectPreviewFragment fragment;

    public CaptionTouchListener(EffectPreviewFragment effectPreviewFragment) {
        this.fragment = effectPreviewFragment;
    }

    /**
     * One touch selects at most one object. A caption hit updates the selection without calling
     * applyToActivity, a sticker hit calls it with false, and no hit calls it with true while
     * leaving captionKind, currentCaption and currentSticker as they were.
     */
    @Override // com.alnevia.video.upload.effects.view.DrawRect.OnTouchListener
    public void onTouchDown(PointF pointF) {
        boolean noCaptions;
        AppMethodBeat.i(37153);
        Intrinsics.checkNotNullParameter(pointF, "curPoint");
        EffectPreviewFragment effectPreviewFragment = this.fragment;
        Objects.requireNonNull(effectPreviewFragment);
        // Captions at the current position are hit-tested topmost first
        AppMethodBeat.i(35732);
        Intrinsics.checkNotNullParameter(pointF, "curPoint");
        ArrayList<NvsTimelineCaption> arrayList = new ArrayList<>();
        NvsTimeline nvsTimeline = effectPreviewFragment.timeline;
        if (nvsTimeline != null) {
            NvsStreamingContext nvsStreamingContext = effectPreviewFragment.streamingContext;
            // Without a streaming context the position falls back to 0, the start of the timeline.
            List<NvsTimelineCaption> captionsByTimelinePosition = nvsTimeline.getCaptionsByTimelinePosition(nvsStreamingContext != null ? nvsStreamingContext.getTimelineCurrentPosition(nvsTimeline) : 0);
            // A null or empty result leaves the list empty, so no caption is tried and the sticker
            // pass runs instead.
            if (captionsByTimelinePosition == null || captionsByTimelinePosition.isEmpty()) {
                noCaptions = true;
            } else {
                noCaptions = false;
            }
            if (!noCaptions) {
                arrayList.addAll(captionsByTimelinePosition);
            }
        }
        boolean captionHit = false;
        if (!arrayList.isEmpty()) {
            for (int index = (arrayList.size() - 1); index >= 0; index--) {
                NvsTimelineCaption nvsTimelineCaption2 = arrayList.get(index);
                nvsTimelineCaption2.getBoundingRectangleVertices();
                // The hit region is built from the fragment's mapCaptionVertices output, then
                // passed through rotatePoints below.
                List<PointF> mapCaptionVertices = effectPreviewFragment.mapCaptionVertices(nvsTimelineCaption2);
                // zValueInfo is keyed by the caption's z value boxed as a Float; a missing map or
                // entry gives padding 0, so a caption at z 2.0 with no entry is tested unpadded.
                Map<Float, CaptionEditInfo> map = effectPreviewFragment.zValueInfo;
                CaptionEditInfo captionEditInfo = null;
                if (map != null) {
                    captionEditInfo = map.get(Float.valueOf(nvsTimelineCaption2.getZValue()));
                }
                float paddingScale = 0.0f;
                if (captionEditInfo != null) {
                    paddingScale = captionEditInfo.paddingLeftScale;
                }
                // The same points serve both the hit test and the frame drawn below, so the frame
                // outlines exactly the area that was tested.
                List<PointF> rotatePoints = effectPreviewFragment.rotatePoints(mapCaptionVertices, nvsTimelineCaption2.getRotationZ(), paddingScale);
                // Touch coordinates are truncated to int before the test, so (120.9, 45.2) is
                // checked as (120, 45).
                if (effectPreviewFragment.createTouchRegion(rotatePoints).contains((int) pointF.x, (int) pointF.y)) {
                    // Captions with category 2 and a non-zero theme role are passed over and the
                    // loop moves on to the next lower caption, so a touch never selects them.
                    if (!(nvsTimelineCaption2.getCategory() == 2 && nvsTimelineCaption2.getRoleInTheme() != 0)) {
                        Map<Float, CaptionEditInfo> map2 = effectPreviewFragment.zValueInfo;
                        CaptionEditInfo captionEditInfo2 = map2 == null ? null : map2.get(Float.valueOf(nvsTimelineCaption2.getZValue()));
                        // With canSelect false the frame is cleared, but the lines after this
                        // branch still make this caption current and count it as a hit.
                        if (captionEditInfo2 != null && !captionEditInfo2.canSelect) {
                            effectPreviewFragment.clearDrawRect();
                        } else {
                            DrawRect drawRect = (DrawRect) effectPreviewFragment._$_findCachedViewById(R.id.drawRect);
                            Map<Float, CaptionEditInfo> map3 = effectPreviewFragment.zValueInfo;
                            CaptionEditInfo captionEditInfo3 = map3 == null ? null : map3.get(Float.valueOf(nvsTimelineCaption2.getZValue()));
                            // No zValueInfo entry means the frame is drawn with editing off.
                            boolean canEdit = captionEditInfo3 != null && captionEditInfo3.canEdit;
                            drawRect.updateCaptionRect(rotatePoints, 0, canEdit);
                        }
                        // Stored on the fragment for drag, scale and delete; the break then ends
                        // the scan at this first match.
                        effectPreviewFragment.currentCaption = nvsTimelineCaption2;
                        captionHit = true;
                        break;
                    }
                }
            }
        }
        AppMethodBeat.o(35732);
        if (captionHit) {
            EffectPreviewFragment effectPreviewFragment2 = this.fragment;
            // Kind 0 marks a caption; drag and scale-rotate branch on this value.
            effectPreviewFragment2.captionKind = 0;
            OverlayEffectController overlayEffectController = effectPreviewFragment2.captionHelper;
            if (overlayEffectController != null) {
                // Keeps the controller's current caption equal to the fragment's, since onDelete
                // removes the controller's copy.
                overlayEffectController.setCurrentCaption(effectPreviewFragment2.currentCaption);
            }
        } else {
            EffectPreviewFragment effectPreviewFragment3 = this.fragment;
            Objects.requireNonNull(effectPreviewFragment3);
            // No caption was hit, so the animated stickers are hit-tested next
            AppMethodBeat.i(35728);
            Intrinsics.checkNotNullParameter(pointF, "curPoint");
            List<NvsTimelineAnimatedSticker> arrayList2 = new ArrayList<>();
            NvsTimeline nvsTimeline2 = effectPreviewFragment3.timeline;
            if (nvsTimeline2 != null) {
                NvsStreamingContext nvsStreamingContext2 = effectPreviewFragment3.streamingContext;
                // Same position rule as for captions; a null list becomes an empty one so the loop
                // is skipped.
                arrayList2 = nvsTimeline2.getAnimatedStickersByTimelinePosition(nvsStreamingContext2 != null ? nvsStreamingContext2.getTimelineCurrentPosition(nvsTimeline2) : 0);
                if (arrayList2 == null) {
                    arrayList2 = new ArrayList<>();
                }
            }
            boolean stickerHit = false;
            if (!arrayList2.isEmpty()) {
                for (int stickerIndex = (arrayList2.size() - 1); stickerIndex >= 0; stickerIndex--) {
                    NvsTimelineAnimatedSticker nvsTimelineAnimatedSticker = arrayList2.get(stickerIndex);
                    // Sticker vertices go straight through liveWindow.mapCanonicalToView one by
                    // one, with no rotatePoints or padding step as captions have.
                    List<PointF> boundingRectangleVertices2 = nvsTimelineAnimatedSticker.getBoundingRectangleVertices();
                    ArrayList<PointF> arrayList3 = new ArrayList<>();
                    Intrinsics.checkNotNullExpressionValue(boundingRectangleVertices2, "list");
                    int size = boundingRectangleVertices2.size();
                    for (int i = 0; i < size; i++) {
                        arrayList3.add(((NvsLiveWindow) effectPreviewFragment3._$_findCachedViewById(R.id.liveWindow)).mapCanonicalToView(boundingRectangleVertices2.get(i)));
                    }
                    // On a hit the frame is drawn from the mapped points and the sticker becomes
                    // current with captionKind 1.
                    if (effectPreviewFragment3.createTouchRegion(arrayList3).contains((int) pointF.x, (int) pointF.y)) {
                        ((DrawRect) effectPreviewFragment3._$_findCachedViewById(R.id.drawRect)).updateRect(arrayList3, 1);
                        effectPreviewFragment3.currentSticker = nvsTimelineAnimatedSticker;
                        effectPreviewFragment3.captionKind = 1;
                        stickerHit = true;
                        break;
                    }
                }
            }
            AppMethodBeat.o(35728);
            if (stickerHit) {
                EffectPreviewFragment effectPreviewFragment4 = this.fragment;
                effectPreviewFragment4.captionKind = 1;
                OverlayEffectController overlayEffectController2 = effectPreviewFragment4.captionHelper;
                if (overlayEffectController2 != null) {
                    NvsTimelineAnimatedSticker currentSticker = effectPreviewFragment4.currentSticker;
                    AppMethodBeat.i(36169);
                    // The controller's sticker is set here because onDelete removes
                    // overlayEffectController.currentSticker, not the fragment's; any open caption
                    // edit layout is closed.
                    overlayEffectController2.currentSticker = currentSticker;
                    CaptionEditLayout captionEditLayout = overlayEffectController2.captionEditLayout;
                    if (captionEditLayout != null) {
                        captionEditLayout.close(true, true);
                    }
                    AppMethodBeat.o(36169);
                }
                EffectPreviewFragment.applyToActivity(this.fragment, false);
            } else {
                EffectPreviewFragment.applyToActivity(this.fragment, true);
            }
        }
        int i2 = this.fragment.captionKind;
        AppMethodBeat.o(37153);
    }

    /**
     * Scales by scale about the pivot, converted from view to canonical coordinates, then rotates
     * by degrees; this applies to the current caption when captionKind is 0 or to the current
     * sticker when it is 1. Any other kind, a null target or a target whose bounding vertices are
     * null leaves everything unchanged, and after a change the frame is redrawn through
     * drawCaptionRect or onStickerReady.
     */
    @Override // com.alnevia.video.upload.effects.view.DrawRect.OnTouchListener
    public void onScaleAndRotate(float scale, PointF pivot, float degrees) {
        AppMethodBeat.i(37149);
        PointF mapViewToCanonical = ((NvsLiveWindow) this.fragment._$_findCachedViewById(R.id.liveWindow)).mapViewToCanonical(pivot);
        EffectPreviewFragment effectPreviewFragment = this.fragment;
        int i = effectPreviewFragment.captionKind;
        if (i == 0) {
            NvsTimelineCaption nvsTimelineCaption = effectPreviewFragment.currentCaption;
            if (nvsTimelineCaption != null && nvsTimelineCaption.getBoundingRectangleVertices() != null) {
                nvsTimelineCaption.scaleCaption(scale, mapViewToCanonical);
                nvsTimelineCaption.rotateCaption(degrees);
                this.fragment.drawCaptionRect(nvsTimelineCaption);
            }
        } else if (i == 1) {
            NvsTimelineAnimatedSticker nvsTimelineAnimatedSticker = effectPreviewFragment.currentSticker;
            if (nvsTimelineAnimatedSticker != null && nvsTimelineAnimatedSticker.getBoundingRectangleVertices() != null) {
                nvsTimelineAnimatedSticker.scaleAnimatedSticker(scale, mapViewToCanonical);
                nvsTimelineAnimatedSticker.rotateAnimatedSticker(degrees);
                this.fragment.onStickerReady(nvsTimelineAnimatedSticker);
            }
        }
        Objects.requireNonNull(this.fragment);
        AppMethodBeat.o(37149);
    }

    /**
     * Opens an editor for the controller's selected caption info, not for the fragment's
     * currentCaption. Location captions go to AppUtils.navigateToLocationSelect with 3, which
     * needs the controller's context to be an Activity, and nothing happens when it is not; every
     * other caption opens showCaptionDialog. A null controller, captionController or selection
     * makes this do nothing.
     */
    @Override // com.alnevia.video.upload.effects.view.DrawRect.OnTouchListener
    public void onEditClick() {
        AppMethodBeat.i(37160);
        Objects.requireNonNull(this.fragment);
        OverlayEffectController overlayEffectController = this.fragment.captionHelper;
        if (overlayEffectController != null) {
            AppMethodBeat.i(36212);
            CaptionController captionController = overlayEffectController.captionController;
            if (captionController != null) {
                CaptionInfo selectedCaptionInfo = captionController.getSelectedCaptionInfo();
                if (selectedCaptionInfo == null) {
                    AppMethodBeat.o(36212);
                } else if (selectedCaptionInfo.isLocation()) {
                    Context context = overlayEffectController.context;
                    if (!(context instanceof Activity)) {
                        context = null;
                    }
                    Activity activity = (Activity) context;
                    if (activity == null) {
                        AppMethodBeat.o(36212);
                    } else {
                        CaptionController captionController2 = overlayEffectController.captionController;
                        AppUtils.navigateToLocationSelect(activity, captionController2 == null ? null : captionController2.getSelectedCaptionInfo(), 3);
                        AppMethodBeat.o(36212);
                    }
                } else {
                    overlayEffectController.showCaptionDialog(selectedCaptionInfo);
                    AppMethodBeat.o(36212);
                }
            } else {
                AppMethodBeat.o(36212);
            }
        }
        AppMethodBeat.o(37160);
    }

    @Override // com.alnevia.video.upload.effects.view.DrawRect.OnTouchListener
    public void onAlignClick() {
    }

    @Override // com.alnevia.video.upload.effects.view.DrawRect.OnTouchListener
    public void onHorizontalFlipClick() {
    }

    /**
     * Moves the current caption or sticker by the canonical difference between the previous and
     * the current touch point; canonical points (10, 40) then (25, 30) give a translation of (15,
     * -10). Each call moves only by the step since the last event, so a whole drag is the sum of
     * its steps, and the frame is redrawn as in onScaleAndRotate.
     */
    @Override // com.alnevia.video.upload.effects.view.DrawRect.OnTouchListener
    public void onDrag(PointF pointF, PointF pointF2) {
        AppMethodBeat.i(37145);
        Intrinsics.checkNotNullParameter(pointF, "prePointF");
        Intrinsics.checkNotNullParameter(pointF2, "nowPointF");
        PointF mapViewToCanonical = ((NvsLiveWindow) this.fragment._$_findCachedViewById(R.id.liveWindow)).mapViewToCanonical(pointF);
        PointF mapViewToCanonical2 = ((NvsLiveWindow) this.fragment._$_findCachedViewById(R.id.liveWindow)).mapViewToCanonical(pointF2);
        PointF pointF3 = new PointF(mapViewToCanonical2.x - mapViewToCanonical.x, mapViewToCanonical2.y - mapViewToCanonical.y);
        EffectPreviewFragment effectPreviewFragment = this.fragment;
        int i = effectPreviewFragment.captionKind;
        if (i == 0) {
            NvsTimelineCaption nvsTimelineCaption = effectPreviewFragment.currentCaption;
            if (nvsTimelineCaption != null) {
                nvsTimelineCaption.translateCaption(pointF3);
                this.fragment.drawCaptionRect(nvsTimelineCaption);
            }
        } else if (i == 1) {
            NvsTimelineAnimatedSticker nvsTimelineAnimatedSticker = effectPreviewFragment.currentSticker;
            if (nvsTimelineAnimatedSticker != null) {
                nvsTimelineAnimatedSticker.translateAnimatedSticker(pointF3);
                this.fragment.onStickerReady(nvsTimelineAnimatedSticker);
            }
        }
        AppMethodBeat.o(37145);
    }

    @Override // com.alnevia.video.upload.effects.view.DrawRect.OnTouchListener
    public void onBeyondDrawRectClick() {
    }

    /**
     * Deletes whatever captionKind names, using the controller's own currentSticker or
     * currentCaption. For a sticker it also drops the matching stickerInfos entry, clears
     * selectedSticker and removes the sticker from the timeline; for a caption it asks
     * captionController to remove it, clears the controller's caption and dismisses the edit
     * layout. The fragment's own currentCaption and currentSticker are not cleared here.
     */
    @Override // com.alnevia.video.upload.effects.view.DrawRect.OnTouchListener
    public void onDelete() {
        AppMethodBeat.i(37151);
        Objects.requireNonNull(this.fragment);
        EffectPreviewFragment effectPreviewFragment = this.fragment;
        OverlayEffectController overlayEffectController = effectPreviewFragment.captionHelper;
        if (overlayEffectController != null) {
            int captionKind = effectPreviewFragment.captionKind;
            AppMethodBeat.i(36159);
            if (captionKind == 1) {
                AppMethodBeat.i(36236);
                NvsAnimatedSticker currentSticker = overlayEffectController.currentSticker;
                int index = 0;
                // The z value is truncated to int before matching, so a sticker at z 3.7 matches
                // an entry whose zValue is 3, and a null sticker uses 0.
                int zValue = currentSticker != null ? (int) currentSticker.getZValue() : 0;
                // Find the sticker data entry with the same z value
                AppMethodBeat.i(36252);
                int size = overlayEffectController.stickerInfos.size();
                while (true) {
                    if (index >= size) {
                        // -1 marks no match; stickerInfos is then left as it is, but the sticker
                        // is still removed from the timeline below.
                        index = -1;
                        break;
                    }
                    Object stickerInfo = overlayEffectController.stickerInfos.get(index);
                    Intrinsics.checkNotNullExpressionValue(stickerInfo, "mStickerData[i]");
                    // Only the first entry with this z value is found and removed.
                    if (zValue == ((app.video.effects.ui.EffectPreviewPage.StickerInfo) stickerInfo).zValue) {
                        break;
                    }
                    index++;
                }
                AppMethodBeat.o(36252);
                if (index >= 0) {
                    overlayEffectController.stickerInfos.remove(index);
                }
                overlayEffectController.selectedSticker = null;
                NvsTimeline timeline = overlayEffectController.timeline;
                if (timeline != null) {
                    timeline.removeAnimatedSticker(overlayEffectController.currentSticker);
                }
                overlayEffectController.currentSticker = null;
                AppMethodBeat.o(36236);
            } else if (captionKind == 0) {
                // With a null captionController the removal is skipped, but the current caption is
                // still cleared and the layout dismissed.
                if (overlayEffectController.captionController != null) overlayEffectController.captionController.removeTimelineCaption(overlayEffectController.currentCaption);
                overlayEffectController.setCurrentCaption(null);
                CaptionEditLayout captionEditLayout = overlayEffectController.captionEditLayout;
                if (captionEditLayout != null) {
                    captionEditLayout.dismiss(true);
                }
            }
            AppMethodBeat.o(36159);
        }
        EffectPreviewFragment effectPreviewFragment2 = this.fragment;
        // applyToActivity runs only while the fragment still has a timeline.
        if (effectPreviewFragment2.timeline != null) {
            EffectPreviewFragment.applyToActivity(effectPreviewFragment2, true);
        }
        AppMethodBeat.o(37151);
    }

    @Override // com.alnevia.video.upload.effects.view.DrawRect.OnTouchListener
    public void onTouchUp() {
    }
}
