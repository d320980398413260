/*
 * Forwards a loaded list of users from the stream to the LoadCallback's onLoaded. ErrorConsumer is
 * its error counterpart.
 */
package app.friend.fetch;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.UserInfo;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ListConsumer<T> implements Consumer {
    public final FriendListLoader.LoadCallback listener;

    public ListConsumer(FriendListLoader.LoadCallback loadCallback) {
        this.listener = loadCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(42652);
        List<UserInfo> users = (List) obj;
        AppMethodBeat.i(42657);
        // A null list reaches neither onLoaded nor onError.
        if (users != null) {
            // An empty but non-null list is still delivered to onLoaded.
            this.listener.onLoaded(users);
            AppMethodBeat.o(42657);
        } else {
            AppMethodBeat.o(42657);
        }
        AppMethodBeat.o(42652);
    }
}
