package app.account.profile;

import app.follow.UserInfo;
import app.account.AccountInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment.FollowRequest;

/**
 * Turns the AccountInfo returned for a follow into a UserInfo carrying the request's source, and
 * posts it on the "follow_action" channel.
 */
public final class FollowEventMapper extends k1.w.c.l implements k1.w.b.l {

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
        k1.w.c.k.e(accountInfo, "it");
        m1.a.e.a.d channel = m1.a.e.a.a().c("follow_action");
        String str = this.request.source;
        String nickName = accountInfo.nickName;
        k1.w.c.k.d(nickName, "it.nickName");
        String iconUrl = accountInfo.getIconUrl();
        k1.w.c.k.d(iconUrl, "it.iconUrl");
        String ppId = accountInfo.ppId;
        k1.w.c.k.d(ppId, "it.ppId");
        String introduction = accountInfo.introduction;
        k1.w.c.k.d(introduction, "it.introduction");
        // Counts are narrowed from long to int, so values above Integer.MAX_VALUE wrap around. The
        // remaining fields are passed as zero, null or false.
        channel.postValue(new UserInfo(str, nickName, iconUrl, ppId, introduction, accountInfo.gender, accountInfo.followStatus, 0, (int) accountInfo.followCount, (int) accountInfo.fansCount, (int) accountInfo.likedCount, 0, 0, null, 0, null, null, 0, 0, 0, 0, null, 0, null, 0, false, null, 134215680));
        AppMethodBeat.o(45945);
        k1.q qVar = k1.q.a;
        AppMethodBeat.o(45939);
        return qVar;
    }
}
