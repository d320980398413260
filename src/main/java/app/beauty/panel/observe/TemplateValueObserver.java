/*
 * Forwards each BrataTroUpdate it observes into the view model's progress LiveData, so observers
 * of that LiveData receive the same update object.
 */
package app.beauty.panel.observe;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.bratatro.ui.model.BrataTroUpdate;

public final class TemplateValueObserver<T> implements Observer {
    public final MakeupViewModel viewModel;

    public TemplateValueObserver(MakeupViewModel makeupViewModel) {
        this.viewModel = makeupViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object object) {
        AppMethodBeat.i(34905);
        BrataTroUpdate brataTroUpdate = (BrataTroUpdate) object;
        // LiveData.setValue must run on the main thread, which holds when this is called from an
        // Observer's onChanged dispatch.
        this.viewModel.getProgressLiveData().setValue(brataTroUpdate);
        AppMethodBeat.o(34905);
    }
}
