/*
 * Adapts a loader callback for UserInfo lists to two Kotlin functions: one receives the loaded
 * list, the other is called with no arguments on failure.
 */
package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.data.loader.BaseDataLoader;
import app.follow.UserInfo;

import net.gardanex.NetworkException;

import java.util.List;

public final class ListCallback implements BaseDataLoader.Callback<UserInfo> {
    public final kotlin.jvm.functions.Function0 failureCallback;
    public final kotlin.jvm.functions.Function1 successCallback;

    public ListCallback(kotlin.jvm.functions.Function1 successCallback, kotlin.jvm.functions.Function0 failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(List<UserInfo> list) {
        AppMethodBeat.i(45481);
        this.successCallback.invoke(list);
        AppMethodBeat.o(45481);
    }

    @Override
    public void onError(NetworkException networkException) {
        AppMethodBeat.i(45485);
        // The NetworkException is dropped, so the failure function gets no detail about what went
        // wrong.
        this.failureCallback.invoke();
        AppMethodBeat.o(45485);
    }
}
