/*
 * RxJava success consumer that passes the emitted list to the onSuccess method of a friend-list
 * LoadCallback.
 */
package friend.list.callback;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ListResultConsumer implements Consumer {
    public final FriendListLoader.LoadCallback callback;

    public ListResultConsumer(FriendListLoader.LoadCallback loadCallback) {
        this.callback = loadCallback;
    }

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(51602);
        FriendListLoader.LoadCallback loadCallback = this.callback;
        Intrinsics.checkNotNullParameter(loadCallback, "$callback");
        // A null value returns early without calling the callback, so neither onSuccess nor
        // onError fires for it here; the trace pair is still closed before returning.
        if (obj == null) {
            AppMethodBeat.o(51602);
            return;
        }
        loadCallback.onSuccess((List) obj);
        AppMethodBeat.o(51602);
    }
}
