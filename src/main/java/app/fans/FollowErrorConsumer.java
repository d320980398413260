/*
 * Runs for any error from a follow request, with no check on the presenter's view. It sends the
 * same report as a non-1 result in FollowClickConsumer and sets the button back to following,
 * leaving info.followStatus untouched.
 */
package app.fans;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;

import app.follow.StatsReporter;

public final class FollowErrorConsumer<T> implements g1.a.x.d {
    public final FansInfo info;
    public final FansAdapter adapter;
    public final FollowButton button;

    public FollowErrorConsumer(FansInfo info, FansAdapter adapter, FollowButton button) {
        super();
        this.info = info;
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void accept(Object o) {
        AppMethodBeat.i(41874);
        AppMethodBeat.i(41878);
        StatsReporter.reportFollowClick$default(StatsReporter.INSTANCE, "followes_list", 1, false, false, this.info.nickName, this.info.userId, 0, 64);
        this.adapter.updateFollowState(this.button, 1);
        AppMethodBeat.o(41878);
        AppMethodBeat.o(41874);
    }
}
