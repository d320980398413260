package app.util.contact

import app.util.Prefs

/**
 * The contacts prompt's own store: whether the contacts permission was already asked for
 * ("key_has_requested").
 */
object ContactPrefs {
    @JvmStatic
    val prefs: Prefs by lazy { Prefs("sp_contact") }
}
