/*
 * Holds the reference timestamp, taken when AppLaunch is first accessed, from which start
 * durations are measured.
 */
package app.trace.start

import app.trace.ElapsedTracker

object AppLaunch {
    val launchTracker = ElapsedTracker()
}
