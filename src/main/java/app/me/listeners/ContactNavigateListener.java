/*
 * Stateless click handler that logs a "contact" click for the privacy page and then opens the
 * route "/app/page/contact" through ARouter. It holds no state, so the single INSTANCE can serve
 * every view it is set on.
 */
package app.me.listeners;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.PrivacyActivity;

import app.settings.SettingsTracker;

public final class ContactNavigateListener implements View.OnClickListener {
    public static final ContactNavigateListener INSTANCE = new ContactNavigateListener();

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(54932);
        SettingsTracker.INSTANCE.trackPrivacyPageClick("contact");
        // This inner AppMethodBeat pair has its own id, so the navigation step is traced
        // separately inside the outer pair.
        AppMethodBeat.i(35450);
        ARouter.getInstance().build("/app/page/contact").navigation();
        AppMethodBeat.o(35450);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(54932);
    }
}
