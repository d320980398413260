package app.msgcenter;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;

import app.follow.StatsReporter;

import io.reactivex.functions.Consumer;

public final class FollowViewErrorConsumer<T> implements Consumer {
    public final String source;
    public final String userId;
    public final View view;

    public FollowViewErrorConsumer(String source, String userId, View view, MsgCenterListAdapter msgCenterListAdapter, int position) {
        this.source = source;
        this.userId = userId;
        this.view = view;
    }

    /**
     * Runs when the follow request fails. The failure is reported and the button returns to not
     * following. view must be a FollowButton.
     */
    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(44548);
        AppMethodBeat.i(44553);
        StatsReporter.reportFollowClick$default(StatsReporter.INSTANCE, "notification_followers", 0, false, false, this.userId, this.source, 0, 64);
        ((FollowButton) this.view).setFollowing(false);
        AppMethodBeat.o(44553);
        AppMethodBeat.o(44548);
    }
}
