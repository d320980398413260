/*
 * Falls back to a network list request when an earlier step fails. Any error starts
 * StickerRepository.requestList for the stored type with a 20 second delay, passing along the
 * original callback.
 */
package app.effect.asset;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public class RetryErrorConsumer implements Consumer<Throwable> {

    public final StickerRepository owner;
    public final StickerRepository.Callback listener;
    public final int type;

    public RetryErrorConsumer(StickerRepository owner, StickerRepository.Callback listener, int type) {
        this.owner = owner;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AppMethodBeat.i(23662);
        AppMethodBeat.i(23659);
        // The throwable is neither inspected nor logged; every failure is handled the same way.
        StickerRepository.requestList(owner, listener, type, 20);
        AppMethodBeat.o(23659);
        AppMethodBeat.o(23662);
    }
}
