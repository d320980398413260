/*
 * Opens the "sp_alteno" PrefStore lazily, on first access of prefs.
 */
package app.alteno

import app.util.PrefStore

object AltenoPrefsHolder {
    private val prefsLazy = lazy { PrefStore("sp_alteno") }

    val prefs: PrefStore by prefsLazy
}
