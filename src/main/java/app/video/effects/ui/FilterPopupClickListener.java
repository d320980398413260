/*
 * Click handler that shows the filter popup. Once beginClick lets a click through, it logs the
 * click. It leaves the popup closed when panelState.isAllowed(5) is true. Otherwise it builds the
 * popup into captionState if needed, shows it over duetPanel, marks red dot 10 read and calls
 * bindData. Tracking and the 45620 trace close run whether or not the click is skipped.
 */
package app.video.effects.ui;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.base.reddot.RedDotManager;
import app.effects.filter.ui.FilterPopupWindow;

public final class FilterPopupClickListener implements View.OnClickListener {
    public final EffectPreviewPage panel;

    public FilterPopupClickListener(EffectPreviewPage teltaLioPanel) {
        this.panel = teltaLioPanel;
    }

    @Override
    public final void onClick(View view) {
        EffectPreviewPage teltaLioPanel = this.panel;
        // starts the trace for 45620; true means this click is skipped
        if (!EffectPreviewPage.beginClick(45620, teltaLioPanel)) {
            teltaLioPanel.logClick("filter");
            EffectPreviewPage.PanelState panelState = teltaLioPanel.panelState;
            if (panelState == null || !panelState.isAllowed(5)) {
                AppMethodBeat.i(45485);
                showPopup:
                {
                    try {
                        // The popup is built only while captionState is null and is reused
                        // afterwards; with no context it is never built and the handler stops
                        // here.
                        if (teltaLioPanel.captionState == null) {
                            Context context = teltaLioPanel.context;
                            if (context == null) {
                                // The trace is closed here because the break jumps past the
                                // closing call below, so 45485 is ended once on either path.
                                AppMethodBeat.o(45485);
                                break showPopup;
                            }
                            teltaLioPanel.captionState = new FilterPopupWindow(context, new FilterPopupDismissListener(teltaLioPanel), null, 0);
                        }
                        PopupWindow popupWindow = teltaLioPanel.captionState;
                        if (popupWindow != null) {
                            popupWindow.setOutsideTouchable(true);
                        }
                        // Without duetPanel the popup is configured but not shown, yet the red dot
                        // is still marked read and bindData still runs.
                        View anchorView = teltaLioPanel.duetPanel;
                        if (anchorView != null) {
                            PopupWindow captionStateHolder = teltaLioPanel.captionState;
                            if (captionStateHolder != null) {
                                AppMethodBeat.i(46147);
                                // 81 = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
                                captionStateHolder.showAtLocation(anchorView, 81, 0, 0);
                                AppMethodBeat.o(46147);
                            }
                        }
                        RedDotManager.instance.get().markRead(10);
                        teltaLioPanel.bindData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppMethodBeat.o(45485);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(45620);
    }
}
