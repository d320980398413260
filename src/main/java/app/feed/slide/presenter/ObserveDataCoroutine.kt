/*
 * Forwards every payload from the holder's stateWatcher to its pendingEvents while the activity is
 * at least STARTED. Each payload is wrapped in a UiStateContainer marked containDuplicate = true,
 * together with the holder's placeholderState and uiState. After the emit, the holder's
 * currentState is updated so UpdateLoadStateCoroutine can re-send it later.
 */
package app.feed.slide.presenter

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.playvideo.state.UiStateContainer
import app.playvideo.state.VideoDataUiState
import kotlinx.coroutines.flow.collect

class ObserveDataCoroutine(
    private val host: LoadStateHolder,
    private val activity: AppCompatActivity,
) {


    suspend fun run() {
        // repeatOnLifecycle cancels this collection when the activity stops and restarts it on the
        // next start, so run only returns once the activity is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            host.stateWatcher
                .collect { payload ->
                    val envelope = UiStateContainer(
                        rawPayload = payload,
                        containDuplicate = true,
                        fallback = host.placeholderState,
                        progress = host.uiState,
                    )
                    // The emit comes before the currentState update, so observers still receive
                    // the list payload even though the stored copy drops it.
                    host.pendingEvents.emit(envelope)

                    // Keep the current state without its list payload
                    if (payload.listPayload != null) {
                        host.currentState = VideoDataUiState(payload.itemList, null)
                    } else {
                        host.currentState = payload
                    }
                }
        }
    }
}
