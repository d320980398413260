/*
 * Failure callback for one dynamic-link request, bound to a single share URL. When run, it closes
 * any progress toast and passes that URL to ShareStyleHelper.deliverLink. That reports the URL to
 * the callback with status false and resets the helper's request state.
 */
package app.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DynamicLinkFallback extends Lambda implements Function0 {

    public final String shareUrl;

    public DynamicLinkFallback(String str) {
        super(0);
        this.shareUrl = str;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(29748);
        AppMethodBeat.i(29753);
        ShareStyleHelper helper = ShareStyleHelper.INSTANCE;
        ShareStyleHelper.cancelToast(helper);
        ShareStyleHelper.deliverLink(helper, this.shareUrl);
        AppMethodBeat.o(29753);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(29748);
        return unit;
    }
}
