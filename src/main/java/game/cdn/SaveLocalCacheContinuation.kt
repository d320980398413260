/*
 * Switches to the IO dispatcher to run writeLocalCaches from a suspending caller.
 */
package game.cdn

import app.coroutine.AppDispatchers
import app.util.CoroutineUtils

internal suspend fun GameDetailViewModel.saveLocalCache() {
    CoroutineUtils.runOnContext(AppDispatchers.io()) {
        writeLocalCaches()
    }
}
