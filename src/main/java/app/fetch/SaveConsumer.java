/*
 * Saves each fetched response through the owning resource's saveResult, before processing, when
 * saving is enabled; a JSONException thrown by the save fails the fetch Single.
 */
package app.fetch;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;

public final class SaveConsumer<T> implements io.reactivex.functions.Consumer {
    public final NetworkBoundResource owner;
    public final boolean saveEnabled;

    public SaveConsumer(NetworkBoundResource networkBoundResource, boolean saveEnabled) {
        this.owner = networkBoundResource;
        this.saveEnabled = saveEnabled;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        AppMethodBeat.i(49793);
        if (this.saveEnabled) {
            this.owner.saveResult(obj);
        }
        AppMethodBeat.o(49793);
    }
}
