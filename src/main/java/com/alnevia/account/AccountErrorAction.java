/*
 * A stateless no-argument callback, shared through one static instance, that shows the account
 * error toast when invoked and returns Kotlin's Unit. PhoneActivity passes it to
 * VerifyApi.checkPhone as the action for a failed check.
 */
package com.alnevia.account;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import com.app.utils.UiHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AccountErrorAction extends Lambda implements Function0 {
    public static final AccountErrorAction INSTANCE;

    static {
        AppMethodBeat.i(98942);
        INSTANCE = new AccountErrorAction();
        AppMethodBeat.o(98942);
    }

    public AccountErrorAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(98939);
        showAccountError();
        // Function0 must return an object, so Unit stands in for Kotlin's "no value".
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(98939);
        return unit;
    }

    public final void showAccountError() {
        AppMethodBeat.i(98941);
        UiHelper.showToast(R.string.account_error);
        AppMethodBeat.o(98941);
    }
}
