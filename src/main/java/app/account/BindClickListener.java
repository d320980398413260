/*
 * Maps clicks on the Instagram and YouTube rows of the bind screen to the fragment's bind handler,
 * with the matching platform constant. Each platform has three views that start the same bind: the
 * status, the type label and the whole zone. Clicks on other view ids start no bind but are still
 * passed to click tracking.
 */
package app.account;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountBindFragment;
import com.alnevia.account.bind.AccountBindInfo;

public final class BindClickListener implements View.OnClickListener {
    public final MyAccountBindFragment fragment;

    public BindClickListener(MyAccountBindFragment myAccountBindFragment) {
        this.fragment = myAccountBindFragment;
    }

    @Override
    public final void onClick(View view) {
        MyAccountBindFragment fragment = this.fragment;
        AppMethodBeat.i(51327);
        switch (view.getId()) {
            case R.id.account_ins_status:
            case R.id.account_ins_type:
            case R.id.ins_zone:
                fragment.onBindClick(AccountBindInfo.INSTAGRAM);
                break;
            case R.id.account_youtube_status:
            case R.id.account_youtube_type:
            case R.id.youtube_zone:
                fragment.onBindClick(AccountBindInfo.YOUTUBE);
                break;
            // Unmatched ids are ignored, so attaching this listener to further views only adds
            // click tracking.
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(51327);
    }
}
