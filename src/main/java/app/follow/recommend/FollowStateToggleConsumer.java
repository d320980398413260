/*
 * Applies the result of a request that sets a user's follow state to 0 from
 * RecommendUserPresenter's list, reporting with the value 1. On success it clears followStatus and
 * decrements fansCount before redrawing the captured row. On failure it only reports and redraws.
 * Unlike FollowCallbackConsumer, it takes no callback.
 */
package app.follow.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;
import app.startup.lambda.RecommendUserPresenter;

import app.follow.UserInfo;
import app.follow.FollowUtils.FollowResult;
import kotlin.jvm.internal.Intrinsics;

public final class FollowStateToggleConsumer implements io.reactivex.functions.Consumer {
    public final RecommendUserPresenter owner;
    public final UserInfo user;
    public final boolean isFollow;
    public final int position;

    public FollowStateToggleConsumer(RecommendUserPresenter recommendUserPresenter, UserInfo userInfo, boolean isFollow, int position) {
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
        FollowResult followResult = (FollowResult) obj;
        AppMethodBeat.i(52001);
        Intrinsics.checkNotNullParameter(recommendUserPresenter, "this$0");
        Integer num = followResult.code;
        // a code of 1 means the request succeeded
        if (num == null || num.intValue() != 1) {
            // A null code counts as failure here as well.
            recommendUserPresenter.reportFollowEvent(userInfo, 1, isFollow, false);
            recommendUserPresenter.item.notifyItemChanged(position);
        } else {
            recommendUserPresenter.reportFollowEvent(userInfo, 1, isFollow, true);
            userInfo.followStatus = 0;
            // For example, a fansCount of 12 becomes 11; the redraw below runs after this change,
            // so the row shows the new count.
            userInfo.fansCount--;
            recommendUserPresenter.item.notifyItemChanged(position);
        }
        AppMethodBeat.o(52001);
    }
}
