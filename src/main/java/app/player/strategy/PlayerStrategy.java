/*
 * The access point for player A/B switches. Three static lazies each read one flag once: decoder
 * fallback, H.265 retry, and H.265 enable. getConfig returns the H.265 retry config from a shared
 * AbTestLazy. Each lazy delegates to a provider singleton that logs the value it reads.
 */
package app.player.strategy;


import app.abtest2.AbTestLazy;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class PlayerStrategy {

    // Property references used as keys for the delegated A/B test configs
    public static final KProperty[] properties;

    public static final PlayerStrategy INSTANCE;

    public static final Lazy decoderFallbackEnabled;

    public static final AbTestLazy<H265RetryConfig> strategyCache;

    public static final Lazy decoderRetryEnabled;

    public static final Lazy enable265Decoder;

    static {
        AppMethodBeat.i(59790);
        // properties is filled in before anything can read it. Index 0 keys the decoder_init
        // lookup in DecoderFallbackProvider, and index 1 keys the H.265 retry config in getConfig.
        KProperty[] references = new KProperty[2];
        PropertyReference0Impl strategyRef = new PropertyReference0Impl(PlayerStrategy.class, "strategy", "<v#0>", 0);
        references[0] = Reflection.property0(strategyRef);
        PropertyReference1Impl retryStrategyRef = new PropertyReference1Impl(PlayerStrategy.class, "decoderRetryStrategy",
                "getDecoderRetryStrategy()Lcom/minezo/player/abstrategy/H265DecoderRetryStrategy;", 0);
        references[1] = Reflection.property1(retryStrategyRef);
        properties = references;
        INSTANCE = new PlayerStrategy();
        // Nothing is read here; each provider runs on the first getValue call of its lazy.
        decoderFallbackEnabled = kotlin.LazyKt.lazy(DecoderFallbackProvider.INSTANCE);
        // A single AbTestLazy shared by every getConfig call, and through those calls by both
        // H.265 providers.
        strategyCache = new AbTestLazy<>(true, H265RetryConfig.class);
        decoderRetryEnabled = kotlin.LazyKt.lazy(DecoderRetryProvider.INSTANCE);
        enable265Decoder =
                kotlin.LazyKt.lazy(Enable265Provider.INSTANCE);
        AppMethodBeat.o(59790);
    }

    public static final H265RetryConfig getConfig(PlayerStrategy strategy) {
        AppMethodBeat.i(59813);
        // The argument is only checked for null; the config comes from the static cache whichever
        // instance is passed.
        Objects.requireNonNull(strategy);
        AppMethodBeat.i(59799);
        H265RetryConfig config = strategyCache.getValue(properties[1]);
        AppMethodBeat.o(59799);
        AppMethodBeat.o(59813);
        return config;
    }

    /** Whether a failed decoder may fall back to another one (remote switch, read once). */
    public final boolean getDecoderFallbackEnabled() {
        // After the first call, later changes to the A/B config are not seen, because the lazy
        // keeps its first value.
        return ((Boolean) decoderFallbackEnabled.getValue()).booleanValue();
    }

    /** Whether decoder initialisation is retried (the H.265 retry config, read once). */
    public final boolean getDecoderRetryEnabled() {
        return ((Boolean) decoderRetryEnabled.getValue()).booleanValue();
    }
}
