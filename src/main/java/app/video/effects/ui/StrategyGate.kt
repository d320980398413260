/*
 * Reports whether the shoot-layout strategy is on. It reads a ShootLayoutConfig through
 * AbTestDelegate and checks that its mode is 1, between AppMethodBeat tracing calls.
 */
package app.video.effects.ui

import app.abtest.AbTestDelegate
import app.abtest.ShootLayoutConfig
import com.tencent.matrix.trace.core.AppMethodBeat

object StrategyGate {

    fun isEnabled(): Boolean {
        AppMethodBeat.i(43371);
        val strategy: ShootLayoutConfig by AbTestDelegate(false, ShootLayoutConfig::class.java)
        // mode 1 turns the strategy on
        val r: Boolean = strategy.mode() == 1;
        AppMethodBeat.o(43371);
        return r;
    }
}
