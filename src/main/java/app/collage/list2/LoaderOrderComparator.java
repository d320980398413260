/*
 * Ranks beans for LoaderCallback's reorder by their id's position in the "_last" impression
 * cache's key set. Ids absent from the keys rank -1 and sort first, present ids follow in key
 * order, and an empty id ranks Integer.MAX_VALUE and sorts last. The logic matches
 * CollageOrderComparator; only the cache it reads differs.
 */
package app.collage.list2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import app.glide.ImpressionCache;
import app.util.AppUtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.Set;

public final class LoaderOrderComparator<T> implements Comparator<VideoGarviRoBean> {
    public final ImpressionCache cache;

    public LoaderOrderComparator(ImpressionCache impressionCache) {
        this.cache = impressionCache;
    }

    @Override // java.util.Comparator
    public final int compare(VideoGarviRoBean videoGarviRoBean, VideoGarviRoBean videoGarviRoBean2) {
        AppMethodBeat.i(36910);
        String firstId = String.valueOf(videoGarviRoBean.getId());
        Set keys = this.cache.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "keys");
        int index = CollectionsKt.indexOf(keys, firstId);
        boolean isEmptyId = Intrinsics.areEqual(firstId, "");
        int intValue = -1;
        if (isEmptyId) {
            index = Integer.MAX_VALUE;
        } else if (index < 0) {
            index = -1;
        }
        Integer firstIndex = index;
        String secondId = String.valueOf(videoGarviRoBean2.getId());
        Set keys2 = this.cache.keySet();
        Intrinsics.checkNotNullExpressionValue(keys2, "keys");
        // The second id gets the same ranks, with intValue left at -1 when the id is not found.
        int secondIndex = CollectionsKt.indexOf(keys2, secondId);
        if (Intrinsics.areEqual(secondId, "")) {
            intValue = Integer.MAX_VALUE;
        } else if (secondIndex >= 0) {
            intValue = secondIndex;
        }
        // With keys [p, q] and an empty second id, compare(p, "") is 0 against MAX_VALUE, which is
        // negative, so p comes first.
        int compareNullable = kotlin.comparisons.ComparisonsKt.compareValues(firstIndex, intValue);
        AppMethodBeat.o(36910);
        return compareNullable;
    }
}
