/*
 * Creates the PrefStore named sp_at only on first access to prefs.value.
 */
package at.span

import app.util.PrefStore

object AtPrefsHolder {
    val prefs = lazy { PrefStore("sp_at") }
}
