/*
 * Shared consumer that replaces the contents of LikeCacheManager's doc id set with a received list
 * of doc ids.
 */
package app.news;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;

public final class LikeIdsRefresher<T> implements io.reactivex.functions.Consumer<List<? extends String>> {
    public static final LikeIdsRefresher INSTANCE;

    static {
        AppMethodBeat.i(39596);
        INSTANCE = new LikeIdsRefresher<>();
        AppMethodBeat.o(39596);
    }

    @Override
    public void accept(List<? extends String> list) {
        AppMethodBeat.i(39587);
        List<? extends String> list2 = list;
        AppMethodBeat.i(39590);
        LikeCacheManager likeCacheManager = LikeCacheManager.INSTANCE;
        // The set is cleared first, so ids missing from the new list are dropped. Duplicates in
        // the list collapse into one entry, because the target is a set.
        likeCacheManager.pendingDocIds.clear();
        Set<String> set = likeCacheManager.pendingDocIds;
        Intrinsics.checkNotNullExpressionValue(list2, "it");
        set.addAll(list2);
        AppMethodBeat.o(39590);
        AppMethodBeat.o(39587);
    }
}
