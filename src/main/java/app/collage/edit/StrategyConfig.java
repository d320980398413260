/*
 * Reads an A/B experiment flag: isStrategyEnabled resolves StrategyExperiment through AbTestLazy
 * and returns true only when its strategy value equals 1.
 */
package app.collage.edit;

import app.abtest2.AbTestLazy;
import app.main.abtest.config.StrategyExperiment;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.reflect.KProperty;

public final class StrategyConfig {
    public static final KProperty[] PROPERTIES;
    public static final StrategyConfig INSTANCE;

    static {
        AppMethodBeat.i(34353);
        KProperty[] properties = new KProperty[1];
        // A property reference named strategy is stored in PROPERTIES so getValue receives the
        // KProperty a Kotlin delegate expects.
        kotlin.jvm.internal.PropertyReference0Impl reference = new kotlin.jvm.internal.PropertyReference0Impl(StrategyConfig.class, "strategy", "<v#0>", 0);
        properties[0] = reference;
        PROPERTIES = properties;
        INSTANCE = new StrategyConfig();
        AppMethodBeat.o(34353);
    }

    public final boolean isStrategyEnabled() {
        AppMethodBeat.i(34357);
        // A new AbTestLazy is built on every call, so this class keeps no cached value between
        // calls.
        AbTestLazy<StrategyExperiment> lazy = new AbTestLazy<>(false, StrategyExperiment.class);
        boolean z = lazy.getValue(PROPERTIES[0]).getStrategy() == 1;
        AppMethodBeat.o(34357);
        return z;
    }
}
