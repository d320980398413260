/*
 * Rebuilds the remote config cache from all current configs, forcing when asked.
 */
package app.abtest

private fun updateAllConfigAction(force: Boolean) {
    RemoteConfigHelper.RemoteConfigCache.initAllConfig(RemoteConfigHelper.getAllConfigs(), force)
}
