package com.alnevia.video.upload.effects;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.base.reddot.RedDotManager;
import app.collage.edit.FilterDismissListener;
import app.collage.edit.OverlayEffectController;
import app.effects.filter.ui.FilterPopupWindow;

/**
 * Click handler for the filter entry. It opens the filter popup above the preview.
 */
public final class VideoEffectTools$initFilterView$1 implements View.OnClickListener {
    public final OverlayEffectController tools;

    public VideoEffectTools$initFilterView$1(OverlayEffectController tools) {
        this.tools = tools;
    }

    public final void onClick(View view) {
        AppMethodBeat.i(35039);
        if (OverlayEffectController.isDoubleClick(this.tools)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(35039);
            return;
        }
        // Unlike the caption and sticker handlers, the entry click is reported before the
        // interceptor check, so intercepted clicks are still reported.
        this.tools.reportClickEvent("filter");
        OverlayEffectController.ItemChecker itemChecker = this.tools.itemChecker;
        if (itemChecker != null && itemChecker.checkItemPermit(5)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(35039);
            return;
        }
        OverlayEffectController videoEffectTools = this.tools;
        AppMethodBeat.i(37141);
        AppMethodBeat.i(37001);
        try {
            // The popup is built once and reused on later clicks. The field named stickerPanel
            // holds the FilterPopupWindow here.
            if (videoEffectTools.stickerPanel == null) {
                Context context = videoEffectTools.context;
                // Without a context nothing is shown. This return closes 37001, 37141 and 35039 in
                // the reverse order they were opened.
                if (context == null) {
                    AppMethodBeat.o(37001);
                    AppMethodBeat.o(37141);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    AppMethodBeat.o(35039);
                    return;
                }
                FilterDismissListener filterDismissListener = new FilterDismissListener(videoEffectTools);
                videoEffectTools.stickerPanel = new FilterPopupWindow(context, filterDismissListener, null, 0);
            }
            PopupWindow popupWindow = videoEffectTools.stickerPanel;
            if (popupWindow != null) {
                popupWindow.setOutsideTouchable(true);
            }
            View anchorView = videoEffectTools.anchorView;
            // With no preview view, the popup is not shown, but red dot 10 is still cleared and
            // onFilterPanelShown still runs.
            if (anchorView != null) {
                PopupWindow popupWindow2 = videoEffectTools.stickerPanel;
                if (popupWindow2 != null) {
                    AppMethodBeat.i(37174);
                    popupWindow2.showAtLocation(anchorView, 81, 0, 0);
                    AppMethodBeat.o(37174);
                }
            }
            RedDotManager.instance.get().markRead(10);
            videoEffectTools.updateFilterRedDot();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(37001);
        AppMethodBeat.o(37141);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(35039);
    }
}
