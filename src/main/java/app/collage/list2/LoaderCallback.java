/*
 * Handles the result of the presenter's cache-enabled page 0 request. A failure falls back to
 * presenter.loadPage(true). A success reorders the beans against a separate impression cache and
 * shows them as a refresh. It then also starts loadPage(true) when the presenter still has more,
 * the cacheTime is expired, or the list is null or empty.
 */
package app.collage.list2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader;

import app.download.task.AppUtils;
import app.glide.ImpressionCache;
import app.trend.list.BaseListPresenter;
import app.util.AppUtilsKt;
import feed.collage.CollageLoader;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import net.gardanex.NetworkException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LoaderCallback implements VideoGarviRoListLoader.ListCallback {
    public final CollageListPresenter presenter;

    public LoaderCallback(CollageListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader.ListCallback
    public void onFailure(NetworkException networkException) {
        AppMethodBeat.i(37106);
        Intrinsics.checkNotNullParameter(networkException, "e");
        // Any failure goes straight to a reload from page 0.
        this.presenter.loadPage(true);
        AppMethodBeat.o(37106);
    }

    @Override // com.alnevia.video.upload.effects.garviro.list.VideoGarviRoListLoader.ListCallback
    public void onSuccess(CollageBean collageBean, long cacheTime) {
        AppMethodBeat.i(37103);
        Intrinsics.checkNotNullParameter(collageBean, "data");
        // As in loadPage, reordering is skipped in CollageLoader debug mode.
        if (!CollageLoader.isDebugEnabled()) {
            List<VideoGarviRoBean> list = collageBean.beans;
            List copyList = list != null ? CollectionsKt.toMutableList(list) : null;
            ImpressionCache seenCache = this.presenter.getSeenCache();
            // Creates a new cache on each call with the seen cache's list limit and its key
            // postfix plus "_last", kept apart from the cache loadPage uses; postfix "12", for
            // example, gives "12_last".
            ImpressionCache impressionCache = new ImpressionCache(seenCache.getListLimit(), seenCache.getKeyPostfix() + "_last");
            if (copyList != null) {
                int seenCount = 0;
                if (!impressionCache.isEmpty()) {
                    Iterator iterator = copyList.iterator();
                    while (iterator.hasNext()) {
                        String valueOf = String.valueOf(((VideoGarviRoBean) iterator.next()).getId());
                        if (Intrinsics.areEqual(valueOf, "") || impressionCache.containsKey(valueOf)) {
                            seenCount++;
                        }
                    }
                }
                // Same rule as on refresh: if all items were seen this cache is reset and the
                // order kept, and if some were, unseen items sort first with
                // LoaderOrderComparator.
                if (seenCount != 0) {
                    if (seenCount == copyList.size()) {
                        impressionCache.resetImpressions();
                    } else if (copyList.size() > 1) {
                        AppUtils.sortListWith(copyList, new LoaderOrderComparator<>(impressionCache));
                    }
                }
            }
            collageBean.beans = copyList;
        }
        // Shown as a refresh with dropDuplicates false, unlike loadPage's true.
        BaseListPresenter.loadDataWithDefaults(this.presenter, true, collageBean.beans, false, false, 12, null);
        Collection beans;
        // With hasMore at its default true this reload always runs, so the cached page is shown
        // first and then replaced by a load from page 0.
        if (this.presenter.hasMore || AppUtilsKt.isExpired(cacheTime) || (beans = collageBean.beans) == null || beans.isEmpty()) {
            this.presenter.loadPage(true);
        }
        AppMethodBeat.o(37103);
    }
}
