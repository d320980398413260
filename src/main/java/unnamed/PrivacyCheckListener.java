/*
 * Handles checked-state changes of two recommendation toggles on a PrivacyActivity, with the mode
 * choosing the toggle. Mode 0 tracks "recommend_me" and passes "1" to updateRecommendSetting; mode
 * 1 tracks "recommend_other" and passes "2". Only a change to checked triggers the tracking and
 * the update, but every change in modes 0 and 1 still goes to SensorsDataAutoTrackHelper, and
 * other modes throw a NullPointerException.
 */
package unnamed;

import android.widget.CompoundButton;

import app.settings.ui.SettingsTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.PrivacyActivity;

public final class PrivacyCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object owner;

    public PrivacyCheckListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                AppMethodBeat.i(45300);
                if (z) {
                    SettingsTracker.INSTANCE.trackPrivacyClick("recommend_other");
                    PrivacyActivity.updateRecommendSetting((PrivacyActivity) this.owner, "2", z);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                AppMethodBeat.o(45300);
                return;
            }
            throw null;
        }
        AppMethodBeat.i(45814);
        // Unchecking sends no update, so the z passed to updateRecommendSetting is always true.
        if (z) {
            SettingsTracker.INSTANCE.trackPrivacyClick("recommend_me");
            PrivacyActivity.updateRecommendSetting((PrivacyActivity) this.owner, "1", z);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        AppMethodBeat.o(45814);
    }
}
