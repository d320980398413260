/*
 * Wraps a caller's callback around a load. An error or a zero-size list triggers a fresh request
 * through ResourceDetailLoader.requestDetail, while any other list, null included, goes straight
 * to the caller.
 */
package app.music.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.data.loader.BaseDataLoader;

import app.music.history.MusicResourceInfo;

import net.gardanex.NetworkException;

import java.util.List;

// Requests the detail from the server when loading fails or yields an empty list.
public final class FallbackLoadCallback implements BaseDataLoader.Callback<MusicResourceInfo> {
    public final ResourceDetailLoader loader;
    public final BaseDataLoader.Callback callback;

    public FallbackLoadCallback(ResourceDetailLoader resourceDetailLoader, BaseDataLoader.Callback callback) {
        this.loader = resourceDetailLoader;
        this.callback = callback;
    }

    @Override // app.data.loader.BaseDataLoader.Callback
    public void onError(NetworkException networkException) {
        AppMethodBeat.i(34582);
        // The wrapped callback, not this wrapper, is handed to requestDetail, so the retry's
        // outcome goes to the caller and does not come back here.
        this.loader.requestDetail(this.callback);
        AppMethodBeat.o(34582);
    }

    @Override // app.data.loader.BaseDataLoader.Callback
    public void onSuccess(List<MusicResourceInfo> list) {
        AppMethodBeat.i(34577);
        // Null does not count as empty, so it is forwarded. If the caller's callback is null, a
        // non-empty result is dropped with no notice.
        if (list == null || list.size() != 0) {
            BaseDataLoader.Callback callback = this.callback;
            if (callback != null) {
                callback.onSuccess(list);
            }
        } else {
            this.loader.requestDetail(this.callback);
        }
        AppMethodBeat.o(34577);
    }
}
