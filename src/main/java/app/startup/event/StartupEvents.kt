/*
 * Exposes a single PrefStore created with the name sp_app_start, shared by every caller.
 */
package app.startup.event

import app.util.PrefStore

/**
 * 启动事件共享存储
 */
object StartupEvents {

    val appStartEvent = PrefStore("sp_app_start")

}
