package app.core.util

import app.status.PrefsHelper

/**
 * The account status that the user-detail request last returned (normal, restricted …), kept in
 * the preferences so that it is known before the next fetch.
 */
object UserStatusUtils {
    private const val KEY_USER_STATUS = "user_status"

    @JvmStatic
    fun saveStatus(status: Int) {
        PrefsHelper.putInt(KEY_USER_STATUS, status)
    }
}
