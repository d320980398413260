/*
 * Handles an error from the same kind of request as FollowStateToggleConsumer. It reports with the
 * value 1 and the success flag false, then redraws the row at the captured position without
 * changing the user.
 */
package app.follow.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;
import app.startup.lambda.RecommendUserPresenter;

import app.follow.UserInfo;
import kotlin.jvm.internal.Intrinsics;

public final class FollowStateErrorConsumer implements io.reactivex.functions.Consumer {
    public final RecommendUserPresenter owner;
    public final UserInfo user;
    public final boolean isFollow;
    public final int position;

    public FollowStateErrorConsumer(RecommendUserPresenter recommendUserPresenter, UserInfo userInfo, boolean isFollow, int position) {
        this.owner = recommendUserPresenter;
        this.user = userInfo;
        this.isFollow = isFollow;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        RecommendUserPresenter recommendUserPresenter = this.owner;
        UserInfo userInfo = this.user;
        boolean isFollow = this.isFollow;
        int position = this.position;
        Throwable throwable = (Throwable) obj;
        AppMethodBeat.i(52006);
        Intrinsics.checkNotNullParameter(recommendUserPresenter, "this$0");
        // The throwable is not examined, so every error is reported identically.
        recommendUserPresenter.reportFollowEvent(userInfo, 1, isFollow, false);
        // The row is redrawn from the user's unchanged fields.
        recommendUserPresenter.item.notifyItemChanged(position);
        AppMethodBeat.o(52006);
    }
}
