/*
 * Click handler for a tool entry on a video page. It picks a numeric tool type from the tool key
 * and opens the tool through DeepLinkRouter with the key, the parameter and the item's language.
 * It then lets the item view handle the click and records user action 27. Last, it sends a
 * "click_tool_exposed" report with the tool name and its EffectTags type, and passes the view to
 * Sensors Data auto-tracking.
 */
package app.norteria;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.cloudconfig.UserActionHelper;
import app.report.ReportRequest;
import app.report.SensorsDataWrapper;
import app.router.DeepLinkRouter;
import app.video.effects.ui.EffectTags;

import java.util.HashMap;

public final class ToolClickListener implements View.OnClickListener {
    public final VideoPagerItemView itemView;
    public final String toolKey;
    public final String toolParam;

    public ToolClickListener(VideoPagerItemView itemView, String toolKey, String toolParam) {
        this.itemView = itemView;
        this.toolKey = toolKey;
        this.toolParam = toolParam;
    }

    @Override
    public final void onClick(View view) {
        VideoPagerItemView itemView = this.itemView;
        String toolKey = this.toolKey;
        String toolParam = this.toolParam;
        AppMethodBeat.i(33960);
        String lang = itemView.zalsaViaItem.lang;
        // A null item language is sent as an empty string, so the router always gets a non-null
        // language.
        String language = lang == null ? "" : lang;
        AppMethodBeat.i(40168);
        // Tool type code taken from the tool key prefix
        int toolType;
        // The checks run in order and the first match sets the type, so a key matched by more than
        // one check gets the earlier code. A null key, or one no check matches, gets 111.
        if (toolKey != null && t.c0.h.A(toolKey, "ffff_makeup", false, 2)) {
            toolType = 112;
        } else if (toolKey != null && t.c0.h.A(toolKey, "ffff_teltalio", false, 2)) {
            toolType = 113;
        } else if (toolKey != null && t.c0.h.A(toolKey, "nnnn_filter", false, 2)) {
            toolType = 114;
        } else {
            toolType = 111;
        }
        AppMethodBeat.o(40168);
        DeepLinkRouter.openTool(null, toolKey, toolParam, language, toolType, null);
        itemView.handleToolClick(toolKey);
        UserActionHelper.recordAction(itemView.zalsaViaItem, 27);
        AppMethodBeat.i(43434);
        AppMethodBeat.i(35036);
        HashMap map = new HashMap<>();
        AppMethodBeat.o(35036);
        AppMethodBeat.i(35042);
        map.put("tool_name", toolKey);
        AppMethodBeat.o(35042);
        // The report's tool_type is the name EffectTags gives the key, separate from the numeric
        // toolType passed to the router.
        String toolTypeName = EffectTags.getToolType(toolKey);
        AppMethodBeat.i(35042);
        map.put("tool_type", toolTypeName);
        AppMethodBeat.o(35042);
        AppMethodBeat.i(35051);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35087);
        ReportRequest request = new ReportRequest("click_tool_exposed", map, null, null, null, null, null, null, false,
                false, true, reportEnabled, false, false);
        // As with the other reports, common params are turned off before send().
        request.withCommonParams = false;
        AppMethodBeat.o(35087);
        request.send();
        AppMethodBeat.o(43434);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(33960);
    }
}
