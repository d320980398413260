/*
 * Click handler for a profile-completion guide view. It records on the owning account activity
 * which of three guide layouts was tapped, then reports the click through the analytics auto-track
 * helper.
 */
package app.account;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

public final class GuideClickListener implements View.OnClickListener {
    public final MyAccountActivity activity;
    public final int layoutId;

    public GuideClickListener(MyAccountActivity activity, int layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
    }

    @Override
    public final void onClick(View view) {
        MyAccountActivity activity = this.activity;
        int layoutId = this.layoutId;
        AppMethodBeat.i(25808);
        // layoutId selects the flag to set. A layout other than the three guides sets no flag, but
        // the click is still tracked below.
        switch (layoutId) {
            case R.layout.birthday_guide_layout:
                activity.birthdayGuideClicked = true;
                break;
            case R.layout.gender_birthday_guide_layout:
                activity.genderBirthdayGuideClicked = true;
                break;
            case R.layout.gender_guide_layout:
                activity.genderGuideClicked = true;
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(25808);
    }
}
