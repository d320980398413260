/*
 * Click listener that records which guide layout the user tapped by setting the matching shown
 * flag on MyAccountActivity, then reports the click to Sensors Data. The layout resource id given
 * at construction picks the flag: birthday_guide_layout sets birthdayGuideShown,
 * gender_birthday_guide_layout sets genderBirthdayGuideShown, and gender_guide_layout sets
 * genderGuideShown.
 */
package app.account;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import java.util.Objects;

public final class GenderGuideClickListener implements View.OnClickListener {
    public final MyAccountActivity $activity;
    public final int $resId;

    public GenderGuideClickListener(MyAccountActivity myAccountActivity, int resId) {
        this.$activity = myAccountActivity;
        this.$resId = resId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyAccountActivity myAccountActivity = this.$activity;
        int resId = this.$resId;
        Objects.requireNonNull(myAccountActivity);
        AppMethodBeat.i(36079);
        // Any other layout id sets no flag, and only the click tracking runs.
        if (resId == R.layout.birthday_guide_layout) {
            myAccountActivity.birthdayGuideShown = true;
        } else if (resId == R.layout.gender_birthday_guide_layout) {
            myAccountActivity.genderBirthdayGuideShown = true;
        } else if (resId == R.layout.gender_guide_layout) {
            myAccountActivity.genderGuideShown = true;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(36079);
    }
}
