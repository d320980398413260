/*
 * Configures the HTTP stack and HttpDNS after LogMMKVTask, ahead of the tasks that depend on it.
 * It first fills the shared RequestConfig with a signer, decoder, cache dir and interceptors. It
 * then reads DoH tuning values from the app start event store and applies them, with the cloud
 * domain list, to HttpDnsManager, and finally loads AdConfig. All settings are written into
 * singletons, so they take effect for whatever reads them afterwards.
 */
package com.alnevia.startup.task

import app.factory2.Factory
import app.metrics.cache.CacheConfig
import app.model.HttpRequestConfig
import app.startup.factory.ApiConfigFactory
import android.content.Context
import com.foundation.httpdns.HttpDnsManager
import com.foundation.httpdns.config.preload.AdConfig
import app.startup2.task.AbstractStartupTask
import app.startup2.task.StartupTask
import app.lifecycle.AppConfig
import app.cloudconfig.CloudConfigManager
import app.config.sign.AesEncryptor
import app.config.sign.AesResponseDecoder
import app.config.sign.NestedDataDecoder
import app.config.sign.SignedUrlBuilder
import app.config.sign.UrlSigner
import app.network.interceptor.CheckUserStatusInterceptor
import app.network.interceptor.ResponseErrorInterceptor
import app.abtest.DeveloperModeFragment
import app.startup.event.StartupEvents
import app.startup.providers.EmptyInitializer
import app.startup.providers.NetConfigProvider
import lib.android.util.file.io.DeepLinkRouter
import app.network.request.RequestConfig
import app.net.bridge.CoroutineLauncher
import app.net.bridge.DnsTraceListener
import app.net.bridge.LogBridge

class AppNetTask : AbstractStartupTask() {

    private val name: String = "AppNetTask"

    override fun getName(): String {
        return name
    }

    override fun create(context: Context): Any? {
        // The API host and switches that the HTTP clients read through CacheConfig.
        @Suppress("UNCHECKED_CAST")
        CacheConfig.sinkFactory = ApiConfigFactory.INSTANCE as Factory<HttpRequestConfig>
        RequestConfig.apply {
            processor = UrlSigner()
            signer = AesEncryptor()
            processDefault = false
            rewriteEnabled = false
            processEnabled = true
            decoder = NestedDataDecoder(AesResponseDecoder())
            factory = NetConfigProvider.INSTANCE
            cacheDir = DeepLinkRouter.buildCacheDir(context, "http", false)
            rewriter = SignedUrlBuilder()
            preferCache = true
            // Appended to RequestConfig's interceptors in this order, with
            // ResponseErrorInterceptor before CheckUserStatusInterceptor.
            interceptors.apply {
                add(ResponseErrorInterceptor())
                add(CheckUserStatusInterceptor())
            }
        }

        StartupEvents.appStartEvent.run {

            // host without the "https://" scheme, paired with the DoH ip limit
            fun String.hostAndDohIpLimit(limit: Int) =
                Pair(this.substring("https://".length), limit)

            // Missing or non-positive values (the default is -1) become null, which leaves the
            // matching HttpDnsManager setting untouched. For example, doh_ip_limit 4 caps both API
            // hosts at 4, while 0 changes nothing.
            val dohIpLimit =
                getInt(
                    "doh_ip_limit",
                    -1
                ).takeIf { it > 0 }
            val connTimeout =
                getLong(
                    "doh_conn_timeout",
                    -1
                ).takeIf { it > 0 }
            val domains = CloudConfigManager.getDohDomains()
            with(HttpDnsManager) {
                appContext = context.applicationContext
                tracer = DnsTraceListener()
                executor = CoroutineLauncher()
                logger = if (DeveloperModeFragment.getPreferences().getBoolean("pref_key_dns_log", false)) LogBridge() else null
                this.domains = domains.toTypedArray()
                strategy = EmptyInitializer.INSTANCE
                dohIpLimit?.also {
                    ipCountLimit = mapOf(
                        AppConfig.API_HOST.hostAndDohIpLimit(it),
                        AppConfig.API_ACC_HOST.hostAndDohIpLimit(it)
                    )
                }
                // The timeout is raised to at least 2, so 1 becomes 2 and 5 stays 5.
                connTimeout?.also { timeout = it.coerceAtLeast(2L) }
                // Checked only after every field is set, so a null application context fails here
                // before any domain reaches the DNS pool.
                if (appContext == null) {
                    throw IllegalArgumentException("context must not be null")
                }
                // Adds the cloud-config domains to the pool's existing entries rather than
                // replacing them.
                this.domains?.let { dnsPool.domains.addAll(it) }
            }
            AdConfig.load()
        }
        return null
    }

    override fun dependencies(): List<Class<out StartupTask<*>>> = listOf(LogMMKVTask::class.java)
}
