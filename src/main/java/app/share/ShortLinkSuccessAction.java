/*
 * Singleton success callback passed to ShortUrlHelper.createShortUrl. It receives the short link.
 * If the timeout has not fired, it cancels the toast, stores the link, reports it with status true
 * and calls reset(). reset() clears the callback and the pending flag and removes the queued toast
 * and timeout messages.
 */
package app.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import miui.common.log.LogRecorder;

public final class ShortLinkSuccessAction extends Lambda implements Function1 {
    public static final ShortLinkSuccessAction INSTANCE;

    static {
        AppMethodBeat.i(29686);
        INSTANCE = new ShortLinkSuccessAction();
        AppMethodBeat.o(29686);
    }

    public ShortLinkSuccessAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(29676);
        String str = (String) obj;
        AppMethodBeat.i(29679);
        ShareStyleHelper helper = ShareStyleHelper.INSTANCE;
        // Once the timeout has delivered the fallback URL, a short link arriving later is only
        // logged, so the callback gets no second result from this path.
        if (ShareStyleHelper.fallbackTriggered) {
            LogRecorder.d(3, "ShareStyleHelper", "createShortLink->share normal before");
            AppMethodBeat.o(29679);
        } else {
            LogRecorder.d(3, "ShareStyleHelper", TraceHelper.concatTwo("createShortLink link = ", str));
            ShareStyleHelper.cancelToast(helper);
            ShareStyleHelper.shareLink = str;
            // Invoked before reset(), because reset() sets the callback to null.
            ShareStyleHelper.ShareCallback shareCallback = ShareStyleHelper.callback;
            if (shareCallback != null) {
                shareCallback.onResult(str, true);
            }
            AppMethodBeat.i(29888);
            helper.reset();
            AppMethodBeat.o(29888);
            AppMethodBeat.o(29679);
        }
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(29676);
        return unit;
    }
}
