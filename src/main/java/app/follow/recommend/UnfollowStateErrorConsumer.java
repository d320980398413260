/*
 * Handles an error from the same kind of request as FollowCallbackConsumer. It reports with the
 * value 0 and the success flag false, then redraws the row at the captured position. The user is
 * left unchanged, and no callback is run.
 */
package app.follow.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;
import app.startup.lambda.RecommendUserPresenter;

import app.follow.UserInfo;
import kotlin.jvm.internal.Intrinsics;

public final class UnfollowStateErrorConsumer implements io.reactivex.functions.Consumer {
    public final RecommendUserPresenter owner;
    public final UserInfo user;
    public final boolean isFollow;
    public final int position;

    public UnfollowStateErrorConsumer(RecommendUserPresenter recommendUserPresenter, UserInfo userInfo, boolean isFollow, int position) {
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
        AppMethodBeat.i(51996);
        Intrinsics.checkNotNullParameter(recommendUserPresenter, "this$0");
        // The throwable is not examined, so every error is reported the same way.
        recommendUserPresenter.reportFollowEvent(userInfo, 0, isFollow, false);
        recommendUserPresenter.item.notifyItemChanged(position);
        AppMethodBeat.o(51996);
    }
}
