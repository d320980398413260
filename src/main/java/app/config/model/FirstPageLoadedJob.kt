/*
 * Waits the view model's first-page delay, then on the IO dispatcher signals firstOpenLiveData at
 * most once, using the stored "first_open_game" flag.
 */
package app.config.model

import app.coroutine.AppDispatchers
import app.game.counter.GuideCounter
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FirstPageLoadedJob(
    private val viewModel: GameViewModel
) {

    suspend fun run() {
        AppMethodBeat.i(50179)
        delay(viewModel.firstPageDelayMillis)
        withContext(AppDispatchers.io()) {
            if (GuideCounter.getPreferences().getBoolean("first_open_game", true)) {
                // postValue is needed because this block runs off the main thread; the flag
                // defaults to true, so a missing key counts as a first open.
                viewModel.firstOpenLiveData.postValue(true)
                GuideCounter.getPreferences().putBoolean("first_open_game", false)
            }
        }
        AppMethodBeat.o(50179)
    }
}
