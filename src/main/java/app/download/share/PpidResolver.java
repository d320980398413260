package app.download.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.account.AccountInfo;
import common.util.AppUtils;

public final class PpidResolver implements g1.a.x.e {
    public final ZalsaViaItem item;

    public PpidResolver(ZalsaViaItem zalsaViaItem) {
        this.item = zalsaViaItem;
    }

    @Override // g1.a.x.e
    public final Object apply(Object obj) {
        ZalsaViaItem zalsaViaItem = this.item;
        m1.a.g.h apiResponse = (m1.a.g.h) obj;
        AppMethodBeat.i(32024);
        // A missing account or a null ppId fails. The
        // exception is thrown unchecked, after the trace is closed.
        AccountInfo parseUserInfo = AppUtils.parseUserInfo(zalsaViaItem.userId, apiResponse.d);
        if (parseUserInfo != null && parseUserInfo.ppId != null) {
            String str = parseUserInfo.ppId;
            AppMethodBeat.o(32024);
            return str;
        }
        Exception exc = new Exception("ppid is null");
        AppMethodBeat.o(32024);
        throw rethrow(exc);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
