/*
 * Receives the result of showing an interstitial, with true meaning failure. On success it records
 * the shown position and raises insertCount. In both cases it then drops the head of
 * interPositions and sets pendingPos to -1.
 */
package app.ad.tracking

import miui.common.log.LogRecorder

class ShowInterResultHandler(
    private val position: Int,
    private val manager: SlideAdLoadManager
) : Function1<Boolean, Unit> {
    override fun invoke(error: Boolean) {
        if (error) {
            LogRecorder.d(6, "SlideAdLoadManager", "show inter error")
        } else {
            LogRecorder.d(3, "SlideAdLoadManager", "show inter ad: " + position)
            val state = manager.state
            state.lastShownPos = position

            // Shown at the configured first position: leave the queue untouched
            if (state.lastShownPos == SlideAdPositions.getFirstPosition()) {
                return
            }
            manager.insertCount++
        }

        // Reached on failure too; only the first-position success path skips this cleanup.
        if (manager.interPositions.isNotEmpty()) {
            manager.interPositions.removeAt(0)
        }

        val finalState = manager.state
        finalState.pendingPos = -1
    }
}
