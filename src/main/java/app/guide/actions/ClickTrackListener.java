/*
 * Click handler that hides the owner's frame, reports a "click_friend_update" event built from the
 * bean, and then runs the supplied action if the session is ready. The three fields are set once
 * in the constructor, and the Intrinsics checks throw if any of them is null.
 */
package app.guide.actions;

import android.view.View;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportRequest;
import app.core.session.SessionManager;
import app.support.internal.outline.Outlined;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Objects;

public final class ClickTrackListener implements View.OnClickListener {
    public final FrameLayoutHolder owner;

    public final FriendUpdateBean bean;

    public final Function0 onClick;

    @Override
    public final void onClick(View view) {
        FrameLayoutHolder frameLayoutHolder = this.owner;
        FriendUpdateBean friendUpdateBean = this.bean;
        Function0 onClick = this.onClick;
        AppMethodBeat.i(51530);
        Intrinsics.checkNotNullParameter(frameLayoutHolder, "this$0");
        Intrinsics.checkNotNullParameter(friendUpdateBean, "$bean");
        Intrinsics.checkNotNullParameter(onClick, "$onClick");
        AppMethodBeat.i(51516);
        FrameLayout frameLayout = frameLayoutHolder.frameLayout;
        if (frameLayout != null) {
            // 8 is View.GONE, so the frame is hidden and gives up its layout space before anything
            // is reported.
            frameLayout.setVisibility(8);
        }
        AppMethodBeat.o(51516);
        Objects.requireNonNull(FriendUpdateTracker.INSTANCE);
        AppMethodBeat.i(51587);
        Intrinsics.checkNotNullParameter(friendUpdateBean, "itemBean");
        HashMap map = new HashMap<>();
        map.put("times", friendUpdateBean.times);
        map.put("channel", friendUpdateBean.channel);
        String subChannel = friendUpdateBean.subChannel;
        // A null subChannel is sent as an empty string under "sub_channel"; times and channel come
        // from the bean as they are.
        HashMap params = Outlined.putAndCreateMap(map, "sub_channel", subChannel == null ? "" : subChannel, 35036, 35036, 35039);
        if (!map.isEmpty()) {
            params.putAll(map);
        }
        // The enabled value from the settings lookup is passed to ReportRequest as one of its
        // boolean options.
        boolean enabled = Outlined.beatAndGetSettings(35039, 35051).enabled;
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35087);
        ReportRequest reportRequest = new ReportRequest("click_friend_update", params, null, null, null, null, null, null,
                false, false, true, enabled, false, false);
        reportRequest.deferred = false;
        AppMethodBeat.o(35087);
        reportRequest.report();
        AppMethodBeat.o(51587);
        // The action runs only when the session is ready, but the frame is hidden and the event
        // reported in every case.
        if (SessionManager.getInstance().isReady()) {
            onClick.invoke();
        }
        // Sensors Data click tracking runs last, whatever the session state.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(51530);
    }

    public ClickTrackListener(FrameLayoutHolder owner, FriendUpdateBean bean, Function0 onClick) {
        this.owner = owner;
        this.bean = bean;
        this.onClick = onClick;
    }
}
