/*
 * Re-sends the holder's last stored currentState to pendingEvents, wrapped the same way as in
 * ObserveDataCoroutine.
 */
package app.feed.slide.presenter

import app.playvideo.state.UiStateContainer

class UpdateLoadStateCoroutine(
    private val host: LoadStateHolder,
) {


    suspend fun run() {
        host.pendingEvents.emit(
            UiStateContainer(
                rawPayload = host.currentState,
                containDuplicate = false,
                fallback = host.placeholderState,
                progress = host.uiState,
            )
        )
    }
}
