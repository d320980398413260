/*
 * Receives the recommended-user fetch result and writes it into the RecommendState it was built
 * with. A non-empty list with a listener attached replaces the items, marks the state loaded and
 * notifies onDataLoaded; an error only sets hasError and logs.
 */
package app.user.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.UserInfo;
import app.friend.fetch.FriendListLoader;
import app.trace.util.TraceHelper;

import java.util.List;

import miui.common.log.LogRecorder;

public final class RecommendListCallback implements FriendListLoader.LoadCallback {

    public final RecommendState state;

    public RecommendListCallback(RecommendState recommendState) {
        this.state = recommendState;
    }

    @Override
    public void onLoaded(List<UserInfo> list) {
        AppMethodBeat.i(42600);
        // Clearing first means an empty list or a missing listener still wipes the items shown
        // before; a null list throws at isEmpty.
        this.state.items.clear();
        if (!list.isEmpty() && this.state.listener != null) {
            this.state.loaded = true;
            this.state.hasError = false;
            this.state.items.addAll(list);
            FollowingRecommend.Listener listener = this.state.listener;
            if (listener != null) {
                listener.onDataLoaded();
            }
        } else {
            RecommendState recommendState = this.state;
            recommendState.loaded = false;
            // An empty or unheard result clears hasError and loaded. The success branch also
            // clears hasError.
            recommendState.hasError = false;
        }
        AppMethodBeat.o(42600);
    }

    @Override
    public void onError(Throwable th) {
        AppMethodBeat.i(42605);
        // items and loaded keep their earlier values, so old data stays in place while isError
        // reports true.
        this.state.hasError = true;
        StringBuilder message = TraceHelper.newBuilder("updateRecommendListFromNet: ");
        message.append(th != null ? th.getMessage() : null);
        LogRecorder.d(6, "FollowingRecommendPresent", message.toString());
        AppMethodBeat.o(42605);
    }
}
