/*
 * LiveData observer that stores each emitted VideoTimeoutState on the controller, replacing any
 * earlier one, where FeedActionHandler's retry handling later compares its docId with the tapped
 * item; a null emission is stored as is.
 */
package app.feed.slide.presenter;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.feed.state.timeout.VideoTimeoutState;

public final class ContentStateObserver<T> implements Observer {
    public final PlayPageController presenter;

    public ContentStateObserver(PlayPageController playPageController) {
        this.presenter = playPageController;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(31418);
        VideoTimeoutState videoTimeoutState = (VideoTimeoutState) obj;
        AppMethodBeat.i(31419);
        this.presenter.timeoutState = videoTimeoutState;
        AppMethodBeat.o(31419);
        AppMethodBeat.o(31418);
    }
}
