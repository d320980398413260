/*
 * Runs each non-null runnable as a coroutine launched in AppDispatchers.scope; a null runnable is
 * ignored.
 */
package app.executor

import app.coroutine.AppDispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.Executor

class QuicExecutor : Executor {
    override fun execute(runnable: Runnable?) {
        if (runnable == null) {
            return
        }
        AppDispatchers.scope.launch {
            runnable.run()
        }
    }
}
