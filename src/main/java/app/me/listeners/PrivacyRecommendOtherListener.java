/*
 * Watches the recommend-other switch on the privacy page. Only a change to checked is acted on: it
 * logs "recommend_other" and passes switch type "2" with the checked value to changeSwitchState. A
 * change to unchecked does not reach changeSwitchState here.
 */
package app.me.listeners;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.PrivacyActivity;

import app.settings.SettingsTracker;

public final class PrivacyRecommendOtherListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacyActivity activity;

    public PrivacyRecommendOtherListener(PrivacyActivity privacyActivity) {
        this.activity = privacyActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        AppMethodBeat.i(54927);
        if (checked) {
            SettingsTracker.INSTANCE.trackPrivacyPageClick("recommend_other");
            this.activity.changeSwitchState("2", checked);
        }
        // The Sensors report runs for both directions, so every change is counted even though only
        // checking is acted on.
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        AppMethodBeat.o(54927);
    }
}
