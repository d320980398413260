package app.feed.slide.presenter;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.playvideo.state.VideoSelectUiState;

public final class EventObserver<T> implements Observer {
    public final PlayPageController presenter;

    public EventObserver(PlayPageController playPageController) {
        this.presenter = playPageController;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(31356);
        VideoSelectUiState videoSelectUiState = (VideoSelectUiState) obj;
        AppMethodBeat.i(31360);
        // Each emitted state moves the pager to its position, passing smooth and now through
        // unchanged. A value of another type fails the cast.
        this.presenter.selectVideo(videoSelectUiState.position, videoSelectUiState.isSmooth, videoSelectUiState.isNow);
        AppMethodBeat.o(31360);
        AppMethodBeat.o(31356);
    }
}
