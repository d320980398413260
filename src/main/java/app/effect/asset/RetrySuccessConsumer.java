/*
 * Starts the network list request once a Boolean result arrives and picks the delay from it: true
 * waits 20 seconds before requesting, false waits 10, and both keep the original callback and
 * type.
 */
package app.effect.asset;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public class RetrySuccessConsumer implements Consumer<Boolean> {

    public final StickerRepository owner;
    public final StickerRepository.Callback listener;
    public final int type;

    public RetrySuccessConsumer(StickerRepository owner, StickerRepository.Callback listener, int type) {
        this.owner = owner;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void accept(Boolean cnt) throws Exception {
        AppMethodBeat.i(23759);
        AppMethodBeat.i(23755);
        // The value is unboxed here, so a null Boolean throws NullPointerException before any
        // request is made.
        if (cnt) {
            StickerRepository.requestList(owner, listener, type, 20);
        } else {
            StickerRepository.requestList(owner, listener, type, 10);
        }
        AppMethodBeat.o(23755);
        AppMethodBeat.o(23759);
    }
}
