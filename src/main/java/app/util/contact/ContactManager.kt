package app.util.contact

import app.config.RemoteConfig

/**
 * Whether the app offers to find friends from the phone's contacts, as the remote contact
 * config says.
 */
object ContactManager {
    @JvmStatic
    fun isEnabled(): Boolean {
        val config = RemoteConfig.getContactConfig()
        return config.isEnabled() || config.isForceEnabled()
    }
}
