/*
 * Error handler for the caption style load stream: it casts the delivered object to Throwable and
 * records it through LogRecorder.e under the "CaptionStyleLoader" tag with "loadCaptionStyles" as
 * context.
 */
package app.caption.style.loader;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public class CaptionStyleErrorConsumer implements io.reactivex.functions.Consumer {
    public CaptionStyleErrorConsumer(CaptionStyleHolder holder) {
    }

    @Override
    public void accept(Object o) throws Exception {
        AppMethodBeat.i(33531);
        Throwable e = (Throwable) o;
        AppMethodBeat.i(33527);
        LogRecorder.e(6, "CaptionStyleLoader", "loadCaptionStyles", e);
        AppMethodBeat.o(33527);
        AppMethodBeat.o(33531);
    }
}
