/*
 * Filter whose accept result is whatever FilterUtil.isCheckMatch returns for the object, wrapped
 * in Matrix method-trace entry and exit marks.
 */
package com.ot.pubsub.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 谓词，委托给 FilterUtil.isCheckMatch。
 */
public final class CheckPredicate implements FilterUtil.Filter {

    @Override
    public boolean accept(Object o) {
        AppMethodBeat.i(15602);
        boolean isCheckMatch = FilterUtil.isCheckMatch(o);
        AppMethodBeat.o(15602);
        return isCheckMatch;
    }
}
