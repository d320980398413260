/*
 * Failure callback for one short-URL request, holding the original API URL. Unless the timeout has
 * already delivered the fallback URL, it closes the progress toast and delivers the unshortened
 * URL with status false through deliverLink. That also resets the helper's request state.
 */
package app.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import miui.common.log.LogRecorder;

public final class ShortLinkFallback extends Lambda implements Function0 {

    public final String shareUrl;


    public ShortLinkFallback(String shareUrl) {
        super(0);
        this.shareUrl = shareUrl;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(29730);
        AppMethodBeat.i(29735);
        ShareStyleHelper helper = ShareStyleHelper.INSTANCE;
        // The timeout has already handed the caller a link, so this late failure is only logged.
        if (ShareStyleHelper.fallbackTriggered) {
            LogRecorder.d(3, "ShareStyleHelper", "createShortLink->share normal before");
            AppMethodBeat.o(29735);
        } else {
            ShareStyleHelper.cancelToast(helper);
            ShareStyleHelper.deliverLink(helper, shareUrl);
            AppMethodBeat.o(29735);
        }
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(29730);
        return unit;
    }
}
