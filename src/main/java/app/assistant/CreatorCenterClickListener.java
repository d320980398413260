/*
 * Stateless click handler, shared through INSTANCE, that opens the creator certificate page for
 * the current user. It then records a creator_center notification event and the Sensors view
 * click.
 */
package app.assistant;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountManager2;
import app.msgcenter.NotificationReporter;
import app.util.UrlUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CreatorCenterClickListener implements View.OnClickListener {
    public static final CreatorCenterClickListener INSTANCE = new CreatorCenterClickListener();

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(53814);
        String userId = AccountManager2.getInstance().getUserId();
        // The Kotlin null check throws if the account manager returns no user id, so the page is
        // never opened without one.
        Intrinsics.checkNotNullExpressionValue(userId, "getInstance().userId");
        UrlUtils.openUrlWithUserId("/certificate/creator", "creator_assistant", userId);
        NotificationReporter.INSTANCE.track("creator_center");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(53814);
    }
}
