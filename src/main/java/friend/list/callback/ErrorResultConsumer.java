/*
 * RxJava error consumer that forwards the throwable unchanged to the onError method of a
 * friend-list LoadCallback; ListResultConsumer delivers successes to the same callback type.
 */
package friend.list.callback;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorResultConsumer implements Consumer {
    public final FriendListLoader.LoadCallback callback;

    public ErrorResultConsumer(FriendListLoader.LoadCallback loadCallback) {
        this.callback = loadCallback;
    }

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(51606);
        FriendListLoader.LoadCallback loadCallback = this.callback;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(loadCallback, "$callback");
        loadCallback.onError(th);
        AppMethodBeat.o(51606);
    }
}
