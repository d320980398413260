/*
 * ChangeObserver that refreshes the list of a DraftFragment whenever its event fires, ignoring the
 * emitted value. Types 0 and 1 do the same thing, calling refresh(true) on the fragment's
 * presenter as a BaseListPresenter, and differ only in their trace ids. Any other type throws a
 * NullPointerException.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.draft.DraftFragment;
import app.trend.list.BaseListPresenter;
import livebus.core.event.observer.ChangeObserver;

public final class StatusUpdateObserver<T> implements ChangeObserver<Object> {
    public final int type;
    public final Object target;

    public StatusUpdateObserver(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        if (i != 0) {
            if (i == 1) {
                // The target must be a DraftFragment whose presenter is a BaseListPresenter, or
                // the casts throw.
                AppMethodBeat.i(45740);
                ((BaseListPresenter) ((DraftFragment) this.target).presenter).refresh(true);
                AppMethodBeat.o(45740);
                return;
            }
            throw null;
        }
        AppMethodBeat.i(45704);
        ((BaseListPresenter) ((DraftFragment) this.target).presenter).refresh(true);
        AppMethodBeat.o(45704);
    }
}
