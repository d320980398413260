/*
 * Maps a Resource to its payload list and turns every other outcome into a thrown exception. Only
 * a SUCCESS status with non-null data returns a value. The shared INSTANCE holds no state and can
 * be reused.
 */
package app.friend.fetch;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.fetch.Resource;
import app.fetch.ResourceStatus;
import app.trace.util.TraceHelper;

import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ResultMapper<T, R> implements Function {
    public static final ResultMapper INSTANCE;

    @Override
    public Object apply(Object obj) {
        AppMethodBeat.i(42615);
        Resource resource = (Resource) obj;
        AppMethodBeat.i(42620);
        Intrinsics.checkNotNullParameter(resource, "it");
        List users = null;
        if (resource.status == ResourceStatus.SUCCESS) {
            Object data = resource.data;
            if (data != null) {
                // The cast checks only that data is a List. Element types are not verified here.
                users = (List) data;
                AppMethodBeat.o(42620);
            } else {
                // SUCCESS with null data is treated as an error, not as an empty list.
                throw TraceHelper.createRuntimeException("list is empty", 42620);
            }
        } else {
            // A failure that carries a throwable is rethrown unchanged. One without a throwable
            // is reported as an error of its own.
            Throwable throwable = resource.throwable;
            if (throwable != null) {
                AppMethodBeat.o(42620);
                // sneakyThrow never returns. Its RuntimeException return type only lets this line
                // be written as a throw statement.
                throw ResultMapper.<RuntimeException>sneakyThrow(throwable);
            }
            throw TraceHelper.createRuntimeException("resource failed without throwable", 42620);
        }
        AppMethodBeat.o(42615);
        return users;
    }

    // Rethrows the stored error as it is, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // E is erased, so this cast does nothing at run time and a checked exception passes
        // through without being declared.
        throw (E) thrown;
    }

    static {
        AppMethodBeat.i(42628);
        INSTANCE = new ResultMapper<>();
        AppMethodBeat.o(42628);
    }
}
