/*
 * Click handler for the back controls of the add-friend screen: every click returns through the
 * activity's onBackPressed and is then logged with Sensors Data auto-tracking.
 */
package friend.dialog;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.follow2.friend.AddFriendActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AddFriendBackClickListener implements View.OnClickListener {
    public final AddFriendActivity activity;

    public AddFriendBackClickListener(AddFriendActivity addFriendActivity) {
        this.activity = addFriendActivity;
    }

    @Override
    public final void onClick(View view) {
        AddFriendActivity addFriendActivity = this.activity;
        AppMethodBeat.i(51685);
        Intrinsics.checkNotNullParameter(addFriendActivity, "this$0");
        // The light back icon keeps the default back animation; any other view also calls
        // overridePendingTransition(0, 0), so the screen closes with none.
        if (view.getId() == R.id.ic_back_light) {
            addFriendActivity.onBackPressed();
        } else {
            addFriendActivity.onBackPressed();
            addFriendActivity.overridePendingTransition(0, 0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(51685);
    }
}
