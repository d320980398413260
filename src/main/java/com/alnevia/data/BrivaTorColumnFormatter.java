package com.alnevia.data;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Used only by the BrivaTorCache migration to render each column pair. It holds no state, so the
 * single INSTANCE is shared.
 */
public final class BrivaTorColumnFormatter extends Lambda<CharSequence> implements Function1<Pair<String, String>, CharSequence> {
    public static final BrivaTorColumnFormatter INSTANCE;

    static {
        AppMethodBeat.i(38853);
        INSTANCE = new BrivaTorColumnFormatter();
        AppMethodBeat.o(38853);
    }

    public BrivaTorColumnFormatter() {
        super(1);
    }

    @Override
    public CharSequence invoke(Pair<String, String> keyValuePair) {
        AppMethodBeat.i(38845);
        Pair<String, String> keyValuePair2 = keyValuePair;
        AppMethodBeat.i(38849);
        // Name and declaration joined by one space, e.g. ("report_log", "TEXT") becomes
        // "report_log TEXT".
        String str = keyValuePair2.getFirst() + " " + keyValuePair2.getSecond();
        AppMethodBeat.o(38849);
        AppMethodBeat.o(38845);
        return str;
    }
}
