/*
 * Raw Comparator that orders Strings without regard to case. For example, "apple" and "Apple"
 * compare as 0.
 */
package com.ot.pubsub.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Comparator;

public final class IgnoreCaseComparator implements Comparator {

    public int compareIgnoreCase(String first, String second) {
        AppMethodBeat.i(15876);
        int result = first.compareToIgnoreCase(second);
        AppMethodBeat.o(15876);
        return result;
    }

    @Override
    public int compare(Object first, Object second) {
        AppMethodBeat.i(15883);
        // A non-String argument throws ClassCastException, and a null first argument throws
        // NullPointerException.
        int result = compareIgnoreCase((String) first, (String) second);
        AppMethodBeat.o(15883);
        return result;
    }
}
