/*
 * Shared mutable state for the recommendation fetch: its loader, the loaded users, the listener to
 * notify and two flags. It starts with hasError and loaded both true, so isError reports an error
 * until the first onLoaded call clears it.
 */
package app.user.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.UserInfo;
import app.friend.fetch.FriendListLoader;

import java.util.ArrayList;
import java.util.List;

public final class RecommendState {

    public boolean hasError;

    public boolean loaded;

    public final FriendListLoader loader;

    public List<UserInfo> items;

    public FollowingRecommend.Listener listener;

    static {
        AppMethodBeat.i(42688);
        AppMethodBeat.o(42688);
    }

    public RecommendState() {
        AppMethodBeat.i(42684);
        this.hasError = true;
        this.loaded = true;
        this.loader = new FriendListLoader();
        this.items = new ArrayList<>();
        AppMethodBeat.o(42684);
    }

}
