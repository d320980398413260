/*
 * Holds process-wide decoder-filter state in static fields. A caller sets currentKey and
 * currentName and may fill decoderNamesByKey with a set of names per key; the renderer factory's
 * codec selector then asks isSpecifyName() whether any filter applies, asks isSpecifyName(name)
 * for each candidate decoder, and writes back how many decoders survived through setDecoderCount.
 */
package app.common.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Decoder registry; decoders named here are removed from the decoder list.
 */
public final class DecoderRegistry {
    /**
     * Number of decoders left after the last filtering pass; written only through setDecoderCount.
     */
    public static int decoderCount;
    public static final DecoderRegistry INSTANCE;
    /**
     * Selects which entry of decoderNamesByKey applies to the name checks.
     */
    public static String currentKey;
    public static String currentName;
    /**
     * Concurrent map, so it can be read during codec selection while another thread updates it.
     */
    public static ConcurrentHashMap<String, Set<String>> decoderNamesByKey;

    public static final class NoDecoderException extends Throwable {
        public NoDecoderException() {
            super("no decoder to delete");
        }
    }

    static {
        AppMethodBeat.i(59780);
        INSTANCE = new DecoderRegistry();
        currentKey = "";
        currentName = "";
        decoderNamesByKey = new ConcurrentHashMap<>();
        AppMethodBeat.o(59780);
    }

    /**
     * True when a single name is set or the current key has an entry, even if that entry's set is
     * empty.
     */
    public final boolean isSpecifyName() {
        AppMethodBeat.i(59760);
        if ((currentName.length() > 0) || decoderNamesByKey.containsKey(currentKey)) {
            AppMethodBeat.o(59760);
            return true;
        }
        AppMethodBeat.o(59760);
        return false;
    }

    public final boolean isSpecifyName(String name) {
        AppMethodBeat.i(59772);
        Intrinsics.checkNotNullParameter(name, "name");
        Set<String> set = decoderNamesByKey.get(currentKey);
        // A name matches if it is in the current key's set or equals currentName, so both sources
        // are checked together.
        boolean specified = (set != null && set.contains(name)) || Intrinsics.areEqual(name, currentName);
        AppMethodBeat.o(59772);
        return specified;
    }

    public final void setDecoderCount(int count) {
        decoderCount = count;
    }
}
