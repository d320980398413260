/*
 * List presenter for drafts that hands every refresh straight to the owning DraftFragment.
 */
package app.draft;

import androidx.lifecycle.LifecycleOwnerKt;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.VideoDraftEntity;

import app.trend.list.BaseListPresenter;
import app.util.AppUtilsKt;

import java.util.Objects;

public final class DraftLoadController extends BaseListPresenter<VideoDraftEntity> {
    public final DraftFragment owner;

    public DraftLoadController(DraftFragment draftFragment) {
        this.owner = draftFragment;
    }

    @Override
    public void refresh(boolean force) {
        AppMethodBeat.i(45701);
        DraftFragment draftFragment = this.owner;
        // The force flag is ignored and every refresh calls loadData. A null owner throws
        // NullPointerException here.
        Objects.requireNonNull(draftFragment);
        AppMethodBeat.i(45728);
        draftFragment.loadData();
        AppMethodBeat.o(45728);
        AppMethodBeat.o(45701);
    }
}
