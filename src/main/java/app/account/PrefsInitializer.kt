/*
 * Supplies the PrefStore behind AbTestManager's lazy prefs, obtained from TracedHelpers under the
 * name "ABTest".
 */
package app.account

import app.trace.util.TracedHelpers
import app.util.PrefStore

object PrefsInitializer : () -> PrefStore {

    override fun invoke(): PrefStore {
        return TracedHelpers.newTracedHolder(50939, 50936, "ABTest", 50936, 50939) as PrefStore
    }
}
