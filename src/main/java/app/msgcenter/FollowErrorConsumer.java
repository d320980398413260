package app.msgcenter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;

import app.follow.StatsReporter;

import io.reactivex.functions.Consumer;

public final class FollowErrorConsumer<T> implements Consumer {
    public final FollowButton followButton;
    public final String source;
    public final String userId;

    public FollowErrorConsumer(String source, String userId, FollowButton followButton) {
        this.source = source;
        this.userId = userId;
        this.followButton = followButton;
    }

    /**
     * Runs when the unfollow request itself fails. It is reported the same way as a non-success
     * code, and the button is put back to following.
     */
    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(44589);
        AppMethodBeat.i(44594);
        StatsReporter.reportFollowClick$default(StatsReporter.INSTANCE, "notification_followers", 1, false, false, this.source, this.userId, 0, 64);
        this.followButton.setFollowing(true);
        AppMethodBeat.o(44594);
        AppMethodBeat.o(44589);
    }
}
