package app.download.coroutines;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.account.AccountInfo;
import app.model.ApiResponse;
import app.download.task.AppUtils;

public final class PpidMapper implements io.reactivex.functions.Function<Object, Object> {
    public final ZalsaViaItem item;

    public PpidMapper(ZalsaViaItem item) {
        this.item = item;
    }

    @Override
    public final Object apply(Object target) {
        // Each AppMethodBeat.i is paired with an o of the same id on every exit path, so the throw
        // below closes its pair first.
        AppMethodBeat.i(39431);
        // With no account for the item's user in the response data, or no ppId in it, the stream
        // fails with a checked Exception instead of emitting null.
        AccountInfo account = AppUtils.parseUserInfo(this.item.userId, ((ApiResponse) target).data);
        if (account == null || account.ppId == null) {
            Exception exception = new Exception("ppid is null");
            AppMethodBeat.o(39431);
            // sneakyThrow never returns. The throw keyword only lets this path end without a
            // return value.
            throw sneakyThrow(exception);
        }
        String ppid = account.ppId;
        AppMethodBeat.o(39431);
        return ppid;
    }

    // rethrows a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
