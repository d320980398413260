/*
 * Saves in preferences whether the install referrer was fetched.
 */
package app.wellefen

import app.status.PrefsHelper

object ReferrerHolder {

    fun setPrefsHasFetchReferrer(value: Boolean) {
        PrefsHelper.putBoolean("referrer_fetched", value)
    }

}
