/*
 * Supplies the lazy value behind SplashAdManager's event listener: invoke builds a new
 * AdEventReporter, and Kotlin's lazy calls it only once. The single shared INSTANCE is created in
 * the static initializer.
 */
package com.alnevia.video.norteria.ad.splashad;

import com.tencent.matrix.trace.core.AppMethodBeat;
import slide.ad.report.AdEventReporter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class Initializer extends Lambda implements Function0 {
    public static final Initializer INSTANCE;

    static {
        AppMethodBeat.i(32524);
        INSTANCE = new Initializer();
        AppMethodBeat.o(32524);
    }

    public Initializer() {
        // Zero is the arity, matching Function0's invoke with no arguments.
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(32511);
        AppMethodBeat.i(32514);
        AdEventReporter adEventReporter = new AdEventReporter();
        AppMethodBeat.o(32514);
        AppMethodBeat.o(32511);
        return adEventReporter;
    }
}
