/*
 * Acts as a LiveData observer that dismisses the download dialog through dismissSafely on every
 * change; the emitted value is ignored.
 */
package app.download.coroutines;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadAndSaveFragment;

public final class FragmentFinishObserver implements Observer {
    public final DownloadAndSaveFragment fragment;

    public FragmentFinishObserver(DownloadAndSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object data) {
        AppMethodBeat.i(39476);
        fragment.dismissSafely();
        AppMethodBeat.o(39476);
    }
}
