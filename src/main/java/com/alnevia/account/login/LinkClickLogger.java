/*
 * A single shared callback that turns a clicked link key into a terms-click report, mapping
 * "privacy" to "privacy policy" and every other key to "user agreement".
 */
package com.alnevia.account.login;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.phone.LoginReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LinkClickLogger extends Lambda<Unit> implements Function1<String, Unit> {
    public static final LinkClickLogger INSTANCE;

    static {
        AppMethodBeat.i(42258);
        INSTANCE = new LinkClickLogger();
        AppMethodBeat.o(42258);
    }

    public LinkClickLogger() {
        // The argument 1 is the Kotlin lambda arity, matching the one String parameter of invoke.
        super(1);
    }

    @Override
    public Unit invoke(String str) {
        AppMethodBeat.i(42251);
        AppMethodBeat.i(42253);
        Intrinsics.checkNotNullParameter(str, "it");
        // For example, "privacy" reports "privacy policy", while "terms" or any other non-null key
        // reports "user agreement".
        LoginReporter.reportClickTerms(Intrinsics.areEqual(str, "privacy") ? "privacy policy" : "user agreement");
        AppMethodBeat.o(42253);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(42251);
        return unit;
    }
}
