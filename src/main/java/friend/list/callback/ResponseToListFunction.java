/*
 * Maps a Resource to its list for an RxJava chain, turning states other than success into thrown
 * errors.
 */
package friend.list.callback;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import app.trace.util.TracedHelpers;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import app.fetch.Resource;
import lib.core.model.ResourceStatus;

public final class ResponseToListFunction implements Function {
    /**
     * The class has no fields, so a single shared instance serves every call.
     */
    public static final ResponseToListFunction INSTANCE = new ResponseToListFunction();

    @Override
    public final Object apply(Object obj) {
        Resource resource = (Resource) obj;
        AppMethodBeat.i(51597);
        Intrinsics.checkNotNullParameter(resource, "it");
        List list;
        // SUCCESS with null data throws a runtime error reading "list is empty". A failed Resource
        // rethrows its own throwable unwrapped, and a failed Resource with no throwable yields
        // null.
        if (resource.status == ResourceStatus.SUCCESS) {
            Object data = resource.data;
            if (data == null) {
                throw TracedHelpers.newRuntimeWithMessage("list is empty", 51597);
            }
            list = (List) data;
            AppMethodBeat.o(51597);
        } else {
            Throwable throwable = resource.throwable;
            if (throwable != null) {
                AppMethodBeat.o(51597);
                throw sneakyThrow(throwable);
            }
            list = null;
            AppMethodBeat.o(51597);
        }
        return list;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and the original throwable propagates as is;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
