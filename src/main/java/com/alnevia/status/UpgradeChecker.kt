package com.alnevia.status

import app.cloudconfig.CallbackRegistry
import app.core.status.callback.CheckListener

/**
 * Checks for a new app version: loads the server's config (its "upgrades" give the newest
 * version), merged with any load already running, and tells the listener once it has run.
 */
object UpgradeChecker {

    @JvmStatic
    fun checkUpgrade(force: Boolean, listener: CheckListener?) {
        CallbackRegistry.instance.requestConfig(force) { success -> listener?.onChecked(success) }
    }
}
