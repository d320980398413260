/*
 * Joins a column name and its SQL declaration with a single space, so ("t_name", "TEXT") yields
 * "t_name TEXT". VideoDatabase's 10→11 migration passes it to joinToString to build the
 * MusicResourceInfo column list. It keeps no state, so the single INSTANCE is shared.
 */
package com.alnevia.data;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MusicColumnFormatter extends Lambda<CharSequence> implements Function1<Pair<String, String>, CharSequence> {
    public static final MusicColumnFormatter INSTANCE;

    static {
        AppMethodBeat.i(38909);
        INSTANCE = new MusicColumnFormatter();
        AppMethodBeat.o(38909);
    }

    public MusicColumnFormatter() {
        super(1);
    }

    @Override
    public CharSequence invoke(Pair<String, String> keyValuePair) {
        AppMethodBeat.i(38857);
        Pair<String, String> keyValuePair2 = keyValuePair;
        AppMethodBeat.i(38861);
        String str = keyValuePair2.getFirst() + " " + keyValuePair2.getSecond();
        AppMethodBeat.o(38861);
        AppMethodBeat.o(38857);
        return str;
    }
}
