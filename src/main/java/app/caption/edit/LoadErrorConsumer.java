/*
 * Logs any failure while loading caption styles under the CaptionStyleLoader tag and does nothing
 * else, leaving the style list untouched.
 */
package app.caption.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public class LoadErrorConsumer implements Consumer<Throwable> {

    public LoadErrorConsumer(CaptionStyleLoader captionStyleLoader) {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AppMethodBeat.i(23384);
        AppMethodBeat.i(23378);
        LogRecorder.e(6, "CaptionStyleLoader", "loadCaptionStyles", throwable);
        AppMethodBeat.o(23378);
        AppMethodBeat.o(23384);
    }
}
