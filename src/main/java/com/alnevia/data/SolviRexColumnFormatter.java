/*
 * Joins a column name and its SQL declaration with a single space, so ("url", "TEXT") yields "url
 * TEXT". VideoDatabase's 8→9 migration passes it to joinToString to build the video_flow column
 * list. It keeps no state, so the single INSTANCE is shared.
 */
package com.alnevia.data;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SolviRexColumnFormatter extends Lambda<CharSequence> implements Function1<Pair<String, String>, CharSequence> {
    public static final SolviRexColumnFormatter INSTANCE;

    static {
        AppMethodBeat.i(38950);
        INSTANCE = new SolviRexColumnFormatter();
        AppMethodBeat.o(38950);
    }

    public SolviRexColumnFormatter() {
        super(1);
    }

    @Override
    public CharSequence invoke(Pair<String, String> keyValuePair) {
        AppMethodBeat.i(38937);
        Pair<String, String> keyValuePair2 = keyValuePair;
        AppMethodBeat.i(38943);
        String str = keyValuePair2.getFirst() + " " + keyValuePair2.getSecond();
        AppMethodBeat.o(38943);
        AppMethodBeat.o(38937);
        return str;
    }
}
