/*
 * Runs as a one-argument callback for a completed follow request and builds the event payload from
 * the returned account data. Name, icon, ppId and introduction must be non-null, or a null check
 * throws before anything is posted. Gender, followStatus and the three counts are copied across,
 * and every other UserInfo field is left at 0, null or false.
 */
package app.account.profile;

import app.follow.UserInfo;
import app.account.AccountInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment.FollowRequest;

/**
 * Turns the AccountInfo returned for a follow into a UserInfo carrying the request's user id, and
 * posts it on the "follow_action" channel.
 */
public final class FollowEventMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final FollowRequest request;

    public FollowEventMapper(FollowRequest followRequest) {
        super(1);
        this.request = followRequest;
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(45939);
        AccountInfo accountInfo = (AccountInfo) obj;
        AppMethodBeat.i(45945);
        // invoke takes a single untyped argument; a non-AccountInfo argument fails the cast above,
        // and a null one fails this check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountInfo, "it");
        m1.a.e.a.d channel = m1.a.e.a.a().c("follow_action");
        String str = this.request.userId;
        String nickName = accountInfo.nickName;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nickName, "it.nickName");
        String iconUrl = accountInfo.getIconUrl();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iconUrl, "it.iconUrl");
        String ppId = accountInfo.ppId;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ppId, "it.ppId");
        String introduction = accountInfo.introduction;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(introduction, "it.introduction");
        // The follow, fan and liked counts are narrowed with int casts, and the call returns
        // kotlin.Unit once the value is posted.
        channel.postValue(new UserInfo(str, nickName, iconUrl, ppId, introduction, accountInfo.gender, accountInfo.followStatus, 0, (int) accountInfo.followCount, (int) accountInfo.fansCount, (int) accountInfo.likedCount, 0, 0, null, 0, null, null, 0, 0, 0, 0, null, 0, null, 0, false, null, 134215680));
        AppMethodBeat.o(45945);
        kotlin.Unit qVar = kotlin.Unit.INSTANCE;
        AppMethodBeat.o(45939);
        return qVar;
    }
}
