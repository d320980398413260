/*
 * Handles a tap on the caption ("text") entry. It ignores double clicks and items the checker
 * blocks, then reports the click and posts a redraw request on the bus. Next it takes the first
 * caption of type 2 from the caption controller, makes it current, and opens the caption edit
 * layout with the controller as callback. Every exit path closes the trace markers it opened and
 * records the click for analytics.
 */
package com.alnevia.video.upload.effects;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.caption.CaptionEditLayout;

import app.collage.edit.OverlayEffectController;
import app.caption.edit.CaptionController;
import com.meicam.sdk.NvsTimelineCaption;

import app.cache3.EventMessage;
import app.cache3.RxBus;

/**
 * Click handler for the caption ("text") entry of the owning OverlayEffectController.
 */
public final class VideoEffectTools$initCaptionView$1 implements View.OnClickListener {
    public final OverlayEffectController tools;

    public VideoEffectTools$initCaptionView$1(OverlayEffectController tools) {
        this.tools = tools;
    }

    public final void onClick(View view) {
        AppMethodBeat.i(35054);
        // A double click returns before any reporting or UI change, but it still closes the outer
        // trace marker and tracks the view.
        if (OverlayEffectController.isDoubleClick(this.tools)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(35054);
            return;
        }
        OverlayEffectController.ItemChecker itemChecker = this.tools.itemChecker;
        // A true result for item 0 stops the handler. With a null checker, every tap goes through.
        if (itemChecker != null && itemChecker.checkItemPermit(0)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(35054);
            return;
        }
        // Mode 1 reports through the static preview method. Any other mode uses reportClickEvent.
        // Both send the "text" key.
        if (this.tools.mode == 1) {
            OverlayEffectController.reportPreviewClickFor(this.tools, "text");
        } else {
            this.tools.reportClickEvent("text");
        }
        OverlayEffectController videoEffectTools = this.tools;
        // These nested trace markers are closed in reverse order after the layout is shown.
        AppMethodBeat.i(37134);
        AppMethodBeat.i(37033);
        // The redraw request goes out with a null payload before the caption is looked up.
        RxBus.getInstance().post(new EventMessage("rx_update_draw_rect", null));
        CaptionController captionManager = videoEffectTools.captionController;
        // A missing caption controller gives null here, just as when no caption of type 2 exists.
        CaptionInfo captionInfo = captionManager != null ? captionManager.getFirstCaptionByType(2) : null;
        if (captionInfo != null) {
            CaptionController captionManager2 = videoEffectTools.captionController;
            // If the controller field reads null at this point, the current caption is cleared
            // even though captionInfo was found.
            videoEffectTools.setCurrentCaption(captionManager2 != null ? captionManager2.findTimelineCaption(captionInfo) : null);
        } else {
            videoEffectTools.setCurrentCaption(null);
        }
        CaptionEditLayout captionEditLayout = videoEffectTools.captionEditLayout;
        if (captionEditLayout != null) {
            // captionInfo may be null, in which case the layout receives null and the current
            // caption was already cleared above.
            captionEditLayout.setCaptionInfo(captionInfo);
            captionEditLayout.setReturnToQuote(true);
            captionEditLayout.setCallback(videoEffectTools);
            captionEditLayout.source = "button";
            // With no edit layout, nothing opens, but the redraw event and the current-caption
            // change have already taken effect.
            captionEditLayout.show();
        }
        AppMethodBeat.o(37033);
        AppMethodBeat.o(37134);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(35054);
    }
}
