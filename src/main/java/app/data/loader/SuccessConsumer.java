/*
 * Hands each emitted list to the callback's onSuccess, and a null callback drops it. loadData and
 * loadFromNet both use it to deliver results on the main thread.
 */
package app.data.loader;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class SuccessConsumer implements io.reactivex.functions.Consumer {
    public final BaseDataLoader.Callback callback;

    public SuccessConsumer(BaseDataLoader baseDataLoader, BaseDataLoader.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object obj) throws Exception {
        AppMethodBeat.i(24592);
        List list = (List) obj;
        AppMethodBeat.i(24591);
        BaseDataLoader.Callback callback = this.callback;
        if (callback != null) {
            callback.onSuccess(list);
        }
        AppMethodBeat.o(24591);
        AppMethodBeat.o(24592);
    }
}
