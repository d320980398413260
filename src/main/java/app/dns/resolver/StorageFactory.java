/*
 * Stateless singleton initializer for DnsResolver's storageLazy. Each invoke creates a new
 * CallbackStorage with an empty host map, and the Lazy caches the first one, giving one storage
 * per resolver.
 */
package app.dns.resolver;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.dns.callback.CallbackStorage;
import kotlin.jvm.internal.Lambda;

public final class StorageFactory extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final StorageFactory INSTANCE;

    static {
        AppMethodBeat.i(48269);
        INSTANCE = new StorageFactory();
        AppMethodBeat.o(48269);
    }

    public StorageFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(48257);
        AppMethodBeat.i(48262);
        CallbackStorage callbackStorage = new CallbackStorage();
        AppMethodBeat.o(48262);
        AppMethodBeat.o(48257);
        return callbackStorage;
    }
}
