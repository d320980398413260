/*
 * Loader callback that forwards results to a LocationPresenter and then asks it to refresh. It
 * forces the refresh after an error or when the list is still empty. Otherwise it makes an
 * unforced call, which refetches only outside the three-hour window.
 */
package app.location.sticker;

import app.data.loader.BaseDataLoader;
import app.trend.list.BaseListPresenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import net.gardanex.NetworkException;

public final class LocationCallback implements BaseDataLoader.Callback<String> {
    public final LocationPresenter presenter;

    public LocationCallback(LocationPresenter locationPresenter) {
        this.presenter = locationPresenter;
    }

    @Override
    public void onError(NetworkException networkException) {
        AppMethodBeat.i(35607);
        this.presenter.refresh(true);
        AppMethodBeat.o(35607);
    }

    @Override
    public void onSuccess(List<String> list) {
        AppMethodBeat.i(35605);
        // Data is applied only while the presenter has an item set.
        if (this.presenter.item != null) {
            BaseListPresenter.loadDataWithDefaults(this.presenter, true, list, false, false, 12, null);
        }
        if (this.presenter.dataList.isEmpty()) {
            this.presenter.refresh(true);
        } else {
            this.presenter.refresh(false);
        }
        AppMethodBeat.o(35605);
    }
}
