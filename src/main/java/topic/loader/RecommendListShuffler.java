/*
 * RxJava mapping step for recommended users. It unwraps a Resource and, on success, shuffles the
 * list in place in blocks of 20 and returns that same list. On failure it rethrows the Resource's
 * throwable, or returns null when the failure carries none.
 */
package topic.loader;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import net.fetch.MusicPanel;
import app.fetch.Resource;

public final class RecommendListShuffler<T, R> implements Function {
    public final RecommendUserLoader owner;

    public RecommendListShuffler(RecommendUserLoader recommendUserLoader) {
        this.owner = recommendUserLoader;
    }

    @Override
    public Object apply(Object input) {
        try {
            AppMethodBeat.i(30195);
            Resource resource = (Resource) input;
            AppMethodBeat.i(30199);
            Intrinsics.checkNotNullParameter(resource, "it");
            List list;
            // A SUCCESS resource must carry data; a null list becomes a RuntimeException with the
            // message "list is empty".
            if (resource.status == MusicPanel.SUCCESS) {
                Object data = resource.data;
                if (data == null) {
                    throw TraceHelper.createRuntimeException("list is empty", 30199);
                }
                list = (List) data;
                RecommendUserLoader loader = this.owner;
                AppMethodBeat.i(30240);
                Objects.requireNonNull(loader);
                AppMethodBeat.i(30227);
                // An empty list is returned unchanged.
                if (!list.isEmpty()) {
                    // Lists of up to 20 entries are shuffled as a whole.
                    if (list.size() <= 20) {
                        Collections.shuffle(list);
                        AppMethodBeat.o(30227);
                    } else {
                        // Shuffle only inside consecutive pages of 20 entries.
                        int pageCount;
                        // pageCount is the ceiling of size/20. For example, 45 entries give 2 + 1
                        // = 3 pages, while 40 entries give exactly 2.
                        if (list.size() % 20 == 0) {
                            pageCount = list.size() / 20;
                        } else {
                            pageCount = list.size() / 20 + 1;
                        }
                        for (int page = 0; page < pageCount; page++) {
                            // Every page except the last spans 20 entries, and the last runs to
                            // the end; for 45 entries the ranges are [0,20), [20,40) and [40,45).
                            // subList views write through, so the original list is reordered.
                            if (page < pageCount - 1) {
                                Collections.shuffle(list.subList(page * 20, (page + 1) * 20));
                            } else {
                                Collections.shuffle(list.subList(page * 20, list.size()));
                            }
                        }
                        AppMethodBeat.o(30227);
                    }
                } else {
                    AppMethodBeat.o(30227);
                }
                AppMethodBeat.o(30240);
                AppMethodBeat.o(30199);
            } else {
                Throwable th = resource.throwable;
                if (th != null) {
                    AppMethodBeat.o(30199);
                    throw th;
                }
                // A failure without a throwable maps to null.
                list = null;
                AppMethodBeat.o(30199);
            }
            AppMethodBeat.o(30195);
            return list;
        } catch (Throwable error) {
            // Every throwable, checked or not, leaves through sneakyThrow without being wrapped.
            throw sneakyThrow(error);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape apply, which declares none. The
     * RuntimeException return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
