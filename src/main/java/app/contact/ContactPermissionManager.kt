package app.contact

import android.content.Context
import app.config.RemoteConfig
import app.home.dialog.DialogScheduler
import app.permission.PermissionUtils
import app.util.contact.ContactManager
import app.util.contact.ContactPrefs

/**
 * When the feed may offer the contacts prompt ("contact_show"): the remote contact config is on,
 * the feed has reached its show position, no other home popup has claimed this session, the
 * contacts permission is not held yet, and no earlier contact request is still pending.
 */
object ContactPermissionManager {
    @JvmStatic
    fun shouldRequest(position: Int, context: Context?): Boolean {
        val config = RemoteConfig.getContactConfig()
        // Nothing is offered while a contact request is still to be made.
        val waitForRequest = ContactManager.isEnabled() && !ContactPrefs.prefs.getBoolean("key_has_requested", false)
        if (waitForRequest) return false
        if (!config.isEnabled() && !config.isForceEnabled()) return false
        // A negative show position switches the prompt off; it is 1-based against the 0-based page.
        if (config.showPosition() < 0 || position < config.showPosition() - 1) return false
        return DialogScheduler.canShowContactDialog() && !PermissionUtils.hasContactsPermission(context)
    }
}
