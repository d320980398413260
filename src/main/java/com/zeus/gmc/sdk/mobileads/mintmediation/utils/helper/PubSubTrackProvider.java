/*
 * Builds the PubSubTrack that sends messages, as a no-argument Kotlin function for PubSubHelper's
 * lazy delegate. createTrack combines the application context from ContextProvider with the
 * helper's lazily built Configuration, so the first tracker access also builds the configuration.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.helper;

import com.ot.pubsub.PubSubTrack;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.ContextProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PubSubTrackProvider extends Lambda implements Function0 {
    public static final PubSubTrackProvider INSTANCE;

    static {
        AppMethodBeat.i(65140);
        INSTANCE = new PubSubTrackProvider();
        AppMethodBeat.o(65140);
    }

    public PubSubTrackProvider() {
        super(0);
    }

    @Override 
    public Object invoke() {
        AppMethodBeat.i(65147);
        PubSubTrack track = createTrack();
        AppMethodBeat.o(65147);
        return track;
    }

    public final PubSubTrack createTrack() {
        AppMethodBeat.i(65144);
        // This runs at the first publish on the executor thread, so the tracker is created with
        // whatever context ContextProvider holds at that moment.
        PubSubTrack instance = PubSubTrack.createInstance(ContextProvider.INSTANCE.getContext(), PubSubHelper.INSTANCE.getPubSubConfiguration());
        AppMethodBeat.o(65144);
        return instance;
    }
}
