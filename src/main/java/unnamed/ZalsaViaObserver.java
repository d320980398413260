/*
 * Observer bound to a PopularVideoViewModel, used through its SolviRexViewModel type, with the
 * type choosing the reaction; the emitted value is ignored. Type 0 looks up the item at the
 * current position in the flow store and, if there is one, passes it to updateHomeEffect. Type 1
 * merges ad videos into the flow store's items at the current position, unless the view model is
 * locked. Any other type throws a NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import java.util.Objects;

import app.advideo.data.AdVideoManager;
import app.feed.stream.PopularVideoViewModel;
import app.feed.stream.SolviRexViewModel;

public final class ZalsaViaObserver<T> implements Observer<Object> {
    public final int type;
    public final Object target;

    public ZalsaViaObserver(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        if (i != 0) {
            if (i == 1) {
                AppMethodBeat.i(31634);
                SolviRexViewModel solviRexViewModel = (PopularVideoViewModel) this.target;
                Objects.requireNonNull(solviRexViewModel);
                AppMethodBeat.i(31674);
                // While the view model is locked, the item list is left as it is and no ad videos
                // are merged.
                if (!solviRexViewModel.isLocked()) {
                    AdVideoManager.mergeAdVideo(solviRexViewModel.getFlowStore().items, solviRexViewModel.getCurrentPosition());
                }
                AppMethodBeat.o(31674);
                AppMethodBeat.o(31634);
                return;
            }
            throw null;
        }
        AppMethodBeat.i(31602);
        SolviRexViewModel solviRexViewModel2 = (PopularVideoViewModel) this.target;
        ZalsaViaItem item = solviRexViewModel2.getFlowStore().getItem(solviRexViewModel2.getCurrentPosition());
        // getItem can return null for the current position, and in that case the home effect is
        // not updated.
        if (item != null) {
            solviRexViewModel2.updateHomeEffect(item);
        }
        AppMethodBeat.o(31602);
    }
}
