/*
 * Dismisses the controller's guide on every emission from the observed LiveData, whatever string
 * is emitted.
 */
package app.feed.slide.presenter;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class RefreshTriggerObserver<T> implements Observer {
    public final PlayPageController presenter;

    public RefreshTriggerObserver(PlayPageController playPageController) {
        this.presenter = playPageController;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(31251);
        // The cast still throws for a value that is not a String, although only the fact of the
        // emission matters.
        String str = (String) obj;
        AppMethodBeat.i(31255);
        this.presenter.dismissGuide();
        AppMethodBeat.o(31255);
        AppMethodBeat.o(31251);
    }
}
