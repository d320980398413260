package f.a.m1.u.n1.d2.observer;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.bratatro.ui.model.BrataTroUpdate;

/**
 * Forwards each observed value into viewModel.updateLiveData.
 */
public final class ValueObserver<T> implements Observer {
    public final TeltaLioViewModel viewModel;

    public ValueObserver(TeltaLioViewModel teltaLioViewModel) {
        this.viewModel = teltaLioViewModel;
    }

    @Override
    public final void onChanged(Object o) {
        AppMethodBeat.i(35138);
        // Every value must be a BrataTroUpdate or this throws ClassCastException. setValue must
        // run on the main thread.
        BrataTroUpdate brataTroUpdate = (BrataTroUpdate) o;
        this.viewModel.updateLiveData.setValue(brataTroUpdate);
        AppMethodBeat.o(35138);
    }
}
