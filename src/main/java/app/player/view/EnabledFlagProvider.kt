/*
 * Supplies the surface-view switch as a no-argument function that reads
 * PlayerStrategy.enableSurfaceView between AppMethodBeat enter and exit markers.
 */
package app.player.view

import app.ad.config.PlayerStrategy
import com.tencent.matrix.trace.core.AppMethodBeat

internal object EnabledFlagProvider : () -> Boolean {

    override fun invoke(): Boolean {
        AppMethodBeat.i(41893)
        return (PlayerStrategy.enableSurfaceView).also {
            AppMethodBeat.o(41893)
        }
    }
}
