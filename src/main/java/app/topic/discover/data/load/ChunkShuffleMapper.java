/*
 * Turns a Resource holding recommended users into a plain list for an RxJava chain, mixing up the
 * order only locally. A successful list is shuffled in place: as a whole when it has at most 20
 * entries, otherwise in blocks of 20, so each entry stays within its own block. A failed resource
 * rethrows its throwable.
 */
package app.topic.discover.data.load;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collections;
import java.util.List;

import app.trace.util.TracedHelpers;
import app.fetch.Resource;
import app.fetch.ResourceStatus;

import kotlin.jvm.internal.Intrinsics;

public final class ChunkShuffleMapper implements io.reactivex.functions.Function {
    public final RecommendUserFetcher fetcher;

    @Override
    public final Object apply(Object obj) {
        List list;
        AppMethodBeat.i(40323);
        RecommendUserFetcher recommendUserFetcher = this.fetcher;
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(recommendUserFetcher, "this$0");
        Intrinsics.checkNotNullParameter(resource, "it");
        if (resource.status == ResourceStatus.SUCCESS) {
            // A SUCCESS without data becomes a runtime error with the message "list is empty".
            if (resource.data == null) {
                throw sneakyThrow(TracedHelpers.newRuntimeWithMessage("list is empty", 40323));
            }
            list = (List) resource.data;
            AppMethodBeat.i(40318);
            // An empty list is returned unchanged.
            if (!list.isEmpty()) {
                if (list.size() <= 20) {
                    Collections.shuffle(list);
                } else {
                    // Shuffle each block of 20 on its own; the last block may be shorter
                    int blockCount;
                    // For example, 45 entries give 45 / 20 + 1 = 3 blocks, [0,20), [20,40) and
                    // [40,45), while 40 entries give exactly 2.
                    if (list.size() % 20 == 0) {
                        blockCount = list.size() / 20;
                    } else {
                        blockCount = list.size() / 20 + 1;
                    }
                    for (int block = 0; block < blockCount; block++) {
                        if (block < blockCount - 1) {
                            // subList is a view, so shuffling it reorders the backing list
                            // directly.
                            Collections.shuffle(list.subList(block * 20, (block + 1) * 20));
                        } else {
                            Collections.shuffle(list.subList(block * 20, list.size()));
                        }
                    }
                }
            }
            AppMethodBeat.o(40318);
            AppMethodBeat.o(40323);
        } else {
            Throwable th = resource.throwable;
            if (th != null) {
                AppMethodBeat.o(40323);
                throw sneakyThrow(th);
            }
            // A failure that carries no throwable yields null.
            list = null;
            AppMethodBeat.o(40323);
        }
        return list;
    }

    public ChunkShuffleMapper(RecommendUserFetcher recommendUserFetcher) {
        this.fetcher = recommendUserFetcher;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns this cast into a no-op, so checked throwables escape too; the
        // RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
