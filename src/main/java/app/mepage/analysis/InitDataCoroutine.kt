/*
 * Loads week data and then month data, each on the IO dispatcher, and stores each result in the
 * view model's LiveData.
 */
package app.mepage.analysis

import app.util.CoroutineUtils
import app.coroutine.AppDispatchers

class InitDataCoroutine(private val viewModel: AnalysisViewModel) {

    suspend fun run() {
        // Setting value directly requires run to resume on the main thread.
        viewModel.weekData.value =
            CoroutineUtils.withDispatcher(AppDispatchers.CoroutineDispatchers.io()) { WeekDataFetch.fetch() }
        viewModel.monthData.value =
            CoroutineUtils.withDispatcher(AppDispatchers.CoroutineDispatchers.io()) { MonthDataFetch.fetch() }
    }

}
