/*
 * Rx error consumer for the follow and unfollow requests of FollowingRecommendView cards. Type 0
 * is the follow action and type 1 the unfollow action, and the type is passed to reportLastCard as
 * the action code. Either way the failure is reported with success set to false and the card at
 * position is redrawn. The UserInfo is left untouched and the Throwable is not inspected. Any
 * other type throws a NullPointerException.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.following.FollowingRecommendView;

import app.follow.UserInfo;
import io.reactivex.functions.Consumer;

public final class FollowingRecommendErrorConsumer<T> implements Consumer {
    public final Object callback;
    public final boolean flag;
    public final Object item;
    public final int position;
    public final int switching_field;
    public final Object owner;

    public FollowingRecommendErrorConsumer(int i, int i2, Object obj, Object obj2, Object obj3, boolean z) {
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
                AppMethodBeat.i(43156);
                Throwable th = (Throwable) obj;
                AppMethodBeat.i(43161);
                FollowingRecommendView.reportLastCard((FollowingRecommendView) this.owner, (UserInfo) this.item, 1, this.flag, false);
                RecyclerView.Adapter adapter = ((FollowingRecommendView) this.owner).adapter;
                // A null adapter skips only the redraw, because the failure report has already
                // been sent.
                if (adapter != null) {
                    adapter.notifyItemChanged(this.position);
                }
                AppMethodBeat.o(43161);
                AppMethodBeat.o(43156);
                return;
            }
            throw null;
        }
        AppMethodBeat.i(43146);
        Throwable th2 = (Throwable) obj;
        AppMethodBeat.i(43151);
        FollowingRecommendView.reportLastCard((FollowingRecommendView) this.owner, (UserInfo) this.item, 0, this.flag, false);
        RecyclerView.Adapter adapter2 = ((FollowingRecommendView) this.owner).adapter;
        if (adapter2 != null) {
            adapter2.notifyItemChanged(this.position);
        }
        AppMethodBeat.o(43151);
        AppMethodBeat.o(43146);
    }
}
