/*
 * Builds a request preloaded with the shared property map's entries and with decodeEnabled set.
 */
package app.metrics.cache;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

import app.config2.AppComponentHolder;
import app.config.spi.PropertyMap;

import app.network.request.RemoteRequest;
import kotlin.Lazy;

public final class DefaultRequest extends RemoteRequest {

    public DefaultRequest(int type) {
        super(type);

        AppMethodBeat.i(50417);
        Lazy activityResolved = AppComponentHolder.entryPoint;
        AppMethodBeat.i(50332);
        PropertyMap propertyMap = (PropertyMap) AppComponentHolder.sharedMap.getValue();
        AppMethodBeat.o(50332);
        // Calls the superclass setParams directly, bypassing the override below.
        super.setParams(propertyMap.getProperties());
        decodeEnabled = true;
        AppMethodBeat.o(50417);
    }

    public DefaultRequest(int type, int mask) {
        // Bit 1 of mask forces type 1: mask 3 gives type 1, while mask 2 keeps the given type.
        this((mask & 1) != 0 ? 1 : type);
        AppMethodBeat.i(50420);
        AppMethodBeat.o(50420);
    }

    @Override
    public RemoteRequest setParams(Map<String, String> params) {
        AppMethodBeat.i(50412);
        // When params is still null, the given map is dropped and nothing is set.
        if (this.params != null) {
            // Merge into the existing params instead of replacing them.
            this.params.putAll(params);
        }
        AppMethodBeat.o(50412);
        return this;
    }
}
