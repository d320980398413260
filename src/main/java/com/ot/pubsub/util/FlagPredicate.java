/*
 * Filter that picks one of two FilterUtil matchers at construction: a true flag routes every
 * accept call to isPrimaryMatch, and false routes it to isSecondaryMatch.
 */
package com.ot.pubsub.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 谓词
 * flag 为 true 时使用 primary 匹配，否则使用 secondary 匹配。
 */
public final class FlagPredicate implements FilterUtil.Filter {

    /**
     * Final, so one instance always uses the same matcher for its whole life.
     */
    public final boolean flag;


    public FlagPredicate(boolean flag) {
        this.flag = flag;
        AppMethodBeat.i(15887);
        AppMethodBeat.o(15887);
    }

    @Override
    public boolean accept(Object o) {
        AppMethodBeat.i(15890);
        if (flag) {
            boolean isPrimaryMatch = FilterUtil.isPrimaryMatch(o);
            AppMethodBeat.o(15890);
            return isPrimaryMatch;
        } else {
            boolean isSecondaryMatch = FilterUtil.isSecondaryMatch(o);
            AppMethodBeat.o(15890);
            return isSecondaryMatch;
        }
    }
}
