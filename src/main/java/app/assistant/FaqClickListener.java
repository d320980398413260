/*
 * Stateless singleton click handler that opens the creator FAQ page with the tab source, then
 * records a FAQ notification event and the Sensors view click.
 */
package app.assistant;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.msgcenter.NotificationReporter;
import app.util.UrlUtils;

public final class FaqClickListener implements View.OnClickListener {
    public static final FaqClickListener INSTANCE = new FaqClickListener();

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(53831);
        UrlUtils.openUrl("/creator/faq", "tab");
        NotificationReporter.INSTANCE.track("FAQ");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(53831);
    }
}
