/*
 * The listener for the cached host load. It shows the returned list at once, then asks the
 * presenter for a network load when the cached data is older than the refresh interval or empty.
 * On any error it goes straight to that network load.
 */
package app.imagepicker.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import app.trend.list.BaseListPresenter;
import app.util.AppUtilsKt;
import net.gardanex.NetworkException;

public final class ImageRecommendListener implements ImageRecommendApi.Listener {
    public final ImageRecommendListPresenter host;

    @Override
    public void onError(NetworkException e) {
        AppMethodBeat.i(43707);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
        this.host.loadImages(true);
        AppMethodBeat.o(43707);
    }

    @Override
    public void onSuccess(List<ImageItem> dataList, long cacheTime) {
        AppMethodBeat.i(43703);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataList, "data");
        BaseListPresenter.loadDataWithDefaults(this.host, true, dataList, true, false, 8, null);
        // cacheTime is compared with currentTimeMillis, so it is in milliseconds. Example: data
        // cached 10 minutes ago with a 5-minute interval triggers a reload, and so does an empty
        // list however fresh it is.
        if (System.currentTimeMillis() - cacheTime > app.util.UserUtils.getRefreshInterval() || dataList.isEmpty()) {
            this.host.loadImages(true);
        }
        AppMethodBeat.o(43703);
    }

    public ImageRecommendListener(ImageRecommendListPresenter host) {
        this.host = host;
    }
}
