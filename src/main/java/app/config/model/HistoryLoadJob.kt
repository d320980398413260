/*
 * Loads game history, publishes it only when non-empty, then marks stage 3 and runs the view
 * model's all-loaded check.
 */
package app.config.model

import app.webgame.repository.GameHistoryLoader
import com.tencent.matrix.trace.core.AppMethodBeat

class HistoryLoadJob(
    private val viewModel: GameViewModel
) {

    suspend fun run() {
        AppMethodBeat.i(50220)
        GameHistoryLoader.loadHistory()?.let { history ->
            if (history.isNotEmpty()) {
                viewModel.historyLiveData.value = history
            }
        }
        // Marked even when history is null or empty, so this stage never blocks completion.
        viewModel.stageLoaded[3] = true
        viewModel.checkLoadAll()
        AppMethodBeat.o(50220)
    }
}
