/*
 * A shared no-argument factory that returns a new, empty VerifyCodeCache on each call, so no two
 * activities share one. PhoneActivity hands it to UiHelper.lazy so its cache is built only when
 * first needed.
 */
package com.alnevia.account;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.app.account.VerifyCodeCache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SmsStateFactory extends Lambda implements Function0 {
    public static final SmsStateFactory INSTANCE;

    static {
        AppMethodBeat.i(98919);
        INSTANCE = new SmsStateFactory();
        AppMethodBeat.o(98919);
    }

    public SmsStateFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(98910);
        VerifyCodeCache createSmsState = createSmsState();
        AppMethodBeat.o(98910);
        return createSmsState;
    }

    public final VerifyCodeCache createSmsState() {
        AppMethodBeat.i(98914);
        VerifyCodeCache verifyCodeCache = new VerifyCodeCache();
        AppMethodBeat.o(98914);
        return verifyCodeCache;
    }
}
