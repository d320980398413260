/*
 * Rx success consumer for a follow or unfollow request made from a card in FollowingRecommendView.
 * Type 0 handles a follow result and type 1 an unfollow result, and that number is passed to
 * reportLastCard as the action code. A result code of exactly 1 counts as success: the UserInfo's
 * followStatus and fansCount are updated in place and the card at position is redrawn. Any other
 * code, including null, is reported as a failure and the card is redrawn unchanged. Only a
 * successful follow runs the Function0 callback.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.following.FollowingRecommendView;

import app.follow.FollowUtils;
import app.follow.UserInfo;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;

public final class FollowingRecommendConsumer<T> implements Consumer {
    public final Object callback;
    /**
     * The flag is passed through unchanged to reportLastCard on every path.
     */
    public final boolean flag;
    public final Object item;
    /**
     * This is the adapter index of the card that notifyItemChanged refreshes.
     */
    public final int position;
    public final int switching_field;
    public final Object owner;

    public FollowingRecommendConsumer(int i, int i2, Object obj, Object obj2, Object obj3, boolean z) {
        this.switching_field = i;
        this.position = i2;
        this.owner = obj;
        this.item = obj2;
        this.callback = obj3;
        this.flag = z;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.switching_field;
        if (i != 0) {
            if (i == 1) {
                FollowingRecommendView followingRecommendView = (FollowingRecommendView) this.owner;
                AppMethodBeat.i(43143);
                FollowUtils.FollowResult followResult = (FollowUtils.FollowResult) obj;
                AppMethodBeat.i(43147);
                Integer num = followResult.code;
                // A null code is treated like any code other than 1, so only an explicit 1 changes
                // the user data.
                if (num == null || num.intValue() != 1) {
                    FollowingRecommendView.reportLastCard(followingRecommendView, (UserInfo) this.item, 1, this.flag, false);
                    RecyclerView.Adapter adapter = ((FollowingRecommendView) this.owner).adapter;
                    // If the adapter is null, the report is still sent but no redraw happens.
                    if (adapter != null) {
                        adapter.notifyItemChanged(this.position);
                    }
                } else {
                    FollowingRecommendView.reportLastCard(followingRecommendView, (UserInfo) this.item, 1, this.flag, true);
                    UserInfo userInfo = (UserInfo) this.item;
                    // On a successful unfollow, followStatus becomes 0 and fansCount drops by one,
                    // for example from 10 to 9. The object is changed in place, so the rebound
                    // card shows the new values.
                    userInfo.followStatus = 0;
                    userInfo.fansCount--;
                    RecyclerView.Adapter adapter2 = ((FollowingRecommendView) this.owner).adapter;
                    if (adapter2 != null) {
                        adapter2.notifyItemChanged(this.position);
                    }
                }
                AppMethodBeat.o(43147);
                AppMethodBeat.o(43143);
                return;
            }
            throw null;
        }
        FollowingRecommendView followingRecommendView2 = (FollowingRecommendView) this.owner;
        AppMethodBeat.i(43158);
        FollowUtils.FollowResult followResult2 = (FollowUtils.FollowResult) obj;
        AppMethodBeat.i(43163);
        Integer num2 = followResult2.code;
        if (num2 == null || num2.intValue() != 1) {
            FollowingRecommendView.reportLastCard(followingRecommendView2, (UserInfo) this.item, 0, this.flag, false);
            RecyclerView.Adapter adapter3 = ((FollowingRecommendView) this.owner).adapter;
            if (adapter3 != null) {
                adapter3.notifyItemChanged(this.position);
            }
        } else {
            FollowingRecommendView.reportLastCard(followingRecommendView2, (UserInfo) this.item, 0, this.flag, true);
            UserInfo userInfo2 = (UserInfo) this.item;
            // On a successful follow, followStatus becomes 1 and fansCount rises by one, for
            // example from 10 to 11, before the redraw is requested.
            userInfo2.followStatus = 1;
            userInfo2.fansCount++;
            // The callback runs after the redraw is requested, and only on this successful-follow
            // path.
            RecyclerView.Adapter adapter4 = ((FollowingRecommendView) this.owner).adapter;
            if (adapter4 != null) {
                adapter4.notifyItemChanged(this.position);
            }
            ((Function0) this.callback).invoke();
        }
        AppMethodBeat.o(43163);
        AppMethodBeat.o(43158);
    }
}
