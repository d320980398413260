/*
 * Logs an RxJava error at error level under the tag EffectIdFeedback; one shared instance serves
 * every subscriber.
 */
package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class ErrorFeedbackConsumer implements io.reactivex.functions.Consumer {
    public static final ErrorFeedbackConsumer instance = new ErrorFeedbackConsumer();

    @Override
    public final void accept(Object obj) {
        int i = 44059;
        AppMethodBeat.i(i);
        // The value must be a Throwable, or the cast throws.
        LogRecorder.e(6, "EffectIdFeedback", "resourceIds", (Throwable) obj);
        AppMethodBeat.o(i);
    }
}
