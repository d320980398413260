/*
 * Sorts recommend items by where their id appears in RecommendHolder.tags, compared as strings.
 * The item whose id equals RecommendHolder.LIMIT is placed at tags.size(), after every listed id.
 * The holder's static state is read on each call, so the order follows the current tag list.
 */
package app.home.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Comparator;
import java.util.List;

/**
 * Orders items by the position of their id in the tag list; the special id sorts as the list size.
 */
public final class CategoryComparator implements Comparator {
    /**
     * Shared instance; the comparator keeps no state of its own.
     */
    public static final CategoryComparator INSTANCE = new CategoryComparator();
    @Override
    public final int compare(Object first, Object second) {
        HomeRecommendItem o1 = (HomeRecommendItem) first;
        HomeRecommendItem o2 = (HomeRecommendItem) second;
        AppMethodBeat.i(49379);
        int firstIndex = 0;
        int firstId = o1.id;
        
        int limit = RecommendHolder.LIMIT;
        if (firstId == limit) {
            List<String> tags = RecommendHolder.tags;
            if (tags != null) {

                firstIndex = tags.size();
            }
        } else {
            List<String> tags = RecommendHolder.tags;
            if (tags != null) {

                // An id missing from tags gets -1 and sorts before all listed ids. A null tags
                // leaves both indices at 0, so every pair compares equal.
                firstIndex = tags.indexOf(String.valueOf(firstId));
            }
        }
        int secondIndex = 0;
        int secondId = o2.id;
        if (secondId == limit) {
            List<String> tags = RecommendHolder.tags;
            if (tags != null) {

                secondIndex = tags.size();
            }
        } else {
            List<String> tags = RecommendHolder.tags;
            if (tags != null) {

                secondIndex = tags.indexOf(String.valueOf(secondId));
            }
        }
        // Example with tags ["5","3","8"]: id 3 gives 1 and the LIMIT item gives 3, so 1 - 3 = -2
        // and id 3 comes first. Indices stay between -1 and the list size, so the subtraction
        // cannot overflow.
        int result = firstIndex - secondIndex;
        AppMethodBeat.o(49379);
        return result;
    }
}
