/*
 * Warms up the network at startup after AppNetTask, choosing between two startup prefs flags. If
 * pre_conn_start is set, it starts a preconnect task on the upload client; otherwise, if pre_dns
 * is set, it only resolves the API host through HttpDnsManager. When both flags are false or
 * missing, it does nothing.
 */
package com.alnevia.startup.task

import android.content.Context
import com.foundation.httpdns.HttpDnsManager
import com.foundation.startup.annotation.Priority
import com.foundation.startup.task.StartupNode
import com.foundation.startup.task.StartupTask
import app.lifecycle.AppConfig
import com.alnevia.startup.config.StartupConfig
import app.net.api.ApiClients
import app.net.preconnect.PreconnectContext
import sdk.common.net.preconnect.model.ConnectInfo
import sdk.common.net.preconnect.model.ConnectScene
import sdk.common.net.preconnect.setup.PreconnectSetup
import sdk.common.net.preconnect.setup.PreconnectStatistic
import sdk.common.net.preconnect.task.PreconnectTask

@Priority(priority = -1)
class AppNetPreConnTask: StartupTask() {
    override fun getName(): String = name
    override fun dependencies(): List<Class<out StartupNode<*>>> = listOf(AppNetTask::class.java)

    private val name: String = "AppNetPreConnTask"

    override fun execute(context: Context): Any? {
        StartupConfig.prefs.run {
            if (getBoolean("pre_conn_start", false)) {
                val client = ApiClients.instance.getUploadClient()
                ConnectInfo(
                    client.baseUrl(),
                    client.okHttpClient(),
                    1,
                    PreconnectSetup.defaultConfig,
                    ConnectScene.APP_START
                ).let {
                    // The shared statistic is replaced with a new PreconnectStatistic before
                    // start() is called, so it is already fresh when the task begins.
                    PreconnectContext.statistic = PreconnectStatistic()
                    PreconnectTask(it).start()
                }
            } else if (getBoolean("pre_dns", false)) {
                HttpDnsManager.resolver.resolve(AppConfig.API_HOST.substring("https://".length), true, true)
            }
        }
        return null
    }
}
