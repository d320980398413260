/*
 * A zero-argument Kotlin function object that makes a new VerifyCodeCache on each call to invoke
 * or createCache. VerifyActivity passes the shared INSTANCE to UiHelper.lazy and reads the
 * resulting cache through its getCache method.
 */
package com.alnevia.account;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.app.account.VerifyCodeCache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CacheFactory extends Lambda implements Function0 {
    public static final CacheFactory INSTANCE;

    static {
        AppMethodBeat.i(98969);
        INSTANCE = new CacheFactory();
        AppMethodBeat.o(98969);
    }

    public CacheFactory() {
        // The arity of 0 given to Lambda matches Function0, whose invoke takes no arguments.
        super(0);
    }

    public final VerifyCodeCache createCache() {
        AppMethodBeat.i(98964);
        VerifyCodeCache verifyCodeCache = new VerifyCodeCache();
        AppMethodBeat.o(98964);
        return verifyCodeCache;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(98963);
        VerifyCodeCache verifyCodeCache = createCache();
        AppMethodBeat.o(98963);
        return verifyCodeCache;
    }
}
