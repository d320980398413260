/*
 * Handles a tap on the sticker entry. After the double-click guard and the permit check for item
 * 1, it marks red dot 6 as read and refreshes the sticker red dot. It then tells the callback that
 * panel 1 is visible and shows a fresh StickerListFragment on the controller's fragment manager.
 * Last, it reports "sticker" as a preview or a normal click depending on mode.
 */
package com.alnevia.video.upload.effects;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.base.reddot.RedDotManager;
import app.dialog.BaseDialogFragment;
import app.collage.edit.PanelDismissListener;
import app.collage.edit.OverlayEffectController;
import app.sticker.list.StickerListFragment;

public final class VideoEffectTools$initStickerView$1 implements View.OnClickListener {
    public final OverlayEffectController tools;

    public VideoEffectTools$initStickerView$1(OverlayEffectController tools) {
        this.tools = tools;
    }

    public final void onClick(View view) {
        AppMethodBeat.i(35061);
        if (OverlayEffectController.isDoubleClick(this.tools)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(35061);
            return;
        }
        OverlayEffectController.ItemChecker itemChecker = this.tools.itemChecker;
        // A true result for item 1 stops the handler. A null checker lets the tap through.
        if (itemChecker != null && itemChecker.checkItemPermit(1)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(35061);
            return;
        }
        // The dot is marked read before the refresh call that follows.
        RedDotManager.instance.get().markRead(6);
        OverlayEffectController videoEffectTools = this.tools;
        AppMethodBeat.i(37104);
        videoEffectTools.updateStickerRedDot();
        AppMethodBeat.o(37104);
        OverlayEffectController videoEffectTools2 = this.tools;
        AppMethodBeat.i(37108);
        AppMethodBeat.i(36234);
        OverlayEffectController.EffectCallback panelListener = videoEffectTools2.callback;
        if (panelListener != null) {
            // A null callback skips the visibility notice, but the fragment is still shown.
            panelListener.setPanelVisible(1, true);
        }
        AppMethodBeat.i(36028);
        // A new fragment is built on every tap; none is kept for reuse.
        BaseDialogFragment stickerListFragment = new StickerListFragment();
        AppMethodBeat.o(36028);
        stickerListFragment.showAsync(videoEffectTools2.fragmentManager, "BaseDialogFragment");
        // The dismiss listener is attached after showAsync is called and holds the controller.
        stickerListFragment.dismissListener = new PanelDismissListener(videoEffectTools2);
        // Mode 1 uses the instance method reportPreviewClick, while the caption handler uses a
        // static preview method.
        if (videoEffectTools2.mode == 1) {
            videoEffectTools2.reportPreviewClick("sticker");
        } else {
            videoEffectTools2.reportClickEvent("sticker");
        }
        AppMethodBeat.o(36234);
        AppMethodBeat.o(37108);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(35061);
    }
}
