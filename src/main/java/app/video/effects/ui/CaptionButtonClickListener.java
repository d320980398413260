/*
 * Handles a tap on the page's caption button. Unless the click is swallowed, it reports the tap,
 * posts a draw-rect update, applies the caption at index 2 and opens the caption editor in editing
 * mode. Every path ends by passing the view to the Sensors Data click tracker and closing the
 * 45604 trace section.
 */
package app.video.effects.ui;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.caption.CaptionEditLayout;

import app.bus.EventBus;
import app.bus.TaggedValue;
import app.caption.style.loader.CaptionManager;

public final class CaptionButtonClickListener implements View.OnClickListener {
    public final EffectPreviewPage owner;

    public CaptionButtonClickListener(EffectPreviewPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        EffectPreviewPage this$0 = this.owner;
        // The click does nothing further when beginClick returns true or panelState allows kind 0.
        // Only tracking and the trace close run.
        if(EffectPreviewPage.beginClick(45604, this$0)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(45604);
        }
        else if(this$0.panelState != null && this$0.panelState.isAllowed(0)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(45604);
        }
        else {
            // pageMode 1 reports through reportEvent, and any other mode reports through
            // reportAction, both with the label "text".
            if(this$0.pageMode == 1) {
                this$0.reportEvent("text");
            }
            else {
                this$0.reportAction("text");
            }

            AppMethodBeat.i(45528);
            EventBus.getInstance().post(new TaggedValue("rx_update_draw_rect", null));
            CaptionInfo captionInfo = null;
            if(this$0.captionManager != null) {
                captionInfo = this$0.captionManager.getCaptionAt(2);
            }

            // With no caption manager or no caption at index 2, applyCaption receives null and the
            // editor opens with a null CaptionInfo.
            if(captionInfo != null) {
                CaptionManager captionManager = this$0.captionManager;
                this$0.applyCaption((captionManager != null ? captionManager.createCaption(captionInfo) : null));
            }
            else {
                this$0.applyCaption((com.meicam.sdk.NvsTimelineCaption) null);
            }

            CaptionEditLayout captionEditLayout = this$0.captionEditLayout;
            if(captionEditLayout != null) {
                captionEditLayout.setCaptionInfo(captionInfo);
                captionEditLayout.setEditing(true);
                captionEditLayout.setCallback(this$0);
                // The source "button" tags this entry path for the editor. CaptionSelectCallback
                // sets "style" instead.
                captionEditLayout.source = "button";
                captionEditLayout.show();
            }

            AppMethodBeat.o(45528);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(45604);
        }
    }
}
