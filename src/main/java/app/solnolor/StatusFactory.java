/*
 * Lazy initializer for the request phase: it asks the configured status provider for a phase and
 * falls back to RequestPhase.NONE when no provider is set or it returns null.
 */
package app.solnolor;

import dns.config.RequestPhase;
import app.factory.Factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StatusFactory extends Lambda implements Function0 {
    public static final StatusFactory INSTANCE = new StatusFactory();

    public StatusFactory() {
        super(0);
    }

    public final RequestPhase invoke() {
        Factory<RequestPhase> provider = SolnoLorRegistry.statusProvider;
        RequestPhase created;
        if (provider != null) {
            created = provider.create();
        } else {
            created = null;
        }

        RequestPhase status;
        // Because the lazy caches this value, a provider set after the first read is ignored, and
        // hasStatus stays false.
        if (created != null) {
            status = created;
        } else {
            status = RequestPhase.NONE;
        }

        return status;
    }
}
