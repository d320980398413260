/*
 * Runs when the network fetch is subscribed and throws NoNetworkException unless NetCheckUtils
 * reports Wi-Fi, so on any other connection the flow signals that error instead of a result.
 */
package app.data.loader;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.NetCheckUtils;

import net.gardanex.NoNetworkException;

public class NetworkCheckConsumer implements io.reactivex.functions.Consumer {

    /**
     * The loader argument is unused.
     */
    public NetworkCheckConsumer(BaseDataLoader baseDataLoader) {
    }

    @Override
    public void accept(Object obj) throws Exception {
        AppMethodBeat.i(24586);
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
        AppMethodBeat.i(24585);
        if (!NetCheckUtils.isWifi()) {
            NoNetworkException noNetworkException = new NoNetworkException();
            AppMethodBeat.o(24585);
            throw noNetworkException;
        }
        AppMethodBeat.o(24585);
        AppMethodBeat.o(24586);
    }
}
