/*
 * Click handler bound to one URL given at construction. Each click opens that URL with the
 * creator_assistant source, records a creator_level notification event and then the Sensors click.
 */
package app.assistant;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.msgcenter.NotificationReporter;
import app.util.UrlUtils;
import kotlin.jvm.internal.Intrinsics;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final String url;

    public OpenUrlClickListener(String str) {
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        String str = this.url;
        AppMethodBeat.i(53824);
        // The URL is null-checked here at click time, not in the constructor, so a null url only
        // fails when the view is tapped.
        Intrinsics.checkNotNullParameter(str, "$url");
        UrlUtils.openUrl(str, "creator_assistant");
        NotificationReporter.INSTANCE.track("creator_level");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(53824);
    }
}
