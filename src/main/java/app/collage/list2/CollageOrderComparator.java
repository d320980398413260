/*
 * Orders collage beans by where their id sits in the impression cache's key set, for the refresh
 * reorder. Ids not in the cache rank -1 and go first, cached ids follow in key-set iteration
 * order, and an empty id ranks Integer.MAX_VALUE and goes last.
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

public final class CollageOrderComparator<T> implements Comparator<VideoGarviRoBean> {
    public final ImpressionCache cache;

    public CollageOrderComparator(ImpressionCache impressionCache) {
        this.cache = impressionCache;
    }

    @Override // java.util.Comparator
    public final int compare(VideoGarviRoBean videoGarviRoBean, VideoGarviRoBean videoGarviRoBean2) {
        AppMethodBeat.i(36965);
        String id = String.valueOf(videoGarviRoBean.getId());
        Set keys = this.cache.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "keys");
        // indexOf walks the key set in its iteration order, so each comparison scans the keys once
        // for each side.
        int index = CollectionsKt.indexOf(keys, id);
        boolean isEmptyId = Intrinsics.areEqual(id, "");
        int otherIndex = -1;
        if (isEmptyId) {
            index = Integer.MAX_VALUE;
        } else if (index < 0) {
            index = -1;
        }
        Integer valueOf2 = index;
        String otherId = String.valueOf(videoGarviRoBean2.getId());
        Set keys2 = this.cache.keySet();
        Intrinsics.checkNotNullExpressionValue(keys2, "keys");
        int otherKeyIndex = CollectionsKt.indexOf(keys2, otherId);
        if (Intrinsics.areEqual(otherId, "")) {
            otherIndex = Integer.MAX_VALUE;
        } else if (otherKeyIndex >= 0) {
            otherIndex = otherKeyIndex;
        }
        // Compares the two ranks. With keys [x, y], compare(y, z) is 1 against -1, which is
        // positive, so z sorts before y.
        int compareNullable = kotlin.comparisons.ComparisonsKt.compareValues(valueOf2, otherIndex);
        AppMethodBeat.o(36965);
        return compareNullable;
    }
}
