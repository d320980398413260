/*
 * Delivers loader results to the presenter. When the presenter still has a view, an error or an
 * empty or null list loads four placeholder items, and a non-empty list loads the real items.
 * refresh(true) is called afterwards on every path.
 */
package app.collage.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.data.loader.BaseDataLoader;
import app.trend.list.BaseListPresenter;

import net.gardanex.NetworkException;

import java.util.List;

public final class RecommendCallback implements BaseDataLoader.Callback<RecommendItem> {
    public final HomeRecommendListPresenter presenter;

    public RecommendCallback(HomeRecommendListPresenter homeRecommendListPresenter) {
        this.presenter = homeRecommendListPresenter;
    }

    @Override
    public void onError(NetworkException networkException) {
        AppMethodBeat.i(40495);
        HomeRecommendListPresenter homeRecommendListPresenter = this.presenter;
        // The view check keeps results from being pushed into a presenter whose view is gone. The
        // refresh below still runs in that case.
        if (homeRecommendListPresenter.view != null) {
            AppMethodBeat.i(40447);
            RecommendRequest dataSource = homeRecommendListPresenter.getDataSource();
            AppMethodBeat.o(40447);
            // This is a Kotlin default-arguments bridge. Mask 4 lets the third argument take its
            // default. On the success path, mask 12 also defaults the fourth argument, so the true
            // passed here is the one explicit difference between the two paths.
            BaseListPresenter.loadDataWithDefaults$default(homeRecommendListPresenter, true, dataSource.getPlaceholderItems(), false, true, 4, (Object) null);
        }
        this.presenter.refresh(true);
        AppMethodBeat.o(40495);
    }

    @Override
    public void onSuccess(List<RecommendItem> list) {
        AppMethodBeat.i(40491);
        if (this.presenter.view != null) {
            // A null list is treated the same as an empty one, so the grid shows placeholders
            // rather than nothing.
            if (list == null || list.isEmpty()) {
                HomeRecommendListPresenter homeRecommendListPresenter = this.presenter;
                AppMethodBeat.i(40447);
                RecommendRequest dataSource = homeRecommendListPresenter.getDataSource();
                AppMethodBeat.o(40447);
                BaseListPresenter.loadDataWithDefaults$default(homeRecommendListPresenter, true, dataSource.getPlaceholderItems(), false, true, 4, (Object) null);
            } else {
                BaseListPresenter.loadDataWithDefaults$default(this.presenter, true, list, false, false, 12, (Object) null);
            }
        }
        this.presenter.refresh(true);
        AppMethodBeat.o(40491);
    }
}
