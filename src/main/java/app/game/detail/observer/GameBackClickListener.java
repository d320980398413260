/*
 * Click listener that passes a tap on its view to GameDetailActivity's back handling, then reports
 * the click to Sensors Analytics auto-tracking.
 */
package app.game.detail.observer;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.ui.activity.GameDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GameBackClickListener implements View.OnClickListener {
    public final GameDetailActivity activity;

    public GameBackClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GameDetailActivity activity = this.activity;
        int flag = GameDetailActivity.defaultFlag;
        AppMethodBeat.i(59951);
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
        // Tracking runs only after onBackPressed returns, so the click is still recorded when back
        // handling finishes the activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(59951);
    }
}
