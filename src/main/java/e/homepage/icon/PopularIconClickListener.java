/*
 * Handles a tap on the home page's popular icon. It opens the icon's URL as a deep link tagged
 * popular_badge, then sends a click_popular_icon report with the icon's name and link. The report
 * is built and sent even when the icon or its URL is null, with null values in the map.
 */
package e.homepage.icon;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.icon.HomePageIconModel;
import com.alnevia.homepage.icon.IconModel;

import app.deeplink.DeepLinkHelper;
import app.main.report.ReportConfig;
import app.report.ReportRequest;

import java.util.HashMap;

public final class PopularIconClickListener implements View.OnClickListener {
    public final HomePageIconModel $model;
    public final Activity $activity;

    public PopularIconClickListener(HomePageIconModel $model, Activity $activity) {
        this.$model = $model;
        this.$activity = $activity;
    }

    @Override
    public final void onClick(View v) {
        AppMethodBeat.i(49966);
        IconModel it = this.$model.icon;
        // No deep link is opened without an icon or a URL, but the report below still runs.
        if (it != null) {
            if (it.iconUrl != null) {
                // The trailing arguments are passed to the helper unchanged.
                DeepLinkHelper.handleUriStringWithDefaults(this.$activity, it.iconUrl, "popular_badge", 0, null, 24);
            }
        }
        // Report the icon click
        IconModel icon = this.$model.icon;
        // A null icon gives a null name and link, and both are still put into the map.
        String name = icon != null ? icon.name : null;
        String link = icon != null ? icon.iconUrl : null;
        // Each AppMethodBeat.i is closed by an o with the same id in reverse order, and these
        // pairs must stay balanced around any change.
        AppMethodBeat.i(50024);
        AppMethodBeat.i(50017);
        AppMethodBeat.i(35036);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(35036);
        AppMethodBeat.i(35042);
        params.put("icon_name", name);
        AppMethodBeat.o(35042);
        AppMethodBeat.i(35042);
        params.put("link", link);
        AppMethodBeat.o(35042);
        AppMethodBeat.i(35051);
        // The switch is read on every click, so a configuration change applies to the next report.
        boolean enabled = ReportConfig.getInstance().enabled;
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35087);
        // The flags are positional and enabled is the fourth of them, so a change in their order
        // changes what is sent.
        ReportRequest request = new ReportRequest("click_popular_icon", params, null, null, null, null, null, null,
                false, false, true, enabled, false, false);
        // Set after construction, so it overrides whatever the constructor chose.
        request.persist = false;
        AppMethodBeat.o(35087);
        request.send();
        AppMethodBeat.o(50017);
        AppMethodBeat.o(50024);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(49966);
    }
}
