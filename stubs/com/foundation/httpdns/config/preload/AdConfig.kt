// Stand-in for the HTTP-DNS SDK's ad-domain preload config (com.foundation.httpdns, served by no
// registry). Loading it marks the preload as requested; with no DoH engine nothing is fetched.
package com.foundation.httpdns.config.preload

object AdConfig {
    @Volatile
    var loaded = false
        private set

    @JvmStatic
    fun load() {
        loaded = true
    }
}
