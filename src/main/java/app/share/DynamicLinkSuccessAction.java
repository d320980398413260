/*
 * Singleton success callback for a dynamic-link request. It receives the generated link. If the
 * timeout in ShareStyleHandler has not yet set fallbackTriggered, it cancels the toast, stores the
 * link in ShareStyleHelper.shareLink, reports it with status true and calls reset(). Otherwise it
 * only logs.
 */
package app.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import miui.common.log.LogRecorder;

public final class DynamicLinkSuccessAction extends Lambda implements Function1 {
    public static final DynamicLinkSuccessAction INSTANCE;

    static {
        AppMethodBeat.i(29760);
        INSTANCE = new DynamicLinkSuccessAction();
        AppMethodBeat.o(29760);
    }

    public DynamicLinkSuccessAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(29746);
        String str = (String) obj;
        AppMethodBeat.i(29754);
        ShareStyleHelper helper = ShareStyleHelper.INSTANCE;
        // The timeout has already delivered the fallback URL, so a link that arrives late is only
        // logged and the callback does not get a second result from this path.
        if (ShareStyleHelper.fallbackTriggered) {
            LogRecorder.d(3, "ShareStyleHelper", "share normal before");
            AppMethodBeat.o(29754);
        } else {
            LogRecorder.d(3, "ShareStyleHelper", TraceHelper.concatTwo("share dynamic link = ", str));
            ShareStyleHelper.cancelToast(helper);
            ShareStyleHelper.shareLink = str;
            // The callback is read and invoked before reset(), because reset() sets
            // ShareStyleHelper.callback to null.
            ShareStyleHelper.ShareCallback shareCallback = ShareStyleHelper.callback;
            if (shareCallback != null) {
                shareCallback.onResult(str, true);
            }
            AppMethodBeat.i(29888);
            helper.reset();
            AppMethodBeat.o(29888);
            AppMethodBeat.o(29754);
        }
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(29746);
        return unit;
    }
}
