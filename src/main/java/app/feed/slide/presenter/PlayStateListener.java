/*
 * Tracks player state reported through NorteRiaPresenter.PlayStateCallback as an immutable
 * PlayerUiState. Each callback builds a new state with its own status, carrying over progress and
 * progress visibility where that callback does not set them. The new state is stored first and
 * then pushed to the host's current model, but only when that model is a CommentItemModel. For any
 * other model the field still changes and nothing is bound.
 */
package app.feed.slide.presenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.feed.follow.CommentItemModel;
import app.feed.follow.FeedItemModel;
import app.playvideo.state.PlayStatus;
import app.playvideo.state.PlayerUiState;
import app.norteria.player.NorteRiaPresenter;

public final class PlayStateListener implements NorteRiaPresenter.PlayStateCallback {
    public final VideoPageChangeListener host;
    public PlayerUiState state;

    public PlayStateListener(VideoPageChangeListener playStateHost) {
        this.host = playStateHost;
        AppMethodBeat.i(31416);
        // Starts as PLAY at progress 0 with progress hidden, so onProgress has no effect until
        // onPlay(true) arrives.
        this.state = new PlayerUiState(PlayStatus.PLAY, 0.0f, false);
        AppMethodBeat.o(31416);
    }

    @Override
    public void onBuffering() {
        AppMethodBeat.i(31395);
        // The assignment inside the argument stores the state before notifying, so the next
        // callback builds on it.
        notifyState(state = new PlayerUiState(PlayStatus.BUFFERING, state.playProgress, state.progressVisible));
        AppMethodBeat.o(31395);
    }

    @Override
    public void onPlay(final boolean isVisible) {
        AppMethodBeat.i(31403);
        notifyState(state = new PlayerUiState(PlayStatus.PLAY, state.playProgress, isVisible));
        AppMethodBeat.o(31403);
    }

    @Override
    public void onPrepare() {
        AppMethodBeat.i(31393);
        // Preparing a new video resets progress to 0 but keeps the current visibility.
        notifyState(state = new PlayerUiState(PlayStatus.PREPARE, 0.0f, state.progressVisible));
        AppMethodBeat.o(31393);
    }

    @Override
    public void onProgress(float progress) {
        AppMethodBeat.i(31407);
        PlayerUiState playerUiState = this.state;
        // Progress is taken only while it is visible and the status is PLAY. For example, a
        // progress of 0.4 during BUFFERING or PLAY_FAIL is dropped and the stored progress stays
        // as it was.
        if (!playerUiState.progressVisible || playerUiState.playStatus != PlayStatus.PLAY) {
            AppMethodBeat.o(31407);
            return;
        } else {
            notifyState(state = new PlayerUiState(PlayStatus.PLAY, progress, playerUiState.progressVisible));
            AppMethodBeat.o(31407);
        }
    }

    @Override
    public void onPlayFail() {
        AppMethodBeat.i(31399);
        notifyState(state = new PlayerUiState(PlayStatus.PLAY_FAIL, state.playProgress, state.progressVisible));
        AppMethodBeat.o(31399);
    }

    public final void notifyState(PlayerUiState newState) {
        AppMethodBeat.i(31411);
        Object currentModel = host.getCurrentModel();
        // Any model that is not a CommentItemModel, or a null model, becomes null here and is
        // skipped.
        CommentItemModel commentItemModel = (CommentItemModel) (currentModel instanceof CommentItemModel ? currentModel : null);
        if (commentItemModel != null) {
            commentItemModel.bindPlayState(newState);
        }
        AppMethodBeat.o(31411);
    }
}
