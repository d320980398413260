package app.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Holds the Kotlin reflection metadata for a local delegated property named "config", built once
 * in the static initializer, along with two plain mutable fields, retryCount and lastUpdateTime.
 */
public final class ConfigDelegates {
    // Reflection metadata for the local delegated property "config"
    public static final KProperty[] delegatedProperties;
    public int retryCount;
    public long lastUpdateTime;

    static {
        AppMethodBeat.i(44043);
        delegatedProperties = new KProperty[]{Reflection.property0(new PropertyReference0Impl(ConfigDelegates.class, "config", "<v#0>", 0))};
        AppMethodBeat.o(44043);
    }
}
