/*
 * Sorts recommend items into the order of ids given in CollageConfig.ids, through a single shared
 * INSTANCE that keeps no state of its own.
 */
package app.collage.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Comparator;

public final class ItemOrderComparator<T> implements Comparator {
    public static final ItemOrderComparator INSTANCE;

    static {
        AppMethodBeat.i(40487);
        INSTANCE = new ItemOrderComparator<>();
        AppMethodBeat.o(40487);
    }

    // Ranks items by the index of their id in CollageConfig.ids; the sentinel id ranks after every listed id.
    @Override
    public int compare(Object recommendItem, Object recommendItem2) {
        AppMethodBeat.i(40474);
        RecommendItem recommendItem3 = (RecommendItem) recommendItem;
        RecommendItem recommendItem4 = (RecommendItem) recommendItem2;
        AppMethodBeat.i(40478);
        // With ids ["5","9"], item 9 ranks 1 and the sentinel ranks 2. An unlisted id gets -1 from
        // indexOf, so it sorts ahead of every listed id. When ids is null, each item ranks 0 and
        // all compare equal.
        int indexOf = recommendItem3.id == CollageConfig.sentinelId ? CollageConfig.ids != null ? CollageConfig.ids.size() : 0 : CollageConfig.ids != null ? CollageConfig.ids.indexOf(String.valueOf(recommendItem3.id)) : 0;
        int indexOf2 = recommendItem4.id == CollageConfig.sentinelId ? CollageConfig.ids != null ? CollageConfig.ids.size() : 0 : CollageConfig.ids != null ? CollageConfig.ids.indexOf(String.valueOf(recommendItem4.id)) : 0;
        int intValue = indexOf - indexOf2;
        AppMethodBeat.o(40478);
        AppMethodBeat.o(40474);
        return intValue;
    }
}
