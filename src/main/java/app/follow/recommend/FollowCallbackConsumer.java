/*
 * Applies the result of a follow request started from a row in RecommendUserPresenter's list, as
 * an RxJava Consumer. On success it marks the user as followed, increments fansCount, redraws the
 * row at the captured position and then runs the callback. On failure it only reports and redraws.
 * Both outcomes are reported through reportFollowEvent with the value 0 and the captured isFollow
 * flag.
 */
package app.follow.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;
import app.startup.lambda.RecommendUserPresenter;

import app.follow.UserInfo;
import app.follow.FollowUtils.FollowResult;
import kotlin.jvm.internal.Intrinsics;

public final class FollowCallbackConsumer implements io.reactivex.functions.Consumer {
    public final RecommendUserPresenter owner;
    public final UserInfo user;
    public final boolean isFollow;
    public final int position;
    public final kotlin.jvm.functions.Function0 callback;

    public FollowCallbackConsumer(RecommendUserPresenter recommendUserPresenter, UserInfo userInfo, boolean isFollow, int position, kotlin.jvm.functions.Function0 callback) {
        this.owner = recommendUserPresenter;
        this.user = userInfo;
        this.isFollow = isFollow;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        RecommendUserPresenter recommendUserPresenter = this.owner;
        UserInfo userInfo = this.user;
        boolean isFollow = this.isFollow;
        int position = this.position;
        kotlin.jvm.functions.Function0 callback = this.callback;
        FollowResult followResult = (FollowResult) obj;
        AppMethodBeat.i(51992);
        Intrinsics.checkNotNullParameter(recommendUserPresenter, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Integer num = followResult.code;
        // a code of 1 means the request succeeded
        if (num == null || num.intValue() != 1) {
            // A null code also lands here, leaving the user's fields untouched and the callback
            // not run.
            recommendUserPresenter.reportFollowEvent(userInfo, 0, isFollow, false);
            recommendUserPresenter.item.notifyItemChanged(position);
        } else {
            recommendUserPresenter.reportFollowEvent(userInfo, 0, isFollow, true);
            userInfo.followStatus = 1;
            userInfo.fansCount++;
            // The redraw comes after the field updates so the row is bound with the new status and
            // count; the callback then runs last.
            recommendUserPresenter.item.notifyItemChanged(position);
            callback.invoke();
        }
        AppMethodBeat.o(51992);
    }
}
