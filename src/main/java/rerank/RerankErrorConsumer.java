/*
 * Shared single-instance Rx error consumer that logs a failed rerank's throwable message at level
 * 3 under the "RerankManager" tag.
 */
package rerank;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;
import io.reactivex.functions.Consumer;

public final class RerankErrorConsumer implements Consumer {
    public static final RerankErrorConsumer INSTANCE = new RerankErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        AppMethodBeat.i(47237);
        LogRecorder.logFormatted(3, "RerankManager", "triggerRerank, " + throwable.getMessage());
        AppMethodBeat.o(47237);
    }
}
