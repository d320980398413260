/*
 * Rx success consumer for a follow or unfollow request started from a recommended-user card
 * handled by RecommendUserPresenter. Type 0 handles follow and type 1 unfollow, and that number is
 * the action code given to trackFollowCard. A result code of exactly 1 is a success and updates
 * the UserInfo in place; any other code, null included, is tracked as a failure. Every handled
 * result then refreshes the row at position through the presenter's item, cast to ListView. Only a
 * successful follow invokes the Function0 callback.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.FollowUtils;
import app.follow.UserInfo;
import app.startup.lambda.RecommendUserPresenter;
import app.trend.list.ListView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;

public final class LikeToggleConsumer<T> implements Consumer {
    public final Object callback;
    public final boolean flag;
    public final Object item;
    public final int position;
    public final int switching_field;
    public final Object owner;

    /**
     * The arguments are, in order, the type, the row position, the presenter, the UserInfo, the
     * Function0 callback and the flag passed through to trackFollowCard.
     */
    public LikeToggleConsumer(int switchingField, int position, Object owner, Object item, Object callback, boolean flag) {
        this.switching_field = switchingField;
        this.position = position;
        this.owner = owner;
        this.item = item;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final void accept(Object obj) {
        int switchingField = this.switching_field;
        if (switchingField != 0) {
            if (switchingField == 1) {
                // The owner must be a RecommendUserPresenter whose item field is a ListView, or
                // the casts throw a ClassCastException.
                RecommendUserPresenter recommendUserPresenter = (RecommendUserPresenter) this.owner;
                AppMethodBeat.i(43027);
                FollowUtils.FollowResult followResult = (FollowUtils.FollowResult) obj;
                AppMethodBeat.i(43031);
                Integer code = followResult.code;
                // A null code falls into this failure branch the same way as any code other than
                // 1.
                if (code == null || code.intValue() != 1) {
                    RecommendUserPresenter.trackFollowCard(recommendUserPresenter, (UserInfo) this.item, 1, this.flag, false);
                    ((ListView) ((RecommendUserPresenter) this.owner).item).notifyItemChanged(this.position);
                } else {
                    RecommendUserPresenter.trackFollowCard(recommendUserPresenter, (UserInfo) this.item, 1, this.flag, true);
                    UserInfo userInfo = (UserInfo) this.item;
                    // On a successful unfollow, followStatus becomes 0 and fansCount drops by one,
                    // for example from 5 to 4, before the row is refreshed.
                    userInfo.followStatus = 0;
                    userInfo.fansCount--;
                    ((ListView) ((RecommendUserPresenter) this.owner).item).notifyItemChanged(this.position);
                }
                AppMethodBeat.o(43031);
                AppMethodBeat.o(43027);
                return;
            }
            throw null;
        }
        RecommendUserPresenter recommendUserPresenter2 = (RecommendUserPresenter) this.owner;
        AppMethodBeat.i(43014);
        FollowUtils.FollowResult followResult2 = (FollowUtils.FollowResult) obj;
        AppMethodBeat.i(43019);
        Integer code = followResult2.code;
        if (code == null || code.intValue() != 1) {
            RecommendUserPresenter.trackFollowCard(recommendUserPresenter2, (UserInfo) this.item, 0, this.flag, false);
            ((ListView) ((RecommendUserPresenter) this.owner).item).notifyItemChanged(this.position);
        } else {
            RecommendUserPresenter.trackFollowCard(recommendUserPresenter2, (UserInfo) this.item, 0, this.flag, true);
            UserInfo userInfo2 = (UserInfo) this.item;
            // On a successful follow, followStatus becomes 1 and fansCount rises by one, for
            // example from 5 to 6, so the refreshed row shows the new values before the callback
            // runs.
            userInfo2.followStatus = 1;
            userInfo2.fansCount++;
            ((ListView) ((RecommendUserPresenter) this.owner).item).notifyItemChanged(this.position);
            ((Function0) this.callback).invoke();
        }
        AppMethodBeat.o(43019);
        AppMethodBeat.o(43014);
    }
}
