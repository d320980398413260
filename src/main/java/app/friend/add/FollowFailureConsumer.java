/*
 * Handles an error from a follow request on the friends-only list. The click is tracked as failed,
 * using the isFollow flag captured at construction, and then notifyItemChanged is called for the
 * stored row position. The user data is not changed, so the row is redrawn from its existing
 * state.
 */
package app.friend.add;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.UserInfo;
import app.trend.list.ListView;

import kotlin.jvm.functions.Function0;

public final class FollowFailureConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final OnlyFriendPresenter owner;
    public final int position;
    public final UserInfo targetFans;
    public final boolean isFollow;
    public final Function0 onFailure;

    public FollowFailureConsumer(OnlyFriendPresenter onlyFriendPresenter, int i, UserInfo userInfo, boolean z2, Function0 function0) {
        this.owner = onlyFriendPresenter;
        this.position = i;
        this.targetFans = userInfo;
        this.isFollow = z2;
        this.onFailure = function0;
    }

    @Override // g1.a.x.Consumer
    public void accept(Throwable th) {
        AppMethodBeat.i(42786);
        Throwable it = th;
        AppMethodBeat.i(42789);
        OnlyFriendPresenter.trackFollowClick(this.owner, this.targetFans, this.isFollow, false);
        ListView listView = (ListView) this.owner.listView;
        // listView can be null; the refresh is then skipped and only the tracking call runs.
        if (listView != null) {
            listView.notifyItemChanged(this.position);
        }
        AppMethodBeat.o(42789);
        AppMethodBeat.o(42786);
    }
}
