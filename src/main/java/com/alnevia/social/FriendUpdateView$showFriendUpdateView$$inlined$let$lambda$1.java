/*
 * Handles a click on the friend-update frame: it hides the frame, reports a "click_friend_update"
 * event built from the clicked item, and then runs the confirm callback only when RemoteConfig
 * reports the feature as enabled. The item, view and callback are captured once in the constructor
 * and reused on every click.
 */
package com.alnevia.social;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.RemoteConfig;
import app.friend.update.FriendUpdateBean;
import app.friend.update.FriendUpdateManager;
import com.alnevia.social.FriendUpdateView;
import app.report.ReportEvent;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FriendUpdateView$showFriendUpdateView$$inlined$let$lambda$1 implements View.OnClickListener {
    public final Function0 $onConfirm;
    public final FriendUpdateBean itemBean$inlined;
    public final FriendUpdateView this$0;

    /**
     * The String argument is accepted but not stored, so it has no effect on the click.
     */
    public FriendUpdateView$showFriendUpdateView$$inlined$let$lambda$1(FriendUpdateView friendUpdateView, FriendUpdateBean friendUpdateBean, String str, Function0 zeroArgFunction) {
        this.this$0 = friendUpdateView;
        this.itemBean$inlined = friendUpdateBean;
        this.$onConfirm = zeroArgFunction;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(42565);
        FriendUpdateView.hideFrame(this.this$0);
        FriendUpdateManager manager = FriendUpdateManager.INSTANCE;
        FriendUpdateBean itemBean = this.itemBean$inlined;
        Objects.requireNonNull(manager);
        AppMethodBeat.i(42618);
        Intrinsics.checkNotNullParameter(itemBean, "itemBean");
        HashMap map = new HashMap<>();
        map.put("times", itemBean.times);
        map.put("channel", itemBean.channel);
        String subChannel = itemBean.subChannel;
        // A null subChannel is sent as an empty string rather than dropped. The entries of map are
        // then copied onto the returned params, so any key present in both ends up with map's
        // value.
        HashMap params = f.f.a.a.a.p(map, "sub_channel", subChannel == null ? "" : subChannel, 24832, 24832, 24838);
        if (!map.isEmpty()) {
            params.putAll(map);
        }
        // This flag is passed to the event as one of its boolean options, so the event carries
        // whether Sensors reporting is on.
        boolean sensorsEnabled = f.f.a.a.a.q0(24838, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_friend_update", params, null, null, null, null, null, null, false, false, true,
                sensorsEnabled, false, false);
        // immediate is cleared before send(), so the event is not marked for immediate delivery.
        event.immediate = false;
        AppMethodBeat.o(25261);
        event.send();
        AppMethodBeat.o(42618);
        // The event is sent and the frame hidden whatever the config says; only the confirm
        // callback depends on this check.
        if (RemoteConfig.getInstance().isEnabled()) {
            this.$onConfirm.invoke();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(42565);
    }
}
